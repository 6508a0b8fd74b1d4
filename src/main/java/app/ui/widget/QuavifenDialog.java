/*
 * Shows a full-screen overlay that cannot be cancelled by the user, in either a WAIT or a BLOCK
 * state, and keeps one cached dialog per Context. Callers go through getInstance, showDialog or
 * display, which set the static type and listener. On first show, onCreate reads the static type
 * and state once to pick the buttons and decide whether to build a main-thread Handler. Quavifen
 * events then arrive at quavifenMessage, are posted to that Handler, and are drawn as progress,
 * remaining seconds and wait and next counts. The stop button dismisses the dialog, stops the
 * continue cycle on the last Quavifen seen, and calls the shared listener.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.F1.ShinSG.R;
import com.quavifen.api.ContinueData;
import com.quavifen.api.Quavifen;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

import logging.AppLog;

public class QuavifenDialog extends Dialog implements Quavifen.Listener {
    public enum DialogState { WAIT, BLOCK }
    /**
     * Static fields are shared by every instance. instance and instanceContext hold the one cached
     * dialog and the Context it was built for, compared by reference. state and type are read only
     * in onCreate.
     */
    private static QuavifenDialog instance = null;
    private static Context instanceContext = null;
    private static DialogState state = DialogState.WAIT;
    private static String type = null;
    /**
     * Every constructor call replaces this, so the most recently built dialog sets the stop
     * callback.
     */
    private static View.OnClickListener listener = null;

    private final Context context;
    private TextView titleView = null;
    private TextView messageView = null;

    private LinearLayout waitLayout = null;
    private ProgressBar progressBar = null;
    private TextView waitTimeView = null;
    private TextView waitCountView = null;

    private TextView tooltipView = null;
    private LinearLayout tailLayout = null;
    private TextView stopButton = null;
    private TextView rewardButton = null;

    /**
     * Created only in the WAIT state. While it is null, quavifenMessage stores the event's
     * Quavifen but posts nothing.
     */
    private Handler handler = null;
    /**
     * Holds the Quavifen from the most recent event, so that onStopClicked can stop its continue
     * cycle.
     */
    private Quavifen quavifen = null;


    public QuavifenDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.full_screen_dialog);
        QuavifenDialog.listener = listener;
        this.context = context;
    }

    /**
     * Dismisses and forgets the cached dialog, so the next getInstance builds a fresh one and runs
     * onCreate again, even for the same Context.
     */
    public static void clearInstance() {
        dismissQuietly(instance);
        instance = null;
    }
    public static void dismissQuietly(QuavifenDialog dialog) {
        if (dialog == null) return;
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
    }

    public static QuavifenDialog showDialog(final Context context) {
        QuavifenDialog dialog = getInstance(context, null);
        dialog.show();
        return dialog;
    }

    public static QuavifenDialog getInstance(Context context, View.OnClickListener stopListener) {
        if (context == null) return null;
        // A different Context, compared by reference, dismisses and drops the cached dialog so
        // that a new one is built for it. The stopListener argument takes effect only when a new
        // dialog is built here.
        if (instanceContext != context) {
            dismissQuietly(instance);
            instance = null;
        }
        if (instance == null) {
            instance = new QuavifenDialog(context, stopListener);
            instanceContext = context;
        }
        return instance;
    }

    public static QuavifenDialog display(Context context, boolean show, String type, View.OnClickListener stopListener) {
        QuavifenDialog dialog = getInstance(context, stopListener);
        // type must be set before the first show, because onCreate reads it only once per dialog.
        // A later call with another type on the same cached dialog leaves its buttons as they
        // were.
        QuavifenDialog.type = type;

        if (show) {
            dialog.show();
        } else {
            // hide keeps the dialog and its views, so a later show reuses them without running
            // onCreate again.
            dialog.hide();
        }
        return dialog;
    }

    /**
     * Opens the URL from the REWARD_URL string resource with an ACTION_VIEW intent started from
     * the dialog's Context.
     */
    private void openRewardUrl(View v) {
        String url = context.getString(R.string.REWARD_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * Order: close the dialog, stop the Quavifen continue cycle if an event has supplied one,
     * then notify the caller.
     */
    private void onStopClicked(final QuavifenDialog dialog, View v) {
        try {
            dismissQuietly(dialog);
            if (quavifen != null) {
                quavifen.StopContinue();
            }
            listener.onClick(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only dialogs whose onCreate has not yet run, for example after clearInstance or for
     * a new Context.
     */
    public static void setState(DialogState state) {
        QuavifenDialog.state = state;
    }

    @Override
    public void dismiss() {
        // Does nothing if the dialog is not showing. An IllegalArgumentException, which the window
        // manager throws when the window is no longer attached, is printed instead of propagated.
        try {
            if (isShowing()) {
                super.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        AppLog.verbose("QuavifenDialog::dismiss()");
    }

    @Override
    public void quavifenMessage(Quavifen n, Quavifen.EvnetCode evnt_code) {
        // The event code travels as msg.what and the Quavifen as msg.obj, so the main-looper
        // Handler makes every view update, whatever thread this runs on.
        try {
            quavifen = n;
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = evnt_code.value();
                msg.obj = n;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quavifen);
        AppLog.verbose("QuavifenDialog::onCreate()");

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it. The
        // transparent, undimmed window shows only the layout itself.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.0f);

        // The back key and outside touches never close the dialog, which leaves the stop button or
        // calls to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.tv_quavifen_title);
        messageView = findViewById(R.id.tv_quavifen_message);

        waitLayout = findViewById(R.id.ll_quavifen_wait);

        tooltipView = findViewById(R.id.tvTooltip);
        tailLayout = findViewById(R.id.layoutTail);
        stopButton = findViewById(R.id.btnQuavifenStop);
        rewardButton = findViewById(R.id.btnQuavifenReward);

        // Only the exact type "intro" shows the tooltip, tail and reward button and gives the stop
        // button the stop text and finish colour. Any other type, including null, hides them and
        // clears the reward click handler.
        if ("intro".equals(type)) {
            tooltipView.setVisibility(View.VISIBLE);
            tailLayout.setVisibility(View.VISIBLE);
            rewardButton.setVisibility(View.VISIBLE);

            stopButton.setText(R.string.quavifen_stop_text);
            stopButton.setBackgroundResource(R.color.quavifen_finish);
            stopButton.setTextColor(ContextCompat.getColor(context, R.color.grey_title));
            rewardButton.setOnClickListener(this::openRewardUrl);

        } else {
            tooltipView.setVisibility(View.GONE);
            tailLayout.setVisibility(View.GONE);
            rewardButton.setVisibility(View.GONE);

            stopButton.setText(R.string.quavifen_close_text);
            stopButton.setBackgroundResource(R.color.grey_title);
            stopButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            rewardButton.setOnClickListener(null);
        }

        stopButton.setOnClickListener(v -> onStopClicked(this, v));

        // WAIT fills the wait views with placeholders until the first event and creates the
        // Handler. BLOCK hides the wait layout and builds no Handler, so events are never drawn.
        if (state == DialogState.WAIT) {
            titleView.setText(R.string.quavifen_title_wait);
            messageView.setText(R.string.quavifen_message_wait);
            waitLayout.setVisibility(View.VISIBLE);
            waitTimeView = findViewById(R.id.txtQuavifenWaitTime);
            progressBar = findViewById(R.id.pgbQuavifenWaitPercent);
            waitCountView = findViewById(R.id.txtQuavifenWaitCountText);

            waitTimeView.setText("--");
            waitCountView.setText(context.getString(R.string.quavifen_waitcount_text, "-", "-"));

            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    AppLog.verbose("quavifenMessage -> handleMessage");
                    try {
                        // toEnum restores the code from msg.what, reversing the value() call in
                        // quavifenMessage.
                        Quavifen.EvnetCode code = Quavifen.EvnetCode.toEnum(msg.what);
                        Quavifen result = (Quavifen) msg.obj;

                        if (code.isContinue()) {
                            ContinueData data = result.getContinueData();
                            // An account notice of exactly 1 turns on a 0.4 dim behind the dialog.
                            // This code never clears the flag, so the dim stays for the life of
                            // the dialog.
                            if (data.getAcountNotice() == 1) {
                                Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getWindow().setDimAmount(0.4f);
                            }

                            // ContinueInterval events only log. Every other continue code redraws
                            // the progress, time and counts.
                            if (code == Quavifen.EvnetCode.ContinueInterval) {
                                AppLog.verbose("code == Quavifen.EvnetCode.ContinueInterval");
                            } else {
                                // The #,##0 pattern groups thousands, so 1234 seconds shows as
                                // 1,234.
                                NumberFormat formatter = new DecimalFormat("#,##0");
                                progressBar.setProgress((int) data.getCurrentWaitPercent());
                                progressBar.setSecondaryProgress((int) data.getCurrentWaitPercent());

                                // A positive UI limit caps the shown time, while zero or below
                                // means no cap. For example, 12.3 s with a limit of 10 shows 10,
                                // and with a limit of 0 the ceiling gives 13.
                                float wait_time = data.getCurrentWaitTimeSecond();
                                if (result.getProperty().getUiWaitTimeLimit() > 0 &&
                                        data.getCurrentWaitTimeSecond() > (float) result.getProperty().getUiWaitTimeLimit()) {
                                    wait_time = result.getProperty().getUiWaitTimeLimit();
                                }
                                waitTimeView.setText(formatter.format((int) Math.ceil(wait_time)));

                                // Counts use the same positive-limit cap but are shown with
                                // String.valueOf, without grouping. For example, a count of 150
                                // with a limit of 99 shows 99.
                                int wait_count = data.getCurrentWaitCount();
                                if (result.getProperty().getUiWaitCountLimit() > 0 &&
                                        data.getCurrentWaitCount() > result.getProperty().getUiWaitCountLimit()) {
                                    wait_count = result.getProperty().getUiWaitCountLimit();
                                }

                                int next_count = data.getCurrentNextCount();
                                if (result.getProperty().getUiNextCountLimit() > 0 &&
                                        data.getCurrentNextCount() > result.getProperty().getUiNextCountLimit()) {
                                    next_count = result.getProperty().getUiNextCountLimit();
                                }
                                AppLog.verbose("wait_count=" + wait_count + ", next_count=" + next_count);
                                waitCountView.setText(
                                        context.getString(R.string.quavifen_waitcount_text,
                                                String.valueOf(wait_count),
                                                String.valueOf(next_count)
                                        )
                                );
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            titleView.setText(R.string.quavifen_title_block);
            messageView.setText(R.string.quavifen_message_block);
            waitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        AppLog.verbose("QuavifenDialog::show()");
    }
}
