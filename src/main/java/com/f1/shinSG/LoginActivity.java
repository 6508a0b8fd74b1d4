package com.F1.ShinSG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.F1.ShinSG.renew.NewHomeActivity;
import com.F1.ShinSG.renew.NewReceiptDetailActivity;

/**
 * The legacy sign-in step (its source is absent; written from its callers as a plain screen): the
 * intro and the settings hand over to it, and it opens the legacy home with the extras it was
 * started with and, for a receipt push (CALL_RECEIPT_DETAIL), the receipt detail above it with
 * those extras as activityData. Sign-in itself is the web app's (JWTAuth.login).
 */
public class LoginActivity extends Activity {

    /** Set by the intro: the start it follows may sign in on its own. */
    public static boolean autoLoginEnabled2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Intent home = new Intent(this, NewHomeActivity.class);
        if (extras != null) {
            home.putExtras(extras);
        }
        startActivity(home);
        if (extras != null && extras.getBoolean("CALL_RECEIPT_DETAIL", false)) {
            Intent detail = new Intent(this, NewReceiptDetailActivity.class);
            detail.putExtra("activityData", extras);
            detail.putExtra("custID", extras.getString("custID"));
            startActivity(detail);
        }
        finish();
    }
}
