/*
 * Shows device images in a grid so the user can pick up to a count given by the launching intent,
 * then hands the picks back as the activity result. On API 23 and later the grid is built only
 * once both storage permissions are granted, either right away in loadGallery or later in
 * onRequestPermissionsResult. The setup order in both paths is fixed: create the adapter and
 * attach it to the grid, read views, then bind listeners. The confirm button is enabled only while
 * at least one item is selected, and scroll direction is passed to the adapter as the grid moves.
 */
package com.F1.ShinSG.renew.swarranty;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;

import com.F1.ShinSG.R;
import com.F1.ShinSG.renew.adapter.GalleryAdapter;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends IActivityCommon implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener
{

    private GridView gridView;
    private Button confirmButton;
    private GalleryAdapter adapter;
    /**
     * Stays 0 if the intent has no "select_max_img_cnt" extra; it is passed to the adapter
     * unchanged.
     */
    private int maxImgCount = 0;
    /**
     * Matched in onRequestPermissionsResult so results for other requests are ignored.
     */
    private final int permissionRequestCode = 9999;
    /**
     * Top position seen on the previous scroll callback; onScroll compares against it to tell
     * direction.
     */
    int firstVisiblePosition;

    private void loadGallery() {
        // Runtime permission checks exist only from API 23; on older versions the permissions are
        // granted at install, so the grid is built at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if ((writePermission == PackageManager.PERMISSION_GRANTED)
                    && (readPermission == PackageManager.PERMISSION_GRANTED)) {

                // 파일 읽기 코드 수행
                adapter = new GalleryAdapter(getApplicationContext(), maxImgCount);
                gridView.setAdapter(adapter);
                // initViews comes after setAdapter so the recorded first visible position reflects
                // the attached adapter, and bindListeners needs the confirmButton found here.
                initViews();
                bindListeners();
            }
            else {
                // Requests only what is missing; for example, with write granted and read denied
                // the array holds just the read permission. The answer arrives asynchronously, and
                // until it does the adapter and confirmButton stay null.
                List<String> permList = new ArrayList<>();
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (readPermission != PackageManager.PERMISSION_GRANTED) {
                    permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String [] arrPermission = permList.toArray(new String[permList.size()]);
                requestPermissions(arrPermission,permissionRequestCode);
            }
        } else {
            // adpater 생성
            adapter = new GalleryAdapter(getApplicationContext(), maxImgCount);
            gridView.setAdapter(adapter);
            // UI 초기화
            initViews();
            // 이벤트 바인딩
            bindListeners();
        }
    }

    /**
     * Needs adapter and confirmButton already set, so it must run after the adapter is created and
     * after initViews.
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        adapter.setOnCheckedChangeListener(this);
        gridView.setOnScrollListener(this);
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.base_btn_sigletext);
        confirmButton.setText(getString(R.string.ok));
        // Starts disabled; onCheckedChanged enables it once a selection exists.
        confirmButton.setEnabled(false);
        // Baseline for the first onScroll comparison.
        firstVisiblePosition = gridView.getFirstVisiblePosition();
    }

    @Override
    public void onBackPressed()
    {
        // No result is set here, so the launching activity gets the default cancelled result.
        super.onBackPressed();
    }

    @Override
    protected void handlingPasswordReturn(int loginResult, int targetReqType)
    {

    }

    @Override
    public boolean backPrevState(Bundle p_data)
    {
        return false;
    }

    @Override
    public String getImplClassName()
    {
        return null;
    }

    @Override
    public void showAppletProgress(boolean visible)
    {

    }

    @Override
    protected boolean handlingSequence(int sequence, Bundle data)
    {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Microlog.Debug("devuser onCheckedChanged getSelectedItem=" + adapter.getSelectedCount());

        // Runs on every selection toggle reported by the adapter; e.g. going from 1 selected to 0
        // disables the button again.
        if(adapter.getSelectedCount() > 0) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, but the id check keeps other
        // clicks from ending the screen.
        if (v.getId() == R.id.base_btn_sigletext) {
            Intent intent = new Intent();
            // The selection goes back under "warranty_gallery" with RESULT_OK, and the activity
            // closes.
            intent.putExtra("warranty_gallery", adapter.getSelectedItems());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must be found before loadGallery, which attaches the adapter to it.
        gridView = (GridView) findViewById(R.id.grid_gallery);

        if(getIntent() != null) {
            maxImgCount = getIntent().getIntExtra("select_max_img_cnt", 0);
        }

        Microlog.Debug("devuser maxCnt=" + maxImgCount);
        loadGallery();

        visibleBtnHome(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null if permission was never granted, so release is guarded.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == permissionRequestCode) {
            // isGrant becomes false as soon as any requested permission is not granted.
            boolean isGrant = true;
            if(grantResults != null) {
                for(int i = 0; i  < grantResults.length; i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGrant = false;
                        break;
                    }
                }
            }

            // shouldShowRequestPermissionRationale returns false after the user picked "don't ask
            // again", so isRationale false marks a permanent denial; e.g. read denied permanently
            // selects the first message below.
            boolean isRationale = true;
            if(permissions != null) {
                for(int i = 0; i  < permissions.length; i++) {
                    boolean is = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if(!is) {
                        isRationale = false;
                        break;
                    }
                }
            }

            // Both denial branches show a dialog with a single close button that dismisses it and
            // finishes the activity; they differ only in the message text.
            if(!isGrant) {
                // 거부할 때
                if(!isRationale) {
                    // never show again
                    MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_warranty_storage).toString());
                    dialog.show(this, false, getString(R.string.msg_close), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.getDialog().dismiss();
                            finish();
                        }
                    });

                } else {
                    MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(), getResources().getText(R.string.msg_permission_warranty_storage_default).toString());
                    dialog.show(this, false, getString(R.string.msg_close), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.getDialog().dismiss();
                            finish();
                        }
                    });
                }

            } else {
                // adpater 생성
                adapter = new GalleryAdapter(getApplicationContext(), maxImgCount);
                gridView.setAdapter(adapter);
                // UI 초기화
                initViews();
                // 이벤트 바인딩
                bindListeners();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Direction comes from comparing the current top position with the previous one: a larger
        // top means scrolling down (0) and a smaller one means up (1). An equal value leaves the
        // adapter's last direction unchanged.
        int curTop = view.getFirstVisiblePosition();
        if (curTop > firstVisiblePosition) {
            // scrolling down
            adapter.setScrollDirection(0);
        }

        if(curTop < firstVisiblePosition) {
            // scrolling up
            adapter.setScrollDirection(1);
        }
        // Saved so the next callback compares against this position.
        firstVisiblePosition = curTop;
    }
}
