/*
 * Adapter that shows a list of image resource ids. Each row reuses or inflates the sticker item
 * layout, and Picasso loads the id at that position into its image view. Item ids are simply the
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallarex.BAnimalphotoeditior.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StickerItemAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> items;
    /**
     * Holds only the image view from the latest getView call, not one per row.
     */
    public ImageView imageView;

    public StickerItemAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Rows are inflated once and then recycled through convertView, so each load replaces what
        // the reused row showed before.
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own layout parameters.
            convertView = inflater.inflate(R.layout.amezing_sticker_item, null);

        }

        imageView = (ImageView) convertView.findViewById(R.id.img_editing);
        Picasso.with(context).load(items.get(position)).into(imageView);
        System.gc();
        return convertView;
    }

}
