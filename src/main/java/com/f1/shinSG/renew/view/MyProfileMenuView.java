/*
 * Inflates the card layout once, and setItem binds one MyProfileData; setItem may be called again
 * when the view is reused. Both buttons send what 0 to the same handler. The handler therefore
 * tells a card tap from a child delete by the type of Message.obj: MyProfileData or ChildData.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.serverdata.MyProfileData;

/**
 * One card of the member's profile (SS390): titles, description and its button, which hands the
 * card to the handler (Message.obj) to open its menu. A card of a registered child also shows
 * the child's name with a delete button, which hands the child (ChildData) to the handler.
 */
public class MyProfileMenuView extends FrameLayout {

    public MyProfileMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_myprofile_menu, this, true);
    }

    public void setItem(final MyProfileData item, final Handler handler) {
        ((TextView) findViewById(R.id.item_myprofile_title1)).setText(item.getTitle1());
        ((TextView) findViewById(R.id.item_myprofile_title2)).setText(item.getTitle2());
        ((TextView) findViewById(R.id.item_myprofile_description)).setText(item.getDescription());
        Button button = (Button) findViewById(R.id.item_myprofile_button);
        // With no button text, the button keeps the text it already has, whether from the layout
        // or from an earlier item bound to this view.
        if (!TextUtils.isEmpty(item.getButtonText())) {
            button.setText(item.getButtonText());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(Message.obtain(handler, 0, item));
            }
        });
        View childLayout = findViewById(R.id.item_myprofile_child_layout);
        // A card with no child hides the child row and returns before the child name and the
        // delete listener are set.
        if (item.getChildData() == null) {
            childLayout.setVisibility(View.GONE);
            return;
        }
        childLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.item_myprofile_child_name)).setText(item.getChildData().getChildName());
        findViewById(R.id.item_myprofile_child_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChildData is read when the button is tapped, not when the card is bound.
                handler.sendMessage(Message.obtain(handler, 0, item.getChildData()));
            }
        });
    }
}
