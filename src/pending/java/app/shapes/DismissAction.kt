/*
 * Dismisses the fragment's popup if one is set; otherwise it does nothing.
 */
package app.shapes

class DismissAction(val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.popup?.dismiss()
    }
}
