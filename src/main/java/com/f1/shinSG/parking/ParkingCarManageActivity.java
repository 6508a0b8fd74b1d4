/*
 * Lets a user register and delete parking vehicle numbers. A consent panel gates registration, and
 * its content comes from a server response. onCreate builds the form, loads the notice texts and
 * the input length limit from app settings, and requests the consent content; showAgreePopup then
 * fills the panel and wires its buttons. Text watchers and the area dropdown copy each input into
 * registerCarData. Register and delete requests are added with addNetTask, run by startNetTask,
 * and answered in handlingSequence; network failures arrive through a broadcast receiver.
 */
package com.F1.ShinSG.parking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Build;

import com.F1.ShinSG.ActivityGroupActivity;
import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.dialog.ParkingAgreeDetailDialog;
import com.F1.ShinSG.renew.dialog.PopupDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS392Handler;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.Microlog;

import java.util.regex.Pattern;

/**
 * Declares its screen as a module-type activity through baseType in onCreate. It can be hosted
 * inside an ActivityGroupActivity, which backPrevState checks through getParent.
 */
public class ParkingCarManageActivity extends IActivityCommon {

    /**
     * Set in onCreate and used as the Context for dialogs and the dropdown adapter. It keeps
     * pointing at the most recently created instance.
     */
    public static ParkingCarManageActivity instance;
    /**
     * The hosting group activity taken from getParent in onCreate. It stays null when the activity
     * is started on its own.
     */
    public ActivityGroupActivity groupActivity = null;
    // 지역 리스트
    private String[] areaNames;
    /**
     * Adapter attached in onCreate. areaDropdownListener replaces it with a new adapter each time
     * the dropdown opens.
     */
    private ArrayAdapter<String> adapter;
    private AutoCompleteTextView areaInput;
    private EditText carInfo1Input;
    private EditText carInfo2Input;
    private EditText carInfo3Input;
    private TextView errorText;
    private TextView topText;
    private TextView regionalChoiceText;
    private Button singleTextButton;
    /**
     * Parsed server response holding every consent text, icon and detail string. It stays null
     * until requestAgreePopupData succeeds, and the listeners that read it are attached only in
     * showAgreePopup, after it has been set.
     */
    private TagFilterSS392Handler popupHandler;
    private LinearLayout agreeLayout;
    private LinearLayout agreeButtonLayout;
    private Button agreeConfirmButton;
    private Button agreeCancelButton;
    private View agreeDivision;
    private TextView agreeTitle;
    private ImageView agreeTitleIcon;
    private TextView agreeMsg1;
    private TextView agreeMsg2;
    private TextView agreeMsg3;
    private CheckBox agreeAllCheck;
    private CheckBox agreeCheck1;
    private CheckBox agreeCheck2;
    private ImageView agreeCancelIcon;
    private TextView agreeTextAll;
    private TextView agreeText1;
    private TextView agreeText2;
    private TextView agreeDetail1;
    private TextView agreeDetail2;
    private TextView agreeBottomMsg1;
    private TextView agreeBottomMsg2;
    private LinearLayout agreeBottomLayout;
    private Button confirmButton;

    /**
     * Popup options read from the launching intent in onCreate. The popup is shown only when the
     * flag equals "DSP_Y" and both image paths are non-empty.
     */
    private String popUseYn = "";
    private String popBgImgPath = "";
    private String popBtImgPath = "";
    /**
     * Vehicle number being typed. carNo1 holds the area from the dropdown, and carNo2, carNo3 and
     * carNo4 mirror the three text inputs through their watchers. resetInputs clears it.
     */
    private ParkingCarData registerCarData = new ParkingCarData();

