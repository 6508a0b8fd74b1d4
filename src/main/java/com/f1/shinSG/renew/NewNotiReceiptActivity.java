/*
 * Handles a tap on a receipt notification: it reads the extras, opens the matching screen and
 * always finishes itself. If storeNo, posNo or tranNo is missing or empty, it forwards all extras
 * to the home screen when the app is running, or to the intro screen in a cleared task when it is
 * not. With all three keys present and the app running, it loads the receipt from ReceiptDbHelper
 * and opens its detail view. When the app is not running, it hands the receipt keys to the intro
 * screen with flags asking it to show that receipt.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;

import com.F1.ShinSG.IntroActivity;
import com.F1.ShinSG.SSGApplication;
import com.F1.ShinSG.db.ReceiptDbHelper;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

public class NewNotiReceiptActivity extends IActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Microlog.Debug("devuser NewNotiReceiptActivity onCreate");

        if (this.getIntent().getExtras() != null) {

            Bundle args = this.getIntent().getExtras();
            Microlog.Debug("devuser NewNotiReceiptActivity getIntentExtras=" + args.toString());

            args.getString("IBPUSH_MSG_KEY");
            Microlog.Debug("devuser NewNotiReceiptActivity SSGUtil.mAppAlive:" + AppUtils.appAlive);

            String storeNo = args.getString("storeNo");
            String posNo = args.getString("posNo");
            String tranNo = args.getString("tranNo");

            // A null or empty value in any of the three keys means the push does not identify a
            // receipt.
            if (storeNo == null || posNo == null || tranNo == null || "".equals(storeNo) || "".equals(posNo) || "".equals(tranNo)) {
                Intent intent;
                if (AppUtils.appAlive) {
                    intent = new Intent(this, NewHomeActivity.class);
                    intent.putExtra("PUSH_APP_ALIVE", true);
                }
                else {
                    intent = new Intent(this, IntroActivity.class);
                    intent.putExtra("PUSH_APP_ALIVE", false);
                    // NEW_TASK with CLEAR_TASK starts the intro screen in a fresh task and drops
                    // any screens left behind.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                intent.putExtras(args);
                startActivity(intent);
            } else {
                if (AppUtils.appAlive) {
                    String custId = args.getString("custID");

                    ReceiptDbHelper helper = ReceiptDbHelper.getInstance(SSGApplication.appContext);
                    // The receipt is looked up locally by its three keys; if none is stored,
                    // nothing is started and the activity simply finishes.
                    Receipt receipt = helper.getReceipt(storeNo, posNo, tranNo);

                    if (receipt != null) {
                        Intent intent = new Intent(this, NewReceiptDetailActivity.class);
                        intent.putExtra("receipt_data", receipt.getTransFulltext());
                        intent.putExtra("total_amt", receipt.getTotalAmt());
                        intent.putExtra("call_noti", true);
                        intent.putExtra("click_noti", true);
                        intent.putExtra("custID", custId);
                        // putExtras copies every push extra, so any of them sharing a key with the
                        // four extras set above replaces it; the event fields are added afterwards
                        // and so keep the receipt's values.
                        intent.putExtras(args);

                        intent.putExtra("eventDispYn", receipt.getEventDispYn());
                        intent.putExtra("eventUrl", receipt.getEventUrl());
                        intent.putExtra("eventPartcpYn", receipt.getEventPartcpYn());
                        intent.putExtra("cardNm", receipt.getCardNm());
                        intent.putExtra("receiptGradeViewUrl", receipt.getReceiptGradeViewUrl()); // FCM StarRating
                        Microlog.Debug(" :: FCM StarRating |  앱 실행중, 노티를 통해 진입 | receiptGradeViewUrl : " + receipt.getReceiptGradeViewUrl());

                        // CLEAR_TOP with SINGLE_TOP reuses a detail screen already on top of the
                        // stack, delivering this intent to it instead of stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);


                        Microlog.Info("NewNotiReceiptActivity :::::::::::::::::: onCreate Call NewReceiptDetailActivity");
                    }
                }
                else {
                    String groupKind = args.getString("groupKind");
                    String saleDate = args.getString("saleDate");
                    String custId = args.getString("custID");

                    Intent intent = new Intent(this, IntroActivity.class);
                    // The intro screen gets only the receipt keys and the CALL and CLICK flags,
                    // not the whole bundle as on the other paths.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    intent.putExtra("saleDate", saleDate);
                    intent.putExtra("posNo", posNo);
                    intent.putExtra("tranNo", tranNo);
                    intent.putExtra("storeNo", storeNo);
                    intent.putExtra("groupKind", groupKind);

                    intent.putExtra("custID", custId);
                    intent.putExtra("CALL_RECEIPT_DETAIL", true);
                    intent.putExtra("CLICK_RECEIPT_DETAIL", true);
                    intent.putExtra("click_noti", true);

                    startActivity(intent);
                }
            }
        }
        // Runs on every path, including when the intent has no extras, so this activity never
        // stays on screen.
        finish();
    }

    @Override
    protected boolean handlingSequence(int currentSequence, Bundle result) {
        return false;
    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public boolean backPrevState(Bundle result) {
        return false;
    }

    @Override
    protected void handlingPasswordReturn(int currentSequence, int passwordControlStarter) {

    }

    @Override
    public void showAppletProgress(boolean showProgress) {

    }
}
