/*
 * Launches a coroutine in the given scope that subscribes a new observer, owned by the activity,
 * to the view model's barcode LiveData. On each non-null update, the observer shows the decoded
 * image bytes in imageView5 and sets textView2 to the code as formatted by formatBarcodeText.
 */
package com.f1.shinSG.activity

import android.graphics.BitmapFactory
import app.barcode.BarcodeData
import app.databinding.HomeScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog

class LaunchBarcodeCoroutine(
    private val activity:WebViewActivity,
):LifecycleCoroutine {

    override suspend fun runSuspend(scope: CoroutineScope) {
        scope.launch {
            // Observe the LiveData, passing in the activity as the LifecycleOwner
            with(activity.barcodeViewModel) {
                // Drop earlier observers before registering a new one
                barcodeData().removeObservers(activity)
                barcodeData().observe(activity, FunctionObserver{ barcodeItem: BarcodeData? ->
                    if (barcodeItem != null) {
                        barcodeItem.data.let {
                            // Null data skips only the image, and the text is still set below.
                            // Decoding covers the whole array, from offset 0 to its size.
                            if(barcodeItem.data != null){
                                AppLog.logger.log("imgBarcode is updated.")
                                (activity.binding as HomeScreenBinding).imageView5.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it!!.size))
                                (activity.binding as HomeScreenBinding).imageView5.invalidate()
                            }
                        }
                        (activity.binding as HomeScreenBinding).textView2.text = formatBarcodeText(activity,barcodeItem.code)
                    }
                })
            }
        }
    }
}
