/*
 * Shows one warranty passed in the "warranty_data" extra: its first item name, its creation date,
 * up to three thumbnails, and buttons for the receipt and for editing. bindData fills the
 * thumbnail views in order, and each view's tag holds its current image URL, with a null tag
 * marking a free slot. The large first image opens a zoom screen with the full-size partner that
 * getZoomUrl picks, and tapping another thumbnail swaps it with the first. Editing starts the
 * register screen with request code 2026, and onActivityResult then either closes this screen or
 * rebinds with the returned data. getMonthsSince decides whether the receipt is labelled and
 * opened as an older one.
 */
package com.F1.ShinSG.renew.swarranty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;
import com.F1.ShinSG.renew.serverdata.WarrantyData;
import com.F1.ShinSG.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 보증서 상세
 */
public class SWarrantyDetailActivity extends IActivityCommon implements View.OnClickListener, View.OnTouchListener{

    /* 멤버 변수 선언 */
    private TextView titleText, dateText;
    private ImageView image1View, image2View, image3View, zoomImageView;
    private Button receiptButton, modifyButton;
    private WarrantyData warrantyData;
    /**
     * Thumbnail URLs in the order img2, img4, img6, skipping empty names; rebuilt on each bindData
     * call.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "module";
        this.setContentView(R.layout.activity_swarranty_detail);
        initViews();
        setListeners();
        visibleBtnHome(this);

        if(getIntent() != null){
            // A missing extra leaves warrantyData null, and bindData and the receipt and modify
            // handlers then do nothing.
            warrantyData = (WarrantyData)getIntent().getSerializableExtra("warranty_data");
        }

        bindData();

        receiptButton.setText(getResources().getText(R.string.str_swarranty_view_receipt));
        if(warrantyData != null) {
            if (!TextUtils.isEmpty(warrantyData.getTransFulltext())) {
                // A result below -2 means the sale is three or more calendar months back, which
                // switches the button to its no-receipt label; the click handler uses the same
                // cutoff.
                int mon = getMonthsSince(warrantyData.getSaleDate()); //영수증 등록을 했다면 판매일자로 등록한 월수 구하기
                if (-2 > mon) {
                    receiptButton.setText(getResources().getText(R.string.str_swarranty_view_noreceipt));
                }
            }
        }
    }

    /**
     * 컴포넌트 생성
     */
    private void initViews(){
        titleText = (TextView) findViewById(R.id.swarranty_detail_text_title);
        dateText = (TextView) findViewById(R.id.swarranty_detail_text_date);
        image1View = (ImageView) findViewById(R.id.swarranty_detail_image_1);
        image2View = (ImageView) findViewById(R.id.swarranty_detail_image_2);
        image3View = (ImageView) findViewById(R.id.swarranty_detail_image_3);
        zoomImageView = (ImageView) findViewById(R.id.swarranty_detail_image_zoom);
        receiptButton = (Button) findViewById(R.id.swarranty_detail_btn_receipt);
        // The modify button is the layout's single-text button, and its label is set here.
        modifyButton = (Button) findViewById(R.id.base_btn_sigletext);
        modifyButton.setText(getResources().getText(R.string.str_swarranty_modify_receipt));
    }

