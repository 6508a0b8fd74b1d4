package com.f1.shinSG.activity

import android.graphics.BitmapFactory
import app.barcode.BarcodeData
import app.databinding.HomeScreenBinding
import event.SingleLocalEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog

class LaunchCouponCoroutine(
    private val activity:WebViewActivity,
):LifecycleCoroutine{

    override suspend fun runSuspend(scope: CoroutineScope) {
        // The observer and the event collector run as separate children of scope.
        scope.launch {
            // Observe the LiveData, passing in the activity as the LifecycleOwner
            with(activity.barcodeViewModel) {
                // Drop earlier observers before registering a new one
                barcodeData().removeObservers(activity)
                // Shares the LiveData with the barcode screen; removing observers first leaves
                // only the coupon handler writing imageView6 and textView6.
                barcodeData().observe(activity, FunctionObserver{ barcodeItem: BarcodeData? ->
                    if (barcodeItem != null) {
                        barcodeItem.data.let {
                            if(barcodeItem.data != null){
                                AppLog.logger.log("coupon imgBarcode is updated.")
                                (activity.binding as HomeScreenBinding).imageView6.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it!!.size))
                            }
                        }
                        (activity.binding as HomeScreenBinding).textView6.text = barcodeItem.code
                    }
                })
            }
        }
        // collect never returns on its own, so this coroutine runs until scope is cancelled.
        scope.launch {
            SingleLocalEvent.eventFlow().collect(DataEventCollector)
        }
    }
}
