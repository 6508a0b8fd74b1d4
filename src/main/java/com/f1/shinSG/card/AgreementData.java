/*
 * Keeps one process-wide instance that holds the terms list as AgreementItem rows and builds one
 * check box per card lock row. getInstance creates it on the first call and keeps the application
 * context, which addCheckBox uses only to read resources. The terms list is handed out as the live
 * list, so callers fill and clear it in place. Each check box carries its CreditLockItem as its
 * tag, so one shared click listener can tell which card was tapped.
 */
package com.F1.ShinSG.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.F1.ShinSG.R;

/**
 * The option screens' lists: per-card lock rows and their check boxes.
 */
public class AgreementData {

    /**
     * Created lazily by getInstance; later calls ignore their context argument.
     */
    private static AgreementData sInstance = null;

    private final Context mContext;

    private AgreementData(Context context) {
        // The application context outlives any screen; the fallback covers a context that returns
        // none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AgreementData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AgreementData(context);
        }
        return sInstance;
    }

    /** One of the terms (103): its number, sequence, title, text and whether the member agreed. */
    public static class AgreementItem {
        public final String no;
        public final String termsSeq;
        public final String title;
        public final String contents;
        public final String agreeFlg;

        public AgreementItem(String no, String termsSeq, String title, String contents, String agreeFlg) {
            this.no = no;
            this.termsSeq = termsSeq;
            this.title = title;
            this.contents = contents;
            this.agreeFlg = agreeFlg;
        }
    }

    /**
     * Never reassigned, so a reference taken through getAgreementItems stays the same list for the
     * whole process.
     */
    private final java.util.ArrayList<AgreementItem> mAgreementItems = new java.util.ArrayList<AgreementItem>();

    /** The terms the server sent last. */
    public java.util.ArrayList<AgreementItem> getAgreementItems() {
        return mAgreementItems;
    }

    /** One card of the lock screen: its place in the card list, its title and whether it is locked. */
    public static class CreditLockItem {
        public int index;
        public String title;
        public boolean checked;

        public CreditLockItem(int index, String title, boolean checked) {
            this.index = index;
            this.title = title;
            this.checked = checked;
        }
    }

    /** Adds a check box for the card to the layout (titled, checked as the item is) and returns it. */
    public CheckBox addCheckBox(CreditLockItem item, LinearLayout layout, View.OnClickListener listener) {
        // Built on the layout's own context so the view takes that screen's theme, while the text
        // colour comes through the kept context.
        CheckBox box = new CheckBox(layout.getContext());
        box.setText(item.title);
        box.setTextColor(mContext.getResources().getColor(R.color.legacy_text));
        box.setChecked(item.checked);
        // The listener reads the item back from the tag; the box holds the item by reference, so
        // updating checked on it changes the caller's item too.
        box.setTag(item);
        box.setOnClickListener(listener);
        layout.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }
}
