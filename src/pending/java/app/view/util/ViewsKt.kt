package app.view.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val stateTagKey = ViewTagKeys.stateTagKey
private val flagTagKey = ViewTagKeys.flagTagKey

// Clear states for self and children recursively
fun View.clearStateRecursive() {
  val viewGroup = this
  // allViews yields this view plus every descendant, so each one gets a state attached if it had
  // none, and then it is cleared.
  viewGroup.allViews.forEach { getOrCreateState(it).clear() }
}

// Clear states for children
fun ViewGroup.clearStateChildren() {
  // Only direct children are cleared; deeper descendants keep their state.
  children.forEach { getOrCreateState(it).clear() }
}

// Get or create ViewTagState
private fun getOrCreateState(view: View): ViewTagState =
  view.getTag(stateTagKey) as ViewTagState?
    ?: run {
      // Stored under stateTagKey so later calls reuse the same instance.
      ViewTagState().also { view.setTag(stateTagKey, it) }
    }

// Set flag to internal view tags
fun View.setFlag(isChecked: Boolean) {
  setTag(flagTagKey, isChecked)
}
