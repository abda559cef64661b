/*
 * A vertical status panel with a description text, a colored status label and a button, switched
 * between states by its public methods. Most state methods first call hideAll, so only the views
 * that state needs end up visible. rejectUI and transferringFunds build on activationUI,
 * notActivationUI and isPassedUI, passing false as the hide flag so the description they just
 * showed stays on screen. Taps on the button go to the click callback.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCashStatusBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick

class CashStatusView : LinearLayoutCompat {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflating with this as parent attaches the layout's views as children; binding must be
        // set before initUI reads it.
        binding = ViewCashStatusBinding.inflate(LayoutInflater.from(context), this)

        initUI()
    }

    private lateinit var binding: ViewCashStatusBinding

    private fun initUI() {
        orientation = VERTICAL

        binding.btn.apply {
            setRoundRect(12f.dp)
            // The button starts disabled until activationUI enables it.
            isEnabled = false
            forbidSimulateClick()
            singleClick {
                // click is read at tap time, so a callback assigned after construction still
                // works; while it is null, taps do nothing.
                click?.invoke()
            }
        }
    }


    var click: (() -> Unit)? = null

    /**
     * The red color and drawables mark the in-review status and the reject description; the green
     * ones mark the passed and transferring states.
     */
    private val red = Color.parseColor("#FF434B")
    private var pointRed = R.drawable.bg_cash_point_red
    private var bgRed = R.drawable.bg_cash_status_red

    private val green = Color.parseColor("#22BB3B")
    private var pointGreen = R.drawable.bg_cash_point_green
    private var bgGreen = R.drawable.bg_cash_status_green


    /**
     * Resets the panel to blank. Each state method calls it unless its flag says not to.
     */
    private fun hideAll() {
        if (binding.tvDescribe.isVisible)
            binding.tvDescribe.isVisible = false

        if (binding.tvStatus.isVisible)
            binding.tvStatus.isVisible = false

        if (binding.btn.isVisible)
            binding.btn.isVisible = false
    }

    /**
     * With hideAll false, views shown earlier stay visible, such as rejectUI's description; the
     * button is shown but cannot be tapped.
     */
    fun notActivationUI(btnTxt: String, hideAll: Boolean = true) {
        if (hideAll)
            hideAll()

        if (!binding.btn.isVisible)
            binding.btn.isVisible = true

        binding.btn.isEnabled = false
        binding.btn.textView.text = btnTxt
    }


    fun activationUI(btnTxt: String, needHideAll: Boolean = true) {
        if (needHideAll)
            hideAll()
        if (!binding.btn.isVisible)
            binding.btn.isVisible = true

        binding.btn.isEnabled = true
        binding.btn.textView.text = btnTxt
    }

    fun inReviewUI(value: String) {
        hideAll()
        binding.tvStatus.apply {
            if (!isVisible)
                isVisible = true
            setTextColor(red)
            // Puts the red dot drawable at the start of the text; 0 means no drawable on the other
            // sides.
            setCompoundDrawablesWithIntrinsicBounds(pointRed, 0, 0, 0)
            setBackgroundResource(bgRed)
            text = value
        }

    }


    fun isPassedUI(value: String, needHideAll: Boolean = true) {
        if (needHideAll)
            hideAll()

        binding.tvStatus.apply {
            if (!isVisible)
                isVisible = true
            setTextColor(green)
            setCompoundDrawablesWithIntrinsicBounds(pointGreen, 0, 0, 0)
            setBackgroundResource(bgGreen)
            text = value
        }

    }


    /**
     * For example, rejectUI("x", "Retry", false) shows x in red and a disabled Retry button, with
     * the status label hidden.
     */
    fun rejectUI(
        value: String,
        btnTxt: String,
        act: Boolean = true
    ) {
        hideAll()
        binding.tvDescribe.apply {
            if (!isVisible)
                isVisible = true
            setTextColor(red)
            text = value
        }


        if (act) {
            // Passing false keeps the nested call from hiding the description shown just above.
            activationUI(btnTxt, false)
        } else
            notActivationUI(btnTxt, false)

    }


    fun transferringFunds(describe: String, statusTxt: String) {
        hideAll()
        binding.tvDescribe.apply {
            if (!isVisible)
                isVisible = true
            setTextColor(Color.parseColor("#99FFFFFF"))
            text = describe
        }

        // With false, the green status appears under the translucent description instead of
        // replacing it.
        isPassedUI(statusTxt, false)
    }

}
