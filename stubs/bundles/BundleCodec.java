// Compile-only stand-in for the bundle codec tag BinderStub reads, used only by code that the app never runs.
package bundles;

public class BundleCodec {
    public static int tag;
}