    /**
     * The two registered-vehicle slots. registerCar refuses a new vehicle when both have a
     * non-empty sequence, and the delete listeners send the slot's sequence and number parts to
     * the server.
     */
    private ParkingCarData carData1 = new ParkingCarData();
    private ParkingCarData carData2 = new ParkingCarData();
    /**
     * Cancel button of the consent panel. It opens a detail dialog with the cancel message. The
     * dialog's first button still checks every box and registers with consent "Y"; the second
     * button only closes the dialog.
     */
    private View.OnClickListener openAgreeDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ParkingAgreeDetailDialog dialog = new ParkingAgreeDetailDialog(ParkingCarManageActivity.this, true, popupHandler.getData().getStrParkingAgreeCancelMsg(), popupHandler.getData(), false);
            dialog.setButtons(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeAllCheck.setChecked(true);
                    agreeCheck1.setChecked(true);
                    agreeCheck2.setChecked(true);
                    dialog.dismiss();
                    registerCar("Y");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    };
    /**
     * Attached to all three checkboxes, but only the "all" checkbox matches the switch. Ticking or
     * unticking it copies its state to both item boxes; clicks on the item boxes leave the other
     * boxes unchanged.
     */
    private View.OnClickListener agreeAllCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cbNewParkingAgreeAll: {
                    // Both item boxes follow the "all" box. For example, unticking "all" unticks
                    // item 1 and item 2 even if the user had ticked them one by one.
                    agreeCheck1.setChecked(agreeAllCheck.isChecked());
                    agreeCheck2.setChecked(agreeAllCheck.isChecked());
                    break;
                }
            }
        }
    };
    /**
     * Opens the detail text for whichever detail link was tapped. If the view id matches neither
     * case, detail stays the empty string.
     */
    private View.OnClickListener agreeDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String detail = "";

            switch (view.getId()) {
                case R.id.tvNewParkingAgreeDetail01: {
                    detail = popupHandler.getData().getStrParkingAgreeDetail01();
                    break;
                }
                case R.id.tvNewParkingAgreeDetail02: {
                    detail = popupHandler.getData().getStrParkingAgreeDetail02();
                    break;
                }
            }

            final ParkingAgreeDetailDialog dialog = new ParkingAgreeDetailDialog(ParkingCarManageActivity.this, false, detail, popupHandler.getData(), false);
            // The first button listener is empty, so only the second button closes this detail
            // dialog.
            dialog.setButtons(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    };
    // 네트워크 오류
    protected BroadcastReceiver netErrorReceiver = new BroadcastReceiver() {
        // Handles the app-wide network error broadcast registered in onCreate. It hides the
        // loading indicator, logs the extras and shows a notice dialog. getExtras is used without
        // a null check, so the broadcast is expected to carry a bundle.
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoading(false, false);
            Microlog.Debug("ParkingCouponActivity::mNetErrorReceiver");

            Bundle data = intent.getExtras();

            int errorType = data.getInt("errorCode");
            int errorId = data.getInt("errorMsgId");
            String rtnCode = data.getString("rtnCode");
            String rtnMsg = data.getString("rtnMsg");
            String confirmURL = data.getString("memConfirmUrl");
            int trCode = data.getInt("trCode");

            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver errorCode= " + errorType);
            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver errorMsgId= " + errorId);
            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver rtnCode= " + rtnCode);
            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver trCode= " + trCode);
            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver rtnMsg= " + rtnMsg);
            Microlog.Debug("ParkingCarManageActivity mNetErrorReceiver memConfirmUrl= " + confirmURL);

            // 149 is the code that requestMyCarList uses. If loading the car list fails, closing
            // the dialog also finishes the screen; for any other request the user stays on the
            // form.
            if (trCode == 149) {
                final MessageDialog2 md = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                View.OnClickListener closeClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.getDialog().dismiss();
                        finish();
                    }
                };
                md.show(ParkingCarManageActivity.this, false, getString(R.string.msg_close), closeClickListener);
            } else {
                final MessageDialog2 md = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(), getResources().getText(R.string.msg_network_notification_detail4).toString());
                View.OnClickListener closeClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.getDialog().dismiss();
                    }
                };
                md.show(ParkingCarManageActivity.this, false, getString(R.string.msg_close), closeClickListener);
            }
        }
    };
    /**
     * Hides the keyboard and toggles the area list. Opening it uses a new adapter over the full
     * areaNames array, so the list shows every area no matter what text is in the field.
     */
    View.OnClickListener areaDropdownListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftKeyboard(v);
            if (areaInput.isPopupShowing()) {
                areaInput.dismissDropDown();
            } else {
                ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(instance, R.layout.item_dropdown_area, areaNames);
                areaInput.setAdapter(dropdownAdapter);
                areaInput.showDropDown();
            }
        }
    };

    /**
     * Position 0 is the placeholder first entry of areaNames and maps to an empty carNo1. Any
     * other position stores that area name. Typing into the field without picking an item does not
     * change carNo1.
     */
    AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < 1) {
                registerCarData.setCarNo1("");
            } else {
                registerCarData.setCarNo1(areaNames[position]);
            }
        }
    };

    /**
     * Watches the first number input. Its limit of pcCnt characters is set in onCreate.
     */
    TextWatcher carInfo1TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first input feeds carNo2; the area goes to carNo1 through the item click listener.
            registerCarData.setCarNo2(s.toString().trim());
        }
    };

    TextWatcher carInfo2TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Microlog.Debug("mCarInfoTextWatcher2::onTextChanged s = " + s);
            // The pattern is compiled again on every keystroke. When the text matches, nothing is
            // stripped; otherwise the filtering below runs.
            final Pattern SPECIAL_CHARS_REGEX = Pattern.compile("^[\u3131-\u3163\uac00-\ud7a3\u318d\u119e\u11a2\u2022\u2025\u00b7\ufe55\u4e10\u3163\u3161]*$");
            if (!SPECIAL_CHARS_REGEX.matcher(s).matches()) {
                // Keeps only Hangul syllables, jamo and compatibility jamo. Calling setText here
                // fires this watcher again, but setText runs only when the text changes, so it
                // does not loop.
                String reuslt = s.toString().replaceAll(Pattern.compile("[^\\uAC00-\\uD7AF\\u1100-\\u11FF\\u3130-\\u318F]+").pattern(), "");
                Microlog.Debug("mCarInfoTextWatcher2::onTextChanged result = " + reuslt);
                // If stripping removed something, the cleaned text is written back and the cursor
                // is moved to its end. Without setSelection the cursor would jump back to the
                // start after setText.
                if (!reuslt.equals(s.toString())) {
                    carInfo2Input.setText(reuslt);
                    carInfo2Input.setSelection(reuslt.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stored untrimmed. Because setText in onTextChanged triggers a new change cycle,
            // carNo3 ends up holding the filtered text.
            registerCarData.setCarNo3(s.toString());
        }
    };

    TextWatcher carInfo3TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The last input feeds carNo4 untrimmed. registerCar requires at least four characters
            // in it.
            registerCarData.setCarNo4(s.toString());
        }
    };
    /**
     * Deletes the vehicle in slot 1 after the user confirms. Slot 2 has an identical listener
     * below.
     */
    View.OnClickListener delCar1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEnableClickEvent()) {
                return;
            }
            final MessageDialog2 md = new MessageDialog2(getString(R.string.parking_car_manage_car_del_title), getString(R.string.parking_car_manage_car_del_msg));
            md.showConfirm(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    md.getDialog().dismiss();
                    // The request is added with addNetTask before startNetTask runs it. The
                    // loading indicator is shown in between and is hidden again by the 156 branch
                    // of handlingSequence.
                    requestDeleteCar(carData1);
                    showLoading(true, false);
                    startNetTask();
                }
            });
        }
    };
    View.OnClickListener delCar2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isEnableClickEvent()) {
                return;
            }
            final MessageDialog2 md = new MessageDialog2(getString(R.string.parking_car_manage_car_del_title), getString(R.string.parking_car_manage_car_del_msg));
            md.showConfirm(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    md.getDialog().dismiss();
                    requestDeleteCar(carData2);
                    showLoading(true, false);
                    startNetTask();
                }
            });
        }
    };

    /**
     * Sends the stored sequence and all four number parts of the given slot, under request code
     * 156.
     */
    private void requestDeleteCar(ParkingCarData delData) {
        Microlog.Debug("ParkingCarManageActivity::delMyCarNoServer()");
        Microlog.Debug("delMyCarNo.getCarNoSeq()=" + delData.getCarNoSeq());
        Microlog.Debug("delMyCarNo.getCarNo1()=" + delData.getCarNo1());
        Microlog.Debug("delMyCarNo.getCarNo2()=" + delData.getCarNo2());
        Microlog.Debug("delMyCarNo.getCarNo3()=" + delData.getCarNo3());
        Microlog.Debug("delMyCarNo.getCarNo4()=" + delData.getCarNo4());
        addNetTask(156, mNetOperator.delParkingCarNo(delData.getCarNoSeq(), delData.getCarNo1(), delData.getCarNo2(), delData.getCarNo3(), delData.getCarNo4()));
    }

    /**
     * Requests the registered vehicle list under code 149. Success and failure are handled in
     * handlingSequence and netErrorReceiver. Callers must follow it with startNetTask.
     */
    private void requestMyCarList() {
        Microlog.Debug("ParkingCarManageActivity::getMyCarListServer()");
        addNetTask(149, mNetOperator.getParkingCarNoList("0001"));
    }

    /**
     * Fetches the consent content with request code 492 and empty parameters, bypassing the
     * addNetTask queue. On success the response is cast to TagFilterSS392Handler and shown.
     */
    private void requestAgreePopupData() {
        showLoading(true);
        ApiRequest apiRequest = new ApiRequest(this);

        apiRequest.setRequest(492, RequestBuilder.getInstance(this).getEmptyParams());
        apiRequest.execute(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int trCode, int rtnCode, int notiCode, String rtnMsg) {
                Microlog.Debug("getParkingAgreePopupData onNewNetworkError ::::::::::");
                // On error only the loading indicator is hidden. popupHandler stays null and the
                // consent panel is not filled.
                showLoading(false);
            }

            @Override
            public void onNewNetworkSuccess(int trCode, ApiResponse apiResponse) {
                Microlog.Debug("getParkingAgreePopupData onNewNetworkSuccess ::::::::::");
                showLoading(false);
                if (apiResponse != null) {
                    // The cast assumes that request 492 always yields a TagFilterSS392Handler. A
                    // null response leaves the panel hidden.
                    popupHandler = (TagFilterSS392Handler) apiResponse;
                    Microlog.Debug("getParkingAgreePopupData tagFilterSS392Handler.getMainPopYn() :: " + popupHandler.getMainPopYn());
                    Microlog.Debug("getParkingAgreePopupData tagFilterSS392Handler.getData().getStrSpointOptAgreeYn() :: " + popupHandler.getData().getStrSpointOptAgreeYn());
                    Microlog.Debug("getParkingAgreePopupData tagFilterSS392Handler.getData().getStrOptAgreeYn() :: " + popupHandler.getData().getStrOptAgreeYn());
                    showAgreePopup();
                }
            }
        });
    }

    /**
     * Clears the pending vehicle data and puts every input back to its starting state. The area
     * text goes back to areaNames[0], which the validation in registerCar treats as "no area".
     */
    private void resetInputs() {
        registerCarData.clear();
        areaInput.setText(areaNames[0]);
        carInfo1Input.setText("");
        carInfo2Input.setText("");
        carInfo3Input.setText("");
        carInfo1Input.clearFocus();
        carInfo2Input.clearFocus();
        carInfo3Input.clearFocus();
    }

    /**
     * The consent flag is passed twice, so both consent arguments of addParkingCarNo get the same
     * value. For example, "Y" from the confirm button fills both.
     */
    private void requestRegisterCar(String strNPSOptAgreeYn) {
        Microlog.Debug("ParkingCarManageActivity::putMyCarNoServer()");
        Microlog.Debug("mParkingCarData.getCarNo1()=" + registerCarData.getCarNo1());
        Microlog.Debug("mParkingCarData.getCarNo2()=" + registerCarData.getCarNo2());
        Microlog.Debug("mParkingCarData.getCarNo3()=" + registerCarData.getCarNo3());
        Microlog.Debug("mParkingCarData.getCarNo4()=" + registerCarData.getCarNo4());
        addNetTask(155, mNetOperator.addParkingCarNo(registerCarData.getCarNo1(), registerCarData.getCarNo2(), registerCarData.getCarNo3(), registerCarData.getCarNo4(), strNPSOptAgreeYn, strNPSOptAgreeYn));
    }

    /**
     * Validates the form and asks for confirmation before registering. When both slots are
     * occupied, the inputs are cleared and a "full" dialog is shown. Every caller in this document
     * passes "Y".
     */
    private void registerCar(final String strNPSOptAgreeYn) {
        if (!isEnableClickEvent()) {
            return;
        }
        if (!carData1.getCarNoSeq().isEmpty() && !carData2.getCarNoSeq().isEmpty()) {
            resetInputs();
            new MessageDialog2(getString(R.string.parking_car_manage_car_regist_error), getString(R.string.parking_car_manage_car_regist_full_error)).show(ParkingCarManageActivity.instance, false);
        } else {
            // First check: any empty field shows error01 and keeps the inputs so the user can
            // complete them.
            if (areaInput.getText() == null || TextUtils.isEmpty(areaInput.getText().toString()) || carInfo1Input.length() < 1 || carInfo2Input.length() < 1 || carInfo3Input.length() < 1) {
                errorText.setText(R.string.str_parking_car_registformat_error01);
                errorText.setVisibility(View.VISIBLE);
            } else if (
                    (areaInput.getText().toString().equals(areaNames[0]) && carInfo1Input.length() < 2)
                            || (!areaInput.getText().toString().equals(areaNames[0]) && carInfo1Input.length() < 1)
                            || carInfo2Input.length() != 1
                            || carInfo3Input.length() < 4) {
                // Second check, which clears all inputs. With the placeholder area the first input
                // needs at least 2 characters, and with a real area at least 1; the second input
                // must be exactly 1 character and the third at least 4. For example, placeholder
                // area with lengths 2, 1 and 4 passes, while lengths 1, 1 and 4 fail.
                resetInputs();
                errorText.setText(R.string.str_parking_car_registformat_error02);
                errorText.setVisibility(View.VISIBLE);
            } else {
                // Nothing is sent until the user confirms. Then the request is added, the form is
                // cleared, loading is shown and the task is started; request 155 success finishes
                // the screen.
                final MessageDialog2 md = new MessageDialog2(getString(R.string.parking_car_manage_car_add_title), getString(R.string.parking_car_manage_car_add_msg));
                md.showConfirm(instance, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.getDialog().dismiss();
                        requestRegisterCar(strNPSOptAgreeYn);
                        resetInputs();
                        showLoading(true, false);
                        startNetTask();
                    }
                });
                // Runs as soon as the confirmation dialog opens, so the error line is hidden even
                // if the user then cancels.
                errorText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the consent panel from popupHandler and wires its buttons. It must run only after
     * popupHandler is set; the bottom layout is hidden while the message and action areas are
     * shown.
     */
    private void showAgreePopup() {
        agreeLayout.setVisibility(View.VISIBLE);
        agreeButtonLayout.setVisibility(View.VISIBLE);
        agreeCancelButton.setVisibility(View.VISIBLE);
        agreeDivision.setVisibility(View.VISIBLE);
        agreeBottomLayout.setVisibility(View.GONE);

        // Popup Agree Data
        agreeTitle.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeTitle()));
        agreeMsg1.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeMsg01()));
        agreeMsg2.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeMsg02()));
        agreeMsg3.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeMsg03()));
        agreeText1.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeText01()));
        agreeText2.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeText02()));
        // Both detail links show the same label text. Which detail content opens is decided by the
        // view id in agreeDetailListener.
        agreeDetail1.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeDetailText() + " "));
        agreeDetail2.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeDetailText() + " "));
        agreeTextAll.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeTextAll()));
        agreeConfirmButton.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeConfirmBtn()));
        agreeCancelButton.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeCancelBtn()));
        agreeBottomMsg1.setText(AppUtils.toDisplayText(popupHandler.getData().getStrParkingAgreeBottomMsg01()));

        // Listeners are attached here rather than in onCreate because they read popupHandler,
        // which does not exist before this point.
        agreeDetail1.setOnClickListener(agreeDetailListener);
        agreeDetail2.setOnClickListener(agreeDetailListener);
        agreeAllCheck.setOnClickListener(agreeAllCheckListener);
        agreeCheck1.setOnClickListener(agreeAllCheckListener);
        agreeCheck2.setOnClickListener(agreeAllCheckListener);
        agreeConfirmButton.setOnClickListener(agreeAllConfirmListener);
        agreeCancelButton.setOnClickListener(openAgreeDialogListener);

        Microlog.Debug("ParkingCarManageActivity :: popupData.getStrParkingAgreeTitleIcon() = " + popupHandler.getData().getStrParkingAgreeTitleIcon());
        // The icon name is stored as the view tag and read back to build the image URL loaded by
        // Glide.
        agreeTitleIcon.setTag(popupHandler.getData().getStrParkingAgreeTitleIcon());
        Glide.with(ParkingCarManageActivity.this).load(AppUtils.getImageUrl(agreeTitleIcon.getTag().toString())).into(agreeTitleIcon);
    }

    /**
     * Confirm action, shared by the consent panel's confirm button and singleTextButton. It ticks
     * every box and registers with consent "Y".
     */
    View.OnClickListener agreeAllConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            agreeAllCheck.setChecked(true);
            agreeCheck1.setChecked(true);
            agreeCheck2.setChecked(true);
            registerCar("Y");
        }
    };

    // 뒤로가기 버튼 클릭리스너
    @Override
    public boolean backPrevState(Bundle bundle) {
        // When hosted in a group, onBackPressed is called, and in this class it also just
        // finishes. Both branches therefore close the screen.
        if (getParent() != null)
            onBackPressed();
        else
            finish();
        return false;
    }

    @Override
    protected boolean handlingSequence(int requestCode, Bundle bundle) {
        Microlog.Debug("ParkingCarManageActivity::handlingSequence():trCode=" + requestCode);
        ((ResponseParcel) bundle.getParcelable("responseMessage")).getDataResources();
        // Routes successful responses by request code. With no break after 155, the toast and
        // finish are followed by the shared branch, which hides loading and returns true. Unknown
        // codes return false.
        switch (requestCode) {
            case 155: {
                Toast.makeText(this, R.string.str_parking_parkingcar_complete, Toast.LENGTH_SHORT).show();
                finish();
            }
            case 156:
            case 149:
                showLoading(false, false);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void handlingPasswordReturn(int requestCode, int resultCode) {

    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public void showAppletProgress(boolean proceeding) {

    }

    /**
     * Closes the soft keyboard for the window that holds the given view. It is used by the area
     * dropdown and by the touch listeners set in onResume.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds all views and applies intent options and app settings before super.onCreate is called.
     * After that it requests the consent content, so the consent panel is filled asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        baseType = "module";
        instance = this;
        groupActivity = (ActivityGroupActivity) this.getParent();
        setContentView(R.layout.main_parking_car_manage);
        areaInput = (AutoCompleteTextView) findViewById(R.id.parking_car_manage_atv_area);
        carInfo1Input = (EditText) findViewById(R.id.parking_car_manage_et_carinfo1);
        carInfo2Input = (EditText) findViewById(R.id.parking_car_manage_et_carinfo2);
        carInfo3Input = (EditText) findViewById(R.id.parking_car_manage_et_carinfo3);
        errorText = (TextView) findViewById(R.id.parking_car_manage_text_error);
        topText = (TextView) findViewById(R.id.parking_car_manage_top_text);
        regionalChoiceText = (TextView) findViewById(R.id.parking_car_manage_regional_choice_text);
        agreeLayout = (LinearLayout) findViewById(R.id.llNewParkingAgree);
        agreeButtonLayout = (LinearLayout) findViewById(R.id.llNewParkingAgreeButton);
        agreeConfirmButton = (Button) findViewById(R.id.btnNewParkingAgreeConfirm);
        agreeCancelButton = (Button) findViewById(R.id.btnNewParkingAgreeCancel);
        agreeDivision = findViewById(R.id.viewNewParkingAgreeDivision);
        agreeTitle = (TextView) findViewById(R.id.tvNewParkingAgreeTitle);
        agreeTitleIcon = (ImageView) findViewById(R.id.ivNewParkingAgreeTitleIcon);
        agreeMsg1 = (TextView) findViewById(R.id.tvNewParkingAgreeMsg01);
        agreeMsg2 = (TextView) findViewById(R.id.tvNewParkingAgreeMsg02);
        agreeMsg3 = (TextView) findViewById(R.id.tvNewParkingAgreeMsg03);
        agreeAllCheck = (CheckBox) findViewById(R.id.cbNewParkingAgreeAll);
        agreeCheck1 = (CheckBox) findViewById(R.id.cbNewParkingAgree01);
        agreeCheck2 = (CheckBox) findViewById(R.id.cbNewParkingAgree02);
        agreeCancelIcon = (ImageView) findViewById(R.id.ivNewParkingAgreeCancel);
        agreeTextAll = (TextView) findViewById(R.id.tvNewParkingAgreeTextAll);
        agreeText1 = (TextView) findViewById(R.id.tvNewParkingAgreeText01);
        agreeText2 = (TextView) findViewById(R.id.tvNewParkingAgreeText02);
        agreeDetail1 = (TextView) findViewById(R.id.tvNewParkingAgreeDetail01);
        agreeDetail2 = (TextView) findViewById(R.id.tvNewParkingAgreeDetail02);
        agreeBottomMsg1 = (TextView) findViewById(R.id.tvNewParkingAgreeBottomMsg01);
        agreeBottomMsg2 = (TextView) findViewById(R.id.tvNewParkingAgreeBottomMsg02);
        agreeBottomLayout = (LinearLayout) findViewById(R.id.llNewParkingAgreeBottom);
        confirmButton = (Button) findViewById(R.id.btnNewParkingConfirm);

        // 팝업창 사용 여부
        if (this.getIntent() != null) {
            // getStringExtra returns null for absent keys. The checks below use equals on the
            // literal and TextUtils.isEmpty, so missing extras do not throw.
            popUseYn = getIntent().getStringExtra("POP_USE_YN");
            popBgImgPath = getIntent().getStringExtra("POP_BG_IMG_PATH");
            popBtImgPath = getIntent().getStringExtra("POP_BT_IMG_PATH");
            Microlog.Debug("ParkingCarManageActivity:: dspYn  =  " + popUseYn);
            Microlog.Debug("ParkingCarManageActivity:: popBgImgPath  =  " + popBgImgPath);
            Microlog.Debug("ParkingCarManageActivity:: popBtImgPath  =  " + popBtImgPath);
            if ("DSP_Y".equals(popUseYn) && !TextUtils.isEmpty(popBgImgPath) && !TextUtils.isEmpty(popBtImgPath)) {
                PopupDialog.PopupData popData = new PopupDialog.PopupData();
                popData.setBgImgPath(popBgImgPath);
                popData.setBtImgPath(popBtImgPath);
                PopupDialog popupDialog = new PopupDialog(this);
                popupDialog.show(popData);
            }
        }

        // Maximum length of the first number input. The default is 2 and is used when the menu
        // setting cannot be parsed as an integer.
        int pcCnt = 2;
        try {
            pcCnt = Integer.parseInt(AppUtils.getMenuCategoryValue(getApplicationContext(), "AppMenuCategory"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Microlog.Debug("ParkingCarManageActivity::pcCnt : " + pcCnt);

        InputFilter[] FilterArray = new InputFilter[1];
        // The length filter cuts typing at pcCnt characters. Together with the minimums in
        // registerCar, this bounds the first input to between 1 or 2 and pcCnt characters.
        FilterArray[0] = new InputFilter.LengthFilter(pcCnt);
        carInfo1Input.setFilters(FilterArray);
        // The hint changes with the limit: one wording when more than 2 characters are allowed,
        // another otherwise.
        if (pcCnt > 2) {
            carInfo1Input.setHint("2~3자리");
        } else {
            carInfo1Input.setHint("01");
        }

        // 차량 등록 및 관리시 안내 경고문
        String carRegNotiText = AppUtils.getCarRegNoticeText(getApplicationContext(), "AppMenuNm");
        // The local resource is a fallback used only when the app setting text is empty.
        String carRegNotiTextLoc = getResources().getText(R.string.parking_car_manage_top_notice).toString();
        Microlog.Debug("ParkingCarManageActivity::carRegNotiText : " + carRegNotiText);
        Microlog.Debug("ParkingCarManageActivity::carRegNotiTextLoc : " + carRegNotiTextLoc);
        if (!TextUtils.isEmpty(carRegNotiText)) {
            // Custom tags become HTML: "#bb#" and "#be#" become bold tags, "#ub#" and "#ue#"
            // become underline tags, and newlines become line breaks. The setting text is parsed
            // as HTML only when one of these markers is present; otherwise it is shown as plain
            // text.
            if (carRegNotiText.contains("#bb#") || carRegNotiText.contains("\n") || carRegNotiText.contains("#ub#")) {
                carRegNotiText = carRegNotiText.replace("#bb#", "<b>");
                carRegNotiText = carRegNotiText.replace("#be#", "</b>");
                carRegNotiText = carRegNotiText.replace("#ub#", "<u>");
                carRegNotiText = carRegNotiText.replace("#ue#", "</u>");
                carRegNotiText = carRegNotiText.replace("\n", "<br>");
                topText.setText(Html.fromHtml(carRegNotiText));
            } else {
                topText.setText(carRegNotiText);
            }
        } else if (!TextUtils.isEmpty(carRegNotiTextLoc)) {
            // The local fallback is parsed as HTML in both branches; only the tag replacement
            // depends on the markers.
            if (carRegNotiTextLoc.contains("#bb#") || carRegNotiTextLoc.contains("\n") || carRegNotiTextLoc.contains("#ub#")) {
                carRegNotiTextLoc = carRegNotiTextLoc.replace("#bb#", "<b>");
                carRegNotiTextLoc = carRegNotiTextLoc.replace("#be#", "</b>");
                carRegNotiTextLoc = carRegNotiTextLoc.replace("#ub#", "<u>");
                carRegNotiTextLoc = carRegNotiTextLoc.replace("#ue#", "</u>");
                carRegNotiTextLoc = carRegNotiTextLoc.replace("\n", "<br>");
                topText.setText(Html.fromHtml(carRegNotiTextLoc));
            } else {
                topText.setText(Html.fromHtml(carRegNotiTextLoc));
            }
        } else {
            topText.setText(Html.fromHtml(getResources().getText(R.string.parking_car_manage_top_notice).toString()));
        }

        // 지역 선택하세요 문구
        String carRegRegionalChoiceText = AppUtils.getCarRegRegionalChoiceText(getApplicationContext(), "AppMenuNm");
        // Same fallback order as the top notice. The setting text here also supports a color tag.
        String carRegRegionalChoiceTextLoc = getResources().getText(R.string.parking_car_manage_regional_choice).toString();
        Microlog.Debug("ParkingCarManageActivity::carRegRegionalChoiceText : " + carRegRegionalChoiceText);
        Microlog.Debug("ParkingCarManageActivity::carRegRegionalChoiceTextLoc : " + carRegRegionalChoiceTextLoc);
        if (!TextUtils.isEmpty(carRegRegionalChoiceText)) {
            if (carRegRegionalChoiceText.contains("#bb#") || carRegRegionalChoiceText.contains("\n") || carRegRegionalChoiceText.contains("#ub#") || carRegRegionalChoiceText.contains("#cs#")) {
                StringBuffer tmp = new StringBuffer();

                // "#cs#RRGGBB#text#ce#" -> <font color="#RRGGBB">text</font>
                while (carRegRegionalChoiceText.toLowerCase().contains("#cs#")) {
                    // Each pass copies the text before the next "#cs#", opens a font tag with the
                    // color code up to the next "#", copies the text up to "#ce#", closes the tag,
                    // and continues with the rest.
                    tmp.append(carRegRegionalChoiceText.substring(0, carRegRegionalChoiceText.toLowerCase().indexOf("#cs#")));
                    tmp.append("<font color=\"#");
                    // Worked example: "A#cs#FF0000#red#ce#B" gives "A", then "FF0000" as the
                    // color, then "red", and the remainder "B". The result is A<font
                    // color="#FF0000">red</font>B.
                    String colorStart = carRegRegionalChoiceText.substring(carRegRegionalChoiceText.toLowerCase().indexOf("#cs#"), carRegRegionalChoiceText.length()).replaceFirst("#(?i)cs#", "");
                    tmp.append(colorStart.substring(0, colorStart.indexOf("#")));
                    tmp.append("\">");
                    // The tag must be well formed. If there is no "#" after the color or no "#ce#"
                    // after the text, indexOf returns -1 and substring throws.
                    String colorText = colorStart.substring(colorStart.indexOf("#"), colorStart.length()).replaceFirst("#", "");
                    tmp.append(colorText.substring(0, colorText.toLowerCase().indexOf("#ce#")));
                    tmp.append("</font>");
                    // The loop search ignores case for the color markers, but the bold and
                    // underline replacements below are case-sensitive.
                    carRegRegionalChoiceText = colorText.substring(colorText.toLowerCase().indexOf("#ce#"), colorText.length())
                            .replaceFirst("#(?i)ce#", "");
                }
                // Whatever follows the last color tag, or the whole text if it had none, is
                // appended unchanged before the other tags are converted.
                tmp.append(carRegRegionalChoiceText);

                carRegRegionalChoiceText = tmp.toString();
                carRegRegionalChoiceText = carRegRegionalChoiceText.replace("#bb#", "<b>");
                carRegRegionalChoiceText = carRegRegionalChoiceText.replace("#be#", "</b>");
                carRegRegionalChoiceText = carRegRegionalChoiceText.replace("#ub#", "<u>");
                carRegRegionalChoiceText = carRegRegionalChoiceText.replace("#ue#", "</u>");
                carRegRegionalChoiceText = carRegRegionalChoiceText.replace("\n", "<br>");
                regionalChoiceText.setText(Html.fromHtml(carRegRegionalChoiceText));
            } else {
                regionalChoiceText.setText(carRegRegionalChoiceText);
            }
        } else if (!TextUtils.isEmpty(carRegRegionalChoiceTextLoc)) {
            if (carRegRegionalChoiceTextLoc.contains("#bb#") || carRegRegionalChoiceTextLoc.contains("\n") || carRegRegionalChoiceTextLoc.contains("#ub#")) {
                carRegRegionalChoiceTextLoc = carRegRegionalChoiceTextLoc.replace("#bb#", "<b>");
                carRegRegionalChoiceTextLoc = carRegRegionalChoiceTextLoc.replace("#be#", "</b>");
                carRegRegionalChoiceTextLoc = carRegRegionalChoiceTextLoc.replace("#ub#", "<u>");
                carRegRegionalChoiceTextLoc = carRegRegionalChoiceTextLoc.replace("#ue#", "</u>");
                carRegRegionalChoiceTextLoc = carRegRegionalChoiceTextLoc.replace("\n", "<br>");
                regionalChoiceText.setText(Html.fromHtml(carRegRegionalChoiceTextLoc));
            } else {
                regionalChoiceText.setText(Html.fromHtml(carRegRegionalChoiceTextLoc));
            }
        } else {
            regionalChoiceText.setText(Html.fromHtml(getResources().getText(R.string.parking_car_manage_regional_choice).toString()));
        }

        // The single-text button gets the add label and the same confirm listener as the consent
        // panel, but it is hidden right after.
        singleTextButton = (Button) findViewById(R.id.base_btn_sigletext);
        singleTextButton.setText(R.string.parking_car_manage_car_add);

        // Index 0 is the placeholder entry. areaItemClickListener, resetInputs and registerCar all
        // compare against it.
        areaNames = new String[]{"지역없음", "서울", "부산", "대구", "인천", "광주", "대전", "울산", "경기", "강원", "충북", "충남", "전북", "전남", "경북", "경남", "제주"};

        adapter = new ArrayAdapter<String>(this, R.layout.item_dropdown_area, areaNames);
        areaInput.setAdapter(adapter);
        // The form starts on the placeholder area with empty vehicle data, which matches the state
        // resetInputs restores.
        areaInput.setText(areaNames[0]);
        registerCarData.clear();

        // 이벤트 리스너
        areaInput.setOnClickListener(areaDropdownListener);
        areaInput.setOnItemClickListener(areaItemClickListener);
        carInfo1Input.addTextChangedListener(carInfo1TextWatcher);
        carInfo2Input.addTextChangedListener(carInfo2TextWatcher);
        carInfo3Input.addTextChangedListener(carInfo3TextWatcher);
        singleTextButton.setOnClickListener(agreeAllConfirmListener);
        singleTextButton.setVisibility(View.GONE);

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from within the app reach it. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(netErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netErrorReceiver, new IntentFilter("com.F1.ShinSG.net.response.error"));
        }
        visibleBtnHome(this);
        // Settings read by the base class. They are set again in onNewIntent.
        stopLoadingWhenFinish = false;
        setResult(RESULT_OK);
        super.onCreate(savedInstanceState);
        // Issued last, after super.onCreate, so the base activity is fully set up before the
        // consent request runs.
        requestAgreePopupData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering keeps a repeated onDestroy from
        // unregistering the same receiver twice.
        if (netErrorReceiver != null) {
            unregisterReceiver(netErrorReceiver);
            netErrorReceiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent on a reused instance clears the form and both car slots, then reloads the
        // list. The car slots are cleared before the request, so registerCar sees them as empty
        // until the reply.
        resetInputs();
        carData1.clear();
        carData2.clear();
        requestMyCarList();
        showLoading(true, false);
        startNetTask();
        stopLoadingWhenFinish = false;
        setResult(RESULT_OK);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and replaces the touch listeners on the whole view tree with fresh
        // ones.
        setTouchEventForHideKeyBoard(findViewById(R.id.parking_car_manage_layout));
    }

    /**
     * Walks the view tree recursively. Every view except EditText, ScrollView and LinearLayout
     * gets a listener that hides the keyboard on touch, so taps inside text fields and on plain
     * containers leave it open.
     */
    public void setTouchEventForHideKeyBoard(View view) {
        if (!(view instanceof EditText) && !(view instanceof ScrollView) && !(view instanceof LinearLayout)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(v);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still get their normal click and touch handling.
                    return false;
                }
            });
        }

        // Recursion goes into every ViewGroup, including the skipped ScrollView and LinearLayout,
        // so their children still receive listeners.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setTouchEventForHideKeyBoard(innerView);
            }
        }
    }
}
