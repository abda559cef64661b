/*
 * A full-screen editor for "now" text. start opens it with the initial text in its arguments. The
 * text is shown in an edit field that takes focus and opens the keyboard. Input is capped at 555
 * characters, and typing a newline right after a trailing newline is blocked. Confirming passes
 * the text to onTextChang, stores it in KVUser.nowContentText and closes the screen. Going back
 * with non-empty text first asks for confirmation in a popup. The bottom area is resized to match
 * the keyboard.
 */
package io.cybezo.ui.now.takeNow

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.databinding.FragmentEditNowTextLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

class EditNowTextFragment : BaseTelnonorFragment<FragmentEditNowTextLayoutBinding>() {

    companion object {
        private const val TAG_TEXT = "io.cybezo.ui.now.takeNow.TAG_TEXT"

        /**
         * Puts the text in the argument bundle under TAG_TEXT while navigating. It returns the
         * instance so the caller can assign onTextChang on it.
         */
        fun start(
            baseFragment: BaseFragment,
            text: String,
        ): EditNowTextFragment {
            return EditNowTextFragment().also {
                baseFragment.navToFrag(it) {
                    putString(TAG_TEXT, text)
                }
            }
        }

    }

    /**
     * Read once, on first access, through requireArguments, so the fragment must be created with
     * arguments as start does. It is null if the key is absent.
     */
    private val text: String? by lazy {
        requireArguments().getString(TAG_TEXT)
    }

    /**
     * Called only from the confirm button, with the full edited text. If it is null, the text is
     * only persisted.
     */
    var onTextChang: ((String) -> Unit)? = null

    override fun getLayout(): Int {
        return io.telnonor.lite.sinkmodule.R.layout.fragment_edit_now_text_layout
    }

    override fun initView() {
        super.initView()
        mBinding.mStatusBar.initStatusBarHeight()
        initEditView()
    }

    private fun initEditView() {
        mBinding.editView.hint = i18n("now_edit_input")
        mBinding.editView.setText(text)
        //Poppins-Regular
        mBinding.editView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)
        }
        val lengthfilter = InputFilter { source, start, end, dest, dstart, dend ->
            //超出字数限制时提示并拦截输入
            return@InputFilter if (dest.toString().length >= 555) {
                i18n("now_comments_wordlimit_toast").toast()
                ""
            } else {
                source
            }
        }
        // dest is the whole existing text, not the text before the cursor. So a single typed "\n"
        // is dropped whenever the text ends with a newline, wherever the cursor is. For example,
        // "a\n" plus Enter stays "a\n". A pasted "\n\n" is not equal to "\n" and passes.
        val writefilter = InputFilter { source, start, end, dest, dstart, dend ->
            //只输入一个换行
            return@InputFilter if (dest.endsWith("\n") && source == "\n") ""
            else source
        }
        mBinding.editView.filters = arrayOf(writefilter)

        // After 100 ms the field is focused, the keyboard is shown, and the cursor is placed after
        // the last character. For example, it goes to position 12 for a 12-character text.
        mBinding.editView.postDelayed({
            mBinding.editView.requestFocus()
            KeyboardUtils.showSoftInput(mBinding.editView)
            //最后默认光标在当前行最后
            mBinding.editView.setSelection(mBinding.editView.text?.length ?: 0)
        }, 100)

        mBinding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            // Trims any text longer than 555 characters, such as a paste that reaches 600, down to
            // its first 555 and moves the cursor to the end. The setText call fires this watcher
            // again, but 555 no longer exceeds the limit, so it does not recurse.
            override fun afterTextChanged(s: Editable?) {
                val s = mBinding.editView.text.toString()
                if (s.length > 555) {
                    i18n("now_comments_wordlimit_toast").toast()
                    val string = s.substring(0, 555)
                    mBinding.editView.setText(string)
                    mBinding.editView.setSelection(mBinding.editView.text?.length ?: 0)
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()
        mBinding.backBnt.forbidSimulateClick()
        mBinding.backBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 800 ms of the last accepted one are ignored unless the view is
            // Checkable. The timestamp is stored per view.
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                val iv = it as AppCompatImageView

                KeyboardUtils.hideSoftInput(mBinding.editView)
                // Any non-empty text, even unchanged initial text, leads to the quit popup. Empty
                // text closes at once.
                if ((mBinding.editView.text?.length ?: 0) > 0) {
                    showHintDialog()
                } else {
                    finish()
                }
            }
        }

        mBinding.okBnt.forbidSimulateClick()
        mBinding.okBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                val iv = it as AppCompatImageView

                KeyboardUtils.hideSoftInput(mBinding.editView)
                val newTxt = mBinding.editView.text.toString()
                // The callback runs before the text is persisted and before the fragment closes.
                onTextChang?.invoke(newTxt)
                KVUser.nowContentText = newTxt
                finish()
            }
        }
    }

    /**
     * Collapses the bottom spacer to 1 dp when the keyboard is hidden.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()

        mBinding.buttomRootView.let {
            it.updateLayoutParams {
                height = 1.getDp()
            }
        }
    }

    /**
     * The spacer height is the keyboard height plus the navigation bar height. For example, an 800
     * px keyboard and a 48 px bar give 848 px.
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        mBinding.buttomRootView.let {
            it.updateLayoutParams {
                this.height = height + BarUtils.getNavBarHeight()
            }
        }
    }


    /**
     * The left button only dismisses the popup. The right button finishes the fragment and then
     * dismisses, discarding the edit without calling onTextChang.
     */
    fun showHintDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(false)
            .setType(2)
            .setTitle(i18n("now_edit_quit_title"))
            .setContent(i18n("now_edit_quit_note"))
            .setLeftText(i18n("common_cancel_title"))
            .setCancelable(true).setLeftClick {
                it.dismiss()
            }
            .setRightText(i18n("common_confirm_title"))
            .setRightClick {
                finish()
                it.dismiss()
            }
            .showPopupWindow()
    }
}
