/*
 * Forwards a click on the given view to the fragment's toolbar handler.
 */
package app.shapes

import android.view.View

class ToolbarAction(val fragment: SearchFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.handleToolbarClick()
    }
}
