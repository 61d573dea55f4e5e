// Compile-only stand-in for AbstractAdViewAdapter (Google Mobile Ads mediation), used only by code no job reaches.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
