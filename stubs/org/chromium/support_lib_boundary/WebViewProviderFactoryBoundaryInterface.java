// Compile-only stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (WebView support library), used only by code that the app never runs.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler createWebView(WebView webView);
}
