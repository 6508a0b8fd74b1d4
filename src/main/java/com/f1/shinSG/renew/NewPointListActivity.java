/*
 * Shows one month's point history in a list, and the member can switch among the last six months
 * through a drop-down. onCreate builds the yyyyMM month keys and their labels, fills the drop-down
 * and loads the first month. Each pick calls loadPointHistory with the key at the same position.
 * loadPointHistory sends request 109. On success it replaces historyList with the handler's list
 * and refreshes PointAdapter, which reads historyList directly. On error it empties the list and
 * may show a notice dialog, and the empty view appears whenever historyList is empty.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS009Handler;
import com.F1.ShinSG.renew.serverdata.PointHistoryData;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

/**
 * 포인트 이력 (My page, menu SHIN_PT_LT): the member's point history of a month picked from the
 * last six, as 109 (TagFilterSS009) lists it.
 */
public class NewPointListActivity extends IActivityCommon {

    /**
     * Number of months offered and the size of monthLabels, so getPermitMonth must return at least
     * this many entries or the label loop throws.
     */
    private static final int MONTH_COUNT = 6;
    /**
     * Sent as the page size with every request; only page "1" is ever asked for, so entries past
     * this count are never requested.
     */
    private static final String PAGE_SIZE = "100";

    private AutoCompleteTextView monthView;
    private ListView listView;
    /**
     * yyyyMM keys in drop-down order; months[i] and monthLabels[i] describe the same month, and
     * the item listener relies on that.
     */
    private String[] months;
    private String[] monthLabels;
    /**
     * Replaced as a whole by each result rather than changed in place; every replacement is
     * followed by notifyDataSetChanged so the list never reads a stale count.
     */
    private ArrayList<PointHistoryData> historyList = new ArrayList<PointHistoryData>();
    private final PointAdapter adapter = new PointAdapter();

    /**
     * Reads historyList each time it is asked instead of holding its own copy, so a reassigned
     * field shows after notifyDataSetChanged.
     */
    class PointAdapter extends BaseAdapter {
        public int getCount() {
            return historyList.size();
        }

        public Object getItem(int position) {
            return historyList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, and all four text fields are overwritten below, so no text
                // from a previous entry stays behind.
                convertView = LayoutInflater.from(NewPointListActivity.this).inflate(R.layout.item_newpointlist, parent, false);
            }
            PointHistoryData item = historyList.get(position);
            ((TextView) convertView.findViewById(R.id.item_pointlist_date)).setText(DateUtility.convertForDateType(item.getOccurDate()));
            ((TextView) convertView.findViewById(R.id.item_pointlist_store)).setText(item.getStore());
            ((TextView) convertView.findViewById(R.id.item_pointlist_type)).setText(item.getPointType());
            ((TextView) convertView.findViewById(R.id.item_pointlist_point)).setText(AppUtils.formatNumber(item.getPoint()) + "P");
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        setContentView(R.layout.activity_newpointlist);
        visibleBtnHome(this);

        listView = (ListView) findViewById(R.id.pointlist_list);
        listView.setAdapter(adapter);
        // Shown whenever the adapter count is 0, which is the case before the first response and
        // after an error.
        listView.setEmptyView(findViewById(R.id.pointlist_empty));

        months = DateUtility.getPermitMonth(MONTH_COUNT, null);
        monthLabels = new String[MONTH_COUNT];
        for (int i = 0; i < MONTH_COUNT; i++) {
            // Example: "202403" becomes "2024년03월"; the two month digits are copied as they are,
            // so the leading zero stays.
            monthLabels[i] = months[i].substring(0, 4) + "년" + months[i].substring(4, 6) + "월";
        }
        monthView = (AutoCompleteTextView) findViewById(R.id.pointlist_month);
        monthView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_dropdown_point_month, monthLabels));
        // Passing false sets the text without running the filter, so the drop-down keeps all six
        // labels.
        monthView.setText(monthLabels[0], false);
        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list on tap, so the field works as a picker instead of waiting for
                // typed text to match.
                monthView.showDropDown();
            }
        });
        monthView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the labels, which are in the same order as months, so it picks
                // the matching yyyyMM key.
                loadPointHistory(months[position]);
            }
        });

        // Loads months[0], the month whose label was set as the initial text.
        loadPointHistory(months[0]);
    }

    /** Asks the month's (yyyyMM) history of every point type. */
    private void loadPointHistory(String searchYm) {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        // Arguments in getPointHistory's order: month, an empty type filter, page "1", page size.
        request.setRequest(109, RequestBuilder.getInstance(this).getPointHistory(searchYm, "", "1", PAGE_SIZE));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                showLoading(false);
                // Casts the response to TagFilterSS009Handler; request 109 must yield that handler
                // type, or this throws ClassCastException.
                historyList = ((TagFilterSS009Handler) response).getHistoryList();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                showLoading(false);
                Microlog.Debug("NewPointListActivity loadPointHistory onNewNetworkError errorCd=" + errorCode);
                // Clears the list so an error never leaves the previous month's entries under the
                // newly picked label.
                historyList = new ArrayList<PointHistoryData>();
                adapter.notifyDataSetChanged();
                // The notice dialog appears only when chkApiError returns true for this error.
                if (chkApiError(errorCode, message)) {
                    final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_network_notification),
                            getString(R.string.msg_network_notification_detail4));
                    dialog.show(NewPointListActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected boolean handlingSequence(int trCode, Bundle outState) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int passwordCd, int pwdResult) {
    }

    @Override
    public void showAppletProgress(boolean isShow) {
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return "NewPointListActivity";
    }
}
