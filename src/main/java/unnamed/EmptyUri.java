package unnamed;

import android.net.Uri;

/**
 * The camera's output Uri when external storage is not mounted.
 */
public class EmptyUri {
    public static final Uri uri = Uri.EMPTY;
}
