/*
 * Full-screen list of the member's cosmetics mileage per store. onCreate sets up the list with its
 * empty view and sends request 448 once, with the member number. On success the parsed list
 * replaces the field and the adapter redraws; on failure a dialog appears when chkApiError allows
 * it. Loading shows while the request runs and is hidden on both outcomes, and the remaining
 * overrides are no-ops that IActivityCommon requires.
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
import com.F1.ShinSG.renew.parser.TagFilterSS348Handler;
import com.F1.ShinSG.renew.serverdata.CosMileageDetail;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

/**
 * 화장품 마일리지 (My page, menu COS_CL): the member's cosmetics mileage at each store, as 448
 * (TagFilterSS348) lists it for the member number My page sends.
 */
public class NewCosmeticActivity extends IActivityCommon {

    /**
     * Replaced as a whole on each successful load rather than filled in place; the adapter reads
     * this field on every call, so it sees the new list after notifyDataSetChanged.
     */
    private ArrayList<CosMileageDetail> cosmeticList = new ArrayList<CosMileageDetail>();
    /**
     * Attached once in onCreate; as an inner class it reads this activity's cosmeticList directly.
     */
    private final CosmeticAdapter adapter = new CosmeticAdapter();

    class CosmeticAdapter extends BaseAdapter {
        public int getCount() {
            return cosmeticList.size();
        }

        public Object getItem(int position) {
            return cosmeticList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row shows the store name, the mileage through AppUtils.formatNumber, and the period
         * from FaddDate to FuseDate, each date converted by DateUtility.convertForDateType and
         * joined by " ~ ".
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(NewCosmeticActivity.this).inflate(R.layout.item_newcosmetic, parent, false);
            }
            CosMileageDetail item = cosmeticList.get(position);
            ((TextView) convertView.findViewById(R.id.item_cosmetic_store)).setText(item.getStoreName());
            ((TextView) convertView.findViewById(R.id.item_cosmetic_mileage)).setText(AppUtils.formatNumber(item.getTotalMileage()));
            ((TextView) convertView.findViewById(R.id.item_cosmetic_date)).setText(
                    DateUtility.convertForDateType(item.getFaddDate()) + " ~ " + DateUtility.convertForDateType(item.getFuseDate()));
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        setContentView(R.layout.activity_newcosmetic);
        visibleBtnHome(this);

        ListView listView = (ListView) findViewById(R.id.cosmetic_list);
        listView.setAdapter(adapter);
        // The empty view shows whenever the list has no rows: before the first reply, after a
        // failure, and when the reply holds no stores.
        listView.setEmptyView(findViewById(R.id.cosmetic_empty));

        loadCosmeticList();
    }

    private void loadCosmeticList() {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(448, RequestBuilder.getInstance(this).getCustParams(getUserDataMgr().getMemberNo()));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse response) {
                showLoading(false);
                // Casts the reply to TagFilterSS348Handler and keeps the list it returns as the
                // adapter's data, then redraws.
                cosmeticList = ((TagFilterSS348Handler) response).getCosmeticList();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNewNetworkError(int trCode, int errorCode, int httpStatus, String message) {
                showLoading(false);
                Microlog.Debug("NewCosmeticActivity loadCosmeticList onNewNetworkError errorCd=" + errorCode);
                // The dialog appears only when chkApiError returns true; otherwise only the log
                // line records the failure and the list stays empty.
                if (chkApiError(errorCode, message)) {
                    final MessageDialog2 dialog = new MessageDialog2(getString(R.string.msg_network_notification),
                            getString(R.string.msg_network_notification_detail4));
                    dialog.show(NewCosmeticActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing only dismisses the dialog; the screen stays with its empty
                            // view and the request is not retried.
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
        return "NewCosmeticActivity";
    }
}
