/*
 * Lets the user attach up to three warranty images to one purchase, identified by the sale date,
 * POS number, transaction number, store number and group kind passed in the starting Intent. On
 * creation it fetches the current record (request 452), marks which of the three slots already
 * hold a server image and draws their thumbnails. Gallery picks (request code 2024) and camera
 * shots (2025) put a local file path into the first free slot, checked in the order 1, 3, 5.
 * Sending turns each local file into a JPEG original plus a square thumbnail and uploads all of
 * them (request 450). When the completion screen returns RESULT_OK, this screen finishes with
 * RESULT_OK too. Deleting a server image calls request 453, while deleting a local pick only drops
 * its path.
 */
package com.F1.ShinSG.renew.swarranty;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.F1.ShinSG.R;
import com.F1.ShinSG.data.ITagArraySS;
import com.F1.ShinSG.image.util.ImageRotationUtil;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterSS352Handler;
import com.F1.ShinSG.renew.serverdata.WarrantyData;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.DateUtility;
import com.eltevia.core.utility.Microlog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Callbacks share the slot state held in this class. serverImageFlags and imagePaths, keyed by
 * slot 1, 3 or 5, decide which slots are free. imageStreams and imageNames hold the upload payload
 * and are rebuilt on every send.
 */
public class SWarrantyRegisterActivity extends IActivityCommon implements View.OnClickListener, View.OnTouchListener {

    /**
     * 1MB => 1024 * 1024
     **/
    private final float megabyteDivisor = 1048576f;
    /**
     * 원본 및 썸네일 이미지 배열 크기
     **/
    private final int maxImageCount = 6;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private Button firstDeleteButton;
    private Button secondDeleteButton;
    private Button thirdDeleteButton;
    /**
     * The camera and gallery buttons are enabled only while at least one slot has neither a server
     * image nor a local path.
     */
    private Button cameraButton;
    private Button galleryButton;
    /**
     * The register button is enabled only while imagePaths holds at least one local pick. Server
     * images alone never enable it.
     */
    private Button registerButton;
    /**
     * 이미지 배열 순서
     **/
    private final int slotFirst=1;
    /**
     * Slot keys are odd so that slot n maps to the array pair n - 1 (original) and n (thumbnail).
     * Slot 1 uses indexes 0 and 1, slot 3 uses 2 and 3, and slot 5 uses 4 and 5, matching img1 to
     * img6 on the server record.
     */
    private final int slotSecond=3;
    private final int slotThird=5;
    /**
     * 이미지 순서별로 서버에 이미지가 있는지 참조 하기 위한 변수
     **/
    private HashMap<Integer, Boolean> serverImageFlags = new HashMap<Integer, Boolean>();
    /**
     * 획득한 이미지 파일 경로
     **/
    private HashMap<Integer, String> imagePaths = new HashMap<Integer, String>();
    /**
     * 원본 및 썸네일 이미지 저장할 ByteArray
     **/
    private ByteArrayOutputStream[] imageStreams = new ByteArrayOutputStream[maxImageCount];
    /**
     * 이미지 파일명 저장용
     **/
    private String[] imageNames = new String[maxImageCount];
    /**
     * receiptKey = saleDate + posNo + tranNo + storeNo + groupKind
     ***/
    String receiptKey, saleDate, posNo, tranNo, storeNo, groupKind;
    /**
     * 서버에서 받은 보증서 정보
     **/
    private WarrantyData warrantyData;
    /**
     * 이미지 썸네일 생성 사이즈
     **/
    private int thumbnailSize;
    private ImageButton backButton = null;
    /**
     * Set from the CALL_TYPE extra. When true, leaving through back returns the current
     * warrantyData to the caller.
     */
    private boolean calledForResult = false;

    /**
     * launchCamera and onRequestPermissionsResult share this request code to recognise the answer
     * to the camera permission request.
     */
    private final int permissionRequestCode = 9999;
    /**
     * Absolute path of the file the camera app was asked to write. It is empty when no capture is
     * pending and is reset after a file-based camera result is handled.
     */
    private String cameraImagePath = "";

    /**
     * Sends the top back button through onBtmBtnBack, so the caller-result logic there also runs
     * for it.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBtmBtnBack(v);
        }
    };

    /**
     * These base-class hooks do nothing on this screen: they return false or null or have empty
     * bodies.
     */
    @Override
    protected boolean handlingSequence(int msgType, Bundle msg) {
        return false;
    }

    @Override
    public boolean backPrevState(Bundle msg) {
        return false;
    }

    @Override
    public void showAppletProgress(boolean isVisibleProgress) {

    }

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    protected void handlingPasswordReturn(int reqCode, int resultCode) {

    }

    /**
     * 서버에 이미지 정보 저장
     */
    private void registerWarranty() {
        // The order matters: loadTmpWarrantyData must rebuild imageStreams and imageNames from
        // imagePaths before saveWarrantyInfo hands those arrays to the request builder. Both run
        // on the calling thread, so all image decoding finishes before the loading indicator is
        // shown.
        Microlog.Debug("jdoe registerWarranty");
        loadTmpWarrantyData();
        saveWarrantyInfo();
    }

