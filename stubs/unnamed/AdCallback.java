// Stand-in for the ad library's listener: no ad network is rebuilt here.
package unnamed;

public class AdCallback {
    public void onAdClosed() {
    }
}
