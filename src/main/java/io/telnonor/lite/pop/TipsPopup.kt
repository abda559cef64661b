package io.telnonor.lite.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setUTStyle
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.RainbowBKView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

/**
 * 通用提示弹框。type 1 shows a single ok button, type 2 a left and a right button, type 3 the ok
 * button with a second cancel button under it. Setters return this for chaining; the click
 * callbacks get this popup and do not dismiss it themselves.
 */
class TipsPopup(
    context: Context,
    val lifecycleOwner: LifecycleOwner?
) : BasePopupWindow(context) {
    private val rootView: View
    private val dlgView: View
    private val rainbowView: RainbowBKView
    private val tvTitle: UTTextView
    private val tvContent: UTTextView
    private val tvOk: UTTextView
    private val tvLeft: UTTextView
    private val tvRight: UTTextView
    private val tvDoubleCancel: UTTextView
    private val typeOK: View
    private val typeOption: View
    private val typeDoubleCancel: View
    private val selectRootView: View
    private val selectImage: AppCompatImageView
    private val selectText: UTTextView

    var type: Int = 1
        set(value) {
            field = value
            typeOK.visibility = if (value == 1 || value == 3) View.VISIBLE else View.GONE
            typeOption.visibility = if (value == 2) View.VISIBLE else View.GONE
            typeDoubleCancel.visibility = if (value == 3) View.VISIBLE else View.GONE
        }

    var title: String = ""
        set(value) {
            field = value
            tvTitle.text = value
            tvTitle.visibility = View.VISIBLE
        }

    var content: String = ""
        set(value) {
            field = value
            tvContent.text = value
            tvContent.visibility = View.VISIBLE
        }

    var ok: String = ""
        set(value) {
            field = value
            tvOk.text = value
        }

    var leftText: String = ""
        set(value) {
            field = value
            tvLeft.text = value
        }

    var rightText: String = ""
        set(value) {
            field = value
            tvRight.text = value
        }

    var okClick: ((TipsPopup) -> Unit)? = null
    var leftClick: ((TipsPopup) -> Unit)? = null
    var rightClick: ((TipsPopup) -> Unit)? = null
    private var doubleCancelClick: ((TipsPopup) -> Unit)? = null
    private var contentClick: ((TipsPopup) -> Unit)? = null

    /**
     * Whether a tap outside the dialog or the back key closes it.
     */
    var isCancelable: Boolean = false
        set(value) {
            field = value
            setBackPressEnable(value)
        }

    /**
     * State of the check row shown by showSelect; tapping the row flips it.
     */
    var select: Boolean = false
        set(value) {
            field = value
            selectImage.isSelected = value
        }

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
        setContentView(R.layout.layout_tips_popup)
        setPopupGravity(Gravity.CENTER)
        setBackground(Color.TRANSPARENT)
        rootView = findViewById(R.id.rootView)
        dlgView = findViewById(R.id.dlgView)
        rainbowView = findViewById(R.id.rainbow_view)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        tvOk = findViewById(R.id.tvOk)
        tvLeft = findViewById(R.id.tvLeft)
        tvRight = findViewById(R.id.tvRight)
        tvDoubleCancel = findViewById(R.id.tvDoubleCancel)
        typeOK = findViewById(R.id.typeOK)
        typeOption = findViewById(R.id.typeOption)
        typeDoubleCancel = findViewById(R.id.typeDoubleCancel)
        selectRootView = findViewById(R.id.selectRootView)
        selectImage = findViewById(R.id.selectImage)
        selectText = findViewById(R.id.selectText)

        setBackPressEnable(false)
        rootView.forbidSimulateClick()
        rootView.singleClick(800) {
            if (isCancelable) {
                dismiss()
            }
        }
        // Taps on the dialog itself must not reach rootView and close it.
        dlgView.setOnClickListener { }
        tvOk.forbidSimulateClick()
        tvOk.singleClick(800) { okClick?.invoke(this) }
        tvLeft.forbidSimulateClick()
        tvLeft.singleClick(800) { leftClick?.invoke(this) }
        tvRight.forbidSimulateClick()
        tvRight.singleClick(800) { rightClick?.invoke(this) }
        tvDoubleCancel.forbidSimulateClick()
        tvDoubleCancel.singleClick(800) { doubleCancelClick?.invoke(this) }
        tvContent.setOnClickListener { contentClick?.invoke(this) }
        selectRootView.setOnClickListener { select = !select }
        selectRootView.visibility = View.GONE
        type = 1
    }

    fun setType(type: Int): TipsPopup {
        this.type = type
        return this
    }

    fun setCancelable(isCancelable: Boolean): TipsPopup {
        this.isCancelable = isCancelable
        return this
    }

    fun setTitle(text: String): TipsPopup {
        title = text
        return this
    }

    fun hideTitle(): TipsPopup {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setContent(text: String): TipsPopup {
        content = text
        return this
    }

    fun hiedContent(): TipsPopup {
        tvContent.visibility = View.GONE
        return this
    }

    fun setContentStyle(style: UTTextView.UTStyle): TipsPopup {
        tvContent.setUTStyle(style)
        return this
    }

    fun setContentColor(color: Int): TipsPopup {
        tvContent.setTextColor(color)
        return this
    }

    fun setOk(text: String): TipsPopup {
        ok = text
        return this
    }

    fun setOkClick(onClick: (TipsPopup) -> Unit): TipsPopup {
        okClick = onClick
        return this
    }

    fun setLeftText(text: String): TipsPopup {
        leftText = text
        return this
    }

    fun setLeftClick(onClick: (TipsPopup) -> Unit): TipsPopup {
        leftClick = onClick
        return this
    }

    fun setRightText(text: String): TipsPopup {
        rightText = text
        return this
    }

    fun setRightClick(onClick: (TipsPopup) -> Unit): TipsPopup {
        rightClick = onClick
        return this
    }

    fun setDoubleCancelText(text: String): TipsPopup {
        tvDoubleCancel.text = text
        return this
    }

    fun setDoubleCancelClick(onClick: (TipsPopup) -> Unit): TipsPopup {
        doubleCancelClick = onClick
        return this
    }

    /**
     * Runs on a tap on the content text.
     */
    fun setContentClick(onClick: (TipsPopup) -> Unit): TipsPopup {
        contentClick = onClick
        return this
    }

    /**
     * Shows the check row with text; select is its starting state.
     */
    fun showSelect(text: String, select: Boolean): TipsPopup {
        selectText.text = text
        this.select = select
        selectRootView.visibility = View.VISIBLE
        return this
    }

    fun hideRainbowView(): TipsPopup {
        rainbowView.visibility = View.GONE
        return this
    }

    /**
     * Shows text alone with an ok button at once; ok closes the popup, then runs onOk.
     */
    fun showToast(text: String, onOk: (() -> Unit)? = null) {
        setType(1)
        hideTitle()
        setContent(text)
        setOk(i18n("common_button_ok"))
        setCancelable(true)
        setOkClick {
            it.dismiss()
            onOk?.invoke()
        }
        showPopupWindow()
    }

    override fun getDisplayAnimateView(): View {
        return dlgView
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    companion object {
        fun build(context: Context, lifecycleOwner: LifecycleOwner): TipsPopup =
            TipsPopup(context, lifecycleOwner)

        /**
         * The single-button popup.
         */
        fun normal(context: Context, lifecycleOwner: LifecycleOwner): TipsPopup =
            TipsPopup(context, lifecycleOwner).setType(1)
    }
}