    /**
     * 획득한 이미지 resize 이미지 생성 후 ByteArray 저장
     **/
    private void resizeAndStoreImage(int tabNo, String value, long fileLength, String fileName) {
        // Picks a starting power-of-two sample size so that the file size divided by it is at most
        // 1 MB. Example: a 3.5 MB file gives 3.5 > 1, so 2; then 1.75 > 1, so 4; then 0.875 stops,
        // so decoding starts at inSampleSize 4. A file of 1 MB or less keeps 1.
        int inSampleSize = 1;
        float size = fileLength / megabyteDivisor;

        while (size / inSampleSize > 1) {
            inSampleSize *= 2;
        }

        Microlog.Debug("jdoe resizeImg file size mb=" + size + ", inSampleSize=" + inSampleSize);
        // The EXIF angle is read from the file because the decoder does not apply orientation. It
        // is applied once, after the size loop, so every measurement in the loop is taken on the
        // unrotated bitmap.
        int degree = ImageRotationUtil.getExifRotation(value);
        // 이미지 리사이즈
        Bitmap bitmapImage = decodeSampledBitmap(value, inSampleSize);
        Microlog.Debug("jdoe resizeImg height=" + bitmapImage.getHeight() + ", width=" + bitmapImage.getWidth());
        // Repeats until a quality-100 JPEG of the decoded bitmap is at most 1,048,576 bytes,
        // doubling the sample size and decoding the file again each time. getBitmapByteLength
        // returns bytes, so megabyteDivisor acts as the byte limit here.
        while (true) {
            if (getBitmapByteLength(bitmapImage) > megabyteDivisor) {
                inSampleSize *= 2;
                bitmapImage = decodeSampledBitmap(value, inSampleSize);
                Microlog.Debug("jdoe resizeImg height=" + bitmapImage.getHeight() + ", width=" + bitmapImage.getWidth());
            } else {
                bitmapImage = ImageRotationUtil.rotateBitmap(bitmapImage, degree);
                break;
            }
        }
        try {
            // 이미지 저장
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            Microlog.Debug("jdoe resizeImg mb=" + bos.toByteArray().length / megabyteDivisor + ",fileName=" + fileName);
            // The original goes to index tabNo - 1 and is named O_ + receiptKey + 0 + slot, so
            // slot 3 gives O_<receiptKey>03.jpg. Closing a ByteArrayOutputStream has no effect, so
            // the stored bytes stay readable.
            imageStreams[tabNo - 1] = bos;
            imageNames[tabNo - 1] = "O_" + receiptKey + "0" + tabNo + ".jpg";
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 썸네일 이미지 생성 및 저장
        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmapImage, getThumbnailSize(), getThumbnailSize());
        // The thumbnail is written to the empty stream loadTmpWarrantyData created for this index
        // before this attempt, so each attempt holds a single thumbnail JPEG.
        thumbImage.compress(Bitmap.CompressFormat.JPEG, 100, imageStreams[tabNo]);
        // The thumbnail uses the next number: slot 3's thumbnail at index 3 becomes
        // S_<receiptKey>04.jpg, pairing with img4 on the server record. It is a centre-cropped
        // square of getThumbnailSize pixels taken from the rotated bitmap.
        imageNames[tabNo] = "S_" + receiptKey + "0" + (tabNo + 1) + ".jpg";
    }

    /**
     * 카메라 촬영 데이터 갤러리 저장
     **/
    private String saveBitmapToGallery(Bitmap image) {
        // Encodes the camera preview bitmap as a quality-100 JPEG in memory. It then copies the
        // bytes in 1024-byte chunks to a file in the public DCIM directory, named by the current
        // time to the second in the yyyyMMdd_HHmmss.jpg pattern.
        ByteArrayOutputStream st = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, st);
        byte[] buffer = st.toByteArray();
        ByteArrayInputStream in = new ByteArrayInputStream(buffer);
        int readBytes = 0;
        byte[] buff = new byte[1024];
        String currentPhotoPath;

        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = sdfNow.format(new Date());
        currentPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + time + ".jpg";
        File fileCacheItem = new File(currentPhotoPath);

