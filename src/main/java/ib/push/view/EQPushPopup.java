/*
 * Shows an incoming push message either as a system dialog or as a full-window overlay, chosen in
 * onCreate from a type extra: 1 builds an AlertDialog and 2 adds a dimmed layer to the activity
 * window. onCreate first copies the title, message, optional sound path and optional image path
 * from the launching intent into fields, which both builders then read. An image goes into a
 * GifView when its decoded MIME type names GIF, and into an ImageView otherwise. Tapping the open
 * button or the image broadcasts a report-click intent to this package with the original extras.
 * Each user dismissal goes through stopSoundAndFinish, and onStop and onDestroy release the player
 * and image views when the activity goes away.
 */
package ib.push.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.logging.core.Logger;
import lib.push.sdk.constants.DebugConfig;
import lib.push.sdk.constants.PushKeys;
import lib.push.sdk.util.PushUtils;
import lib.push.sdk.util.IconUtils;
import ib.ngm.report.constants.ReportKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 팝업 처리 Activity
 *
 */
public class EQPushPopup extends Activity {


    /*
     * Local Variable
     */
    /** 푸시 소리 경로 extra 키 */
    public static String soundPathExtra = "extra_eqpush_sound_path";
    /** 푸시 이미지 경로 extra 키 */
    public static String imagePathExtra = "extra_eqpush_image_path";

    /** 푸시 소리 경로 */
    private String soundPath = null;
    /** 푸시 이미지 경로 */
    private String imagePath = null;
    /** 푸시 타입 */
    private String type = null;
    /** 푸시 제목 */
    private String title = null;
    /** 푸시 메세지 */
    private String message = null;

    /** 푸시 소리 */
    private MediaPlayer mediaPlayer = null;

    /** GIF 보기 */
    private GifView gifView;
    /** 이미지 보기 */
    private ImageView imageView;

    /** 전달받은 intent */
    private Intent intent;
    /**
     * Set to this activity in onCreate before either builder runs, and used as the Context for the
     * views, the dialog builder and the package-name lookups.
     */
    private Context context;


    /*
     * Local Method
     */