    /**
     * 컴포넌트 데이터 바인딩
     */
    private void bindData(){
        // Clearing first stops a rebind from appending to the URLs of the previous data.
        imageUrls.clear();

        if(warrantyData != null){
            titleText.setText(warrantyData.getFirstItem().trim());
            dateText.setText(warrantyData.getCreateDt());

            // Each URL is the subdirectory constant, then the image path, then the file name;
            // getZoomUrl rebuilds the same strings to compare against.
            String img_url = ITagArraySS.URL_SUBDIR + warrantyData.getImgPath();
            if(!TextUtils.isEmpty(warrantyData.getImg2())) imageUrls.add(img_url + warrantyData.getImg2());
            if(!TextUtils.isEmpty(warrantyData.getImg4())) imageUrls.add(img_url + warrantyData.getImg4());
            if(!TextUtils.isEmpty(warrantyData.getImg6())) imageUrls.add(img_url + warrantyData.getImg6());

            for(String warrantyImgUrl : imageUrls) {
                // A slot is filled only while its tag is null, so all three tags must be cleared
                // before a rebind or no image is placed. Example: with img2 empty and img4 and
                // img6 set, image1 gets the img4 URL, image2 the img6 URL, and image3 stays empty.
                if (image1View.getTag() == null) {
                    image1View.setTag(warrantyImgUrl);
                    // Only the first slot sets the zoom target, so zooming follows whatever image1
                    // shows.
                    zoomImageView.setTag(getZoomUrl((String)image1View.getTag()));
                    // The signature changes every second, which gives Glide a new cache key, so a
                    // replaced server image is fetched again instead of being served from cache.
                    Glide.with(getApplicationContext())
                            .load(AppUtils.getImageUrl(100, image1View.getTag().toString()))
                            .signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss")))
                            .into(image1View);
                } else if (image2View.getTag() == null) {
                    image2View.setTag(warrantyImgUrl);
                    Glide.with(getApplicationContext())
                            .load(AppUtils.getImageUrl(100, image2View.getTag().toString()))
                            .signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss")))
                            .into(image2View);
                } else if (image3View.getTag() == null) {
                    image3View.setTag(warrantyImgUrl);
                    Glide.with(getApplicationContext())
                            .load(AppUtils.getImageUrl(100, image3View.getTag().toString()))
                            .signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss")))
                            .into(image3View);
                }
                Microlog.Debug("jdoe warrantyImgUrl=" + warrantyImgUrl);
            }
        }
    }

