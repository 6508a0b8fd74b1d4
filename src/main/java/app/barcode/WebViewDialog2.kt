/*
 * Shows a full-screen dialog holding a WebView that loads a page, with either optional positive
 * and negative buttons or a single close button. A builder collects display settings into a
 * Parcelable model stored in the fragment arguments, while the click lambdas go straight onto the
 * dialog instance; the builder's show call creates and displays the dialog. When the view is
 * created, bindModel reads the model back, wires the buttons and resolves relative URLs against a
 * base URL. A background thread then checks the content type and posts back to the WebView to
 * enable zoom for images before loading. onResume sizes the window to the usable screen.
 */
package app.barcode

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.FragmentWebViewDialogBinding as DialogWebviewBinding
import logging.AppLog
import app.security.EncryptKeyHolder
import com.F1.ShinSG.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.URL

class WebViewDialog2 : DialogFragment() {

    // This property is only valid between onCreateView and
    // onDestroyView
    private var binding: DialogWebviewBinding? = null

    data class WebViewDialogModel(
        var title:String = "",
        var url:String = "",
        var hasPositiveBtn: Boolean = false,
        var positiveBtnText: String = "",
        var hasNegativeBtn: Boolean = false,
        var negativeBtnText: String = "",
        var showCloseButton: Boolean = false,
        var cancelable: Boolean? = true
    ): Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. cancelable takes one or
         * two ints: a leading 0 means null, otherwise the next int is the value, so null is
         * written as [0], false as [1,0] and true as [1,1]. The strings are read with !! and are
         * always written from non-null properties.
         */
        constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
            if(parcel.readInt()==0) null else parcel.readInt()!=0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
            parcel.writeInt(if (hasPositiveBtn) 1 else 0)
            parcel.writeString(positiveBtnText)
            parcel.writeInt(if (hasNegativeBtn) 1 else 0)
            parcel.writeString(negativeBtnText)
            parcel.writeInt(if (showCloseButton) 1 else 0)
            // The presence flag lets a null cancelable survive the parcel; this order must stay in
            // step with the parcel constructor.
            if (cancelable==null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if(cancelable!!) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcelable contract needs an object named CREATOR, which getParcelable uses to
         * rebuild the model from the arguments.
         */
        companion object CREATOR : Parcelable.Creator<WebViewDialogModel> {
            override fun createFromParcel(parcel: Parcel): WebViewDialogModel {
                return WebViewDialogModel(parcel)
            }

            override fun newArray(size: Int): Array<WebViewDialogModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    class DialogWebViewClient: WebViewClient() {

    }

    /**
     * Each setter returns the builder through apply so calls chain. Setting a button both records
     * its text and marks it present, which bindModel uses to decide visibility.
     */
    class WebViewDialogBuilder {
        private var model = WebViewDialogModel()
        private var positiveCallback: (() -> Unit)? = null
        private var negativeCallback: (() -> Unit)? = null

        fun setShowCloseButton(showIt: Boolean) = apply { model.showCloseButton = showIt }

        fun setTitle(title: String) = apply { model.title = title }

        fun setUrl(url: String) = apply { model.url = url }

        fun setPositiveButton(buttonText: String, onClick: () -> Unit) = apply {
            model.hasPositiveBtn = true
            model.positiveBtnText = buttonText
            positiveCallback = onClick
        }

        fun setNegativeButton(buttonText: String, onClick: () -> Unit) = apply {
            model.hasNegativeBtn = true
            model.negativeBtnText = buttonText
            negativeCallback = onClick
        }

        /**
         * Callbacks are assigned directly on the new dialog, and only the model goes into the
         * arguments. Every dialog shown this way uses the class's simple name as its tag.
         */
        fun show(fragmentManager: FragmentManager): WebViewDialog2 {
            val dialog = WebViewDialog2().apply {
                positiveCallback = this@WebViewDialogBuilder.positiveCallback
                negativeCallback = this@WebViewDialogBuilder.negativeCallback
                arguments = Bundle().apply {
                    putParcelable(KEY_DIALOG_MODEL, model)
                }
            }
            dialog.show(fragmentManager, getTag())

            return dialog
        }
    }

    /**
     * The button callbacks are not in the Parcelable model, because lambdas cannot be parcelled;
     * each dialog holds the ones its builder was given.
     */
    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null

    companion object {
        private const val KEY_DIALOG_MODEL = "KEY_DIALOG_MODEL"

        fun getTag() = WebViewDialog2::class.java.simpleName
    }

    /**
     * Returns true only when the Content-Type contains "image/". A malformed URL, an IO failure or
     * a missing header all end as false, and the exception is logged.
     */
    private fun isImageUrl(urlString: String): Boolean {
        var contentType: String? = null
        // This blocks the calling thread until the IO dispatcher returns, so bindModel calls it
        // from a background thread rather than the main thread.
        runBlocking(Dispatchers.IO) {
            try {
                val url = URL(urlString)
                val connection = url.openConnection()
                contentType = connection.contentType
                AppLog.logger.log("contentType=$contentType")
            } catch (e: Exception) {
                AppLog.logger.log("contentType unavailable: $e")
            }
        }
        return contentType?.contains("image/") ?: false
    }

    /**
     * Throws if called outside the span between onCreateView and onDestroyView, when binding is
     * null.
     */
    private fun getBinding(): DialogWebviewBinding {
        return binding!!
    }

    private fun bindModel() {
        // If the arguments hold no model, nothing is bound and the buttons keep their layout
        // defaults.
        arguments?.getParcelable<WebViewDialogModel>(KEY_DIALOG_MODEL)?.let {
            model ->
            getBinding().negativeButton.text = model.negativeBtnText
            getBinding().positiveButton.text = model.positiveBtnText
            getBinding().negativeButton.setOnClickListener { onNegativeClick() }
            getBinding().positiveButton.setOnClickListener { onPositiveClick() }
            getBinding().closeButton.setOnClickListener { onCloseClick() }
            AppLog.logger.log("model.showCloseButton="+model.showCloseButton)

            // The close button and the positive/negative pair are mutually exclusive.
            // When showCloseButton is false, each of the positive and negative buttons shows only
            // if it has been set.
            if (model.showCloseButton) {
                getBinding().positiveButton.visibility = View.GONE
                getBinding().negativeButton.visibility = View.GONE
                getBinding().closeButton.visibility = View.VISIBLE
            } else {
                getBinding().positiveButton.visibility = if (model.hasPositiveBtn) View.VISIBLE else View.GONE
                getBinding().negativeButton.visibility = if (model.hasNegativeBtn) View.VISIBLE else View.GONE
                getBinding().closeButton.visibility = View.GONE
            }
            // call setCancelable only when model.cancelable is not null
            model.cancelable?.let{ cancelable ->
                setCancelable(cancelable)
            }

            // JavaScript and DOM storage are enabled for every page. textZoom 100 keeps text at
            // its normal scale regardless of the system font size.
            getBinding().webView.apply {
                webViewClient = DialogWebViewClient()
                webChromeClient = WebChromeClient()
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    textZoom = 100
                }
                var url = model.url
                // Any URL beginning with "http", including "https", is used as is. Otherwise it is
                // appended to the base URL, so "/page" becomes the base URL followed by "/page".
                if (!url.startsWith("http"))
                    url = EncryptKeyHolder.instance.getBaseUrl() + model.url
                AppLog.logger.log("url = " + url)
                // An unchanging copy is captured by the thread and by the posted block.
                val pageUrl = url
                // The content-type probe blocks, so it runs on its own thread. post returns the
                // result to the WebView's UI thread, where settings changes and loadUrl must run.
                Thread {
                    val isImage = isImageUrl(pageUrl)
                    post {
                        // Only image responses get zoom and fit-to-width; other pages keep the
                        // WebView defaults.
                        if (isImage) {
                            settings.apply {
                                builtInZoomControls = true // 可以允許雙指縮放
                                // SetBuiltInZoomControls false 時指 displayZoomControls 無作用
                                displayZoomControls = false
                                useWideViewPort = true
                                loadWithOverviewMode = true // 調整圖片以適應 WebView
                            }
                        }
                        loadUrl(pageUrl)
                    }
                }.start()
            }
        }
    }

    /**
     * On API 30 and above, the size is the window bounds minus the system bar insets. For example,
     * 1080x2400 with a 63 px top bar and a 126 px bottom bar gives 1080x2211. Older versions use
     * the display metrics. The ratios scale these values, and toInt truncates the result.
     */
    private fun setDialogSize(widthRatio: Double, heightRatio: Double) {
        var width = 0
        var height = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets

            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars())

            width = windowMetrics.bounds.width() - insets.left - insets.right
            height = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }
        val dialogWindowWidth = (width * widthRatio).toInt()
        val dialogWindowHeight = (height * heightRatio).toInt()
        // Before the dialog's window exists, the safe calls make this a no-op.
        dialog?.window?.setLayout(dialogWindowWidth, dialogWindowHeight) // Set dialog size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog places the root view in its own window.
        binding = DialogWebviewBinding.inflate(inflater, container, false)
        bindModel()//set button text, etc.
        return getBinding().root
    }

    /**
     * Clearing binding here is what makes getBinding throw after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The window exists by onResume, and the full-size layout is applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        setDialogSize(1.0, 1.0)
    }

    override fun getTheme(): Int {
        return R.style.CustomWebViewDialogTheme
    }

    /**
     * The callback runs before dismiss. With no callback set, the click only dismisses.
     */
    private fun onPositiveClick() {
        positiveCallback?.invoke()
        dismiss()
    }

    private fun onNegativeClick() {
        negativeCallback?.invoke()
        dismiss()
    }

    /**
     * The close button has no callback and only dismisses.
     */
    private fun onCloseClick() {
        dismiss()
    }

}
