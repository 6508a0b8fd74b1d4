/*
 * Taps the reward tab in code. When the reward type is "rewardOnly", it then removes the tab's
 * click listener.
 */
package com.f1.shinSG.activity

import app.databinding.HomeScreenBinding
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

object RewardClickCoroutine {
    suspend fun startCoroutine(scope: CoroutineScope,
                               activity: WebViewActivity) {
        // 報酬タブのタップを実行
        AppLog.logger.log("binding.llReward.callOnClick()")
        (activity.binding as HomeScreenBinding).textView10.callOnClick()

        // 報酬タブのタップ可・不可の判定
        val data = activity.rewardParams
        // When rewardParams or rewardType is null, equals returns false, so the listener stays.
        if (data?.rewardType.equals("rewardOnly")) {
            // 報酬タブのタップを無効化
            (activity.binding as HomeScreenBinding).textView10.setOnClickListener(null)
        }
    }
}
