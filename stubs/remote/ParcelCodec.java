// Compile-only stand-in for the parcel codec tag BinderStub kind 1 reads, used only by code that the app never runs.
package remote;

public class ParcelCodec {
    public static int tag;
}
