/*
 * Click handler that ties one list item's uri to its adapter and, on each click, passes both to
 * the adapter's static handleItemAction; it holds no other state.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_MyCreationActivity;

public class CreationItemActionListener implements View.OnClickListener {

    public final Amezing_MyCreationActivity.CreationAdapter adapter;
    public final Uri uri;

    public CreationItemActionListener(Amezing_MyCreationActivity.CreationAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Amezing_MyCreationActivity.CreationAdapter.handleItemAction(adapter, uri);
    }
}
