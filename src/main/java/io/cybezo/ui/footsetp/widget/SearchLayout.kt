/*
 * Wraps a search input and an action icon, turning typing, the keyboard's search key and icon taps
 * into search, text and focus callbacks. In manual mode, text is sent only when the icon or the
 * search key is used. The one exception is that emptying the field sends an empty search. In auto
 * mode, every edit is sent immediately. The focus listener shows the icon only while the field is
 * focused in manual mode, and it re-centres the hint when focus leaves.
 */
package io.cybezo.ui.footsetp.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.utwidget.UTTextView

class SearchLayout : LinearLayout {

    companion object {
        const val SEARCH_TYPE_HAND = 0
        const val SEARCH_TYPE_AUTO = 1
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private var edPlaceSearch: EditWithDelView? = null
    private var imgOperate: ImageView? = null

    private var searchType = SEARCH_TYPE_HAND

    private fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.layout_place_search, this)
        edPlaceSearch = findViewById(R.id.ed_place_search)
        imgOperate = findViewById(R.id.img_operate)
        initListener()
    }

    private fun initListener() {
        // Consumes IME_ACTION_SEARCH and runs the same path as the icon, but with needClear false.
        // On an empty field, focus and keyboard are therefore left as they are.
        editInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    operateClicked(false)
                    return true
                }
                return false
            }
        })

        editInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val dataSize =
                    s?.length ?: 0
                // textChangeCallback receives every edit in both modes, before any search handling
                // runs.
                textChangeCallback?.invoke(s?.toString() ?: "")
                if (showHandSearch()) {
                    //判断是否显示搜索
                    if (dataSize > 0) {
                        imgOperate?.setImageResource(R.drawable.ic_place_search)
                    } else {
                        imgOperate?.setImageResource(R.drawable.ic_place_seach_cancel)
                        // This resolves to the private function rather than the nullable property
                        // of the same name, so searchText is updated as well.
                        searchCallback("")
                    }
                } else {
                    searchCallback(s?.toString() ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        editInput?.setOnFocusChangeListener { view, b ->
            imgOperate?.visibility = if (b && showHandSearch()) View.VISIBLE else View.GONE
            if (b) {
                inputHintTv?.gravity = Gravity.CENTER_VERTICAL
            } else {
                inputHintTv?.gravity = Gravity.CENTER
            }
            focusChangeCallback?.invoke(b)
        }

        imgOperate?.singleClick {
            operateClicked()
        }

    }

    private fun operateClicked(needClear: Boolean = true) {
        // On an icon tap, empty text drops focus and hides the keyboard instead of searching.
        val input = editInput ?: return
        val edText = input.text.toString()
        if (edText.isEmpty()) {
            if (needClear) {
                input.clearFocus()
                KeyboardUtils.hideKeyboard(input)
            }
            return
        }
        searchCallback(dealText(edText))
    }

    private fun dealText(text: String): String {
        var dealText = text.trim()
        //查询是否有两个以上的空格
        while ((dealText.indexOf("  ") != -1)) {
            dealText = dealText.replace("  ", " ")
        }
        return dealText
    }

    private fun searchCallback(searchText: String) {
        this.searchText = searchText
        searchCallback?.invoke(searchText)
    }

    override fun clearFocus() {
        super.clearFocus()
        editInput?.clearFocus()
    }

    fun changeSearchType(searchType: Int) {
        this.searchType = searchType
        // Unlike the focus listener, this sets the icon's visibility from the mode alone, without
        // checking focus.
        imgOperate?.visibility = if (showHandSearch()) View.VISIBLE else View.GONE
    }

    private fun showHandSearch() = (searchType == SEARCH_TYPE_HAND)

    private var searchText: String? = null

    var searchCallback: ((String) -> Unit)? = null

    var focusChangeCallback: ((Boolean) -> Unit)? = null

    var textChangeCallback: ((String) -> Unit)? = null

    /**
     * Both views are fetched from the wrapped EditWithDelView on every access and are null until
     * init has found it.
     */
    val editInput: EditText?
        get() = edPlaceSearch?.getEditInput()

    val inputHintTv: UTTextView?
        get() = edPlaceSearch?.getInputHintTv()

    fun setHintText(hintText: String) {
        inputHintTv?.text = hintText
    }

}
