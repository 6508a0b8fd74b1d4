/*
 * Shows a customer-service menu and opens the page behind each entry. Each onSeviceMenu handler
 * reads a URL from the user data manager's config, falls back to a fixed address when the value is
 * empty, and passes it to openServiceUrl. That method appends the current store code under three
 * parameter names, the tKey and channel=app. For a logged-in user it prefixes retUrl= and hands
 * the result to openWithParams along with the gate URL; otherwise it opens the URL directly
 * through UrlOpener.
 */
package com.F1.ShinSG.renew;

import app.security.ServerConfig;
import app.common.util.UrlOpener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;
import com.eltevia.core.IActivityCommon;

public class NewBridedexServiceActivity extends IActivityCommon {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		baseType = "module";
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_newshin_service);
		
		visibleBtnHome(NewBridedexServiceActivity.this);		
	}
	
	public void openServiceUrl(String urlConfig) {
		
		// An empty gateUrl config falls back to ServerConfig.defaultGateUrl; the gate URL is used
		// only in the logged-in branch.
		String srvcUrl = getUserDataMgr().getConfig("gateUrl");
		srvcUrl = TextUtils.isEmpty(srvcUrl)? ServerConfig.defaultGateUrl : srvcUrl;

		if(getUserDataMgr().isLoggedIn()){
			// The retUrl= prefix holds no question mark, so the check below still depends only on
			// the page URL. Example: a.jsp becomes
			// retUrl=a.jsp?store_code=S&storeCd=S&storeCode=S&tKey=T&channel=app, with S the
			// current store code and T the tKey.
			urlConfig = "retUrl="+urlConfig;
			if(urlConfig.contains("?")){
				urlConfig += "&store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd()+"&tKey="+AppUtils.getTKey() + "&channel=app";
			}else{
				urlConfig += "?store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd()+"&tKey="+AppUtils.getTKey() + "&channel=app";
			}					

			getUserDataMgr().openWithParams(this, srvcUrl, urlConfig);
		}else{
			// Logged-out users get the same query parameters, but no retUrl prefix and no gate
			// URL.
			if(urlConfig.contains("?")){
				urlConfig += "&store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd()+"&tKey="+AppUtils.getTKey() + "&channel=app";
			}else{
				urlConfig += "?store_code=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCd=" + getStoreManager().getCurrentStore().getStoreCd() + "&storeCode=" + getStoreManager().getCurrentStore().getStoreCd()+"&tKey="+AppUtils.getTKey() + "&channel=app";
			}
			UrlOpener.open(this, urlConfig); 
		}

	}	
	
	/**
	 * 멤버쉽 VIP클럽 혜택 및 소개
	 */
	public void onSeviceMenu01(View args) { 		
		String url = getUserDataMgr().getConfig("vipClubBenefitUrl"); 
		openServiceUrl(TextUtils.isEmpty(url) ? "https://service.example/custsvc/vipClubBenefit.jsp" : url);
	}

	/**
	 * 포인트 카드 안내
	 */
	public void onSeviceMenu02(View args) {

		String url = getUserDataMgr().getConfig("pointCardInfoUrl"); 
		openServiceUrl(TextUtils.isEmpty(url) ?  "https://service.example/custsvc/pointCardInfo.jsp" : url);
	}

	/**
	 * 장애인 종합민원실
	 */
	public void onSeviceMenu03(View args) {

		String url = getUserDataMgr().getConfig("complaintInfoUrl");						
		openServiceUrl(TextUtils.isEmpty(url) ?  "https://service.example/custsvc/complaintInfo.jsp" : url);
	}

	/**
	 * 고객 의견함
	 */
	public void onSeviceMenu04(View args) {

		String url = getUserDataMgr().getConfig("opinionInfoUrl"); 
		url = TextUtils.isEmpty(url) ? "https://service.example/custsvc/opinionInfo.jsp" : url;
		// Only logged-in users get a type parameter, 2 for VIP and 1 otherwise. It is joined with
		// & or ? depending on whether the URL already has a query.
		if(getUserDataMgr().isLoggedIn()){
			url += (url.contains("?") ? "&" : "?") + "type="+(getUserDataMgr().isVip()? "2" : "1");
		}
		openServiceUrl(url);
	}

	/**
	 * 사은행사 이행 안내
	 */
	public void onSeviceMenu05(View args) {

		String url = getUserDataMgr().getConfig("promiseFormUrl"); 
		openServiceUrl(TextUtils.isEmpty(url) ? "https://service.example/custsvc/promiseForm.jsp" : url);
	}	
	

	@Override
	protected boolean handlingSequence(int cmd, Bundle openParam) {
		return false;
	}

	@Override
	protected void handlingPasswordReturn(int passwordCd, int pwdResult) {

	}

	@Override
	public void showAppletProgress(boolean isShow) {

	}

	@Override
	public boolean backPrevState(Bundle intentData) {
		return false;
	}

	@Override
	public String getImplClassName() {
		return null;
	}
}
