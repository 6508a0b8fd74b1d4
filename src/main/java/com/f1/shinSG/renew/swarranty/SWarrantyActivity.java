/*
 * Shows the signed-in user's warranty list under a header row that carries a total-count label and
 * a button that opens receipt registration. onCreate builds the views and then wires the
 * listeners. onResume runs loadWarrantyList, so the list is fetched again each time the screen
 * comes back to the front. Each fetch result passes through updateList into the adapter and the
 * count label. Swiping a row reveals a delete item, and confirming it sends a delete request whose
 * success runs loadWarrantyList again, while tapping a row or the header button starts another
 * activity with SINGLE_TOP.
 */
package com.F1.ShinSG.renew.swarranty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.renew.NewReceiptActivity;
import com.F1.ShinSG.renew.adapter.WarrantyAdapter;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS351Handler;
import com.F1.ShinSG.renew.serverdata.WarrantyData;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenu;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuCreator;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuItem;
import com.F1.ShinSG.renew.view.swappinglistview.WarrantySwipeMenuListView;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

/**
 * 보증서비스
 */
public class SWarrantyActivity extends IActivityCommon implements View.OnClickListener, AdapterView.OnItemClickListener {

    /* 멤버 변수 선언 */
    private Button registSendButton;
    /**
     * countText is looked up inside the inflated header view, not the activity layout, so it stays
     * null until createHeaderView runs.
     */
    private TextView countText, noCountText;
    private WarrantySwipeMenuListView listView;
    /**
     * Holds the rows shown below the header; only updateList replaces its contents, and only when
     * it receives a non-null list.
     */
    private WarrantyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_swarranty);
        // initViews must run before setListeners, because registSendButton is only assigned inside
        // createHeaderView, which initViews calls.
        initViews();
        setListeners();

        visibleBtnHome(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate refreshes the list after the user returns from
        // the detail, register or receipt screens.
        loadWarrantyList();
    }

    /**
     * 컴포넌트 생성
     */
    private void initViews(){
        listView = (WarrantySwipeMenuListView) findViewById(R.id.swarranty_listview);
        noCountText = (TextView) findViewById(R.id.swarranty_list_text_nocount);

        adapter = new WarrantyAdapter(this);

        // The header must be created before the count text is set below, since createHeaderView
        // assigns countText. The header takes list position 0, which is why onItemClick subtracts
        // one.
        listView.addHeaderView(createHeaderView());
        listView.setAdapter(adapter);

        noCountText.setVisibility(View.GONE);
        // The count shows "0" until the first response arrives; the format string takes the count
        // as its one argument and is rendered as HTML.
        String _countStr = String.format(getString(R.string.str_swarranty_text_count), "0");
        countText.setText(Html.fromHtml(_countStr));

        // Each swiped row gets the same single red item, 91 dp wide, so it is the only menu entry,
        // at index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setTitle("삭 제");

                openItem.setTitleColor(Color.WHITE);
                openItem.setTitleSize(14);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xff,0x00,0x00)));
                openItem.setWidth(AppUtils.dpToPx(SWarrantyActivity.this, 91));
                menu.addMenuItem(openItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setSwipeTouch(true);
    }

    /**
     * 리스너 등록
     */
    private void setListeners(){
        registSendButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(new WarrantySwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                Microlog.Debug("OnMenuItemClickListener onMenuItemClick :::::::::: index=" + index);
                Microlog.Debug("OnMenuItemClickListener onMenuItemClick :::::::::: position=" + position);
                // Index 0 is the only item the creator adds, the delete action.
                if(index == 0){ //삭제
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.str_warranty_delete_msg).toString());
                    dialog.showDialog(SWarrantyActivity.this, true, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is read and deleted only after the user confirms; the
                            // position captured when the menu was tapped is passed as-is to
                            // adapter.getItem.
                            dialog.getDialog().dismiss();

                            WarrantyData data = adapter.getItem(position);
                            deleteWarranty(data);
                        }
                    });
                }
                return false;
            }
        });

        listView.setOnSwipeListener(new WarrantySwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
    }

    /**
     * 헤더 뷰 생성
     */
    private View createHeaderView(){
        // Inflated without a parent; the button and the count label are found inside this header
        // view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_swarranty_header, null);
        registSendButton = (Button) headerView.findViewById(R.id.swarranty_btn_registsend);
        countText = (TextView) headerView.findViewById(R.id.swarranty_text_count);

        return headerView;
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public void showAppletProgress(boolean bShow) {

    }

    @Override
    protected boolean handlingSequence(int tranCode, Bundle tagData) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int tranCode, int transReturn) {

    }

    /**
     * 보증서 상품 목록 조회 Api 요청
     */
    private void loadWarrantyList(){
        // Both callbacks hide the loading indicator before touching the list.
        showLoading(true);

        ApiRequest apiRequest = new ApiRequest(this);
        // Request type 451 carries the user id from the user data manager; on success the response
        // is cast to TagFilterSS351Handler to read the list.
        apiRequest.setRequest(451, RequestBuilder.getInstance(this).makeWarrantyListData(getUserDataMgr().getUserId()));
        apiRequest.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqType, int errorCd, int error_Id, String errorStr) {
                Microlog.Debug("getWarrantyInfo onNewNetworkError :::::::::: errorCd=" + errorCd + ", errorId=" + error_Id);
                showLoading(false);
                // Passing null shows the empty label and a count of 0 but leaves the adapter's
                // earlier rows in place.
                updateList(null);

                // The error dialog appears only when chkApiError returns true for this code and
                // message.
                if(chkApiError(errorCd, errorStr)){
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.showDialog(SWarrantyActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqType, ApiResponse response) {
                Microlog.Debug("getWarrantyInfo onNewNetworkSuccess ::::::::::");
                showLoading(false);

                // A null response only hides the loading indicator and leaves the list and count
                // as they were.
                if(response != null){
                    TagFilterSS351Handler handler = (TagFilterSS351Handler)response;
                    updateList(handler.getWarrantyList());
                }
            }
        });
    }

    /**
     * 보증서 목록 화면에 적용
     */
    private void updateList(ArrayList<WarrantyData> list){
        // Example: a list of 3 items shows 3 and hides the empty label. An empty list clears the
        // adapter, shows 0 and reveals the empty label.
        int totalCnt = 0;

        if(list != null){
            adapter.setList(list);
            adapter.notifyDataSetChanged();

            totalCnt = list.size();
            noCountText.setVisibility(View.GONE);
            if(list.size() < 1){
                noCountText.setVisibility(View.VISIBLE);
            }
        }else{
            noCountText.setVisibility(View.VISIBLE);
        }

        String _countStr = String.format(getString(R.string.str_swarranty_text_count), String.valueOf(totalCnt));
        countText.setText(Html.fromHtml(_countStr));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            // In this file only the header button is registered with this listener; the
            // item-layout case expects the clicked view's tag to hold a WarrantyData.
            case R.id.swarranty_btn_registsend: //영수증 등록후 보증서 등록하기 버튼
                intent = new Intent(this, NewReceiptActivity.class);

                break;
            case R.id.item_swarrantylist_layout: //보증서 목록 리스트 아이템
                intent = new Intent(this, SWarrantyDetailActivity.class);
                intent.putExtra("warranty_data", (WarrantyData)v.getTag());

                break;
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Microlog.Debug("onItemClick :::::: position=" + position);

        // Position 0 is the header, so adapter item n sits at list position n+1; for example,
        // tapping position 2 opens adapter item 1.
        if(position > 0){
            Intent intent = new Intent(this, SWarrantyDetailActivity.class);
            intent.putExtra("warranty_data", adapter.getItem(position-1));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * 보증서 상품 삭제 Api 요청
     */
    private void deleteWarranty(final WarrantyData warrantyData){
        showLoading(true);

        ApiRequest apiRequest = new ApiRequest(this);
        // Request type 459 identifies the receipt by sale date, POS, transaction and store numbers
        // and group kind, and sends all six image names with their path.
        apiRequest.setRequest(459, RequestBuilder.getInstance(this).makeDeleteWarrantyData(warrantyData.getSaleDate(), warrantyData.getPosNo(), warrantyData.getTranNo(), warrantyData.getStoreNo(), warrantyData.getGroupKind(), warrantyData.getImg1(), warrantyData.getImg2(), warrantyData.getImg3(), warrantyData.getImg4(), warrantyData.getImg5(), warrantyData.getImg6(), warrantyData.getImgPath()));
        apiRequest.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqType, int errorCd, int error_Id, String errorStr) {
                Microlog.Debug("deleteWarrantyData onNewNetworkError :::::::::: errorCd=" + errorCd + ", errorId=" + error_Id);
                showLoading(false);
                // A failed delete shows the empty label and a count of 0, as a failed load does,
                // and nothing is fetched again.
                updateList(null);

                if(chkApiError(errorCd, errorStr)){
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.showDialog(SWarrantyActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqType, ApiResponse response) {
                Microlog.Debug("deleteWarrantyData onNewNetworkSuccess ::::::::::");
                showLoading(false);

                // After a successful delete the whole list is fetched again rather than the row
                // being removed locally, so the count comes from the server result.
                loadWarrantyList();
            }
        });
    }

}
