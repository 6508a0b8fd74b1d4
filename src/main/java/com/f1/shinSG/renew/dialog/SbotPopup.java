package com.F1.ShinSG.renew.dialog;

import android.app.Activity;

/**
 * The chatbot (Sbot) popup screen; legacy screens close with their own transition unless they are
 * this popup. It has no layout: opened, it shows an empty window.
 */
public class SbotPopup extends Activity {
}
