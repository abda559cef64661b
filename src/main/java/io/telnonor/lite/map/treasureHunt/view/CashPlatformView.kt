/*
 * Shows the sharing-channel review step as a padded card holding a single status view. It starts
 * in the activation mode and passes taps on the status view to the click property. setData then
 * switches the status view's mode according to a PlatformReview's review state.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.map.data.result.PlatformReview
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCashPlatformBinding
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

class CashPlatformView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    constructor(context: Context) : this(context, null)

    private val binding = ViewCashPlatformBinding.inflate(LayoutInflater.from(context), this)

    // 进入渠道分享
    var click: (() -> Unit)? = null

    init {
        initUI()
    }

    private fun initUI() {
        val padding = 12f.toPX
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_141414_r16)
        binding.shareStatusView.activationUI(
            i18n("treasure_hunting_redeem_24")
        )

        binding.shareStatusView.click = { click?.invoke() }
    }

    /**
     * State 0 shows the in-review mode. States 2 and 5 both show the rejected mode, using
     * reasonText first, then the translated reasonCode, and otherwise an empty reason. States 3
     * and 4 both use transferringFunds, each with its own pair of texts. Any other value returns
     * to the initial activation mode.
     */
    fun setData(platformReview: PlatformReview) {
        platformReview.apply {
            when (reviewState) {
                0 -> {
                    binding.shareStatusView.inReviewUI(
                        i18n("treasure_hunting_redeem_27")
                    )
                }

                2, 5 -> {
                    val reason = reasonText ?: reasonCode?.let { i18n(it) } ?: ""
                    binding.shareStatusView.rejectUI(
                        reason, i18n("treasure_hunting_button_resubmit")
                    )
                }

                3 -> {
                    binding.shareStatusView.transferringFunds(
                        i18n("treasure_hunting_redeem_30"),
                        i18n("treasure_hunting_redeem_31")
                    )
                }

                4 -> {
                    binding.shareStatusView.transferringFunds(
                        i18n("treasure_hunting_redeem_33"),
                        i18n("treasure_hunting_redeem_34")
                    )
                }

                else -> {
                    binding.shareStatusView.activationUI(
                        i18n("treasure_hunting_redeem_24")
                    )
                }
            }
        }
    }
}
