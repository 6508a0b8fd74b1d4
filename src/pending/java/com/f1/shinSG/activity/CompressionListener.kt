/*
 * Relays a video compressor's per-file callbacks into BaseWebViewActivity's shared state.
 * compressionResults holds one status per index, resultUris collects finished URIs, and
 * fileChooserCallback returns them to the web page's file chooser. onStart inserts the entry that
 * onProgress and onSuccess later overwrite at the same index. UI updates go through runOnUiThread
 * to the companion helpers, which refresh the screen and the loading text. When resultUris reaches
 * the size of sourceUris, whether each file succeeded or failed, the whole array is delivered once
 * and the callback is cleared.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import com.F1.ShinSG.R
import com.abedelazizshe.lightcompressorlibrary.compression.CompressionResult
import com.abedelazizshe.lightcompressorlibrary.compressor.VideoCompressListener
import java.io.File
import logging.AppLog

class CompressionListener(
    private val activity: BaseWebViewActivity,
    private val intent: Intent
) : VideoCompressListener {

    override fun onCancelled(index: Int) {
        AppLog.logger.e("compression has been cancelled")
        activity.runOnUiThread {
            onCancelUi(activity)
        }
        // Cancellation answers the chooser by parsing the original intent, then clears the
        // callback so it is not called again.
        activity.fileChooserCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(
                Activity.RESULT_OK,
                intent
            )
        )
        activity.fileChooserCallback = null
    }

    override fun onProgress(index: Int, progress: Float) {
        // Values above 100 are dropped; NaN also fails the comparison and is dropped.
        if(!(progress <= 100f)) {
            return
        }

        // Only whole percentages divisible by 5 reach the UI. For example, 40.9 truncates to 40
        // and updates, while 37.4 truncates to 37 and is skipped.
        if(progress.toInt() % 5 == 0) {
            activity.runOnUiThread {
                onProgressUi(activity, index, progress)
            }
        }
    }

    override fun onSuccess(index: Int, size: Long, path: String?) {
        activity.compressionResults[index] = CompressionResult(path, activity.sourceUris[index],  activity.formatFileSize(size), 100f)
        AppLog.logger.d( "Succeed!! fileSize=${activity.compressionResults[index].size}")
        activity.runOnUiThread {
            onSuccessUi(activity)
        }

        // URIs are appended in the order files finish, not in source order, so a URI's position in
        // the array need not match its index.
        val resultUri = activity.toFileUri(File(path ?: ""))
        AppLog.logger.d( "onSuccess() index=$index, path=$path, uri=$resultUri")
        activity.resultUris.add(resultUri)
        if(activity.resultUris.size == activity.sourceUris.size) {
            AppLog.logger.d( "total size = ${activity.resultUris.size}")
            activity.fileChooserCallback?.onReceiveValue(activity.resultUris.toTypedArray())
            activity.fileChooserCallback = null
        }
    }

    override fun onStart(index: Int) {
        AppLog.logger.d("onStart() index=$index")
        // Inserts at index, so that onProgressUi and onSuccess can overwrite that slot later.
        activity.compressionResults.add(
            index,
            CompressionResult("",
                activity.sourceUris[index], ""
            )
        )
        AppLog.logger.d( "Compressing.. ")
        activity.runOnUiThread {
            onStartUi(activity)
        }
    }

    override fun onFailure(index: Int, failureMessage: String) {
        AppLog.logger.w(failureMessage)
        activity.runOnUiThread {
            onFailureUi(activity)
        }
        // A failed file is passed on uncompressed, so the count still reaches sourceUris.size.
        activity.resultUris.add(activity.sourceUris[index])
        AppLog.logger.d( "onFailure() index=$index, path=${activity.sourceUris[index].path}, uri=${activity.sourceUris[index]}")
        if(activity.resultUris.size == activity.sourceUris.size) {
            AppLog.logger.d( "total size = ${activity.resultUris.size}")
            activity.fileChooserCallback?.onReceiveValue(activity.resultUris.toTypedArray())
            activity.fileChooserCallback = null
        }
    }

    companion object {
        private fun onCancelUi(activity: BaseWebViewActivity) {
            activity.refreshUi()
        }

        private fun onFailureUi(activity: BaseWebViewActivity) {
            activity.refreshUi()
        }

        private fun onProgressUi(activity: BaseWebViewActivity, index: Int, progress: Float) {
            // Each update replaces the slot's entry with a fresh one that carries only the source
            // URI and the progress.
            activity.compressionResults[index] = CompressionResult("",
                activity.sourceUris[index], "", progress
            )
            activity.refreshUi()
            activity.showCommonLoading(activity.getString(R.string.video_compressing) + " " + progress.toInt() + "%")
        }

        private fun onStartUi(activity: BaseWebViewActivity) {
            activity.refreshUi()
            activity.showCommonLoading(activity.getString(R.string.video_compressing))
        }

        private fun onSuccessUi(activity: BaseWebViewActivity) {
            activity.refreshUi()
        }
    }
}
