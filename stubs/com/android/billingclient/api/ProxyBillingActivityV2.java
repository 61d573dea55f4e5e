// Compile-only stand-in for ProxyBillingActivityV2 (Play Billing, not served), used only by code that the app never runs.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver E;
}
