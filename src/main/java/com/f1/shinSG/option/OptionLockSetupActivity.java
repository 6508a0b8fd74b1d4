/*
 * Edits the lock settings: a master "all" box, section boxes for app, credit, point, receipt and
 * payment, an all-cards box, and one box per non-primary card. onCreate builds the card boxes,
 * loads the stored flags, and then limits the app box to auto-login users. Every listener
 * recomputes the master box through isAllChecked, and the card boxes keep the all-cards box in
 * step. Saving writes the flags and each card's active state, but with no stored password it first
 * opens the password screen and resumes in onActivityResult.
 */
package com.F1.ShinSG.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.F1.ShinSG.R;
import com.F1.ShinSG.card.AgreementData;
import com.F1.ShinSG.card.CardInfoManager;
import com.F1.ShinSG.db.SettingsUpdater;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.F1.ShinSG.view.root.CreditcardItem;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionLockSetupActivity extends IActivityCommon {
	
	private CheckBox allLockCheck = null;								// 전체 잠금
	private CheckBox appLockCheck = null;								// 앱 잠금
	private CheckBox creditLockCheck = null;							// 신용카드 잠금
	private CheckBox pointLockCheck = null;								// 포인트 잠금
	private CheckBox receiptLockCheck = null;							// 보관함 잠금
	private CheckBox allCreditCheck = null;								// 전체 카드 잠금 선택
	private CheckBox paymentLockCheck = null;							// 전자결제 잠금
	
	/**
	 * Dimmed together with the app box when auto-login is off.
	 */
	private TextView appLockLabel;
	
	private LinearLayout creditListLayout = null;						// 잠금 가능한 카드 리스트
	
	private Button saveButton = null;									// 저장 버튼
	private Button cancelButton = null;									// 취소 버튼
	
	/**
	 * One item per non-primary card; creditCheckBoxes holds their boxes at the same positions,
	 * which saveLockSettings relies on when pairing them.
	 */
	private ArrayList<AgreementData.CreditLockItem> creditItems = null;
	private ArrayList<CheckBox> creditCheckBoxes = null;
	/**
	 * Maps each non-primary card to its position in the full card list.
	 */
	private Map<CreditcardItem, Integer> creditIndexMap = null;
	/**
	 * Starts true and is cleared on the first card uncheck, so the caution dialog shows at most
	 * once per screen instance.
	 */
	boolean cautionShown = true;

	/**
	 * With auto-login, all six boxes (app, credit, point, receipt, all-cards, payment) must be
	 * checked. Without it, the app box is left out because updateAppLockState forces it off.
	 * Single card boxes count only through allCreditCheck.
	 */
	protected boolean isAllChecked(){
		
		if(getUserDataMgr().isAutoLogin()){
			
			if(!appLockCheck.isChecked() || !creditLockCheck.isChecked() || !pointLockCheck.isChecked()
					|| !receiptLockCheck.isChecked() || !allCreditCheck.isChecked() || !paymentLockCheck.isChecked()){
				return false;
			}else{
				return true;
			}
			
		}else{
		
			if(!creditLockCheck.isChecked() || !pointLockCheck.isChecked()
					|| !receiptLockCheck.isChecked() || !allCreditCheck.isChecked() || !paymentLockCheck.isChecked()){
				return false;
			}else{
				return true;
			}
			
		}
		
	}
	
	/**
	 * Returns true only for a non-empty list whose items are all checked; an empty list gives
	 * false, so the all-cards box starts off when there are no cards.
	 */
	private boolean allItemsLocked(ArrayList<AgreementData.CreditLockItem> items){
		for(AgreementData.CreditLockItem i: items){
			if(i.checked==false)
				return false;
		}
		if(items.size()==0)
			return false;

		return true;
	}
	
	/**
	 * The listeners are already attached, so each section box whose state changes here fires its
	 * listener. That listener resets the master box from isAllChecked, so the stored master flag
	 * can be replaced.
	 */
	private void loadLockStates(){
		
		allLockCheck.setChecked(getUserDataMgr().isAllLock());
		appLockCheck.setChecked(getUserDataMgr().isAppLock());
		creditLockCheck.setChecked(getUserDataMgr().isCreditLock());
		pointLockCheck.setChecked(getUserDataMgr().isPointLock());
		receiptLockCheck.setChecked(getUserDataMgr().isReceiptLock());
		paymentLockCheck.setChecked(getUserDataMgr().isPaymentLock());
	}
	
	/**
	 * Runs after loadLockStates and overrides the app flag loaded there: without auto-login the
	 * box is disabled and unchecked and the label is drawn at alpha 100; with auto-login the
	 * stored flag is restored and the label is opaque.
	 */
	private void updateAppLockState() {
		Microlog.Info("is Auto Login : " + getUserDataMgr().isAutoLogin());
		
		if (!getUserDataMgr().isAutoLogin()) {
			appLockCheck.setEnabled(false);
			appLockCheck.setChecked(false);
			appLockLabel.setTextColor(Color.argb(100, 86, 85, 91));
		} else {
			appLockCheck.setEnabled(true);
			appLockCheck.setChecked(getUserDataMgr().isAppLock());
			appLockLabel.setTextColor(Color.argb(255, 192, 192, 192));
		}
		
	}
	
	
	/**
	 * The click arrives after the box has toggled. Its new state is copied to every section box
	 * and every card box, and to the app box only with auto-login.
	 */
	View.OnClickListener allLockClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(allLockCheck.isChecked()){
				if(getUserDataMgr().isAutoLogin()){
					appLockCheck.setChecked(true);
				}
				
				creditLockCheck.setChecked(true);
				pointLockCheck.setChecked(true);
				receiptLockCheck.setChecked(true);
				allCreditCheck.setChecked(true);
				paymentLockCheck.setChecked(true);
				
				for(CheckBox cbox : creditCheckBoxes){
					cbox.setChecked(true);
				}
			}else {
				if(getUserDataMgr().isAutoLogin()){
					appLockCheck.setChecked(false);
				}
				
				creditLockCheck.setChecked(false);
				pointLockCheck.setChecked(false);
				receiptLockCheck.setChecked(false);
				allCreditCheck.setChecked(false);
				paymentLockCheck.setChecked(false);
				
				for(CheckBox cbox : creditCheckBoxes){
					cbox.setChecked(false);
				}
			}
			// The section boxes' listeners re-evaluated the master box before every box was set.
			allLockCheck.setChecked( isAllChecked() );
		};
	};
	
	CompoundButton.OnCheckedChangeListener appLockChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// setChecked on the master box does not fire its OnClickListener, so this recompute
			// does not cascade back into the section boxes.
			allLockCheck.setChecked( isAllChecked() );
			if(isChecked){
				appLockCheck.setButtonDrawable(R.drawable.cbox_sel);
			}else{
				appLockCheck.setButtonDrawable(R.drawable.cbox_nor);
			}
		}
	};
	

	CompoundButton.OnCheckedChangeListener creditLockChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			allLockCheck.setChecked( isAllChecked() );
			if(isChecked){
				creditLockCheck.setButtonDrawable(R.drawable.cbox_sel);
			}else{
				creditLockCheck.setButtonDrawable(R.drawable.cbox_nor);
			}
		}
	};
	

	/**
	 * The card boxes are set with setChecked, which fires no click listener, so
	 * creditItemClickListener does not run once per card here.
	 */
	View.OnClickListener allCreditClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// isAllChecked already sees the toggled all-cards box, so recomputing the master box
			// before the loop gives the same result.
			allLockCheck.setChecked( isAllChecked() );
			
			for(int index=0; index < creditCheckBoxes.size(); index++){
				
				CheckBox cbox = creditCheckBoxes.get(index);
				cbox.setChecked(allCreditCheck.isChecked());

			}
		}
	};
	

	CompoundButton.OnCheckedChangeListener pointLockChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			allLockCheck.setChecked( isAllChecked() );
			if(isChecked){
				pointLockCheck.setButtonDrawable(R.drawable.cbox_sel);
			}else{
				pointLockCheck.setButtonDrawable(R.drawable.cbox_nor);
			}
		}
	};
	

	CompoundButton.OnCheckedChangeListener receiptLockChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			allLockCheck.setChecked( isAllChecked() );
			if(isChecked){
				receiptLockCheck.setButtonDrawable(R.drawable.cbox_sel);
			}else{
				receiptLockCheck.setButtonDrawable(R.drawable.cbox_nor);
			}
		}
	};

	/**
	 * Checking a card turns the all-cards box on only when every card box is now checked;
	 * unchecking a card clears it and may show the one-time caution.
	 */
	View.OnClickListener creditItemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if( ((CheckBox)v).isChecked()){
				
				boolean allChecked = true;
				// All boxes are scanned: with 3 boxes and the second unchecked, allChecked ends
				// false.
				for (int index = 0; index < creditCheckBoxes.size(); ++index) {
					CheckBox cbox = creditCheckBoxes.get(index);
					if(cbox.isChecked() == false){
						allChecked = false;
					}
				}
				allCreditCheck.setChecked(allChecked);
			}else{
				if(cautionShown){
					cautionShown = false;
					final MessageDialog2 dialog = new MessageDialog2( getString(R.string.msg_option_caution), getString(R.string.msg_option_individual_locks));
					dialog.show(OptionLockSetupActivity.this, false, null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.getDialog().dismiss();
						}
					});
				}

				// Clearing all-cards also makes the isAllChecked call below return false.
				allCreditCheck.setChecked(false);
			}

			allLockCheck.setChecked( isAllChecked() );
		}
	};
	
	CompoundButton.OnCheckedChangeListener paymentLockChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			allLockCheck.setChecked( isAllChecked() );
			if(isChecked){
				paymentLockCheck.setButtonDrawable(R.drawable.cbox_sel);
			}else{
				paymentLockCheck.setButtonDrawable(R.drawable.cbox_nor);
			}
		}
	};
	
	
	private View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// getPassword must not return null. 52 is the request id that onActivityResult checks
			// before it saves.
			if( getUserDataMgr().getPassword().isEmpty() ) {
				// No password set yet: ask for it first, saving continues in onActivityResult
				showPassword( OptionLockSetupActivity.this, 52, 0, "", "", null);														
			} else {
				saveLockSettings();
			}									
		}
	};
	
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			finish();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Saving resumes only for request 151 with RESULT_OK, non-null data and a
		// passwordRequestID of 52; a cancelled or different request changes nothing.
		if (requestCode == 151) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				int passwordAction = data.getIntExtra("passwordRequestID", -1);
				if( passwordAction == 52) {
					saveLockSettings();
				}				
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		baseType = "full";
		setContentView(R.layout.main_option_lock_setup);
	
		allLockCheck = (CheckBox)findViewById(R.id.main_option_lock_all_lock);
		appLockCheck = (CheckBox)findViewById(R.id.main_option_lock_app);
		creditLockCheck = (CheckBox)findViewById(R.id.main_option_lock_credit);		// 신용카드
		pointLockCheck = (CheckBox)findViewById(R.id.main_option_lock_point);	//포인트
		receiptLockCheck = (CheckBox)findViewById(R.id.main_option_lock_receipt);		// 보관함
		allCreditCheck = (CheckBox)findViewById(R.id.main_option_lock_all_credit);		// 전체 카드
		paymentLockCheck = (CheckBox)findViewById(R.id.main_option_lock_payment);		// 전자결제
	
		// The listeners are wired before loadLockStates, so loading the stored states already runs
		// them.
		allLockCheck.setOnClickListener(allLockClickListener);
		allCreditCheck.setOnClickListener(allCreditClickListener);
		appLockCheck.setOnCheckedChangeListener(appLockChangeListener);
		creditLockCheck.setOnCheckedChangeListener(creditLockChangeListener);
		pointLockCheck.setOnCheckedChangeListener(pointLockChangeListener);
		receiptLockCheck.setOnCheckedChangeListener(receiptLockChangeListener);
		paymentLockCheck.setOnCheckedChangeListener(paymentLockChangeListener);
		
		saveButton = (Button)findViewById(R.id.main_option_lock_save);
		cancelButton = (Button)findViewById(R.id.main_option_lock_cancel);
		
		saveButton.setOnClickListener(saveClickListener);
		cancelButton.setOnClickListener(cancelClickListener);
		
		appLockLabel = (TextView)findViewById(R.id.lock_app_view);
		
		// 카드 목록 구성
		creditCheckBoxes = new ArrayList<CheckBox>();
		creditListLayout =(LinearLayout)findViewById(R.id.main_option_lock_credit_dynamic_layout);
		
		creditIndexMap = new HashMap<CreditcardItem, Integer>();
		creditItems = new ArrayList<AgreementData.CreditLockItem>();
		ArrayList<CreditcardItem> cards = CardInfoManager.getInstance(this).getCardList(null);
		// i and index start together and step together, so index is the card's position in the
		// full list, primary cards included: for [primary, A, B], A and B get index 1 and 2.
		for(int i=0, index=0; i < cards.size(); i++, index++){
			if(!cards.get(i).isPrimary()){
				creditItems.add(new AgreementData.CreditLockItem(index, cards.get(i).getTitle(), cards.get(i).isActive()));
				creditIndexMap.put(cards.get(i), i);
			}
		}

		// Derived from each card's stored active flag before any boxes exist.
		allCreditCheck.setChecked(allItemsLocked(creditItems));

		// With no non-primary cards a placeholder is shown and creditCheckBoxes stays empty, so
		// every loop over it does nothing.
		if(creditItems.size() <= 0) {
			
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.main_option_lock_setup_empty, null);
			creditListLayout.addView(view);

		} else {
			
			AgreementData agreementData = AgreementData.getInstance(this);
			
			for (AgreementData.CreditLockItem item: creditItems){
				// Boxes are added in creditItems order, which keeps the two lists aligned by
				// position.
				creditCheckBoxes.add(agreementData.addCheckBox(item, creditListLayout, creditItemClickListener));
			}
		}

		Microlog.Info("onCreate");

		// 기존 설정 로드
		loadLockStates();

		updateAppLockState();
		super.onCreate(savedInstanceState);		
	}

	/**
	 * Writes the six flags to the user data manager, then each card's state, then shows a toast
	 * and closes the screen.
	 */
	protected void saveLockSettings(){
		
		SettingsUpdater su = new SettingsUpdater(this);

		getUserDataMgr().setAllLock(allLockCheck.isChecked());
		getUserDataMgr().setAppLock(appLockCheck.isChecked());
		getUserDataMgr().setCreditLock(creditLockCheck.isChecked());
		getUserDataMgr().setPointLock(pointLockCheck.isChecked());
		getUserDataMgr().setReceiptLock(receiptLockCheck.isChecked());
		getUserDataMgr().setPaymentLock(paymentLockCheck.isChecked());
		
		// 각 카드별 설정 저장
		for(int i=0; i < creditCheckBoxes.size(); i++){
			
			CheckBox CheckBox = creditCheckBoxes.get(i);
			 // The list is fetched again on each pass and addressed by the index saved at
			 // onCreate, so it must keep the same order as it had then.
			 ArrayList<CreditcardItem> cards = CardInfoManager.getInstance(this).getCardList(null);
			 
			// The card object is marked active or inactive, and "1" or "0" is stored under "_id"
			// using the card's number.
			cards.get(creditItems.get(i).index).setActive(CheckBox.isChecked());
			
			String setting = CheckBox.isChecked()?"1":"0";
			su.update("_id", cards.get(creditItems.get(i).index).getNumber(),
					setting);
		}

		Toast.makeText(this, R.string.msg_option_saved_settings, Toast.LENGTH_SHORT).show();
		 
		finish();
		
	}
	
	
	
	@Override
	public void showAppletProgress (boolean show) {
		
	}

	/**
	 * Always returns false: no network messages are handled here.
	 */
	@Override
	protected boolean handlingSequence(int msNo, Bundle opts) {
		
		return false;
	}
	
	@Override
	protected void handlingPasswordReturn(int passwordRequestID, int passwordAction) {
		
	}

	@Override
	public boolean backPrevState(Bundle savedInstanceState) {
		
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getImplClassName() {
		return "OptionNoticeActivity";
	}

}
