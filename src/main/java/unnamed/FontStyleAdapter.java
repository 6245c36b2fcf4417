/*
 * Fills a list with one label per font asset path, each drawn in its own font. Rows are inflated
 * from item_fontstyle against the parent. Each row is reused through a FontViewHolder kept as its
 * tag, so findViewById runs once per row view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.R;

// An adapter that creates views for use in fontlist
public class FontStyleAdapter extends BaseAdapter {
    // Reference to parent context
    public Context context;
    /**
     * Asset paths, one per row; getCount returns its length.
     */
    public final String[] fontPaths;

    public FontStyleAdapter(Context c, String[] fontPaths) {
        this.context = c;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FontViewHolder holder;

        if (view == null) {
            // context must be an Activity, because its layout inflater is reached through this
            // cast.
            view = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.item_fontstyle, parent, false);
            holder = new FontViewHolder();
            holder.label = (TextView) view.findViewById(R.id.img_grid_item);
            view.setTag(holder);

        } else {
            holder = (FontViewHolder) view.getTag();

        }
        // A new Typeface is created from the asset on every bind, reused rows included.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        holder.label.setTypeface(holder.typeface);

        return view;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Holds a row's label and the typeface shown in it
    static class FontViewHolder {
        public TextView label;
        public Typeface typeface;

        public FontViewHolder() {}
    }
}
