/*
 * Shows two parallel lists, titles and texts, as an expandable list in which each group opens to
 * exactly one row. Both lists are kept by reference, not copied, and must have the same length.
 * getChildrenCount is always 1, so a group without a matching text throws when expanded. Child
 * rows cannot be selected and only display their text.
 */
package com.F1.ShinSG.renew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.F1.ShinSG.R;

import java.util.ArrayList;

/**
 * Sections of the privacy screen: group n is groupTitles[n], with the one child text childTexts[n].
 */
public class PrivacyListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<String> groupTitles;
    private final ArrayList<String> childTexts;

    public PrivacyListAdapter(Context context, ArrayList<String> groupTitles, ArrayList<String> childTexts) {
        this.inflater = LayoutInflater.from(context);
        this.groupTitles = groupTitles;
        this.childTexts = childTexts;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at one, whatever the lists contain.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; the group's index alone picks the text.
        return childTexts.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are always 0, the only child position; they only need to be unique within
        // their group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the caller leaves the two lists
        // unchanged.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_privacy_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_privacy_group_title)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_privacy_child, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_privacy_child_text)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps on the text do nothing; only group rows toggle expansion.
        return false;
    }
}
