/*
 * Base activity that inflates the subclass's layoutId through data binding in onCreate and offers
 * a shared loading overlay. The overlay is built lazily on the first show or hide call, from
 * binding.root. Calling either method before onCreate has assigned binding therefore fails with
 * UninitializedPropertyAccessException.
 */
package app.push

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.widget.LoadingView

abstract class BindingBaseActivity : AppCompatActivity() {
    lateinit var binding: ViewDataBinding

    @get:LayoutRes
    abstract val layoutId: Int

    private val loadingEnabled = true

    private val loadingView: LoadingView by lazy {
        LoadingView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    /**
     * An empty message and null icon are passed through unchanged to LoadingView.
     */
    fun showCommonLoading(message: CharSequence = "", @DrawableRes iconRes: Int? = null) {
        loadingView.show(message, iconRes)
    }

    fun hideCommonLoading() {
        loadingView.hide()
    }
}
