// Compile-only stand-in for v1.b_2 (a WebView provider factory interface ObjectWrapper implements), used only by code that the app never runs.
package v1;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface b_2 {
    String[] b();

    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
