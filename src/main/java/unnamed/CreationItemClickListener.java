/*
 * Click handler that passes a tapped creation's uri, file path, list position and label to the
 * hosting screen's onItemClicked.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationItemClickListener implements View.OnClickListener {

    public final Amezing_MyCreationActivity.CreationAdapter adapter;
    public final Uri uri;
    public final String path;
    public final int position;
    public final String label;

    public CreationItemClickListener(Amezing_MyCreationActivity.CreationAdapter adapter, Uri uri, String path, int position, String label) {
        this.adapter = adapter;
        this.uri = uri;
        this.path = path;
        this.position = position;
        this.label = label;
    }

    /**
     * The adapter's context is cast to the creation activity, so the adapter must be built with
     * that activity as its context, or a click throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((Amezing_MyCreationActivity) adapter.context).onItemClicked(uri, path, position, label);
    }
}