    /**
     * 인자로 전달받은 경로에 존재하는 파일이 GIF 인지 여부를 확인.
     *
     * @param path GIF 인지 확인할 이미지 경로.
     * @return true : GIF Image false : Other Image.
     */
    private static boolean isGif(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // decode bounds only
        BitmapFactory.decodeFile(path, opts); // Bitmap not allocated;
        // outMimeType stays null when the file is missing or not a recognised image, so that case
        // returns false. A value such as image/gif passes the case-insensitive contains check.
        String mimeType = opts.outMimeType;
        if (mimeType != null && mimeType.toLowerCase().contains("gif")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 전달받은 타입이 <br/>
     * 1(popup) 인 경우 실행.
     *
     */
    private void showPopupDialog() {
        if (DebugConfig.enabled) {
            Logger.debug("EQPushPopup.showPopupDialog() - STT");
        }

        // The package name is passed so the dialog icon comes from this app's own icon.
        String packageName = context.getPackageName();

        // Cancelling the dialog, the positive button and the negative button each end in
        // stopSoundAndFinish, so none of these ways out leaves the sound playing or the activity
        // open.
        AlertDialog.Builder builder = new Builder(context).setTitle(title).setIcon(IconUtils.getAppIcon(context, packageName))
                .setOnCancelListener(new OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        stopSoundAndFinish();
                    }

                }).setPositiveButton("\uc571\uc73c\ub85c \uc774\ub3d9", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The click is reported by broadcast rather than by starting a screen.
                        // setPackage limits delivery to receivers in this app, and the launch
                        // extras are copied so the receiver sees the same keys the popup got.
                        Intent newIntent = new Intent();

                        newIntent.setAction(ReportKeys.ACTION_REPORT_CLICK);
                        newIntent.setPackage(context.getPackageName());
                        newIntent.putExtras(intent.getExtras());

                        sendBroadcast(newIntent);
                        stopSoundAndFinish();
                    }
                }).setNegativeButton("\ub2eb\uae30", new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopSoundAndFinish();
                    }
                });

        // Without an image the plain dialog message is used. With one, a horizontal LinearLayout
        // holding the image, and the text if it is non-blank, replaces the message area.
        if (imagePath == null) {
            builder.setMessage(this.message);
        } else {
            LinearLayout view = new LinearLayout(context);

            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            if (isGif(imagePath)) {
                if (DebugConfig.enabled) {
                    Logger.info("EQPushPopup.showPopupDialog() - Run GIF !!");
                }

                // The view is created once and kept in the field so onDestroy can release it.
                if (gifView == null) {
                    gifView = new GifView(context);
                }

                gifView.setLayoutParams(lp);
                view.addView(gifView);

                try {
                    // If the file is missing, the FileInputStream constructor throws before
                    // setStream runs. The trace is printed and the dialog still shows, with the
                    // GifView left without content.
                    gifView.setStream(new FileInputStream(new File(imagePath)), true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (imageView == null) {
                    imageView = new ImageView(context);
                }

                imageView.setLayoutParams(lp);
                // decodeFile returns null for a file it cannot decode, which leaves the ImageView
                // empty instead of throwing.
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                view.addView(imageView);
            }

            // Null, empty or whitespace-only messages are left out. Weight 1 lets the text take
            // the space remaining beside the image.
            if (this.message != null && this.message.trim().length() > 0) {
                TextView message = new TextView(context);
                message.setLayoutParams(
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
                message.setTextColor(Color.WHITE);
                message.setText(this.message);
                message.setGravity(Gravity.CENTER_VERTICAL);
                view.addView(message);
            }

            builder.setView(view);
        }

        // Sound starts only once show() has returned, so the player begins with the dialog already
        // on screen.
        builder.show();
        playSound();

        if (DebugConfig.enabled) {
            Logger.debug("EQPushPopup.showPopupDialog() - END");
        }
    }

    /**
     * 전달받은 타입이 <br/>
     * 2(layer) 인 경우 실행.
     *
     */
    private void showLayerDialog() {
        if (DebugConfig.enabled) {
            Logger.debug("EQPushPopup.showLayerDialog() - STT");
        }

        // 0x88000000 is black at alpha 0x88 of 0xFF, roughly half opacity, which dims whatever
        // lies beneath the overlay. Children stack vertically and are centred.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(0x88000000);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // gifParam fills the window both ways and is applied to the whole overlay when it is added
        // to the window, not to the GifView. imageParam is the one the image views get.
        LayoutParams gifParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Param is parent's param.
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Case GIF Image is Run to GifView.
        if (isGif(imagePath)) {
            if (DebugConfig.enabled) {
                Logger.info("EQPushPopup.showLayerDialog() - Run GIF !!");
            }

            if (gifView == null) {
                gifView = new GifView(context);
            }

            gifView.setLayoutParams(imageParam);
            // In this mode the image itself acts as the open button. A tap reports the click
            // exactly as the dialog's positive button does.
            gifView.setClickable(true);
            gifView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent();

                    newIntent.setAction(ReportKeys.ACTION_REPORT_CLICK);
                    newIntent.setPackage(context.getPackageName());
                    newIntent.putExtras(intent.getExtras());

                    sendBroadcast(newIntent);
                    stopSoundAndFinish();
                }
            });

            linearLayout.addView(gifView);

            try {
                gifView.setStream(new FileInputStream(new File(imagePath)), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            if (imageView == null) {
                imageView = new ImageView(context);
            }

            imageView.setLayoutParams(imageParam);
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent();

                    newIntent.setAction(ReportKeys.ACTION_REPORT_CLICK);
                    newIntent.setPackage(context.getPackageName());
                    newIntent.putExtras(intent.getExtras());

                    sendBroadcast(newIntent);
                    stopSoundAndFinish();
                }
            });

            linearLayout.addView(imageView);
        }

        if (this.message != null && this.message.trim().length() > 0) {
            TextView message = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // This 15, and the 56 by 56 size and 10 margin of the close button below, are raw
            // pixels, so their on-screen size varies with screen density.
            lp.topMargin = 15;

            message.setLayoutParams(lp);
            message.setTextColor(Color.WHITE);
            message.setText(this.message);

            linearLayout.addView(message);
        }

        ImageView closeButton = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(56, 56);
        lp.topMargin = 10;

        closeButton.setLayoutParams(lp);
        // The close button uses a stock platform drawable. A tap only stops the sound and
        // finishes, with no report broadcast.
        closeButton.setImageResource(android.R.drawable.presence_offline);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                stopSoundAndFinish();
            }
        });

        linearLayout.addView(closeButton);

        // addContentView layers the overlay over the window's content instead of replacing it.
        // onCreate calls no setContentView, so the overlay is all that is shown.
        getWindow().addContentView(linearLayout, gifParam);
        playSound();

        if (DebugConfig.enabled) {
            Logger.debug("EQPushPopup.showLayerDialog() - END");
        }
    }

    /**
     * 지정한 사운드 또는 기본 Notification 소리를 Play.
     *
     */
    private void playSound() {
        // A custom path plays through a MediaPlayer kept in the field so stopSoundAndFinish and
        // onStop can stop it. prepare() is synchronous, so a bad path or format throws here and is
        // only logged, and no sound plays.
        if (this.soundPath != null) {
            // 지정한 사운드 파일 재생
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this.soundPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                if (DebugConfig.enabled) {
                    Logger.exception(e);
                }
            }
        } else {
            // 기본 Noti 사운드 재생
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this.getApplicationContext(),
                    RingtoneManager.TYPE_NOTIFICATION);
            // getRingtone returns null when the default notification sound cannot be had; then
            // nothing plays.
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
            if (ringtone != null) ringtone.play();
        }
    }

    /**
     * 현재 진행중인 팝업 및 소리 중지.
     *
     */
    private void stopSoundAndFinish() {
        // Nulling the field after stop keeps onStop, which follows finish in the lifecycle, from
        // stopping the same player a second time.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.exception(e);
            }
        }

        // Any exception from stopping is logged without rethrowing, so finish still runs.
        finish();
    }

    /*
     * Override
     */

    @Override
    public void onBackPressed() {
        // Back ends the activity through the same path as the buttons, so the sound stops first.
        stopSoundAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context must be assigned here, before the builders run, because they read it rather than
        // this.
        context = this;
        // requestWindowFeature must precede any content being added to the window, so it comes
        // before both builders.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A null intent ends the activity before any field is read, so nothing is built or played.
        intent = getIntent();

        if (intent == null) {
            if (DebugConfig.enabled) {
                Logger.error("EQPushPopup.onCreate() - getIntent() is null. Finish dialog activity.");
            }

            finish();

            return;
        }

        type = intent.getStringExtra(PushKeys.popupType);
        message = PushUtils.getMessage(intent.getExtras());
        title = PushUtils.getTitle(context, intent, context.getPackageName());
        soundPath = intent.getStringExtra(soundPathExtra);
        imagePath = intent.getStringExtra(imagePathExtra);

        // type holds the mode as a decimal string. Values other than 1 and 2 reach default, which
        // shows nothing and does not finish; back then ends it through onBackPressed.
        switch (Integer.valueOf(type)) {
            case 1:
                if (DebugConfig.enabled) {
                    Logger.debug("EQPushPopup.executeEQPush() - Execute popup type EQPush.");
                }
                showPopupDialog();
                break;
            case 2:
                if (DebugConfig.enabled) {
                    Logger.debug("EQPushPopup.executeEQPush() - Execute layer type EQPush.");
                }
                showLayerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception during cleanup is logged and swallowed so super.onDestroy still runs.
            if (gifView != null) {
                gifView.release();
                gifView.destroyDrawingCache();
            }

            if (imageView != null) {
                imageView.destroyDrawingCache();
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.exception(e);
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        try {
            // Stopping here also covers leaving by the home button or being covered by another
            // screen, where no dialog callback fires. After stopSoundAndFinish the field is
            // already null, so this is skipped.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                Logger.exception(e);
            }
        }

        super.onStop();
    }
}
