package unnamed;

import android.graphics.Bitmap;

/**
 * Static fields that hand images and settings from one screen to the next.
 */
public class CropResultHolder {
    /**
     * Static, so each value outlives the screen that set it and stays until a later screen
     * overwrites it.
     */
    public static Bitmap bitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap editedBitmap;
    public static String savedImagePath;
    // 100 while the compose screen's gallery pick goes through Amezing_Activity.
    public static int requestType;
    public static int resultCode;
    // 100 once the eraser's smoothness bar has set Amezing_Er.blurRadius.
    public static int blurLevel;
}
