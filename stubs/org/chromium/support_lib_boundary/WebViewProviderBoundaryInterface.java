// Compile-only stand-in for org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface (WebView support library), used only by code that the app never runs.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
