/*
 * Reports a view click as a cancelled login by passing a Cancelled ClientError to the fragment's
 * onLoginError.
 */
package app.shapes

import android.view.View

import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class CancelAction(val fragment: SearchFragment) : (View) -> Unit {
    override fun invoke(anchor: View) {
        val error = ClientError(ClientErrorCause.Cancelled, "cancelled.")
        fragment.onLoginError(error)
    }
}
