/*
 * A dialog fragment configured through chained setters before it is shown: texts, colors and the
 * cancel flag go into valueMap, while style and activeBtnCount record the button layout.
 * onCreateView reads all of them once, inflates content_utdialog, fills the ViewStub with the
 * horizontal or vertical button row, hides unused buttons and split lines, and routes each button
 * click to listener with its button constant. onStart makes the window background transparent and
 * sets the width to 80% of the screen. Setters therefore only take effect if they are called
 * before the view is created.
 */
package io.telnonor.lite.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import io.cybezo.core.R
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.utwidget.UTTextView

/**
 * manager is null when the framework rebuilds the fragment through the no-argument constructor;
 * show() needs it non-null, so build through create(manager).
 */
open class UTDialog(private val manager: FragmentManager? = null) : DialogFragment() {

    var listener: OnClickListener? = null
    var contentV: View? = null
    private var style = UT_DIALOG_STYLE_HOR

    /*** Bind Views*/
    private val titleTv: TextView get() = contentV!!.findViewById(R.id.ut_dialog_title)
    private val txtTv: TextView get() = contentV!!.findViewById(R.id.ut_dialog_content)
    private val line1: View? get() = contentV!!.findViewById(R.id.ut_dialog_button_split_1)
    private val line2: View? get() = contentV!!.findViewById(R.id.ut_dialog_button_split_2)
    private val btn1: UTTextView? get() = contentV!!.findViewById(R.id.ut_dialog_btn_1)
    private val btn2: UTTextView? get() = contentV!!.findViewById(R.id.ut_dialog_btn_2)
    private val btn3: UTTextView? get() = contentV!!.findViewById(R.id.ut_dialog_btn_3)
    val mContentFrameLayout: FrameLayout get() = contentV!!.findViewById(R.id.ut_dialog_fl_content)

    private val buttonViewStub: ViewStub get() = contentV!!.findViewById(R.id.layout_buttons_view_stub)

    /**
     * Holds every setter's value until onCreateView reads it: Strings under title, txt and
     * BtnNTxt, Ints under BtnNColor, and a Boolean under CanceledOnTouchOutside; the casts there
     * rely on these types.
     */
    private val valueMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * Raised to 2 by setBtn2Text and to 3 by setBtn3Text, and the last of those calls wins:
     * setBtn3Text then setBtn2Text leaves 2 with vertical style, so button 3 is hidden.
     */
    private var activeBtnCount = 1
    var fgTag = "UTDialog"
    var onDismissHandler: (() -> Unit)? = null