        // Write errors are only printed. The path is returned either way, and the caller stores it
        // as the slot's image.
        try {
            FileOutputStream out = new FileOutputStream(fileCacheItem);
            while ((readBytes = in.read(buff)) > 0) {
                out.write(buff, 0, readBytes);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentPhotoPath;
    }

    /**
     * 이미지 서버에 저장
     **/
    private void saveWarrantyInfo() {
        // Both callbacks hide the loading indicator. On success the completion screen opens with
        // request code 2026, and onActivityResult finishes this screen when it returns RESULT_OK.
        showLoading(true);
        ApiRequest api = new ApiRequest(this);
        // Both arrays are sent whole. Slots the user did not fill keep an empty name and an empty
        // stream, since loadTmpWarrantyData clears both arrays before each attempt.
        api.setRequest(450, RequestBuilder.getInstance(this).saveWarranty(imageNames, imageStreams, saleDate, posNo, tranNo, storeNo, groupKind));
        api.setCallback(new ApiRequest.ApiCallback() {
			@Override
			public void onNewNetworkSuccess(int reqNum, ApiResponse response) {
				Microlog.Debug("jdoe saveWarrantyInfo SUCCESS ::");
                showLoading(false);
                Intent savedData = new Intent(SWarrantyRegisterActivity.this, SWarrantyCompleteActivity.class);
                startActivityForResult(savedData, 2026);
			}
			
			@Override
			public void onNewNetworkError(int reqNum, int resultCd, int apiErrCd, String apiErrMsg) {
                // On failure imagePaths and the views are left unchanged, so the user can press
                // send again. The dialog appears only when chkApiError returns true.
                showLoading(false);
                Microlog.Debug("jdoe saveWarrantyInfo ERROR ::");
                if (chkApiError(resultCd, apiErrMsg)) {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
                            getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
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
     * 서버에 등록되지 않은 이미지 갯수 확인
     * 1. 기존에 서버에 이미지를가 없거나
     * 2. 기존에 서버에 이미지가 있지만 이미지를 삭제 후 새로 등록 하려고 할 때
     **/
    private int countUnregisteredImages() {
        // A slot counts as free when it has no server image and no local path, so the result
        // ranges from 0 to 3. The count both enables the add buttons and sets the selection limit
        // sent to the gallery. serverImageFlags must hold all three keys because get() is unboxed;
        // initViews puts false for each before any call.
        int unregistered = 0;
        if (!serverImageFlags.get(slotFirst) && TextUtils.isEmpty(imagePaths.get(slotFirst))) {
            unregistered++;
        }
        if (!serverImageFlags.get(slotSecond) && TextUtils.isEmpty(imagePaths.get(slotSecond))) {
            unregistered++;
        }
        if (!serverImageFlags.get(slotThird) && TextUtils.isEmpty(imagePaths.get(slotThird))) {
            unregistered++;
        }

        Microlog.Debug("jdoe unregisterImgCnt=" + unregistered);
        return unregistered;
    }

    /**
     * 버튼 상태 업데이트
     * 선택된 이미지가 없을때 등록 비활성화
     * 빈 이미지 자리가 없을때 갤러리 및 카메라 버튼 비활성화
     */
    private void updateButtonStates() {
        // Example: two server images plus one local pick leave 0 free slots, so the add buttons
        // turn off and register turns on because one local path exists.
        if (countUnregisteredImages() <= 0) {
            galleryButton.setEnabled(false);
            cameraButton.setEnabled(false);
        } else {
            galleryButton.setEnabled(true);
            cameraButton.setEnabled(true);
        }


        if (imagePaths.size() > 0) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }

    }

    /**
     * 카메라 실행
     **/
    private void launchCamera() {

        // From API 23 the three permissions are checked at run time. If any is missing, only the
        // missing ones are requested, and the camera is started later from
        // onRequestPermissionsResult. Below API 23 the camera starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
            int writePermissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            if(cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                    writePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                    readPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                // The camera app is asked to write the full image to a timestamped file in the
                // public Pictures directory, given to it as a FileProvider content URI.
                // cameraImagePath keeps the plain path for the result handler. If no app can
                // handle the capture Intent, nothing happens.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String time = sdfNow.format(new Date());

                    File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File file = new File(sdCard, time + ".jpg");
                    cameraImagePath = file.getAbsolutePath();
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.F1.ShinSG.manager.GenericFileProvider", file));

                    startActivityForResult(cameraIntent, 2025);
                }
            } else {
                List<String> permissionList = new ArrayList<>();

                if(writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if(readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if(cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);
                }

                String[] permissionArray = new String[permissionList.size()];
                permissionArray = permissionList.toArray(permissionArray);

                requestPermissions(permissionArray, permissionRequestCode);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String time = sdfNow.format(new Date());

                File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(sdCard, time + ".jpg");
                cameraImagePath = file.getAbsolutePath();
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.F1.ShinSG.manager.GenericFileProvider", file));

                startActivityForResult(cameraIntent, 2025);
            }

        }
    }

    /**
     * 서버 이미지는 삭제 요청, 서버에 없는 이미지는 경로 목록에서 제거
     **/
    private void clearImageSlot(ImageView eventView, int tabNo) {
        // A server image is removed through the delete request, and its success callback resets
        // the view and buttons, so nothing changes here until the server answers. A local pick is
        // dropped at once.
        if (serverImageFlags.get(tabNo)) {
            deleteWarrantyInfo(eventView, tabNo);
        } else {

            if (!TextUtils.isEmpty(imagePaths.get(tabNo))) {
                imagePaths.remove(tabNo);
            }
            Microlog.Debug("jdoe checkServerData mImgPath=" + imagePaths.toString());
            Microlog.Debug("jdoe checkServerData serverDownData=" + serverImageFlags.toString());

            // 이미지 세팅
            eventView.setImageDrawable(null);
            eventView.setImageResource(R.drawable.swarranty_no_image);

            // 버튼 상태 갱신
            updateButtonStates();
        }
    }

    /**
     * 이미지 축소 함수
     **/
    private Bitmap decodeSampledBitmap(String path, int inSampleSize) {
        Bitmap bm;
        Microlog.Debug("jdoe decodeSampledBitmap inSampleSize=" + inSampleSize);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 are raised to 1. BitmapFactory divides width and height by the sample
        // size, rounding it down to a power of two.
        if (inSampleSize < 1) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }

    /**
     * 삭제 확인 팝업 노출 후 이미지 삭제
     **/
    private void confirmDeleteImage(final ImageView eventView, final int tabNo) {
        // 삭제 확인 팝업 노출
        final MessageDialog2 dialog2 = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
                getResources().getText(R.string.str_swarranty_delete_confirm).toString());
        // Cancel only closes the dialog. OK closes it and clears the slot, which starts the delete
        // request when the slot holds a server image.
        dialog2.showSelect(this, true, getString(R.string.dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.getDialog().dismiss();
            }
        }, getString(R.string.dialog_btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.getDialog().dismiss();
                clearImageSlot(eventView, tabNo);// 확인 클릭시 이미지 삭제
            }
        });

    }

    /**
     * 이미지 삭제 호출
     */
    private void deleteWarrantyInfo(final ImageView eventView, final int tabNo) {

        // Only the original and thumbnail names of the chosen slot are filled; the other four stay
        // null. For example, slot 3 sends img3 and img4 from warrantyData together with its image
        // path.
        String img1 = null;
        String img2 = null;
        String img3 = null;
        String img4 = null;
        String img5 = null;
        String img6 = null;

        switch (tabNo) {
            case slotFirst:
                img1 = warrantyData.getImg1();
                img2 = warrantyData.getImg2();
                break;
            case slotSecond:
                img3 = warrantyData.getImg3();
                img4 = warrantyData.getImg4();
                break;
            case slotThird:
                img5 = warrantyData.getImg5();
                img6 = warrantyData.getImg6();
                break;
        }

        Microlog.Debug("jdoe deleteWarrantyInfo img1=" + img1 + ",img2=" + img2 + ",img3=" + img3 + ",img4=" + img4 + ",img5=" + img5 + ",img6=" + img6 + ",imgPath=" + warrantyData.getImgPath());
        showLoading(true);
        ApiRequest api = new ApiRequest(this);
        api.setRequest(453, RequestBuilder.getInstance(this).makeDeleteWarrantyData(saleDate, posNo, tranNo, storeNo, groupKind, img1, img2, img3, img4, img5, img6, warrantyData.getImgPath()));
        api.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqNum, int resultCd, int apiErrCd, String apiErrMsg) {
                // On failure the slot keeps its server flag and its view, so the user can try the
                // delete again.
                showLoading(false);
                Microlog.Debug("deleteWarrantyInfo onNewNetworkError :::::::::: errorCd=" + resultCd + ", errorId=" + apiErrCd);
                if (chkApiError(resultCd, apiErrMsg)) {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
                            getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqNum, ApiResponse response) {
                Microlog.Debug("deleteWarrantyInfo onNewNetworkSuccess ::::::::::");
                showLoading(false);
                // The slot becomes free and both names are blanked in warrantyData. A later back
                // press therefore hands the caller a record without them.
                serverImageFlags.put(tabNo, false);

                switch (tabNo) {
                    case slotFirst:
                        warrantyData.setImg1("");
                        warrantyData.setImg2("");
                        break;
                    case slotSecond:
                        warrantyData.setImg3("");
                        warrantyData.setImg4("");
                        break;
                    case slotThird:
                        warrantyData.setImg5("");
                        warrantyData.setImg6("");
                        break;
                }
                eventView.setImageDrawable(null);
                eventView.setImageResource(R.drawable.swarranty_no_image);
                updateButtonStates();
            }
        });
    }

    /**
     * 비트맵 이미지 사이즈 확인용
     * 1MB => 1024 * 1024
     **/
    private float getBitmapByteLength(Bitmap bitmap) {
        // Measures the bitmap by encoding it as a quality-100 JPEG in memory and returns the byte
        // count. The megabyte figure is computed only for the log.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        float compressByte = bos.toByteArray().length;
        float mbLength = compressByte / megabyteDivisor;
        Microlog.Debug("jdoe getByteLength bitmap=" + mbLength + "MB");
        return compressByte;
    }

    /**
     * 썸네일 사이즈 즉시 확인용
     **/
    private int getThumbnailSize() {
        // Caches the first positive width among the three image views, checked in order. Widths
        // are 0 before layout, so an early call returns 0 and the next call tries again. Example:
        // a first width of 0 and a second width of 240 give 240, which later calls reuse.
        if (thumbnailSize > 0) {
            return thumbnailSize;
        } else {
            if (thumbnailSize <= 0) {
                thumbnailSize = firstImage.getWidth();
            }

            if (thumbnailSize <= 0) {
                thumbnailSize = secondImage.getWidth();
            }

            if (thumbnailSize <= 0) {
                thumbnailSize = thirdImage.getWidth();
            }
        }
        return thumbnailSize;
    }

    /**
     * 획득한 이미지 파일을 가져와서 array 에 담는다.
     **/
    private void loadTmpWarrantyData() {
        Microlog.Debug("jdoe getTmpWarrantyData");
        // Every send starts from six empty streams and names, so a slot emptied since the last
        // attempt is not resent with old bytes.
        for (int i = 0; i < imageStreams.length; i++) {
            imageStreams[i] = new ByteArrayOutputStream();
            imageNames[i] = "";
        }
        // Only paths whose file still exists are processed; a missing file leaves that slot's pair
        // empty. HashMap iteration order is unspecified, but each slot writes only its own two
        // indexes, so the order does not change the result.
        for (Integer key : imagePaths.keySet()) {
            String value = imagePaths.get(key);
            File imgFile = new File(value);
            if (imgFile.exists()) {
                long fileLength = imgFile.length();
                Microlog.Debug("jdoe fileSize=" + fileLength / megabyteDivisor);
                Microlog.Debug("jdoe value=" + value);
                resizeAndStoreImage(key, value, fileLength, imgFile.getName());
            }
        }
    }

    /**
     * 보증서 정보 호출
     */
    private void getWarrantyInfo() {
        showLoading(true);
        ApiRequest api = new ApiRequest(this);
        // Request 452 asks for the record keyed by the five purchase fields read in onCreate.
        api.setRequest(452, RequestBuilder.getInstance(this).getWarranty(saleDate, posNo, tranNo, storeNo, groupKind));
        api.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int reqNum, int resultCd, int apiErrCd, String apiErrMsg) {
                Microlog.Debug("getWarrantyInfo onNewNetworkError :::::::::: errorCd=" + resultCd + ", errorId=" + apiErrCd);
                showLoading(false);
                // A failed fetch leaves warrantyData null, so loadServerImages draws nothing. The
                // slot flags keep the false values set in initViews.
                warrantyData = null;
                if (chkApiError(resultCd, apiErrMsg)) {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
                            getResources().getText(R.string.msg_network_notification_detail4).toString());
                    dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int reqNum, ApiResponse response) {
                Microlog.Debug("getWarrantyInfo onNewNetworkSuccess ::::::::::");
                showLoading(false);
                if (response != null) {
                    // The response is cast to the parser type for this request. A slot counts as
                    // stored on the server when its original name (img1, img3 or img5) is
                    // non-empty.
                    TagFilterSS352Handler parser = (TagFilterSS352Handler) response;
                    warrantyData = parser.getWarrantyData();
                    // 보증서 1번 등록되어 있는지 여부 확인
                    if (!TextUtils.isEmpty(warrantyData.getImg1())) {
                        serverImageFlags.put(slotFirst, true);
                    } else {
                        serverImageFlags.put(slotFirst, false);
                    }
                    // 보증서 2번 등록되어 있는지 여부 확인
                    if (!TextUtils.isEmpty(warrantyData.getImg3())) {
                        serverImageFlags.put(slotSecond, true);
                    } else {
                        serverImageFlags.put(slotSecond, false);
                    }
                    // 보증서 3번 등록되어 있는지 여부 확인
                    if (!TextUtils.isEmpty(warrantyData.getImg5())) {
                        serverImageFlags.put(slotThird, true);
                    } else {
                        serverImageFlags.put(slotThird, false);
                    }

                    // Thumbnails are drawn and buttons refreshed only after all three flags are
                    // set, because updateButtonStates reads them.
                    loadServerImages();
                    updateButtonStates();
                }
            }
        });
    }

    /**
     * 위젯 초기화 및 변수 초기화
     */
    private void initViews() {
        firstImage = findViewById(R.id.swarranty_register_image_1);
        secondImage = findViewById(R.id.swarranty_register_image_2);
        thirdImage = findViewById(R.id.swarranty_register_image_3);
        firstDeleteButton = findViewById(R.id.swarranty_register_btn_image_del_1);
        secondDeleteButton = findViewById(R.id.swarranty_register_btn_image_del_2);
        thirdDeleteButton = findViewById(R.id.swarranty_register_btn_image_del_3);
        cameraButton = findViewById(R.id.swarranty_register_btn_camera);
        galleryButton = findViewById(R.id.swarranty_register_btn_gallery);
        registerButton = findViewById(R.id.swarranty_register_btn_registsend);

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);

        firstImage.setOnTouchListener(this);
        secondImage.setOnTouchListener(this);
        thirdImage.setOnTouchListener(this);

        firstDeleteButton.setOnClickListener(this);
        secondDeleteButton.setOnClickListener(this);
        thirdDeleteButton.setOnClickListener(this);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Disable the button here!!
        registerButton.setEnabled(false);

        // 데이터 초기화
        serverImageFlags.put(slotFirst, false);
        // Every slot starts without a server image until getWarrantyInfo answers. All three keys
        // must exist because the flag lookups are unboxed.
        serverImageFlags.put(slotSecond, false);
        serverImageFlags.put(slotThird, false);

        // Streams and names start empty, and loadTmpWarrantyData resets them again before each
        // send.
        for (int i = 0; i < imageStreams.length; i++) {
            imageStreams[i] = new ByteArrayOutputStream();
        }

        for (int index = 0; index < imageNames.length; index++) {
            imageNames[index] = "";
        }
        backButton = findViewById(R.id.base_btn_back);
        backButton.setOnClickListener(backClickListener);
    }

    private void loadServerImages() {
        // Nothing is drawn when the fetch failed or has not answered yet.
        if (warrantyData == null) {
            return;
        }
        // Each URL joins ITagArraySS.URL_SUBDIR, the record's image path and a thumbnail name
        // (img2, img4 or img6). The view's tag keeps that URL, and AppUtils.getImageUrl builds the
        // address actually loaded from it. The Glide signature is the current time to the second,
        // so the cache key changes on each load and an earlier cached copy is not reused.
        String url = ITagArraySS.URL_SUBDIR + warrantyData .getImgPath();
        if (!TextUtils.isEmpty(warrantyData.getImg2())) {
            firstImage.setTag(url + warrantyData.getImg2());
            String imgUrl = AppUtils.getImageUrl(100,firstImage.getTag().toString());
            Glide.with(getApplicationContext()).load(imgUrl).signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss"))).into(firstImage);
        }
        if (!TextUtils.isEmpty(warrantyData.getImg4())) {
            secondImage.setTag(url + warrantyData.getImg4());

            String imgUrl = AppUtils.getImageUrl(100, secondImage.getTag().toString());
            Glide.with(getApplicationContext()).load(imgUrl).signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss"))).into(secondImage);
        }
        if (!TextUtils.isEmpty(warrantyData.getImg6())) {
            thirdImage.setTag(url + warrantyData.getImg6());

            String imgUrl = AppUtils.getImageUrl(100, thirdImage.getTag().toString());
            Glide.with(getApplicationContext()).load(imgUrl).signature(new ObjectKey(DateUtility.getNowDateTime("yyyyMMddHHmmss"))).into(thirdImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Microlog.Debug("jdoe onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        switch (requestCode) {
            // 보증서 갤러리 (이미지 선택)
            case 2024:
                // resultCode : -1 => 성공
                // resultCode : 0 => 실패 or 선택이 다른쪽에서 진행이 되었을때
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Microlog.Debug("jdoe Gallery data=" + data);
                    // GalleryActivity returns the chosen file paths as a serializable list under
                    // warranty_gallery. It was opened with the free-slot count as its selection
                    // limit.
                    ArrayList<String> tmpPath = (ArrayList<String>) data.getSerializableExtra("warranty_gallery");
                    Microlog.Debug("jdoe Gallery tmpPath=" + tmpPath);
                    for (int index = 0; index < tmpPath.size(); index++) {
                        File imgFile = new File(tmpPath.get(index));
                        Microlog.Debug("jdoe Gallery imgFile mb=" + imgFile.length() / megabyteDivisor);
                        // Missing or empty files show an error dialog and are skipped. A readable
                        // file is decoded whole, cut to a square thumbnail and rotated by its EXIF
                        // angle for display only; the full-size processing waits for send.
                        if (imgFile.exists() && imgFile.length() > 0) {
                            try {
                                FileInputStream fis = new FileInputStream(tmpPath.get(index));
                                int degree = ImageRotationUtil.getExifRotation(tmpPath.get(index));
                                Bitmap image = BitmapFactory.decodeStream(fis);
                                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(image, getThumbnailSize(), getThumbnailSize());
                                Bitmap thumbImage2 = ImageRotationUtil.rotateBitmap(thumbImage,degree);

                                // Each path goes to the first free slot in the order 1, 3, 5.
                                // tabNo stays at slotFirst only when no slot is free.
                                int tabNo = slotFirst;
                                // 우선순위 1,3,5 순서로 등록
                                if (!serverImageFlags.get(slotFirst) && TextUtils.isEmpty(imagePaths.get(slotFirst))) {
                                    tabNo = slotFirst;
                                    firstImage.setImageBitmap(thumbImage2);
                                } else if (!serverImageFlags.get(slotSecond) && TextUtils.isEmpty(imagePaths.get(slotSecond))) {
                                    tabNo = slotSecond;
                                    secondImage.setImageBitmap(thumbImage2);
                                } else if (!serverImageFlags.get(slotThird) && TextUtils.isEmpty(imagePaths.get(slotThird))) {
                                    tabNo = slotThird;
                                    thirdImage.setImageBitmap(thumbImage2);
                                }
                                imagePaths.put(tabNo, tmpPath.get(index));
                                Microlog.Debug("jdoe registerImgFile filePath=" + tmpPath.get(index) + ", size mb = " + imgFile.length() / megabyteDivisor);
                                Microlog.Debug("jdoe onActivityResult gallery=" + imagePaths.toString());
                                Microlog.Debug("jdoe onActivityResult gallery=" + serverImageFlags.toString());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_network_notification).toString(),
                                    getResources().getText(R.string.str_swarranty_error_img).toString());
                            dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.getDialog().dismiss();
                                }
                            });
                        }
                    }
                    // Buttons are refreshed once, after the whole list. For example, picking two
                    // images with three free slots fills slots 1 and 3 and leaves camera and
                    // gallery enabled for slot 5.
                    updateButtonStates();
                }
                break;
            // 보증서 카메라 (사진 촬영)
            case 2025:
                // resultCode : -1 => 성공
                // resultCode : 0 => 실패 or 선택이 다른쪽에서 진행이 되었을때
                if (resultCode == Activity.RESULT_OK) {
                    // A camera app that saved to EXTRA_OUTPUT may return no Intent at all, or one
                    // without a preview bitmap. That case is handled in the else branch using
                    // cameraImagePath.
                    if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                        // When a preview bitmap is present, the slot is chosen first. Its path
                        // then comes from the MediaStore DATA column of the returned URI or, when
                        // there is no URI, from saving the preview to DCIM.
                        Uri uri = data.getData();
                        Microlog.Debug("jdoe WARRANTY_CAMERA data=" + data);
                        Microlog.Debug("jdoe WARRANTY_CAMERA uri=" + uri);
                        Bitmap imageData = (Bitmap) data.getExtras().get("data");
                        Microlog.Debug("jdoe WARRANTY_CAMERA imageData=" + imageData);
                        // 이미지 우선순위 세팅
                        int tabNo = slotFirst;
                        if (!serverImageFlags.get(slotFirst) && TextUtils.isEmpty(imagePaths.get(slotFirst))) {
                            tabNo = slotFirst;
                        } else if (!serverImageFlags.get(slotSecond) && TextUtils.isEmpty(imagePaths.get(slotSecond))) {
                            tabNo = slotSecond;
                        } else if (!serverImageFlags.get(slotThird) && TextUtils.isEmpty(imagePaths.get(slotThird))) {
                            tabNo = slotThird;
                        }

                        // uri 가 있으면 실제 파일 경로 조회, 없으면 비트맵을 파일로 저장
                        if (uri != null) {
                            // A query failure is only logged and leaves that slot without a path.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = null;
                            try {
                                cursor = getContentResolver().query(uri, proj, null, null, null);
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                String path = cursor.getString(column_index);
                                Microlog.Debug("path[1]=" + path);
                                imagePaths.put(tabNo, path);
                            } catch (Exception e) {
                                Microlog.Debug("e = " + e.getMessage());
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        } else {
                            String path = saveBitmapToGallery(imageData);
                            Microlog.Debug("path[2]=" + path);
                            imagePaths.put(tabNo, path);
                        }

                        // The displayed thumbnail is cut from the small preview bitmap and rotated
                        // by the EXIF angle of the file now recorded for the slot.
                        int degree = ImageRotationUtil.getExifRotation(imagePaths.get(tabNo));
                        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(imageData, getThumbnailSize(), getThumbnailSize());
                        Bitmap thumbImage2 = ImageRotationUtil.rotateBitmap(thumbImage,degree);

                        switch (tabNo) {
                            case slotFirst:
                                firstImage.setImageBitmap(thumbImage2);
                                break;
                            case slotSecond:
                                secondImage.setImageBitmap(thumbImage2);
                                break;
                            case slotThird:
                                thirdImage.setImageBitmap(thumbImage2);
                                break;
                        }


                        Microlog.Debug("jdoe onActivityResult camera mImgPath=" + imagePaths.toString());
                        Microlog.Debug("jdoe onActivityResult camera serverDownData=" + serverImageFlags.toString());
                        updateButtonStates();
                    } else {
                        // The full image at cameraImagePath is decoded, thumbnailed and rotated
                        // like a gallery pick, and any exception is swallowed. cameraImagePath is
                        // cleared afterwards so a later result cannot reuse it.
                        if (!TextUtils.isEmpty(cameraImagePath)) {
                            try {
                                int tabNo = slotFirst;
                                if (!serverImageFlags.get(slotFirst) && TextUtils.isEmpty(imagePaths.get(slotFirst))) {
                                    tabNo = slotFirst;
                                } else if (!serverImageFlags.get(slotSecond) && TextUtils.isEmpty(imagePaths.get(slotSecond))) {
                                    tabNo = slotSecond;
                                } else if (!serverImageFlags.get(slotThird) && TextUtils.isEmpty(imagePaths.get(slotThird))) {
                                    tabNo = slotThird;
                                }
                                String path = cameraImagePath;
                                Microlog.Debug("path[3]=" + path);
                                imagePaths.put(tabNo, path);
                                FileInputStream fis = new FileInputStream(path);
                                int degree = ImageRotationUtil.getExifRotation(path);
                                Bitmap image = BitmapFactory.decodeStream(fis);
                                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(image, getThumbnailSize(), getThumbnailSize());
                                Bitmap thumbImage2 = ImageRotationUtil.rotateBitmap(thumbImage, degree);
                                switch (tabNo) {
                                    case slotFirst:
                                        firstImage.setImageBitmap(thumbImage2);
                                        break;
                                    case slotSecond:
                                        secondImage.setImageBitmap(thumbImage2);
                                        break;
                                    case slotThird:
                                        thirdImage.setImageBitmap(thumbImage2);
                                        break;
                                }
                                Microlog.Debug("jdoe onActivityResult camera mImgPath=" + imagePaths.toString());
                                Microlog.Debug("jdoe onActivityResult camera serverDownData=" + serverImageFlags.toString());
                                updateButtonStates();
                            } catch (Exception e) {

                            }
                            cameraImagePath = "";
                        }
                    }
                }
                break;

            case 2026:
                // Only RESULT_OK from the completion screen closes this one, passing RESULT_OK on.
                // Any other result leaves the user here.
                if(resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBtmBtnBack(View v) {
        // When this screen was opened for a result, back returns the latest warrantyData under
        // warranty_data. It includes any server deletions made here and is null if the first fetch
        // failed.
        if(calledForResult) {
            Intent intent = new Intent();
            intent.putExtra("warranty_data", warrantyData);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBtmBtnBack(v);
    }

    @Override
    public void onClick(View v) {
        // Each delete button falls through to its image's case, so tapping either one opens the
        // confirm dialog. The dialog opens only when the slot has a server image or a local path.
        switch (v.getId()) {
            case R.id.swarranty_register_btn_image_del_1:
                // 이미지 존재 여부 확인 후 삭제 확인 popup 노출 포인트
            case R.id.swarranty_register_image_1:// 리스트 첫번째
                // 이미지 존재 여부 확인 후 삭제 확인 popup 노출 포인트
                if (serverImageFlags.get(slotFirst) || !TextUtils.isEmpty(imagePaths.get(slotFirst))) {
                    confirmDeleteImage(firstImage, slotFirst);
                }
                break;
            case R.id.swarranty_register_btn_image_del_2:
                // 이미지 존재 여부 확인 후 삭제 확인 popup 노출 포인트
            case R.id.swarranty_register_image_2:// 리스트 중간
                // 이미지 존재 여부 확인 후 삭제 확인 popup 노출 포인트
                if (serverImageFlags.get(slotSecond) || !TextUtils.isEmpty(imagePaths.get(slotSecond))) {
                    confirmDeleteImage(secondImage, slotSecond);
                }
                break;
            case R.id.swarranty_register_btn_image_del_3:
                // 이미지 존재 여부 확인 후 삭제 확인 popup 노출 포인트
            case R.id.swarranty_register_image_3:// 리스트 세번째
                //이미지존재 여부 확인 후 삭제 확인 popup 노출 포인트
                if (serverImageFlags.get(slotThird) || !TextUtils.isEmpty(imagePaths.get(slotThird))) {
                    confirmDeleteImage(thirdImage, slotThird);
                }
                break;
            case R.id.swarranty_register_btn_camera:// 카메라 버튼
                launchCamera();
                break;
            case R.id.swarranty_register_btn_gallery:// 갤러리 버튼
                // The gallery receives the current free-slot count as select_max_img_cnt. With
                // CLEAR_TOP and SINGLE_TOP, a GalleryActivity already in the task has the
                // activities above it cleared and receives this Intent instead of a new instance
                // being created.
                Intent intent = new Intent(SWarrantyRegisterActivity.this, GalleryActivity.class);
                intent.putExtra("select_max_img_cnt", countUnregisteredImages()); // 갤러리에서 선택 가능한 이미지 갯수 전달
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 2024);
                break;
            case R.id.swarranty_register_btn_registsend:// 보내기 버튼
                registerWarranty();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swarranty_register);

        visibleBtnHome(this);

        // initViews runs before getWarrantyInfo so the views and the false slot flags exist when
        // the fetch callback arrives. receiptKey joins the five extras in order; a missing extra
        // is null and appears as the text null.
        initViews();
        if (getIntent() != null) {
            saleDate = getIntent().getStringExtra("saleDate");
            posNo = getIntent().getStringExtra("posNo");
            tranNo = getIntent().getStringExtra("tranNo");
            storeNo = getIntent().getStringExtra("storeNo");
            groupKind = getIntent().getStringExtra("groupKind");
            calledForResult = getIntent().getBooleanExtra("CALL_TYPE", false);
            receiptKey = saleDate + posNo + tranNo + storeNo + groupKind;
        }

        Microlog.Debug("jdoe receiptInfo=" + receiptKey);
        getWarrantyInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // hasPermission becomes false if any requested permission was denied. userSelectDoNotAllow
        // becomes true when any permission has no rationale to show, and it only chooses which
        // explanation dialog appears.
        if(requestCode == permissionRequestCode) {
            boolean hasPermission = true;
            if(grantResults != null) {
                for (int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
            }

            boolean userSelectDoNotAllow = false;
            if(permissions != null) {
                for (int i = 0; i < permissions.length; i++) {
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        userSelectDoNotAllow = true;
                        break;
                    }
                }
            }

            if(!hasPermission) {
                if(userSelectDoNotAllow) {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(),
                            getResources().getText(R.string.msg_permission_warranty_camera).toString());
                    dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                } else {
                    final MessageDialog2 dialog = new MessageDialog2(getResources().getText(R.string.msg_permission_title).toString(),
                            getResources().getText(R.string.msg_permission_warranty_camera_default).toString());
                    dialog.show(SWarrantyRegisterActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getDialog().dismiss();
                        }
                    });
                }

                return;
            }

            // With every permission granted, the camera starts the same way as in launchCamera,
            // with cameraImagePath set before the launch.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String time = sdfNow.format(new Date());

                File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(sdCard, time + ".jpg");
                cameraImagePath = file.getAbsolutePath();
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.F1.ShinSG.manager.GenericFileProvider", file));

                startActivityForResult(cameraIntent, 2025);
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Mirrors each image's pressed state onto its delete button while the finger is down and
        // clears it on release or cancel. Returning false leaves the event unconsumed, so the
        // click listener still fires and opens the delete dialog.
        Microlog.Debug("jdoe onTouch view getId=" + v.getId() + ", motionEvent=" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.swarranty_register_image_1:
                        firstDeleteButton.setPressed(true);
                        break;
                    case R.id.swarranty_register_image_2:
                        secondDeleteButton.setPressed(true);
                        break;
                    case R.id.swarranty_register_image_3:
                        thirdDeleteButton.setPressed(true);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.swarranty_register_image_1:
                        firstDeleteButton.setPressed(false);
                        break;
                    case R.id.swarranty_register_image_2:
                        secondDeleteButton.setPressed(false);
                        break;
                    case R.id.swarranty_register_image_3:
                        thirdDeleteButton.setPressed(false);
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
