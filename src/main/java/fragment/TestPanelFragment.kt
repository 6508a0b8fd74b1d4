/*
 * A DialogFragment that is injected in onAttach, before its view exists. Its React button starts
 * WebViewActivity with the typed text as the "loadUrl" extra and then closes the panel.
 * Launcher.show is how it is opened: it first looks the tag up in the given FragmentManager, so a
 * second call while a panel is showing adds no copy.
 */
package fragment

import android.content.Context
import android.content.Intent
import com.f1.shinSG.activity.WebViewActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.WebTestDialogBinding
import app.secure.storage.AdIdProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Developer test panel shown by WebViewTestActivity: opens the typed URL in the web view screen.
 */
class TestPanelFragment : DialogFragment() {

    /**
     * Set by injectFragment in onAttach; reading it earlier throws.
     */
    lateinit var dataStoreRepository: AdIdProvider

    private lateinit var binding: WebTestDialogBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's component builds the fragment component that injects this panel.
        (FragmentComponentManager(this).generatedComponent() as FragmentInjector).injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebTestDialogBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.webViewReactButton.setOnClickListener { openUrl(binding.reactUrlEdit.text.toString()) }
        return binding.root
    }

    private fun openUrl(url: String) {
        // Blank or whitespace-only input does nothing and leaves the panel open.
        if (url.isBlank()) return
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("loadUrl", url))
        dismiss()
    }

    class Launcher {
        /** Shows the panel unless it is already showing. */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                TestPanelFragment().show(fragmentManager, TAG)
            }
        }
    }

    companion object {
        /**
         * show and the lookup use the same tag, so the duplicate check finds the panel.
         */
        private const val TAG = "TestPanelFragment"

        val launcher = Launcher()
    }
}
