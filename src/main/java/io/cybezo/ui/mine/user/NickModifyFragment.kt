/*
 * Shows a modal for editing the signed-in user's nickname. onViewCreated binds the views, then
 * initViews fills the field from UserCenter, wires the listeners, opens the keyboard and installs
 * a 35-character length filter. A text watcher enables Save only while the text differs from the
 * stored nickname. Save normalizes spacing with checkName and calls changeUsername in a coroutine.
 * On success it updates the local profile and token, posts the name on the event bus, and closes.
 * The soft-input listener registered in initViews is removed in onDestroyView.
 */
package io.cybezo.ui.mine.user

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

class NickModifyFragment : BaseModalFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_modify_nick
    }

    override val mBaseModalStyle: Int = 4

    private lateinit var edtName: AppCompatEditText
    private lateinit var btnSave: View
    private lateinit var btnClose: View
    private lateinit var tvErrorTips: UTTextView
    private lateinit var bottomView: View

    /**
     * Baseline the text watcher compares against to decide whether Save is enabled; null when
     * there is no context, user or profile.
     */
    private var userName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtName = view.findViewById(R.id.edtName)
        btnSave = view.findViewById(R.id.btnSave)
        btnClose = view.findViewById(R.id.btnClose)
        tvErrorTips = view.findViewById(R.id.edit_name_error_tip)
        bottomView = view.findViewById(R.id.lyt_bottom)

        initViews()
    }

    private fun initViews() {
        setFontTypeface()
        // Falls back to an empty string when there is no user or profile, but stays null when the
        // fragment has no context.
        val nickname = context?.let {
            UserCenter.getInstance(it).currUser?.profile?.nickname ?: ""
        }
        edtName.setText(nickname)
        edtName.setHint("me_name_note".i18n())
        val user = context?.let {
            UserCenter.getInstance(it).currUser
        }
        userName = if (context != null && user != null && user.profile != null) {
            user.profile!!.nickname
        } else null
        // Returning true only for Enter key events consumes them, so pressing Enter does not
        // trigger an editor action.
        edtName.setOnEditorActionListener { v, actionId, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        edtName.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Empty text switches to the 18sp hint size and any text to 28sp. Save compares the
            // raw text, so "Ann " against a stored "Ann" enables Save even though checkName would
            // reduce it back to "Ann".
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()) setFontTypeface(true)
                else setFontTypeface(false)
                if (p0.toString() != userName.toString()) {
                    btnSave.isEnabled = true
                } else {
                    btnSave.isEnabled = false
                }
            }
        })
        // The watcher is attached after setText, so it never saw the prefilled text and Save is
        // disabled here explicitly.
        btnSave.isEnabled = false
        btnSave.forbidSimulateClick()
        btnSave.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores repeated clicks within 800 ms
            if (currentTimeMillis - btnSave.lastClickTime > 800L || btnSave is Checkable) {
                btnSave.lastClickTime = currentTimeMillis
                // Whitespace-only input is rejected here, which guarantees that checkName receives
                // text with at least one non-space character.
                if (edtName.text.toString().trim().isEmpty()) {
                    context?.let { ToastUtils.showToast(it, "common_input_empty_note".i18n()) }
                    return@setOnClickListener
                }

                ViewLoading.show(context)
                launch {
                    val newName = checkName(edtName.text.toString())
                    // rs is null when the context is gone, which falls through to the else branch
                    // and shows the connection-failed tip.
                    when (val rs = context?.let { ctx -> UserCenter.getInstance(ctx).changeUsername(newName) }) {
                        is ApiResult.Success -> {
                            context?.let {
                                UserCenter.getInstance(it).currUser?.profile?.nickname = newName
                                LiveEventBus.get("update_user_name", String::class.java).post(newName)
                            }

                            context?.let { it1 ->
                                ToastUtils.showToast(it1, "common_saved_toast".i18n())
                            }

                            // Replaces the stored token with the one returned by the rename call.
                            context?.let { UserCenter.getInstance(it).currUser?.token = rs.data.token }

                            closeModalFragment()
                        }
                        is ApiResult.ApiError -> {
                            when (rs.code) {
                                // Only this API error code shows a tip and error background; any
                                // other code leaves the UI unchanged apart from dismissing the
                                // loading view.
                                10010 -> {
                                    tvErrorTips.isVisible = true
                                    tvErrorTips.text = "rcp_txt_violation_toast".i18n()

                                    edtName.setBackgroundResource(R.drawable.bg_edit_name_error)
                                }

                                else -> {}
                            }
                        }
                        else -> {
                            tvErrorTips.isVisible = true
                            tvErrorTips.text = "common_connection_failed_toast".i18n()

                            edtName.setBackgroundResource(R.drawable.bg_edit_name_error)
                        }
                    }

                    // Runs after every branch, including after closeModalFragment on success.
                    ViewLoading.dismiss(context)
                }
            }
        }

        // The base close icon is hidden here and shrunk to zero size below, so btnClose is the
        // only close control.
        mIvClose.visibility = View.GONE
        btnClose.forbidSimulateClick()
        btnClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnClose.lastClickTime > 800L || btnClose is Checkable) {
                btnClose.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }

        mIvClose.updateLayoutParams {
            width = 0
            height = 0
        }

        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it,
                object : KeyboardUtils.OnSoftInputChangedListener {
                    override fun onSoftInputChanged(height: Int) {
                        bottomView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            // Keeps the bottom bar above the keyboard. When the keyboard hides and
                            // height is 0, the margin is just the 64f.getDp() offset.
                            bottomMargin = (height + 64f.getDp()).toInt()
                            mIvClose.visibility = View.GONE
                        }
                        // Re-applies the current layout params of the input on keyboard changes
                        edtName.updateLayoutParams<ViewGroup.MarginLayoutParams> { }
                    }
                },
            )
        }
        io.cybezo.core.utils.KeyboardUtils.showKeyboard(edtName)
        // Assigning a new array replaces every filter already set on the field with the single
        // length limit.
        edtName.filters = arrayOf(MaxTextLengthFilter(35))
    }


    /**
     * Both branches use the same font and differ only in size, 18sp for the empty hint state and
     * 28sp for typed text.
     */
    private fun setFontTypeface(isHint: Boolean = false) {
        if (isHint) {
            edtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            edtName.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
        }
        else {
            edtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            edtName.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
        }
    }


    /**
     * Repeats replacing double spaces with single ones until none are left, then strips one
     * leading and one trailing space. For example, "  a   b " becomes " a  b " after the first
     * pass, " a b " after the second, and "a b" after stripping. Only space characters are
     * affected. The text must be non-empty because the first and last characters are indexed.
     */
    fun checkName(text: String): String {
        var text = text
        var isRemoved = true
        while (isRemoved) {
            if (text.indexOf("  ") != -1) {
                text = text.replace("  ", " ")
                isRemoved = true
            } else isRemoved = false
        }
        if (text[0].toString() == " ") {
            text = text.removeRange(0, 1)
        }
        if (text[text.length - 1].toString() == " ") {
            text = text.removeRange(text.length - 1, text.length)
        }
        return text
    }


    private fun setEditTextHintTextSize(editText: EditText, hint: String, hintTextSize: Int) {
        val ss = SpannableString(hint)
        val ass = AbsoluteSizeSpan(hintTextSize, true) // true: size is in dip
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = SpannableString(ss)
    }

    /**
     * Truncates input that would exceed maxLength and toggles the error tip and field background
     * on every edit.
     */
    inner class MaxTextLengthFilter constructor(maxLength: Int) : InputFilter {
        private var maxLength: Int
        init {
            this.maxLength = maxLength
        }

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // keep is the room left once the replaced range dend - dstart is removed. For example,
            // with 33 characters present and a 5-character paste inserted without replacement,
            // keep is 2 and inputLength is 5, so the tip shows and only the first 2 characters are
            // kept.
            val keep = maxLength - ((dest?.length ?: 0) - (dend - dstart))
            val inputLength = (end - start)
            if (keep < inputLength) {
                tvErrorTips.isVisible = true
                tvErrorTips.text = "user_profile_userName_max_note".i18nArgs("35")
                edtName.setBackgroundResource(R.drawable.bg_edit_name_error)
            } else {
                // INVISIBLE keeps the tip's layout space. This branch also restores the normal
                // background, clearing one set by a failed save.
                tvErrorTips.visibility = View.INVISIBLE
                tvErrorTips.text = "user_profile_userName_max_note".i18nArgs("35")
                edtName.setBackgroundResource(R.drawable.bg_edit_name)
            }
            // Returning "" rejects the whole input, and returning null accepts the source
            // unchanged.
            if (keep <= 0) {
                return ""
            }
            if (keep >= inputLength) {
                return null
            }
            return source?.subSequence(start, keep + start)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the soft-input listener registered in initViews and hides the keyboard opened
        // there.
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
        io.cybezo.core.utils.KeyboardUtils.hideKeyboard(edtName)
    }
}
