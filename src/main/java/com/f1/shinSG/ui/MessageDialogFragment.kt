/*
 * Shows a message dialog whose title, message, up to two buttons and cancelability come from a
 * DialogModel built by the nested Builder. The Builder puts the model into the fragment's
 * arguments, passes the click actions in as instance fields and commits the fragment with a tag.
 * onCreateView inflates the layout and binds the model. onViewCreated hides the root and posts
 * adjustWidth, which adds side margins on screens wider than the configured maximum and then shows
 * the root. The binding exists only between onCreateView and onDestroyView.
 */
package com.f1.shinSG.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.CustomDialogBinding
import app.util.dp
import model.DialogModel
import com.F1.ShinSG.R

class MessageDialogFragment : DialogFragment() {
    private var _binding: CustomDialogBinding? = null
    /**
     * Reading this throws while _binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The button actions belong to this instance, so each dialog runs only its own actions.
     */
    private var primaryAction: (() -> Unit)? = null

    /**
     * Both actions live only in memory, not in the arguments, so if the framework recreates the
     * fragment they start as null and the buttons then just dismiss.
     */
    private var secondaryAction: (() -> Unit)? = null

    private fun bindDialogModel() {
        // Without arguments nothing is bound and the layout keeps its defaults.
        val dialogModel = arguments?.getParcelable<DialogModel>(KEY_DIALOG_MODEL) ?: return
        binding.run {
            // A null or blank title hides the message view and puts the message text into the
            // title view instead; e.g. title "" and message "Saved" show the single line "Saved"
            // in the title position.
            if (dialogModel.title.isNullOrBlank()) {
                message.visibility = View.GONE
                title
            } else {
                title.visibility = View.VISIBLE
                title.text = dialogModel.title
                message
            }
                .text = dialogModel.message

            positiveButton.run {
                // The button appears only when the model flags it; its listener runs the action,
                // if there is one, and then always dismisses.
                if (dialogModel.hasPrimary) {
                    visibility = View.VISIBLE
                    text = dialogModel.primaryText
                    setOnClickListener {
                        primaryAction?.invoke()
                        dismiss()
                    }
                } else {
                    visibility = View.GONE
                }
            }

            negativeButton.run {
                if (dialogModel.hasSecondary) {
                    visibility = View.VISIBLE
                    text = dialogModel.secondaryText
                    setOnClickListener {
                        secondaryAction?.invoke()
                        dismiss()
                    }
                } else {
                    visibility = View.GONE
                }
            }

            // バック・キー、領域外タッチでのキャンセルの可否
            dialogModel.cancelable?.run { isCancelable = this }
        }
    }

    /**
     * 初期表示時に表示位置を調整する。
     */
    private fun adjustWidth() {
        // 最大画面幅の定数を取得
        val maxScreenWidth = resources.getDimensionPixelOffset(R.dimen.screen_max_width)
        // 画面幅が最大画面幅を超える場合は調整する
        if (binding.root.rootView.width > maxScreenWidth) {
            // 表示位置を調整する
            val defaultPadding = (binding.root.rootView.width - maxScreenWidth) / 2 + 20.dp()
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                // Each side gets half the excess width plus 20.dp(); e.g. a 1400 px root view with
                // a 1000 px maximum gives 200 px plus 20.dp() on each side.
                marginStart = defaultPadding
                marginEnd = defaultPadding
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                binding.root.layoutParams = this
            }
        }
        // 幅調整完了後に表示する
        binding.root.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CustomDialogBinding.inflate(LayoutInflater.from(context))
        // Binding must follow the inflate, since bindDialogModel reads the binding.
        bindDialogModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root stays hidden until the posted adjustWidth runs after layout, when rootView
        // reports a real width, so the dialog never appears at the wrong width first.
        super.onViewCreated(view, savedInstanceState)
        // 表示位置の調整前は表示しない。
        binding.root.visibility = View.GONE
        // 表示位置を調整するために少し遅らせる。
        binding.root.post(::adjustWidth)
    }

    /**
     * Every instance uses CustomDialogTheme, whatever style is set on the fragment.
     */
    override fun getTheme(): Int = R.style.CustomDialogTheme

    /**
     * Adds the fragment in a transaction that commits asynchronously; commit() throws if the
     * manager has already saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commit()
    }

    class Builder {
        /**
         * One model per Builder; each setter changes it and returns the Builder so calls can be
         * chained.
         */
        private val dialogModel = DialogModel()
        private var primaryAction: (() -> Unit)? = null
        private var secondaryAction: (() -> Unit)? = null

        fun setCancelable(cancelable: Boolean) = apply {
            this.dialogModel.cancelable = cancelable
        }

        fun setMessage(message: String) = apply {
            this.dialogModel.message = message
        }

        fun setPrimaryButton(
            primaryText: String,
            primaryAction: () -> Unit
        ) = apply {
            this.dialogModel.hasSecondary = true
            this.dialogModel.secondaryText = primaryText
            secondaryAction = primaryAction
        }

        fun setSecondaryButton(
            secondaryText: String,
            secondaryAction: () -> Unit
        ) = apply {
            this.dialogModel.hasPrimary = true
            this.dialogModel.primaryText = secondaryText
            primaryAction = secondaryAction
        }

        fun setTitle(title: String) = apply {
            this.dialogModel.title = title
        }

        fun buildAndShow(
            fragmentManager: FragmentManager,
            tag: String? = null
        ): MessageDialogFragment {
            val messageDialogFragment = MessageDialogFragment()
            messageDialogFragment.primaryAction = primaryAction
            messageDialogFragment.secondaryAction = secondaryAction
            // The model travels in the arguments and so survives recreation, unlike the actions
            // assigned just above.
            messageDialogFragment.arguments = Bundle()
                .apply {
                    putParcelable(KEY_DIALOG_MODEL, dialogModel)
                }
            // A null or blank tag falls back to TAG, the class's simple name.
            messageDialogFragment.show(
                manager = fragmentManager,
                tag = tag.orEmpty().ifBlank { TAG }
            )
            return messageDialogFragment
        }
    }

    companion object {
        private const val KEY_DIALOG_MODEL = "KEY_DIALOG_MODEL"

        val TAG = MessageDialogFragment::class.java.simpleName
    }

}
