/*
 * Turns ArrayAdapter's TextView rows into color swatches. Each row's text is blanked and its
 * background set to the color at the same position. The row is sized to a square whose side is
 * Amezing_AddTextActivity.getDefaultTextSize() pixels.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.activity.Amezing_AddTextActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each color option as a square swatch
 */
public class ColorSwatchAdapter extends ArrayAdapter<Integer> {

    // Reference to list of color options
    public final ArrayList<Integer> colors;
    // Reference to parent activity
    public final Amezing_AddTextActivity activity;

    /**
     * Rows are counted from objects through the superclass, but colors are read from the colors
     * list by the same position, so colors must be at least as long as objects.
     */
    public ColorSwatchAdapter(Amezing_AddTextActivity activity, Context context, int resource, List<Integer> objects, ArrayList<Integer> colors) {
        super(context, resource, objects);
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With only a layout resource given, ArrayAdapter needs that layout's root to be a
        // TextView, which is what makes this cast hold.
        TextView rView = (TextView) super.getView(position, convertView, parent);
        rView.setBackgroundColor(colors.get(position));
        rView.setText("");

        // Fresh params are set first so the cast on the next line holds even on a row that had
        // none or had another type.
        rView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) rView.getLayoutParams();

        params.width = Amezing_AddTextActivity.getDefaultTextSize();
        params.height = Amezing_AddTextActivity.getDefaultTextSize();
        rView.setLayoutParams(params);

        rView.requestLayout();

        return rView;

    }

}
