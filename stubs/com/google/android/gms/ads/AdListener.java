// Stand-in for the ad library's listener: no ad network is rebuilt here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
