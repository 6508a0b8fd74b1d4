/*
 * Shows the user's notification box: a swipeable list that merges notifications fetched from the
 * server with ones kept in a local store, drawn by an inner adapter and acted on by push type when
 * tapped. Every refresh goes through loadNotiList, which onResume, a reload broadcast, the
 * marketing-push handler and the delete paths call; its callback replaces the shared notiItems
 * list that the adapter, the tap handler and the swipe-delete menu all index by position. Server
 * items are deleted through the API and local ones from the store, and delete-all clears both. A
 * time value from each load is saved in onDestroy, and the adapter compares receive times against
 * it to mark event items as new.
 */
package com.F1.ShinSG.renew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.renew.db.BundleLogger;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS368Handler;
import com.F1.ShinSG.renew.serverdata.NotiItem;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenu;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuCreator;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuItem;
import com.F1.ShinSG.renew.view.swappinglistview.SwipeMenuListView;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AnalyticsLogger;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list's item-click listener in setListeners, so taps on rows arrive in
 * onItemClick.
 */
public class NewNotiBoxActivity extends IActivityCommon implements HomeCallback,
        AdapterView.OnItemClickListener {
    // 푸시목록 연결
    private SwipeMenuListView notiListView;
    /**
     * Header label for the item count; loadNotiList sets it on both success and error.
     */
    private TextView countText;
    /**
     * Delete-all button, shown only while the list holds at least one item.
     */
    private Button deleteAllButton;

    /**
     * Set to this activity in onCreate; the network callbacks and finish use it to send broadcasts
     * and to refresh the push count.
     */
    private Context context;
    /**
     * Placeholder text shown instead of the list when it is empty or loading fails.
     */
    private TextView emptyText;
    private NotiBoxAdapter notiAdapter;
    /**
     * Rows shown by the adapter, with server items first and then locally stored items.
     * loadNotiList replaces this object on each successful load, and the adapter, the tap handler
     * and the swipe-delete menu all read it by list position.
     */
    private ArrayList<NotiItem> notiItems = new ArrayList<NotiItem>();
    /**
     * Local notification store. It is created anew in each successful load and closed in
     * onDestroy, so removeNoti and the delete-all success path use the instance from the latest
     * load.
     */
    private BundleLogger notiRepository;
    private LinearLayout buttonLayout;

    /**
     * Time value from the last successful load, in the yyyyMMddHHmmss form the adapter parses. It
     * is written to user data only in onDestroy, so the adapter's new-icon check compares against
     * the value saved when the screen was last destroyed, not against this field.
     */
    private String maxNotiTime = "";

    // 알림함 재로딩 위한 receiver
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the reload action registered in onCreate triggers a refresh; a null intent or
            // any other action is ignored.
            if (intent != null && "com.F1.ShinSG.ACTION_NOTI_RELOAD".equals(intent.getAction())) {
                Microlog.Debug("NewNotiBoxActivity::reloadReceiver::Action = " + intent.getAction());
                loadNotiList();
            }
        }
    };

    // 마케팅 푸시 조회 후 목록 재조회 핸들러
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msgMain) {
            // The message content is ignored and any message reloads the list; onItemClick passes
            // this handler to getMarketingPushData.
            loadNotiList();
        }
    };

    /**
     * Reads the outer notiItems field directly, so a reload that swaps in a new list only needs
     * notifyDataSetChanged. Rows are bound by push type: 00 as a receipt, others from the item's
     * JSON payload, and items without a payload from their push title and message.
     */
    class NotiBoxAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater = null;

        public NotiBoxAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Counts whatever list notiItems holds at call time, so a swapped list takes effect on the
         * next notifyDataSetChanged.
         */
        public int getCount() {
            return notiItems.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return notiItems.size();
        }

        /**
         * Binds one row and reuses a recycled view and its ViewHolder when one is given. The path
         * depends first on the item's push type and then, for non-receipt items, on the type key
         * inside the JSON payload.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same object as notiItems.get(position); only its send flag is read through this
            // name.
            NotiItem couponItem = notiItems.get(position);

            // A new row is inflated and its child views are looked up once. The holder is attached
            // as the tag at the end of the method so that later reuse skips the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_notibox_history, null);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.item_notihistory_text_title);
                holder.messageView = (TextView) convertView
                        .findViewById(R.id.item_notihistory_text_msg);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.item_notihistory_text_date);
                holder.newIcon = (ImageView) convertView
                        .findViewById(R.id.user_noti_new);
                holder.arrowView = (ImageView) convertView
                        .findViewById(R.id.item_couponbox_btn_arrow);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_couponbox_big_image);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on each bind because a recycled row may still show the image from a type 03
            // event item; only that branch makes it visible again.
            holder.imageView.setVisibility(View.GONE);
            holder.position = position;

            // 알림함 아이템
            if (notiItems.get(position).getPushType() != null) {
                // Only items with a push type get their views bound. Receipts (push type 00) show
                // title, message and the receive time reformatted from yyyyMMddHHmmss to
                // yyyy/MM/dd HH:mm:ss.
                if (notiItems.get(position).getPushType().equalsIgnoreCase("00")) {
                    // 영수증인 경우 시작
                    String recvDate = AppUtils.convertDateFormat("yyyyMMddHHmmss",
                            "yyyy/MM/dd HH:mm:ss",
                            notiItems.get(position).getRecvDatetime());

                    holder.arrowView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(notiItems.get(position).getTitle());
                    holder.messageView.setText(notiItems.get(position).getMessage());
                    holder.dateView.setText(recvDate);
                    // 영수증인 경우 종료

                } else {
                    // Non-receipt items are rendered from their JSON payload. The receive time is
                    // reformatted here, but only the type 20 branch shows the reformatted value;
                    // the other branches show the raw string.
                    String strJson = notiItems.get(position).getJsonData();
                    Microlog.Debug("NotiBoxAdapter getView :::::::::: strJson=" + strJson);

                    String recvDate = AppUtils.convertDateFormat("yyyyMMddHHmmss",
                            "yyyy/MM/dd HH:mm:ss",
                            notiItems.get(position).getRecvDatetime());

                    if (strJson != null && !"".equals(strJson)) {
                        try {
                            JSONObject jsonObj = new JSONObject(strJson);
                            Map<String, Object> map = AppUtils.jsonToMap(jsonObj);
                            // The payload's own type key is tested before the item's push type, so
                            // a payload type of 10 or 11 takes the first branch even when the
                            // item's push type is VIP or 20.
                            String pushtype = (String) map.get("type");

                            // Personal push: the arrow shows only while the send flag is not Y,
                            // and the new icon follows the isNew flag being the string true.
                            if ("10".equals(pushtype) || "11".equals(pushtype)) {
                                holder.arrowView.setVisibility(View.GONE);
                                holder.titleView.setText(notiItems.get(position).getPushTitle());
                                holder.messageView.setText(notiItems.get(position).getPushMessage());
                                holder.dateView.setText(notiItems.get(position).getRecvDatetime());

                                if ("Y".equals(couponItem.getSend()))
                                    holder.arrowView.setVisibility(View.GONE);
                                else
                                    holder.arrowView.setVisibility(View.VISIBLE);

                                if ("true".equals(notiItems.get(position).getIsNew()))
                                    holder.newIcon.setVisibility(View.VISIBLE);
                                else
                                    holder.newIcon.setVisibility(View.GONE);
                            } else if (notiItems.get(position).getPushType()
                                    .equalsIgnoreCase("VIP")) {
                                // VIP items use the app name as the title and the payload's msg
                                // value as the message, with no arrow.
                                holder.arrowView.setVisibility(View.GONE);
                                String message = (String) map.get("msg");
                                holder.titleView.setText(getString(R.string.app_name));
                                holder.messageView.setText(message);
                                holder.dateView.setText(notiItems.get(position).getRecvDatetime());

                                if ("true".equals(notiItems.get(position).getIsNew()))
                                    holder.newIcon.setVisibility(View.VISIBLE);
                                else
                                    holder.newIcon.setVisibility(View.GONE);
                            } else if (notiItems.get(position).getPushType()
                                    .equalsIgnoreCase("20")) {
                                // Event items (push type 20) take title and text from push_tit and
                                // push_txt. A push_type of 03 adds an image from open_img_file,
                                // and 02 shows open_txt as the message instead of push_txt.
                                holder.arrowView.setVisibility(View.VISIBLE);

                                String push_type = (String) map.get("push_type");
                                String push_tit = (String) map.get("push_tit");
                                String push_txt = (String) map.get("push_txt");

                                if ("03".equals(push_type)) {
                                    String image = (String) map
                                            .get("open_img_file");
                                    holder.imageView.setTag(image);
                                    holder.imageView.setVisibility(View.VISIBLE);
                                    // The URL comes from AppUtils.getImageUrl applied to the tag
                                    // just set, which is the open_img_file value, and Glide loads
                                    // it into the row's image view.
                                    Glide.with(NewNotiBoxActivity.this).load(AppUtils.getImageUrl(holder.imageView.getTag().toString())).into(holder.imageView);

                                    holder.titleView.setText(push_tit);
                                    holder.messageView.setText(push_txt);
                                    holder.dateView.setText(recvDate);
                                } else if ("02".equals(push_type)) {
                                    String open_txt = (String) map
                                            .get("open_txt");
                                    holder.imageView.setVisibility(View.GONE);
                                    holder.titleView.setText(push_tit);
                                    holder.messageView.setText(open_txt);
                                    holder.dateView.setText(recvDate);
                                } else {
                                    holder.imageView.setVisibility(View.GONE);
                                    holder.titleView.setText(push_tit);
                                    holder.messageView.setText(push_txt);
                                    holder.dateView.setText(recvDate);
                                }

                                try {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

                                    // For event items the new icon depends on time, not on the
                                    // isNew flag. With no saved time, all event items are new;
                                    // otherwise only items received strictly after the saved time
                                    // are.
                                    String savedMaxTime = getUserDataMgrStatic().getNotiBoxMaxTime();
                                    if (savedMaxTime == null || "".equals(savedMaxTime)) {
                                        holder.newIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        // Both values are parsed with the yyyyMMddHHmmss pattern;
                                        // text in another shape throws ParseException, which is
                                        // caught below.
                                        Date maxNotiTimeDate = format.parse(savedMaxTime);
                                        Date notiTimeDate = format.parse(notiItems.get(position).getRecvDatetime());

                                        long maxMilliseconds = maxNotiTimeDate.getTime();
                                        long pushMilliseconds = notiTimeDate.getTime();

                                        // Holds a millisecond difference despite its name. An item
                                        // received one second after the saved time gives 1000, so
                                        // the icon shows; an equal time gives 0 and the icon is
                                        // hidden.
                                        long diffDays = pushMilliseconds - maxMilliseconds;

                                        Microlog.Debug("NotiBoxAdapter getView::pushMilliseconds=" + pushMilliseconds);
                                        Microlog.Debug("NotiBoxAdapter getView::maxMilliseconds=" + maxMilliseconds);
                                        Microlog.Debug("NotiBoxAdapter getView::diffDays(pushMilliseconds - maxMilliseconds)=" + diffDays);

                                        if (diffDays > 0)
                                            holder.newIcon.setVisibility(View.VISIBLE);
                                        else
                                            holder.newIcon.setVisibility(View.GONE);

                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Any other payload type falls back to the item's title, message
                                // and raw receive time, with the new icon driven by isNew.
                                if ("true".equals(notiItems.get(position).getIsNew()))
                                    holder.newIcon.setVisibility(View.VISIBLE);
                                else
                                    holder.newIcon.setVisibility(View.GONE);
                                holder.arrowView.setVisibility(View.GONE);
                                holder.titleView.setText(notiItems.get(position).getTitle());
                                holder.messageView.setText(notiItems.get(position).getMessage());
                                holder.dateView.setText(notiItems.get(position).getRecvDatetime());
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // With no payload, the row shows the item's push title and push message
                        // instead of its title and message.
                        if ("true".equals(notiItems.get(position).getIsNew()))
                            holder.newIcon.setVisibility(View.VISIBLE);
                        else
                            holder.newIcon.setVisibility(View.GONE);
                        holder.arrowView.setVisibility(View.GONE);
                        holder.titleView.setText(notiItems.get(position).getPushTitle());
                        holder.messageView.setText(notiItems.get(position).getPushMessage());
                        holder.dateView.setText(notiItems.get(position).getRecvDatetime());
                    }

                }
            }

            // Tagging here, after binding, covers both the new-row path and the reused-row path.
            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Caches a row's child views so getView can skip findViewById on reuse; position is
         * recorded on each bind.
         */
        class ViewHolder {
            public TextView titleView;
            public TextView messageView;
            public TextView dateView;
            ImageView newIcon;
            public ImageView arrowView;
            public ImageView imageView;
            public int position;
        }
    }

    /**
     * Connects row taps to onItemClick and the swipe menu's delete item to a confirmation dialog.
     * The swipe start and end callbacks do nothing.
     */
    private void setListeners() {
        notiListView.setOnItemClickListener(this);
        notiListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete item built in initViews.
                switch (index) {
                    case 0:
                        // delete
                        Microlog.Debug("OnMenuItemClickListener onMenuItemClick :::::::::: position=" + position);

                        final MessageDialog2 dialog = new MessageDialog2(
                                getResources()
                                        .getText(R.string.msg_network_notification)
                                        .toString(),
                                getResources()
                                        .getText(R.string.str_push_delete_msg)
                                        .toString());
                        dialog.show(NewNotiBoxActivity.this, true, getString(R.string.msg_close), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.getDialog().dismiss();

                                // Decided at confirm time: server items are deleted through the
                                // API, other items only from the local store. The local path
                                // reloads at once, while the server path reloads only on a
                                // non-null success response.
                                if (notiItems.get(position).isServerItem())
                                    sendDeleteNoti(notiItems.get(position));
                                else
                                    // 삭제
                                    removeNoti(notiItems.get(position));
                            }
                        });
                        break;
                }
                return false;
            }
        });

        // 스와이프 리스너
        notiListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    /**
     * Looks up the views, attaches the adapter to the still-empty list and builds the swipe menu.
     * It needs the layout from setContentView, which onCreate runs first. Each row's menu gets one
     * red delete item, 91 dp wide after AppUtils.dpToPx converts it to pixels.
     */
    private void initViews() {
        countText = (TextView) findViewById(R.id.notibox_text_count);
        emptyText = (TextView) findViewById(R.id.notibox_list_text_nocount);
        notiListView = (SwipeMenuListView) findViewById(R.id.notibox_itemlayout);
        notiAdapter = new NotiBoxAdapter(this);
        notiListView.setAdapter(notiAdapter);

        buttonLayout = (LinearLayout) findViewById(R.id.base_btn_twolayout);
        deleteAllButton = (Button) findViewById(R.id.delete_all_noti);
        // The button bar is always shown; loadNotiList toggles the delete-all button inside it.
        buttonLayout.setVisibility(View.VISIBLE);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
                // set item width
                deleteItem.setWidth(AppUtils.dpToPx(
                        NewNotiBoxActivity.this, 91));
                // set item title
                deleteItem.setTitle("삭 제");
                deleteItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        notiListView.setMenuCreator(creator);
        notiListView.setSwipeTouch(true);
    }

    /**
     * Asks the server to delete all of this user's notifications with request id 469. On a
     * non-null response it also clears the local store, reloads, refreshes the push count and,
     * once getMyAppContChkApi calls back, broadcasts a menu refresh.
     */
    private void sendDeleteAllNoti() {
        // The success callback does not clear the loading indicator; the reload started there
        // clears it when it completes.
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(
                469,
                RequestBuilder.getInstance(this).makeDeleteAllPushParam(AppUtils.getStoreCd(this), Build.VERSION.RELEASE, getUserDataMgr().getUserKey()));
        request.execute(new ApiRequest.ApiCallback() {

            @Override
            public void onNewNetworkSuccess(int reqID, ApiResponse response) {
                Microlog.Debug("NewNotiBoxActivity sendDeletePushAllData::onNewNetworkSuccess");
                if (response != null) {
                    // Local items are cleared only after the server responds, so a failed request
                    // leaves the local store untouched.
                    notiRepository.deleteAll();

                    loadNotiList();

                    // Push 개수 재조회
                    AppUtils.refreshPushCount(context);

                    // The menu-refresh broadcast is sent from this handler, so it goes out only
                    // after getMyAppContChkApi calls back.
                    getMyAppContChkApi(new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            Intent intent = new Intent("com.F1.ShinSG.gcm.setMenurefresh");

                            context.sendBroadcast(intent);
                        }

                    });
                }
            }

            @Override
            public void onNewNetworkError(int reqID, int recode, int httpCode,
                                          String strCode) {
                showLoading(false);
                Microlog.Debug("NewNotiBoxActivity sendDeletePushAllData::onNewNetworkError::errorCd="
                        + recode);
                boolean isRetry = false;
                // chkApiError decides whether the notice dialog appears; when it returns false,
                // nothing more is shown.
                isRetry = chkApiError(recode, strCode);

                if (isRetry) {
                    final MessageDialog2 dialog = new MessageDialog2(
                            getResources().getText(
                                    R.string.msg_network_notification)
                                    .toString(),
                            getResources().getText(
                                    R.string.msg_network_notification_detail4)
                                    .toString());
                    dialog.show(NewNotiBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes one server notification with request id 469. Event items (push type 20) are
     * identified by message id, message sequence and receive time; all other types by push id,
     * push sequence, store code and send date.
     */
    private void sendDeleteNoti(NotiItem notiItem) {
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        // Unlike the list and delete-all requests, which send the OS release, this request sends
        // the app's version name.
        if ("20".equals(notiItem.getPushType()))
            request.setRequest(
                    469,
                    RequestBuilder.getInstance(this).makeDeleteEventPushParam(AppUtils.getStoreCd(this), mAppMgr.getVersionName(), getUserDataMgr().getUserKey(), notiItem.getPushType(), notiItem.getMsgId(), notiItem.getMsgSeq(),
                            notiItem.getRecvDatetime()));
        else
            request.setRequest(
                    469,
                    RequestBuilder.getInstance(this).makeDeletePushParam(AppUtils.getStoreCd(this), mAppMgr.getVersionName(), getUserDataMgr().getUserKey(), notiItem.getPushType(), notiItem.getPushId(), notiItem.getPushSeq(),
                            notiItem.getStoreCd(), notiItem.getSendDt()));
        request.execute(new ApiRequest.ApiCallback() {

            @Override
            public void onNewNetworkSuccess(int reqID, ApiResponse response) {
                Microlog.Debug("NewNotiBoxActivity sendDeletePushData::onNewNetworkSuccess");
                if (response != null) {
                    // As with delete-all, the indicator stays on until this reload finishes.
                    loadNotiList();

                    // Push 개수 재조회
                    AppUtils.refreshPushCount(context);

                    getMyAppContChkApi(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            Intent intent = new Intent("com.F1.ShinSG.gcm.setMenurefresh");
                            context.sendBroadcast(intent);
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkError(int reqID, int recode, int httpCode,
                                          String strCode) {
                showLoading(false);
                Microlog.Debug("NewNotiBoxActivity sendDeletePushData::onNewNetworkError::errorCd="
                        + recode);
                boolean isRetry = false;
                isRetry = chkApiError(recode, strCode);

                if (isRetry) {
                    final MessageDialog2 dialog = new MessageDialog2(
                            getResources().getText(
                                    R.string.msg_network_notification)
                                    .toString(),
                            getResources().getText(
                                    R.string.msg_network_notification_detail4)
                                    .toString());
                    dialog.show(NewNotiBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 수신 일시와 현재 날짜의 월 차이
     *
     * @param recvDatetime yyyyMMddHHmmss 형식의 수신 일시
     * @return : 수신 월 - 현재 월 (이전 달이면 음수), 파싱 실패 시 0
     */
    private int getReceiptMonthDiff(String recvDatetime) {
        // Stays 0 when parsing fails, which onItemClick treats like a receipt from the current
        // month.
        int nMonth = 0;
        Date recvDate = null;

        try {
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            recvDate = transFormat.parse(recvDatetime);

            long diffDays = (System.currentTimeMillis() - recvDate.getTime()) / (24 * 60 * 60 * 1000);

            // Year and month of the current time and of the receive time. Calendar.MONTH is
            // zero-based, which cancels out in the differences.
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int nToYear = cal.get(Calendar.YEAR);
            int nToMonth = cal.get(Calendar.MONTH);
            cal.setTime(recvDate);
            int nBeforeYear = cal.get(Calendar.YEAR);
            int nBeforeMonth = cal.get(Calendar.MONTH);

            // Across a year boundary the year gap is added as months: a receipt from month index
            // 10 of the previous year, checked in month index 1, gives (-1)*12 + (10-1) = -3. In
            // other cases, including a receive year later than the current one, only the month
            // indexes are subtracted.
            if (nToYear > nBeforeYear)
                nMonth = ((nBeforeYear - nToYear) * 12 + (nBeforeMonth - nToMonth));
            else
                nMonth = nBeforeMonth - nToMonth;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nMonth;
    }

    /**
     * Fetches the list with request id 468, merges in local items, then updates the list, the
     * empty state, the delete-all button and the count. It is the refresh path used after deletes,
     * on resume, on the reload broadcast and after a marketing-push lookup.
     */
    private void loadNotiList() {
        // Both callbacks clear the indicator, and this also clears the one the delete requests
        // left on.
        showLoading(true);
        ApiRequest request = new ApiRequest(this);
        request.setRequest(
                468,
                RequestBuilder.getInstance(this).makePushListParam(AppUtils.getStoreCd(this), Build.VERSION.RELEASE, getUserDataMgr().getUserKey()));
        request.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkSuccess(int reqId, ApiResponse response) {
                showLoading(false);
                Microlog.Debug("NewNotiBoxActivity settingUI::onNewNetworkSuccess");

                if (response != null) {
                    // The response for request 468 is handled as a TagFilterSS368Handler; a
                    // response of any other class throws ClassCastException here.
                    TagFilterSS368Handler parser = (TagFilterSS368Handler) response;
                    // Kept in the field and saved to user data only in onDestroy.
                    maxNotiTime = parser.getNotiBoxMaxTime();
                    // A null list from the parser becomes an empty list so that local items can
                    // still be appended.
                    notiItems = parser.getItems();
                    if (notiItems == null)
                        notiItems = new ArrayList<NotiItem>();
                    // 로컬에 저장된 푸시 항목 추가
                    notiRepository = new BundleLogger(NewNotiBoxActivity.this);
                    // Local items are appended after the server items, so they appear at the end
                    // of the list.
                    notiItems.addAll(notiRepository.getItems());

                    // With no items at all, the empty text replaces the list and the delete-all
                    // button is hidden.
                    if (notiItems != null && notiItems.size() > 0) {
                        notiAdapter.notifyDataSetChanged();
                        emptyText.setVisibility(View.GONE);
                        deleteAllButton.setVisibility(View.VISIBLE);
                        notiListView.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        deleteAllButton.setVisibility(View.GONE);
                        notiListView.setVisibility(View.GONE);
                    }

                    // The count resource is a format string with one argument, the item count as
                    // text, and Html.fromHtml renders any markup it contains.
                    String textCount = String
                            .format(getString(R.string.str_newnotibox_text_count),
                                    String.valueOf((notiItems != null ? notiItems
                                            .size() : 0)));
                    Microlog.Debug("NewNotiBoxActivity settingUI::textCount="+ textCount);

                    countText.setText(Html.fromHtml(textCount));
                }
            }

            @Override
            public void onNewNetworkError(int reqId, int recode, int httpCode,
                                          String strCode) {
                showLoading(false);
                Microlog.Debug("NewNotiBoxActivity settingUI::onNewNetworkError::errorCd="
                        + recode);
                boolean isRetry = false;
                isRetry = chkApiError(recode, strCode);

                if (isRetry) {
                    final MessageDialog2 dialog = new MessageDialog2(
                            getResources().getText(
                                    R.string.msg_network_notification)
                                    .toString(),
                            getResources().getText(
                                    R.string.msg_network_notification_detail4)
                                    .toString());
                    dialog.show(NewNotiBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }

                // On any error the screen shows the empty state and a count of 0, whether or not
                // the dialog appeared, while notiItems keeps its previous contents.
                emptyText.setVisibility(View.VISIBLE);
                deleteAllButton.setVisibility(View.GONE);
                notiListView.setVisibility(View.GONE);

                String textCount = String
                        .format(getString(R.string.str_newnotibox_text_count),
                                String.valueOf(0));
                Microlog.Debug("NewNotiBoxActivity settingUI::textCount="+ textCount);

                countText.setText(Html.fromHtml(textCount));
            }
        });
    }

    /**
     * Deletes a locally stored item through the store created by the latest successful load, then
     * reloads.
     */
    private void removeNoti(NotiItem item) {
        notiRepository.delete(item);
        loadNotiList();
    }

    /**
     * Routes a tapped payload. A depth above 1 opens a popup detail, menu MASS001 with a detail
     * URL opens a catalog tab by category and store, and anything else goes to goMenuCode with the
     * menu id, sub menu and detail URL.
     */
    public void handleNotiLink(Map<String, Object> map) {
        String menuId1 = (String) map.get("menuId1");
        String detailUrl = (String) map.get("detailUrl1");
        String subMenu = (String) map.get("subMenu");

        // Sends a screen event to analytics on each call, before routing.
        AnalyticsLogger.getInstance(this).sendScreen("알림함");

        // depth별 이동
        int depth = 0;
        // depth1 is parsed only when it is present and not blank; a non-numeric value throws
        // NumberFormatException, which the generic Exception catch in onItemClick handles.
        if (map.get("depth1") != null
                && !"".equals(((String) map.get("depth1")).trim()))
            depth = Integer.parseInt((String) map.get("depth1"));

        if (depth > 1) {
            // All '?' characters are removed; for example, menuId1 M1 with detailUrl ?a=1 requests
            // M1&a=1.
            String paramValue = detailUrl.replace("?", "");
            getNewPopupDetailData(menuId1 + "&" + paramValue);
        } else if (menuId1.equals("MASS001") && detailUrl != null && !"".equals(detailUrl))
        {
            // Keeps the text after the last '?'. With no '?', lastIndexOf gives -1 and the whole
            // URL is used.
            String nttInfoParams = detailUrl.substring(detailUrl.lastIndexOf("?") + 1, detailUrl.length());
            // Example: x?cateType=2&store_cd=S1 yields cateType 2 and store_cd S1. For a pair such
            // as k=a=b, only a is kept.
            String[] nttInfo = nttInfoParams.split("&");

            String strCateType = "";
            String strStoreCd = "";

            for (int n = 0; n < nttInfo.length; n++) {
                // A pair with no '=' or an empty value yields one element and is skipped.
                String[] nttInfoTemp = nttInfo[n].split("=");
                if (nttInfoTemp.length < 2) continue;
                if ("cateType".equals(nttInfoTemp[0])) {
                    strCateType = nttInfoTemp[1];
                } else if ("store_cd".equals(nttInfoTemp[0])) {
                    strStoreCd = nttInfoTemp[1];
                }
            }

            Microlog.Debug("NewHomeActivity::goMenuHandler[ strCateType : "+ strCateType + " ]");
            Microlog.Debug("NewHomeActivity::goMenuHandler[ strStoreCd : "+ strStoreCd + " ]");

            // 탭분리
            String strTabType;
            // Categories 1 to 4 map to tab codes 02, 03, 04 and 11; any other or missing value
            // gives an empty tab code. In the example above, cateType 2 selects tab 03.
            if ("1".equals(strCateType))
                strTabType = "02";
            else if ("2".equals(strCateType))
                strTabType = "03";
            else if ("3".equals(strCateType))
                strTabType = "04";
            else if ("4".equals(strCateType))
                strTabType = "11";
            else
                strTabType = "";

            // Without store_cd in the URL, the app's current store code is used.
            if (strStoreCd == null || "".equals(strStoreCd)) {
                strStoreCd = AppUtils.getStoreCd(getApplicationContext());
            }

            Microlog.Debug("NewHomeActivity::goMenuHandler[ strCateType : "+ strCateType + " ]");
            Microlog.Debug("NewHomeActivity::goMenuHandler[ strStoreCd : "+ strStoreCd + " ]");

            onCatarlogStoreCd(strTabType, null, strStoreCd, false);
        } else
            goMenuCode(menuId1, subMenu, detailUrl, "", false);
    }

    @Override
    public boolean backPrevState(Bundle bundle) {
        return false;
    }

    /**
     * After finishing, sends a menu-refresh broadcast and unregisters the reload receiver.
     */
    @Override
    public void finish() {
        super.finish();
        Intent intent = new Intent("com.F1.ShinSG.gcm.setMenurefresh");
        context.sendBroadcast(intent);

        // Nulling the field keeps the unregister to one call even if finish runs again, because
        // unregistering a receiver that is no longer registered throws IllegalArgumentException.
        if (reloadReceiver != null) {
            unregisterReceiver(reloadReceiver);
            reloadReceiver = null;
        }
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    protected void handlingPasswordReturn(int type, int resultCode) {

    }

    @Override
    protected boolean handlingSequence(int biometricsMode, Bundle tempBundle) {
        return false;
    }

    /**
     * 전체삭제
     *
     * @param view
     */
    public void onClickDeleteAll(View view) {
        // Asks for confirmation first; deletion starts only from the dialog's click handler below.
        final MessageDialog2 dialog = new MessageDialog2(
                getResources()
                .getText(
                        R.string.msg_network_notification)
                .toString(),
                getResources()
                        .getText(
                                R.string.str_push_delete_all_msg)
                        .toString());
        dialog.show(NewNotiBoxActivity.this, true, getString(R.string.msg_close), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();

                sendDeleteAllNoti();
            }
        });
    }

    /**
     * Sets up views and listeners and registers the reload receiver. The first load comes from
     * onResume, which runs after this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notibox);
        // Assigned before initViews and setListeners so that any later callback finds it set.
        context = this;

        initViews();
        setListeners();

        visibleBtnHome(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.F1.ShinSG.ACTION_NOTI_RELOAD");
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps out broadcasts from other apps;
        // earlier versions use the two-argument registration.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(reloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reloadReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the time from the last load, so the next visit marks event items received after it
        // as new. If no load succeeded, the initial empty string is saved, and on that next visit
        // all event items show as new.
        getUserDataMgrStatic().setNotiBoxMaxTime(maxNotiTime);

        // Stays null until the first successful load, hence the check.
        if (notiRepository != null)
            notiRepository.close();
    }

    /**
     * Action Dialog callback
     */
    @Override
    public void onDialogCallBack(int result) {
    }

    /**
     * Acts on a tapped row by push type. A missing type fetches a marketing push and reloads
     * through refreshHandler, 00 opens receipts, 20 follows the payload's link, VIP does nothing,
     * and other types are handled by the payload's own type key.
     */
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        Microlog.Debug("NewNotiBoxActivity onItemClick :::::::::: position=" + position);
        Microlog.Debug("NewNotiBoxActivity onItemClick :::::::::: getPushtype =" + notiItems.get(position).getPushType());

        // 푸시 유형이 없으면 마케팅 푸시로 조회
        if (notiItems.get(position).getPushType() == null || "".equals(notiItems.get(position).getPushType())) {
            // The key is stored in the inherited field before getMarketingPushData is called.
            mIbPushMsgKey = notiItems.get(position).getPushMsgKey();
            getMarketingPushData(refreshHandler);
        } else if (notiItems.get(position).getPushType().equalsIgnoreCase("00")) {// 영수증
            // Receipts open only for a month difference from -2 to 0, which starts
            // NewReceiptActivity. A value of -3 or less shows an error dialog, and a positive
            // value is only logged.
            int nMonth = getReceiptMonthDiff(notiItems.get(position).getRecvDatetime());
            if(nMonth > 0)
            {
                String recvDate = notiItems.get(position).getRecvDatetime();
                Microlog.Error("getRecvDatetime : " + recvDate);
            }
            else if (nMonth < -2)
            {
                String recvDate = notiItems.get(position).getRecvDatetime();
                Microlog.Error("getRecvDatetime : " + recvDate);
                Microlog.Error("nMonth : " + nMonth);
                final MessageDialog2 dialog = new MessageDialog2(
                        getResources().
                                getText(R.string.msg_option_info).toString(),getResources().
                        getText(R.string.msg_noti_receipt_error).
                        toString());
                dialog.showWithCancel(NewNotiBoxActivity.this, false,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.getDialog().dismiss();
                            }
                        } , new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                dialog.getDialog().dismiss();
                            }
                        } );
            }
            else {
                Intent intent = new Intent(NewNotiBoxActivity.this, NewReceiptActivity.class);
                // The month difference, not the date, is passed as INTENT_RECEIPT_DATE.
                intent.putExtra("INTENT_RECEIPT_DATE", nMonth);
                startActivity(intent);

                AnalyticsLogger.getInstance(NewNotiBoxActivity.this).sendEvent("MASS028", "알림함");
            }
        } else if (notiItems.get(position).getPushType().equalsIgnoreCase("20")) {
            // A type 20 item with an empty payload does nothing when tapped.
            String strJson = notiItems.get(position).getJsonData();
            if (strJson != null && !"".equals(strJson)) {
                Microlog.Debug("NewNotiBoxActivity onItemClick :::::::::: strJson=" + strJson);
                try {
                    JSONObject jsonObj = new JSONObject(strJson);
                    Map<String, Object> map = AppUtils.jsonToMap(jsonObj);

                    String menuId = (String) map.get("menuId1");
                    // NONE and CLKAREA have no destination: the activity sets the inherited
                    // baseActivity and dofinish fields and broadcasts the close action carrying
                    // the menu id.
                    if ("NONE".equals(menuId) || "CLKAREA".equals(menuId)) {
                        baseActivity = this;
                        dofinish = true;
                        Intent intent = new Intent("com.F1.ShinSG.gcm.close");
                        intent.putExtra("EXTRA_NOTI_MENU_ID", menuId);
                        sendBroadcast(intent);
                    } else
                        handleNotiLink(map);

                } catch (JSONException jExcept) {
                    jExcept.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (notiItems.get(position).getPushType().equalsIgnoreCase("VIP")) { // VIP 서비스
            // VIP 알림은 이동하지 않음
        } else {
            String strJson = notiItems.get(position).getJsonData();
            if (strJson != null && !"".equals(strJson)) {
                Microlog.Debug("NewNotiBoxActivity onItemClick :::::::::: strJson=" + strJson);
                try {
                    JSONObject jsonObj = new JSONObject(strJson);
                    Map<String, Object> map = AppUtils.jsonToMap(jsonObj);

                    String pushtype = (String) map.get("type");

                    // Personal pushes (payload type 10 or 11) go to personalPush only while the
                    // send flag is not Y. Payload type 20 follows its link, and other payload
                    // types do nothing.
                    if ("10".equals(pushtype) || "11".equals(pushtype)) {
                        if ("Y".equals(notiItems.get(position).getSend())) {
                            Microlog.Debug("NewNotiBoxActivity onItemClick :::::::::: getSend =" + notiItems.get(position).getSend());
                            // 이미 본 퍼스널 푸시일 경우에는 패스
                        } else {
                            personalPush(pushtype, map);
                        }
                    } else if ("20".equals(pushtype)) {
                        handleNotiLink(map);
                    }

                } catch (JSONException jExcept) {
                    jExcept.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Items with no payload are handled like items with no push type and are looked up
                // as marketing pushes.
                mIbPushMsgKey = notiItems.get(position).getPushMsgKey();
                getMarketingPushData(refreshHandler);
            }
        }
    }

    /**
     * Reloads on each resume, which also gives the first display after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadNotiList();
    }

    @Override
    public void showAppletProgress(boolean bShow) {
    }

}
