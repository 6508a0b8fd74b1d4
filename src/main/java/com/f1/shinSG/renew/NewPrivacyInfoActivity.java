/*
 * Shows an expandable list of thirteen sections whose titles and bodies come from paired string
 * resources, below a header view inflated from its own layout. onCreate does all the work: it
 * binds the list, attaches the header, fills two lists in matching order, hands them to
 * PrivacyListAdapter, and registers listeners that leave click, expand and collapse handling to
 * the list itself. The other overrides are required by IActivityCommon and do nothing or return
 * false or null.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.adapter.PrivacyListAdapter;
import com.eltevia.core.IActivityCommon;

import java.util.ArrayList;

public class NewPrivacyInfoActivity extends IActivityCommon{

    private ExpandableListView listView;
    /**
     * Titles are added in resource order 01 to 13, so index i here lines up with index i of
     * childTexts.
     */
    private ArrayList<String> groupTitles = null;
    private ArrayList<String> childTexts = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_privacy);

        listView = (ExpandableListView) findViewById(R.id.exp_privacy_listview);

        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the header is not attached to any parent at this point
        // and the list adds it next.
        final View header = inflater.inflate(R.layout.item_privacy_header, null);
        // Added before setAdapter, the order that older platform versions require for header views
        // on a ListView.
        listView.addHeaderView(header);

        // Both lists are rebuilt on every onCreate, so a recreated activity starts again from the
        // resource strings.
        groupTitles = new ArrayList<String>();
        childTexts = new ArrayList<String>();
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_01_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_02_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_03_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_04_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_05_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_06_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_07_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_08_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_09_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_10_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_11_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_12_title));
        groupTitles.add(getResources().getString(R.string.setting_privacy_sub_13_title));

        // Bodies follow the same 01 to 13 order as the titles, so adding or removing a section
        // means editing both blocks at the same position.
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_01_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_02_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_03_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_04_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_05_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_06_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_07_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_08_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_09_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_10_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_11_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_12_sub));
        childTexts.add(getResources().getString(R.string.setting_privacy_sub_13_sub));

        // The context and both lists go to the adapter together, and the fields keep referring to
        // the same lists after this call.
        listView.setAdapter(new PrivacyListAdapter(NewPrivacyInfoActivity.this, groupTitles, childTexts));


        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so ExpandableListView expands or
                // collapses the tapped group itself.
                return false;
            }
        });


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // False marks the child click as not handled, and no other action is taken.
                return false;
            }
        });

        // Empty hooks, so expand and collapse state is kept by the list alone.
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        visibleBtnHome(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected boolean handlingSequence(int sequence, Bundle bundle) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int retCode, int mode) {

    }

    @Override
    public void showAppletProgress(boolean active) {

    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

}
