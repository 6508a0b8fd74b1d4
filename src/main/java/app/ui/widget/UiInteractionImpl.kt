/*
 * Implements the permission UI callback by showing a message dialog, built with
 * setCancelable(false), that reports the user's choice as a boolean.
 */
package app.ui.widget

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.permission.PermissionUiInteraction
import com.F1.ShinSG.R
import com.f1.shinSG.ui.MessageDialogFragment
import logging.AppLog

class UiInteractionImpl(
	private val context: Context,
	private val fragmentManager: FragmentManager,
) : PermissionUiInteraction {

	override fun showConfirmDialog(
		message: CharSequence,
		onConfirmed: (Boolean) -> Unit
	) {
		// The OK label sits on the secondary button and reports true. The cancel label sits on the
		// primary button and reports false.
		MessageDialogFragment.Builder()
			.setTitle(context.getString(R.string.feature_permission_guide_title))
			.setMessage(message.toString())
			.setSecondaryButton(
				context.getString(R.string.feature_permission_ok_label)
			) {
				AppLog.broadcaster.verbose("[confirmGoAppDetailsSettings] positive button")
				onConfirmed(true)
			}
			.setPrimaryButton(
				context.getString(R.string.feature_permission_cancel_label)
			) {
				onConfirmed(false)
			}
			.setCancelable(false)
			.buildAndShow(fragmentManager)
	}
}
