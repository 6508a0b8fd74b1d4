/*
 * Loads all image paths from MediaStore once, in the constructor, and keeps them and the selection
 * in two lists owned by the adapter. getView binds a Glide thumbnail and a check box to each path.
 * The check box listener edits the selection, refuses checks beyond maxCount and passes accepted
 * changes on to the optional outer listener. Callers read the selection through getSelectedCount
 * and getSelectedItems, and release empties both lists.
 */
package com.F1.ShinSG.renew.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.F1.ShinSG.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's images, newest first, as a grid of thumbnails with a check box each; at most
 * maxCount can be checked. The checked images' file paths are the selection.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final int maxCount;
    /**
     * Filled only in the constructor and never reloaded, so images added later appear only in a
     * new adapter.
     */
    private final ArrayList<String> paths = new ArrayList<String>();
    /**
     * Paths in the order they were checked; never longer than maxCount.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
    /** 0 while the grid scrolls down, 1 while it scrolls up (GalleryActivity.onScroll). */
    private int scrollDirection = 0;

    public GalleryAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        // Queries only the DATA column, the file path, newest first by DATE_ADDED; a null cursor
        // leaves the grid empty.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public ArrayList<String> getSelectedItems() {
        // Returns a copy, so the caller cannot change the selection through it.
        return new ArrayList<String>(selected);
    }

    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    /** Drops the image list and the selection. */
    public void release() {
        // Afterwards getCount is 0 and both selection getters report nothing.
        paths.clear();
        selected.clear();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        }
        final String path = paths.get(position);
        ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_gallery_thumb);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_gallery_select);
        Glide.with(context).load(new File(path)).centerCrop().into(thumb);

        // Removes the old listener before setChecked, so restoring a recycled box's state neither
        // fires it nor adds or removes a path.
        check.setOnCheckedChangeListener(null);
        check.setChecked(selected.contains(path));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a path that is already selected skips the add and goes straight to the
                // listener call, so the selection never holds duplicates.
                if (isChecked && !selected.contains(path)) {
                    // Example: with maxCount 3 and three paths selected, a fourth check is undone
                    // at once. The nested setChecked(false) re-enters this listener with isChecked
                    // false: remove finds nothing, and the outer listener receives only that false
                    // change.
                    if (selected.size() >= maxCount) {
                        buttonView.setChecked(false);
                        return;
                    }
                    selected.add(path);
                } else if (!isChecked) {
                    selected.remove(path);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        return convertView;
    }
}
