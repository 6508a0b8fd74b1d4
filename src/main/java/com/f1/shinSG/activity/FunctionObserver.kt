/*
 * LiveData observer for barcode data that hands each change to a wrapped function; equality and
 * hashing use that function, so two observers wrapping the same function compare equal.
 */
package com.f1.shinSG.activity

import androidx.lifecycle.Observer
import app.barcode.BarcodeData
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (value: BarcodeData?) -> Unit) :
    Observer<BarcodeData?>,
    FunctionAdapter {

    override fun onChanged(t: BarcodeData?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
