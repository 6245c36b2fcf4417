/*
 * Lists the saved pictures from CreationDatabase in a grid and acts on the one chosen. refreshList
 * builds a new CreationAdapter from database.list() and updates the count and empty notice.
 * onItemClicked records the chosen picture's grid position and path and shows it in the preview
 * panel. onOptionSelected and deleteCreation then act on that recorded picture. Back closes the
 * preview panel before it leaves the screen.
 */
package com.gallarex.BAnimalphotoeditior.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.BAnimalphotoeditior.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import unnamed.BackPressClickListener;
import unnamed.CreationDatabase;
import unnamed.CreationDeleteClickListener;
import unnamed.CreationDeleteConfirmListener;
import unnamed.CreationItemActionListener;
import unnamed.CreationItemClickListener;
import unnamed.CreationTabOneListener;
import unnamed.CreationTabSevenListener;
import unnamed.CreationTabSixListener;
import unnamed.CreationTabThreeListener;
import unnamed.CreationTabTwoListener;
import unnamed.DeleteConfirmDialogListener;

/**
 * The grid of saved pictures, newest first. A tapped one opens large, with the share screen's
 * options and Delete.
 */
public class Amezing_MyCreationActivity extends AppCompatActivity {
    /**
     * The database is created in onCreate and queried again on every refreshList.
     */
    public CreationDatabase database;
    public CreationAdapter adapter;
    /**
     * The chosen cell's grid position, not a database key. deleteCreation passes it to deleteEntry
     * as a string.
     */
    public int selectedId;
    /**
     * The chosen picture's file path, used for sharing and deleting.
     */
    public String selectedItem;
    public Uri scannedUri;
    public GridView grid;
    public TextView countText;
    public TextView emptyText;
    /**
     * The panel that shows the chosen picture large. Its visibility decides what back does.
     */
    public View previewLayout;

    public static void showDeleteDialog(Amezing_MyCreationActivity activity) {
        // One listener object serves both buttons, so it has to tell Yes from No by the button it
        // is given.
        DeleteConfirmDialogListener listener = new DeleteConfirmDialogListener(activity);
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure to delete?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amezing_activity_my_creation);
        database = new CreationDatabase(this);
        grid = (GridView) findViewById(R.id.grid_creations);
        countText = (TextView) findViewById(R.id.tv_count);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        previewLayout = findViewById(R.id.ll_preview);
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new CreationTabOneListener(this));
        findViewById(R.id.facebook).setOnClickListener(new CreationTabTwoListener(this));
        findViewById(R.id.instagram).setOnClickListener(new CreationTabThreeListener(this));
        findViewById(R.id.twitter).setOnClickListener(new CreationTabSixListener(this));
        findViewById(R.id.more).setOnClickListener(new CreationTabSevenListener(this));
        findViewById(R.id.delete_creation).setOnClickListener(new CreationDeleteClickListener(this));
        refreshList();
    }

    public void refreshList() {
        // Each refresh builds a fresh adapter over the list the database returns, so the grid
        // never shows a stale list after a delete.
        adapter = new CreationAdapter(this, database.list());
        grid.setAdapter(adapter);
        // The notice is hidden first and shown again only for an empty list, so a list that gains
        // pictures clears it.
        emptyText.setVisibility(View.GONE);
        onItemCountChanged(adapter.items.size());
        if (adapter.items.isEmpty()) {
            onListEmpty();
        }
    }

    public void onItemCountChanged(int count) {
        // For example, 3 files give "3 creations". The text is not made singular for 1.
        countText.setText(count + " creations");
    }

    public void onListEmpty() {
        emptyText.setVisibility(View.VISIBLE);
    }

    public void onItemClicked(Uri uri, String path, int position, String label) {
        // Both fields are overwritten on every click. The most recent click decides what is shared
        // or deleted.
        selectedId = position;
        selectedItem = path;
        ((ImageView) findViewById(R.id.iv_preview)).setImageURI(uri);
        previewLayout.setVisibility(View.VISIBLE);
    }

    public void onOptionSelected(int option) {
        // Forwards to the shared share routine with the chosen picture's path. The option values
        // are those Amezing_ShareActivity.share understands.
        Amezing_ShareActivity.share(this, selectedItem, option);
    }

    public void deleteCreation() {
        // Delete first, then refresh so the grid and count reflect the removal, then close the
        // preview of the picture that no longer exists.
        database.deleteEntry(selectedId + "", selectedItem);
        refreshList();
        previewLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While a picture is previewed, back only closes the panel. A second back leaves the
        // screen.
        if (previewLayout.getVisibility() == View.VISIBLE) {
            previewLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds each File in items to a grid cell with a thumbnail, a share icon and a delete icon.
     * The list is kept by reference, not copied.
     */
    public static class CreationAdapter extends BaseAdapter {
        public final Context context;
        public final List<File> items;

        public CreationAdapter(Context context, List<File> items) {
            this.context = context;
            this.items = items;
        }

        // A cell's share icon offers its picture to any app.
        public static void handleItemAction(CreationAdapter adapter, Uri uri) {
            // This cast throws ClassCastException unless the adapter was built with an
            // Amezing_MyCreationActivity as its context. Option 7 opens the system chooser.
            // uri.getPath() turns the file Uri back into the path that share expects.
            Amezing_ShareActivity.share((Amezing_MyCreationActivity) adapter.context, uri.getPath(), 7);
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
            // Ids are grid positions, so after a delete every later cell's id shifts down by one.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled cells are reused as they are. Every part of the cell below is bound again,
            // so a reused view never keeps another picture's listeners.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.amezing_creation_item, parent, false);
            }
            File file = items.get(position);
            Uri uri = Uri.fromFile(file);
            ImageView image = (ImageView) view.findViewById(R.id.iv_creation);
            // Picasso loads the thumbnail off the main thread, scaled and centre-cropped to 240 by
            // 240, whatever the file's own size.
            Picasso.with(context).load(file).resize(240, 240).centerCrop().into(image);
            // The listeners carry the cell's own Uri, path and position, so a tap acts on the file
            // at that position when the cell was bound.
            image.setOnClickListener(new CreationItemClickListener(this, uri, file.getPath(), position, file.getName()));
            view.findViewById(R.id.share).setOnClickListener(new CreationItemActionListener(this, uri));
            view.findViewById(R.id.delete).setOnClickListener(new CreationDeleteConfirmListener(this, uri, position));
            return view;
        }
    }
}
