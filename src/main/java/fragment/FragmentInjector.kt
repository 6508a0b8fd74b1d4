/*
 * TestPanelFragment.onAttach casts its generated component to this interface and calls
 * injectFragment with itself.
 */
package fragment

/**
 * Member injection for the fragments of the fragment component (app/di FragmentInjectorBase).
 */
interface FragmentInjector {
    fun injectFragment(testPanelFragment: TestPanelFragment)
}
