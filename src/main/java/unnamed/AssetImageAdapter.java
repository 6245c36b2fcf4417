/*
 * Fills a list or grid from asset paths. Each row is an amezing_item layout whose ImageView gets
 * the asset decoded and scaled to a 50 by 60 bitmap. Items are the path strings themselves, and
 * ids are their positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallarex.BAnimalphotoeditior.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Shows a scaled thumbnail for each image asset path
public class AssetImageAdapter extends BaseAdapter {

    /**
     * Paths are opened through the context's AssetManager, so they are relative to the assets
     * folder; the count follows this list's size.
     */
    public ArrayList<String> assetPaths;
    public Context context;

    public AssetImageAdapter(ArrayList<String> assetPaths, Context context) {

        this.assetPaths = assetPaths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    /**
     * Holds the thumbnail view of a row.
     */
    public class AssetViewHolder {
        public ImageView thumbnail;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AssetViewHolder holder = new AssetViewHolder();

        // Inflate a new row when there is none to reuse
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.amezing_item, null);
        }

        // The ImageView is looked up on every call, for new and reused rows alike.
        holder.thumbnail = (ImageView) convertView.findViewById(R.id.cvTextureItem);

        // try-with-resources closes the stream even if decoding fails; an IOException such as a
        // missing path is only logged, and the row keeps whatever image it already had.
        try (InputStream asset = context.getAssets().open(assetPaths.get(position))) {
            // The filter flag is false and both sides are fixed, so the source's aspect ratio is
            // not kept.
            holder.thumbnail.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeStream(asset),
                    50, 60, false)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
