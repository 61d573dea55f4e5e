// Compile-only stand-in for K2.a_2 (content-info builder helpers), used only by code that the app never runs.
package K2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class a_2 {
    public static Object o(ClipData clip, int source) {
        return null;
    }

    public static void A(ContentInfo.Builder builder, Bundle extras) {
    }

    public static void z(ContentInfo.Builder builder, Uri linkUri) {
    }

    public static void y(ContentInfo.Builder builder, int flags) {
    }
}