    companion object {
        /**水平布局*/
        const val UT_DIALOG_STYLE_HOR = 0

        /**垂直布局*/
        const val UT_DIALOG_STYLE_VERT = 1

        const val UT_DIALOG_BTN_1 = 1
        const val UT_DIALOG_BTN_2 = 2
        const val UT_DIALOG_BTN_3 = 3

        val COLOR_DANGER: Int = Color.parseColor("#E03A42")
        val COLOR_CONFIRM: Int = Color.parseColor("#FFF65F2A")

        fun create(manager: FragmentManager) = UTDialog(manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework (rotation, process restore): its texts and listener are gone.
        if (manager == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // contentV must be assigned before any of the lookup getters are read, since each of them
        // dereferences it.
        contentV = inflater.inflate(R.layout.content_utdialog, container)

        //standard title and text
        if (valueMap.containsKey("title")) {
            titleTv.text = valueMap["title"].toString()
            titleTv.visibility = View.VISIBLE
            titleTv.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.light_90)
            )
        }
        if (valueMap.containsKey("txt")) {
            txtTv.text = valueMap["txt"].toString()
            txtTv.visibility = View.VISIBLE
            txtTv.setTextSize(16f)
            txtTv.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.light_60)
            )
        }

        // Only the two style constants give the stub a layout; with any other value it has none,
        // and ViewStub.inflate throws.
        when (style) {
            UT_DIALOG_STYLE_HOR -> {
                buttonViewStub.setLayoutResource(R.layout.content_utdialog_hor_btn)
            }

            UT_DIALOG_STYLE_VERT -> {
                buttonViewStub.setLayoutResource(R.layout.content_utdialog_vert_btn)
            }
        }

        // The nullable button and split lookups find nothing until this inflate, so none of
        // them may be read before it.
        buttonViewStub.inflate()

        // A count of 3 hides nothing. With 1 button, the vertical row also drops both split lines;
        // with 2, only the vertical row hides button 3 and the second line.
        when (activeBtnCount) {
            1 -> {
                if (style == UT_DIALOG_STYLE_HOR) {
                    btn2?.visibility = View.GONE
                } else {
                    btn2?.visibility = View.GONE
                    btn3?.visibility = View.GONE
                    line1?.visibility = View.GONE
                    line2?.visibility = View.GONE
                }
            }

            2 -> {
                if (style == UT_DIALOG_STYLE_VERT) {
                    btn3?.visibility = View.GONE
                    line2?.visibility = View.GONE
                }
            }
        }

        //按钮的文字
        if (valueMap.containsKey("Btn1Txt")) {
            btn1?.text = valueMap["Btn1Txt"].toString()
        }
        if (valueMap.containsKey("Btn2Txt")) {
            btn2?.text = valueMap["Btn2Txt"].toString()
        }
        if (valueMap.containsKey("Btn3Txt")) {
            btn3?.text = valueMap["Btn3Txt"].toString()
        }

        //控制dialog的行为
        var cancelableFlag = false
        // setCanceledOnTouchOutside here resolves to this class's own setter, so it only writes
        // the value back into valueMap. The dialog itself is governed by isCancelable, which stays
        // false unless true was stored, and false blocks both back press and outside taps.
        if (valueMap.containsKey("CanceledOnTouchOutside")) {
            setCanceledOnTouchOutside(valueMap["CanceledOnTouchOutside"] as Boolean)
            cancelableFlag = valueMap["CanceledOnTouchOutside"] as Boolean
        } else {
            setCanceledOnTouchOutside(false)
        }
        isCancelable = cancelableFlag

        //按钮文字颜色
        if (valueMap.containsKey("Btn1Color")) {
            btn1?.setTextColor(valueMap["Btn1Color"] as Int)
        }
        if (valueMap.containsKey("Btn2Color")) {
            btn2?.setTextColor(valueMap["Btn2Color"] as Int)
        }
        if (valueMap.containsKey("Btn3Color")) {
            btn3?.setTextColor(valueMap["Btn3Color"] as Int)
        }
        // listener is read at click time, so a listener set after the view exists is still used.
        btn1?.setOnClickListener {
            listener?.onClick(UT_DIALOG_BTN_1, it, this)
        }
        btn2?.setOnClickListener {
            listener?.onClick(UT_DIALOG_BTN_2, it, this)
        }
        btn3?.setOnClickListener {
            listener?.onClick(UT_DIALOG_BTN_3, it, this)
        }
        return contentV
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 80% of the app screen width, truncated: 1080 px gives 864.
        val width = (ScreenUtils.getAppScreenWidth() * 0.8).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    fun setOnDialogClickListener(listener: OnClickListener): UTDialog {
        this.listener = listener
        return this
    }

    fun setTag(tag: String): UTDialog {
        this.fgTag = tag
        return this
    }

    open fun show() {
        // Throws when the dialog was built without a manager.
        this.show(this.manager!!, this.fgTag)
    }

    /**
     * Only works after onCreateView; earlier, contentV is null and the lookup throws.
     */
    fun setCountDownText(string: String) {
        btn1?.text = string
    }

    /**
     * 控制 Dialog 内按钮的样式
     */
    fun setDialogStyle(v: Int): UTDialog {
        // Read only in onCreateView; setBtn3Text also sets this to vertical, so a later call here
        // can override it.
        this.style = v
        return this
    }

    /**
     * 标题
     */
    fun setTitle(title: String): UTDialog {
        this.valueMap["title"] = title
        return this
    }

    /**
     * 是否 触摸 Dialog 外可取消
     */
    fun setCanceledOnTouchOutside(z: Boolean): UTDialog {
        this.valueMap["CanceledOnTouchOutside"] = z
        return this
    }

    /**
     * 内容文本
     */
    fun setText(txt: String): UTDialog {
        this.valueMap["txt"] = txt
        return this
    }

    /**
     * 按钮 1
     */
    fun setBtn1Text(txt: String): UTDialog {
        this.valueMap["Btn1Txt"] = txt
        return this
    }

    fun setBtn1Color(i: Int): UTDialog {
        this.valueMap["Btn1Color"] = i
        return this
    }

    /**
     * 按钮 2 开始
     */
    fun setBtn2Text(txt: String): UTDialog {
        this.valueMap["Btn2Txt"] = txt
        activeBtnCount = 2
        return this
    }

    fun setBtn2Color(i: Int): UTDialog {
        this.valueMap["Btn2Color"] = i
        return this
    }

    /**
     * 按钮 3 开始
     */
    fun setBtn3Text(txt: String): UTDialog {
        this.valueMap["Btn3Txt"] = txt
        activeBtnCount = 3
        // Three buttons are laid out only in the vertical row, so this forces that style.
        style = UT_DIALOG_STYLE_VERT
        return this
    }

    fun setBtn3Color(i: Int): UTDialog {
        this.valueMap["Btn3Color"] = i
        return this
    }

    override fun onDestroyView() {
        // Runs each time the view is destroyed, before the superclass handles it.
        onDismissHandler?.invoke()
        super.onDestroyView()
    }

    /**
     * which is UT_DIALOG_BTN_1, 2 or 3, matching the tapped button; dialog is this instance, so
     * the callback can dismiss it.
     */
    interface OnClickListener {
        fun onClick(which: Int, view: View, dialog: UTDialog)
    }
}
