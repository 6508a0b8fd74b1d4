/*
 * Shows the selected contacts as a horizontally scrolling row of TelephoneContactView items inside
 * the inflated telephone_header_contacts layout. Contacts are added at the front, removed by phone
 * number and read back in on-screen order, so the row itself holds the selection.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.NewMultiTelephoneListActivity;

import java.util.ArrayList;

public class TelephoneHeaderContacts extends HorizontalScrollView{

    private Context context = null;
    private LayoutInflater inflater = null;
    private LinearLayout mainView = null;

    public TelephoneHeaderContacts(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();

    }

    private void initViews(){

        LayoutInflater.from(getContext()).inflate(R.layout.telephone_header_contacts, this, true);

        mainView = (LinearLayout)findViewById(R.id.llTelephoneHeaderContactsMainView);

        inflater = LayoutInflater.from(context);

    }

    public void addContact(NewMultiTelephoneListActivity.ContactItem data, View.OnClickListener onClickListener){

        TelephoneContactView view = new TelephoneContactView(context);
        view.bind(data, onClickListener);

        // Index 0 puts the newest contact first, so getSelectData also lists newest first.
        mainView.addView(view, 0);

    }

    /**
     * Removes only the first child whose phone equals data.phone, then stops; nothing happens if
     * no phone matches. Every child of mainView must be a TelephoneContactView for the cast to
     * hold.
     */
    public void removeContact(NewMultiTelephoneListActivity.ContactItem data){

        int count = mainView.getChildCount();

        for(int i = 0 ; i < count ; i ++) {

            if(((TelephoneContactView) mainView.getChildAt(i)).getData().phone.equals(data.phone)) {

                mainView.removeViewAt(i);

                return;
            }


        }


    }

    /**
     * Builds a new list from the contact views in on-screen order.
     */
    public ArrayList<NewMultiTelephoneListActivity.ContactItem> getSelectData(){

        int count = mainView.getChildCount();

        ArrayList<NewMultiTelephoneListActivity.ContactItem> arrayList = new ArrayList<>();

        for(int i = 0 ; i < count ; i ++) {

            arrayList.add(((TelephoneContactView) mainView.getChildAt(i)).getData());

        }

        return arrayList;

    }


}
