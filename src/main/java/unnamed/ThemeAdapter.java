/*
 * Backs a grid of themes. Each item is a SmokeItem from the given list, and each cell is an
 * amezing_theme_item layout whose img_theme ImageView shows the item's image resource. Ids are the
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

import java.util.ArrayList;

// Adapter for the theme grid list
public class ThemeAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<SmokeItem> themes;
    public LayoutInflater inflater;

    public ThemeAdapter(Context context, ArrayList<SmokeItem> themes) {
        this.context=context;
        this.themes=themes;
        // The inflater is fetched once here and reused for every new cell.
        inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;

        if(convertView==null){
            // Inflating with a null parent drops any layout params declared on the layout's root
            // view.
            gridView =inflater.inflate(R.layout.amezing_theme_item,null);
        }

        //get theme
        SmokeItem et = themes.get(position);
        // The ImageView is looked up and its resource set on every call, so a reused cell always
        // shows the current position's image.
        ImageView img_theme = (ImageView) gridView.findViewById(R.id.img_theme);
        img_theme.setImageResource(et.getImageResId());


        return gridView;
    }
}
