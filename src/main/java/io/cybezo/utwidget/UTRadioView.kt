/*
 * Builds a labelled radio row from a layout, holding either a RadioButton or a CheckBox. The
 * constructor stores the XML attributes, inflates the layout, then calls initView. initView reads
 * those attributes to choose the button type, the title placement and a drawable. Later calls to
 * compoundButton, isChecked and the listener all go through the btnType chosen then, so the same
 * button is used throughout. Check changes from that button are forwarded to one optional
 * listener.
 */
package io.cybezo.utwidget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.lib.R

class UTRadioView : LinearLayout {
    private lateinit var mTitleTextView: UTTextView
    private lateinit var mSubtitleTextView: UTTextView
    private lateinit var mRadioButton: RadioButton
    private lateinit var mLlTitle: LinearLayout
    private lateinit var mCheckBox: CheckBox
    /**
     * 1 means the RadioButton is used and any other value means the CheckBox; it stays 1 when no
     * attributes are given.
     */
    private var btnType = 1
    /**
     * This is read only inside initView, so reassigning it after construction changes nothing.
     */
    var attrs: AttributeSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This must be set before initView runs, because initView reads it.
        this.attrs = attrs
        //默认使用的是RadioButton
        btnType = 1
        inflate(context, R.layout.ut_view_radio, this)
        gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        initView()
    }


    private fun initView() {
        mTitleTextView = findViewById(R.id.ut_rv_title)
        mSubtitleTextView = findViewById(R.id.ut_rv_subtitle)
        mRadioButton = findViewById(R.id.ut_rv_rb)
        mLlTitle = findViewById(R.id.ut_rv_ll_title)
        mCheckBox = findViewById(R.id.ut_rv_cb)
        // Gives the inner RadioButton the id this view received from the super constructor.
        mRadioButton.id = id
        Log.e("===", "==========" + mRadioButton.id + "=======")
        attrs?.also {
            val ta = context.obtainStyledAttributes(
                it,
                R.styleable.UTRadioView
            )
            val mTitle = ta.getString(R.styleable.UTRadioView_rv_title)
            val mSubtitle = ta.getString(R.styleable.UTRadioView_rv_subtitle)
            if (!TextUtils.isEmpty(mSubtitle)) {
                mSubtitleTextView.text = mSubtitle
                mSubtitleTextView.visibility = View.VISIBLE
            }

            val mDrawable = ta.getDrawable(R.styleable.UTRadioView_rv_button)
            val mDrawableType = ta.getInt(R.styleable.UTRadioView_rv_drawable_type, 1)
            val mType = ta.getInt(R.styleable.UTRadioView_rv_type, 1)
            // This must be read before compoundButton is used below, since compoundButton picks
            // its button from btnType.
            btnType = ta.getInt(R.styleable.UTRadioView_rv_bt_type, 1)

            if (btnType == 1){
                mRadioButton.visibility = View.VISIBLE
            }else{
                mCheckBox.visibility = View.VISIBLE
                mRadioButton.visibility = View.GONE
            }
            // With type 1 the title goes in its own text view; any other type puts it on the
            // chosen button and hides the title row.
            if (mType == 1) {
                mLlTitle.visibility = View.VISIBLE
                mTitleTextView.visibility = View.VISIBLE
                mTitleTextView.text = mTitle
            } else {
                compoundButton.text = mTitle
                mLlTitle.visibility = View.GONE
                // 12.0f is converted with toPX.
                compoundButton.compoundDrawablePadding = 12.0f.toPX
            }

            if (mDrawable != null) {
                if (btnType == 1) {
                    setCompoundDrawables(mDrawableType, mDrawable, mRadioButton)
                } else {
                    setCompoundDrawables(mDrawableType, mDrawable, mCheckBox)
                }
            }
            ta.recycle()
        }

        if (btnType == 1) {
            // The lambda reads mOnCheckedChangeListener at each change, so a listener set after
            // construction is still called, and a null listener is skipped.
            mRadioButton.setOnCheckedChangeListener { compoundButton, b ->
                mOnCheckedChangeListener?.onCheckedChanged(
                    compoundButton,
                    b
                )
            }
        }else{
            mCheckBox.setOnCheckedChangeListener { compoundButton, b ->
                mOnCheckedChangeListener?.onCheckedChanged(
                    compoundButton,
                    b
                )
            }
        }
    }

    private var mOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun getSubtitleTextView(): UTTextView {
        return mSubtitleTextView
    }

    val compoundButton: CompoundButton
        get() = if (btnType == 1) mRadioButton else mCheckBox

    fun getTextView(): UTTextView {
        return mTitleTextView
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    /**
     * Reads and writes whichever button btnType selected; CompoundButton.setChecked fires the
     * forwarded listener when the state actually changes.
     */
    var isChecked:Boolean
        get() {
            return if(btnType == 1){
                mRadioButton.isChecked
            } else{
                mCheckBox.isChecked
            }
        }
        set(checked) = if(btnType == 1){
            mRadioButton.setChecked(checked)
        }else{
            mCheckBox.setChecked(checked)
        }

    // type: 1 start, 2 end, 3 top, 4 bottom
    fun setCompoundDrawables(type: Int, drawable: Drawable, view: CompoundButton) {
        // The relative setter takes start, top, end, bottom, so type 2 passes the drawable as the
        // third argument to place it at the end; any type outside 1 to 4 leaves the drawables
        // unchanged.
        when (type) {
            1 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            2 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            3 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
            4 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
        }
    }
}
