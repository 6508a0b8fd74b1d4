/*
 * Runs when the menu-show animation ends. It swaps the Lottie views for the two layouts, selects
 * the stored menu, sends a MENU STARTED event and clears menuShowAnimating.
 */
package com.f1.shinSG.activity

import android.animation.Animator
import android.view.View
import app.databinding.HomeScreenBinding
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import org.json.JSONObject

class MenuShowListener(private val activity: WebViewActivity,
                       private val index: Int) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        (activity.binding as HomeScreenBinding).lottieView2.visibility = View.GONE
        (activity.binding as HomeScreenBinding).lottieView1.visibility = View.GONE
        (activity.binding as HomeScreenBinding).linearLayout10.visibility = View.VISIBLE
        (activity.binding as HomeScreenBinding).linearLayout3.visibility = View.VISIBLE

        // The views are switched before selectMenu, so the menu layouts are already visible when
        // it runs.
        activity.selectMenu(index)
        // The payload is an empty JSONObject, so the event carries only its target and state.
        activity.sendEvent(EventTarget.MENU, EventState.STARTED, JSONObject())
        // The flag is cleared last, so it stays true while selectMenu and sendEvent run.
        activity.menuShowAnimating = false
    }
    override fun onAnimationStart(animation: Animator) { }
    override fun onAnimationCancel(animation: Animator) { }
    override fun onAnimationRepeat(animation: Animator) { }
}
