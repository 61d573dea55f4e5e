// Compile-only stand-in for AbstractAdViewAdapter (Google Mobile Ads mediation), used only by code that the app never runs.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
