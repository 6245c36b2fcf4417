package unnamed;

/**
 * One smoke template: the drawable shown in the list and on the second layer.
 */
public class SmokeItem {
    /**
     * A drawable resource id, set once in the constructor and never changed.
     */
    public final int imageResId;

    public SmokeItem(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
