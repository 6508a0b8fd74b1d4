/*
 * A text view built in code for one picked contact. bind stores the contact, shows its name
 * through the new_telephone_remove string and sets the contact as the tag. This lets one shared
 * click listener read which contact was tapped.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.NewMultiTelephoneListActivity;

/**
 * One picked contact in the header strip of the multi-contact picker: its name; a tap hands the
 * contact (the view's tag) to the listener, which takes it off the selection.
 */
public class TelephoneContactView extends TextView {

    private NewMultiTelephoneListActivity.ContactItem data = null;

    public TelephoneContactView(Context context) {
        super(context);
        // 8 dp converted to pixels: at density 2 this is 16 px on each side.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(context.getResources().getColor(R.color.legacy_text));
    }

    public void bind(NewMultiTelephoneListActivity.ContactItem data, View.OnClickListener onClickListener) {
        this.data = data;
        setText(getContext().getString(R.string.new_telephone_remove, data.name));
        setTag(data);
        setOnClickListener(onClickListener);
    }

    public NewMultiTelephoneListActivity.ContactItem getData() {
        return data;
    }
}
