/*
 * Turns denied Android permission names into one user-facing message. Each permission is mapped to
 * a string resource label, and the joined labels are formatted into a single guide string. Both
 * public functions build their text the same way, through a shared label lookup.
 */
package app.ui.widget

import android.Manifest
import android.content.res.Resources
import com.F1.ShinSG.R

object PermissionMessages {
	fun rationaleMessage(res: Resources, deniedPermissions: Array<String>): CharSequence {
		// Labels are joined with a comma and a space in input order, and duplicates are kept.
		// READ_CALENDAR plus WRITE_CALENDAR gives the calendar label twice. An empty array passes
		// an empty string to the format.
		val quoted = deniedPermissions.joinToString(", ") { getPermissionMessage(res, it) }
		return res.getString(R.string.feature_permission_guide_msg, quoted)
	}

	/**
	 * Produces the same text as rationaleMessage.
	 */
	fun settingMessage(res: Resources, deniedPermissions: Array<String>): CharSequence {
		val quoted = deniedPermissions.joinToString(", ") { getPermissionMessage(res, it) }
		return res.getString(R.string.feature_permission_guide_msg, quoted)
	}

	// Falls back to the raw permission name when no label is known
	private fun getPermissionMessage(res: Resources, permission: String): String {
		// Several permissions share a label: both phone permissions map to permission_phone, and
		// both storage permissions map to permission_storage.
		val resId = when (permission) {
			Manifest.permission.CAMERA -> {
				R.string.permission_camera
			}
			Manifest.permission.RECORD_AUDIO -> {
				R.string.permission_microphone
			}
			Manifest.permission.READ_CONTACTS -> {
				R.string.permission_contacts
			}
			Manifest.permission.READ_CALENDAR -> {
				R.string.permission_calendar
			}
			Manifest.permission.WRITE_CALENDAR -> {
				R.string.permission_calendar
			}
			Manifest.permission.ACCESS_FINE_LOCATION -> {
				R.string.permission_fine_location
			}
			Manifest.permission.ACCESS_COARSE_LOCATION -> {
				R.string.permission_coarse_location
			}
			Manifest.permission.READ_PHONE_STATE -> {
				R.string.permission_phone
			}
			Manifest.permission.READ_PHONE_NUMBERS -> {
				R.string.permission_phone
			}
			Manifest.permission.READ_EXTERNAL_STORAGE -> {
				R.string.permission_storage
			}
			Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
				R.string.permission_storage
			}
			Manifest.permission.GET_ACCOUNTS -> {
				R.string.permission_device_accounts
			}
			Manifest.permission.MODIFY_AUDIO_SETTINGS -> {
				R.string.permission_audio_settings
			}
			Manifest.permission.POST_NOTIFICATIONS -> {
				R.string.permission_notification
			}
			else -> null
		}
		return resId?.let(res::getString) ?: permission
	}
}