    /**
     * 리스너 등록
     */
    private void setListeners(){
        zoomImageView.setOnClickListener(this);
        receiptButton.setOnClickListener(this);
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image1View.setOnTouchListener(this);
        modifyButton.setOnClickListener(this);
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
     * 판매일자와 현재 사이의 월수 구하기 (과거 날짜는 음수)
     */
    private int getMonthsSince(String _date){

        try {
            SimpleDateFormat simpleDate = null;
            simpleDate = new SimpleDateFormat("yyyyMMdd");

            // A parse failure is caught and yields 0, which the callers treat as recent.
            Date startDate = simpleDate.parse(_date);
            long _between = (System.currentTimeMillis() - startDate.getTime())/(60 * 60 * 24 * 1000);

            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            calendar.setTime(currentDate);
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);

            calendar.setTime(startDate);
            int targetYear = calendar.get(Calendar.YEAR);
            int targetMonth = calendar.get(Calendar.MONTH);

            // The result is target month minus current month in whole calendar months, ignoring
            // days. Example: sale in month index 10 of last year and now month index 1 gives
            // (-1*12) + (10-1) = -3, which is below -2. Within the same year, sale in month 3 and
            // now month 5 gives -2, which is not below -2.
            return currentYear > targetYear ? ((targetYear - currentYear) * 12) + (targetMonth - currentMonth) : targetMonth - currentMonth;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Microlog.Debug("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);

        switch (requestCode){
            // Only request 2026, the edit screen, is handled, and only on RESULT_OK; other results
            // leave the screen as it is.
            case 2026:
                if(resultCode == Activity.RESULT_OK){
                    if(data == null){
                        // An OK result that carries no data closes this detail screen.
                        finish();
                    }else{
                        warrantyData = (WarrantyData)data.getSerializableExtra("warranty_data");
                        // Drawables and tags are cleared first because bindData only fills views
                        // whose tag is null.
                        image1View.setImageDrawable(null);
                        image2View.setImageDrawable(null);
                        image3View.setImageDrawable(null);
                        image1View.setTag(null);
                        image2View.setTag(null);
                        image3View.setTag(null);
                        bindData();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.swarranty_detail_image_zoom: //큰이미지 보여주기
            case R.id.swarranty_detail_image_1: //큰이미지 보여주기
                // The zoom screen opens only once image1 shows a drawable and a zoom URL has been
                // set.
                if(image1View.getDrawable() != null){
                    if(zoomImageView.getTag() != null){
                        Intent zoomIntent = new Intent(this, SWarrantyZoomActivity.class);
                        zoomIntent.putExtra("zoom_img_url", (String)zoomImageView.getTag());
                        zoomIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(zoomIntent);
                    }
                }

                break;
            case R.id.swarranty_detail_image_2: //큰 이미지와 교체하기
            case R.id.swarranty_detail_image_3: //큰 이미지와 교체하기
                // A thumbnail without a tag holds no image and is ignored. Example: image1 holds
                // the img2 URL and image2 the img4 URL; tapping image2 puts img4 in image1, sets
                // the zoom target to img3, and moves img2 into image2.
                String tmp_url = null;

                if(v.getTag() != null){
                    tmp_url = (String)image1View.getTag();
                    image1View.setTag((String)v.getTag());
                    Glide.with(getApplicationContext())
                            .load(AppUtils.getImageUrl(102, image1View.getTag().toString()))
                            .signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss")))
                            .into(image1View);
                    // The zoom target is recomputed from the new large image, so zooming shows its
                    // full-size partner.
                    zoomImageView.setTag(getZoomUrl((String)image1View.getTag()));

                    v.setTag(tmp_url);
                    Glide.with(getApplicationContext())
                            .load(AppUtils.getImageUrl(102, v.getTag().toString()))
                            .signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss")))
                            .into((ImageView)v);
                }

                break;
            case R.id.base_btn_sigletext: //수정 버튼 클릭시
                // Only the non-null key fields are passed, each trimmed, together with CALL_TYPE
                // true.
                if(warrantyData == null) break;
                intent = new Intent(this, SWarrantyRegisterActivity.class);

                if(warrantyData.getSaleDate() != null) intent.putExtra("saleDate", warrantyData.getSaleDate().trim());
                if(warrantyData.getPosNo() != null) intent.putExtra("posNo", warrantyData.getPosNo().trim());
                if(warrantyData.getTranNo() != null) intent.putExtra("tranNo", warrantyData.getTranNo().trim());
                if(warrantyData.getStoreNo() != null) intent.putExtra("storeNo", warrantyData.getStoreNo().trim());
                if(warrantyData.getGroupKind() != null) intent.putExtra("groupKind", warrantyData.getGroupKind().trim());

                intent.putExtra("CALL_TYPE", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 2026);

                // Returns instead of breaking so that the shared start at the end does not launch
                // a second activity.
                return;
            case R.id.swarranty_detail_btn_receipt: //영수증 보기
                intent = null;

                if(warrantyData != null ){
                    if(!TextUtils.isEmpty(warrantyData.getTransFulltext())){
                        // Without receipt text the intent stays null and nothing opens.
                        int mon = getMonthsSince(warrantyData.getSaleDate()); //영수증 등록을 했다면 판매일자로 등록한 월수 구하기
                        intent = new Intent(this, NewReceiptDetailActivity.class);
                        intent.putExtra("receipt_data", warrantyData.getTransFulltext().trim());
                        intent.putExtra("total_amt", warrantyData.getTotalAmt());
                        intent.putExtra("call_warranty", true);

                        // receipt_type is false for a sale three or more months back, matching the
                        // label chosen in onCreate.
                        if(-2 > mon){
                            intent.putExtra("receipt_type", false);
                        }else{
                            intent.putExtra("receipt_type", true);
                        }
                    }
                }

                break;
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * zoomImageView처럼 위에 보이는 큰 이미지 뷰에 적용할url 가져오기
     */
    private String getZoomUrl(String url){
        // Maps a thumbnail URL to its full-size partner: img2 to img1, img4 to img3, img6 to img5.
        // An unmatched URL gives an empty string, and null data or an empty URL gives null.
        String zoomUrl = "";

        if(warrantyData != null && !TextUtils.isEmpty(url)) {
            String img_url = ITagArraySS.URL_SUBDIR + warrantyData.getImgPath();
            if (url.equals(img_url + warrantyData.getImg2())){ //image1
                zoomUrl = img_url + warrantyData.getImg1();
            }else if (url.equals(img_url + warrantyData.getImg4())){ //image2
                zoomUrl = img_url + warrantyData.getImg3();
            }else if (url.equals(img_url + warrantyData.getImg6())){ //image3
                zoomUrl = img_url + warrantyData.getImg5();
            }
            Microlog.Debug("jdoe setZoomUrl=" + zoomUrl);

            return zoomUrl;
        }

        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Mirrors image1's pressed state onto the zoom view so that both highlight together.
        switch(event.getAction()) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(v.getId() == R.id.swarranty_detail_image_1){
                    zoomImageView.setPressed(false);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                if(v.getId() == R.id.swarranty_detail_image_1){
                    zoomImageView.setPressed(true);
                }
                break;

            default:
                break;
        }
        // Returning false lets the same touch go on to produce the click that onClick handles.
        return false;
    }

}
