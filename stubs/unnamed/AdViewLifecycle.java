// Stand-in for the ad library's banner lifecycle: no ad network is rebuilt here.
package unnamed;

public interface AdViewLifecycle {
    void pause();

    void resume();

    void destroy();
}
