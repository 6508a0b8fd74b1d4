package com.F1.ShinSG.renew.dialog;

import android.app.Activity;

/**
 * The chatbot (Sbot) popup screen; legacy screens close with their own transition unless they are
 * this popup. Its page and layout are absent from the tree.
 */
public class SbotPopup extends Activity {
}
