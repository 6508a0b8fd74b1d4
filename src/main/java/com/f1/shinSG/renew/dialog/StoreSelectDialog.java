/*
 * Keeps a list of store names in an ArrayAdapter shown in a ListView. setStoreList fills it from
 * StoreItems, and a tap reports the position of the tapped row. That position is an index into the
 * list last given to setStoreList, so the caller must keep that list to turn the position back
 * into a store.
 */
package com.F1.ShinSG.renew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.model.store.StoreItem;

import java.util.ArrayList;

/** Picks the store where a parking coupon is used: a tap on a store closes it and reports the store. */
public class StoreSelectDialog extends Dialog {

    public interface StoreSelectListener {
        void onStoreSelected(int storeIndex);
    }

    private final ListView storeListView;
    private final ArrayAdapter<String> storeNames;
    private StoreSelectListener listener = null;

    public StoreSelectDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store_select);
        storeListView = (ListView) findViewById(R.id.store_select_list);
        // Backed by a growable ArrayList so that clear and add in setStoreList can change it.
        storeNames = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        storeListView.setAdapter(storeNames);
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes first, then reports; without a listener, a tap only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onStoreSelected(position);
                }
            }
        });
        findViewById(R.id.store_select_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The constructor sets neither the title nor the sub-title, so both show the layout's texts
     * until these methods are called.
     */
    public void setTitleText(CharSequence title) {
        ((TextView) findViewById(R.id.store_select_title)).setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        ((TextView) findViewById(R.id.store_select_sub_title)).setText(subTitle);
    }

    public void setStoreList(ArrayList<StoreItem> stores) {
        // Each call replaces the whole list, and by default ArrayAdapter refreshes the ListView on
        // clear and add.
        storeNames.clear();
        for (StoreItem store : stores) {
            // Only names are kept, in the given order, so row 0 is stores.get(0); the list itself
            // must not be null.
            storeNames.add(store.getStoreName());
        }
    }

    public void setOnStoreSelectedListener(StoreSelectListener listener) {
        this.listener = listener;
    }
}
