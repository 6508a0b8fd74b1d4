/*
 * Inflates the menu row into itself once, in the constructor. setItem fills it from one menu item
 * and may be called again when the view is reused, replacing the click listener each time.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.TagFilterSS373Handler;

/**
 * One server menu (SS373 sub-menu) of the My page: its name and sub-name; a tap hands the menu
 * to the handler (Message.obj).
 */
public class MenuItemView extends FrameLayout {

    public MenuItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_mypage_menu, this, true);
    }

    public void setItem(final TagFilterSS373Handler.MenuItem2 item, final Handler handler) {
        ((TextView) findViewById(R.id.item_mypage_menu_name)).setText(item.menuNm);
        TextView subName = (TextView) findViewById(R.id.item_mypage_menu_subname);
        subName.setText(item.menuSubNm);
        // An empty or null sub-name hides its line, so no blank gap follows the name.
        subName.setVisibility(TextUtils.isEmpty(item.menuSubNm) ? View.GONE : View.VISIBLE);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message has what 0 and carries the item in obj; the handler receives it on
                // its own looper's thread.
                handler.sendMessage(Message.obtain(handler, 0, item));
            }
        });
    }
}
