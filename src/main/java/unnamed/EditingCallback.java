package unnamed;

/**
 * Told when a tool of the decorate screen is chosen, and by Done.
 */
public interface EditingCallback {
    /**
     * Done calls this first, before the panels hide and the image is saved.
     */
    void onToolSelected();
}
