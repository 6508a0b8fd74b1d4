/*
 * Logs the code and message that NetworkUtility passes back for the push setting call, on
 * completion and on error alike. The JSON data is ignored and nothing else changes.
 */
package com.f1.shinSG.activity

import com.belnovex.android.NetworkUtility
import logging.AppLog
import org.json.JSONObject

class PushEnableListener : NetworkUtility.ObjectListener {
    override fun onComplete(code: String?, message: String?, data: JSONObject?) {
        // 수신 성공
        AppLog.logger.d("setPushEnable onComplete code : $code || message : $message")
    }

    override fun onError(code: String?, message: String?) {
        // 오류 발생
        AppLog.logger.d("setPushEnable onError code : $code || message : $message")
    }
}
