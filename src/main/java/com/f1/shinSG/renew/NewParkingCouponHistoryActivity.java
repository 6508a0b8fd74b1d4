/*
 * Follows the same flow as the cosmetics list. onCreate attaches an inner adapter with an empty
 * view and sends request 447 with the user id from the user data manager. Success replaces the
 * list and redraws; failure is logged and may show a close-only dialog. Each row shows the use
 * time through DateUtility, the store resolved to a name by storeName, and the car number built
 * from its four parts.
 */
package com.F1.ShinSG.renew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS347Handler;
import com.F1.ShinSG.renew.serverdata.CouponHistoryItem;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

/**
 * 무료주차 쿠폰 이용 내역 (the parking hub's history button): where, when and for which car the
 * member's free-parking coupons were used, as 447 (TagFilterSS347) lists them.
 */
public class NewParkingCouponHistoryActivity extends IActivityCommon {

    /**
     * Replaced by the parsed list on success and empty until then, so the empty view shows first.
     */
    private ArrayList<CouponHistoryItem> historyList = new ArrayList<CouponHistoryItem>();
    private final HistoryAdapter adapter = new HistoryAdapter();

    class HistoryAdapter extends BaseAdapter {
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
                convertView = LayoutInflater.from(NewParkingCouponHistoryActivity.this).inflate(R.layout.item_parkingcoupon_history, parent, false);
            }
            // The car parts are joined as area, form, use and serial with no separator, the same
            // joining the parking adapters use for their four parts.
            CouponHistoryItem item = historyList.get(position);
            ((TextView) convertView.findViewById(R.id.item_parkingcoupon_history_date)).setText(DateUtility.convertForDateType(item.getUseTime()));
            ((TextView) convertView.findViewById(R.id.item_parkingcoupon_history_store)).setText(storeName(item.getUseStoreNo()));
            ((TextView) convertView.findViewById(R.id.item_parkingcoupon_history_car)).setText(
                    item.getCarNoArea() + item.getCarNoForm() + item.getCarNoUse() + item.getCarNoSerial());
            return convertView;
        }
    }

    /** The name of the store in the app's store list; its code where the list does not hold it. */
    private String storeName(String storeNo) {
        // Linear search through getStoreManager().getStoreList() on every row bind, comparing the
        // given store number with each store code; the first match wins.
        for (StoreInfo store : getStoreManager().getStoreList()) {
            if (storeNo.equals(store.getStoreCd())) {
                return store.getStoreNm();
            }
        }
        // Example: if no entry's code equals the given one, the row shows that code itself instead
        // of a name.
        return storeNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        setContentView(R.layout.activity_parkingcoupon_history);
        visibleBtnHome(this);

        ListView listView = (ListView) findViewById(R.id.parkingcoupon_history_list);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.parkingcoupon_history_empty));

        loadHistory();
    }

    private void loadHistory() {
        // Loading stays visible until either callback runs; both hide it first.
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(447, RequestBuilder.getInstance(this).getCustParams(getUserDataMgr().getUserId()));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                showLoading(false);
                // Casts the reply to TagFilterSS347Handler and keeps the list it returns as the
                // adapter's data, then redraws.
                historyList = ((TagFilterSS347Handler) response).getParkingCpHistoryList();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                showLoading(false);
                Microlog.Debug("NewParkingCouponHistoryActivity loadHistory onNewNetworkError errorCd=" + errorCode);
                // chkApiError decides whether the dialog appears; when it returns false, only the
                // log line records the failure.
                if (chkApiError(errorCode, message)) {
                    final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_network_notification),
                            getString(R.string.msg_network_notification_detail4));
                    dialog.show(NewParkingCouponHistoryActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses only: the screen stays with its empty view and the request
                            // is not retried.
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
        return "NewParkingCouponHistoryActivity";
    }
}
