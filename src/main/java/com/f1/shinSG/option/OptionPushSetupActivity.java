/*
 * Lets the user turn push notifications on or off with one checkbox. onCreate shows the stored
 * setting and then attaches the listener. Each later toggle swaps the checkbox image, queues a
 * register or unregister request and starts it, then saves the new setting through the user data
 * manager.
 */
package com.F1.ShinSG.option;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;

/****************************************************
 * Class Name 	: OptionPushSetupActivity
 * Description 	: 푸시 설정
****************************************************/
public class OptionPushSetupActivity extends IActivityCommon {
	private CheckBox pushCheckBox = null;	//	Check Box 설정
	
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener(){     // Checkbox 클릭 이벤트

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			if(isChecked){
				pushCheckBox.setButtonDrawable(R.drawable.cbox_sel);  
				
				String op = "";
				
				if(isChecked){
					op = "1";
				}else{
					op = "2";
				}
					
				// Task id 1 marks the register request. It sends OS version, carrier, model,
				// device id, push token, member id, service id and NFC support as Y or N.
				addNetTask( 1, mNetOperator.requestPushRegister(op, mAppMgr.getOsVersion(), mAppMgr.getNetworkOperatorName(), mAppMgr.getDeviceModelName(), mAppMgr.getDeviceID(), getUserDataMgr().getPushToken(), getUserDataMgr().getMemberId(),  mAppMgr.isNfcSupportedDevice(true) ? "Y" : "N", getUserDataMgr().getServiceId()) ); 
				startNetTask();

			}else{//(!isChecked)
				pushCheckBox.setButtonDrawable(R.drawable.cbox_nor);

				// Task id 2 marks the unregister request, which needs only the device id, member
				// id and service id.
				addNetTask( 2, mNetOperator.requestPushUnregister(mAppMgr.getDeviceID(), getUserDataMgr().getMemberId(), getUserDataMgr().getServiceId()) ); 
				startNetTask();

			}
			// The setting is saved as soon as the request is queued; this listener does not wait
			// for the reply.
			getUserDataMgr().setPushEnabled(isChecked);
		}		
	};
	
	/** 
	 * 설명 
	 * - onCreate()는 액티비티가 처음으로 생성될 때 호출 
	 * @param savedInstanceState 
	 *  */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		baseType = "full";
		setContentView(R.layout.main_option_push_setup);
		
		// The checked state is set before the listener is attached, and only the drawable is
		// changed below, so no request is sent during setup.
		pushCheckBox = (CheckBox)findViewById(R.id.main_option_push);
		pushCheckBox.setChecked(getUserDataMgr().isPushEnabled());
		//  checkbox  클릭시 이미지 변경 이벤트
		pushCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		// The image is set by hand here because the listener, which normally swaps it, was not
		// attached when setChecked ran.
		if(getUserDataMgr().isPushEnabled()){
			pushCheckBox.setButtonDrawable(R.drawable.cbox_sel);
		}else {
			pushCheckBox.setButtonDrawable(R.drawable.cbox_nor);
		}
		
		super.onCreate(savedInstanceState);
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
	public void showAppletProgress(boolean isShow) {
	}
	@Override
	public boolean backPrevState(Bundle state) {
		return false;
	}


	@Override
	public String getImplClassName() {

		// The class name is returned as a fixed string.
		return "OptionPushSetupActivity";
	}


	@Override
	protected void handlingPasswordReturn(int requestCode, int passwordState) {}


	@Override
	protected boolean handlingSequence(int whatActivity, Bundle userData) {
		return false;
	}
}
