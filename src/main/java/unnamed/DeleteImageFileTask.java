/*
 * Runnable that deletes an image from the device media store by its file path and then drops the
 * matching row from the creation list. It looks up the image's id with a query on the DATA column,
 * deletes through the id-based content uri, removes the item at the stored position, refreshes the
 * adapter and reports the new count to the activity, with one more call when the list ends up
 * empty.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class DeleteImageFileTask implements Runnable {

    public final Amezing_MyCreationActivity.CreationAdapter adapter;
    public final String path;
    public final int position;

    public DeleteImageFileTask(Amezing_MyCreationActivity.CreationAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void run() {
        String[] projection = new String[]{MediaStore.Images.Media._ID};
        // The path is bound through selectionArgs as a value, so quotes or other characters in it
        // are not read as SQL.
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{path};

        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = adapter.context.getContentResolver();
        try (Cursor c = contentResolver.query(
                queryUri,
                projection,
                selection,
                selectionArgs,
                null)) {
            // When no row matches, or there is no cursor, neither the list nor the screen changes;
            // the cursor is closed in every case.
            if (c != null && c.moveToFirst()) {
                // Only the first matching row is used; if several media entries share the path,
                // the others stay.
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                Uri deleteUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id);

                contentResolver.delete(deleteUri, null, null);
                // This removes by index, not by value, so position must still match the item's
                // place in items when this runs; an index out of range throws.
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                Amezing_MyCreationActivity activity = (Amezing_MyCreationActivity) adapter.context;
                activity.onItemCountChanged(adapter.items.size());

                // Example: with one item left, the removal makes the size 0, so
                // onItemCountChanged(0) runs first and then onListEmpty.
                if (adapter.items.size() == 0) {
                    (((Amezing_MyCreationActivity) adapter.context)).onListEmpty();
                }
            }
        }
    }
}
