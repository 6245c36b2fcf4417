// Stand-in for the ad library's request: no ad network is rebuilt here, so it carries nothing.
package unnamed;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
