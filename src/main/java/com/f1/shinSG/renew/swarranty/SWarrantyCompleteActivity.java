/*
 * Shows a completion message after a warranty is registered, then closes. The ok-button handler
 * and the back key both set RESULT_OK before finishing, so the caller gets the same result
 * whichever way the user leaves.
 */
package com.F1.ShinSG.renew.swarranty;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

/**
 * 보증서 등록 완료 화면
 */
public class SWarrantyCompleteActivity extends IActivityCommon {

    /* 멤버 변수 선언 */
    private TextView subText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseType = "full";
        this.setContentView(R.layout.activity_swarranty_complete);

        initViews();
    }

    /**
     * 컴포넌트 생성
     */
    private void initViews(){
        subText = (TextView) findViewById(R.id.swarranty_complete_text_sub);

        // Rendered as HTML so that markup in the string resource is shown as styling.
        String _countStr = String.format(getString(R.string.str_swarranty_complete_sub));
        subText.setText(Html.fromHtml(_countStr));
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
     * 보증서 등록이 성공한 후, 보증서 목록 화면으로 이동 버튼 동작
     */
    public void onSWarrantyCompleteFinish(View v){
        // Only the ok button's id sets the result and finishes; any other view passed in does
        // nothing.
        if(v.getId() == R.id.swarranty_complete_ok){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the result is set here and finish runs directly.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
