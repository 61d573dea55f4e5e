// Compile-only stand-in for the bundle codec tag BinderStub reads, used only by code no job reaches.
package bundles;

public class BundleCodec {
    public static int tag;
}
