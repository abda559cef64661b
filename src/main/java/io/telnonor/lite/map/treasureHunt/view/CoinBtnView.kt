/*
 * A horizontal row of coin action buttons whose visibility and backgrounds follow a CoinData item.
 * The constructor inflates the layout, rounds the corners and wires four click callbacks. The
 * owner assigns clickFind, clickShrink, clickCatch and clickCatchPre, and each tap reaches the
 * matching lambda, or nothing if it is unset. setData updates the card-count views, then calls
 * initVirtual, then initPre; that order matters because initPre overrides the catch button
 * visibility that initVirtual sets.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.databinding.ViewCoinBtnBinding
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import androidx.appcompat.widget.LinearLayoutCompat

class CoinBtnView : LinearLayoutCompat {

    private lateinit var binding: ViewCoinBtnBinding

    /**
     * Background of btnShrink, captured after initUI rounds its corners. A virtual coin replaces
     * that background with a resource, and initVirtual puts this one back for non-virtual coins,
     * since nothing else keeps the original.
     */
    private var shrinkBackground: Drawable? = null

    var clickShrink: (() -> Unit)? = null

    var clickFind: (() -> Unit)? = null

    var clickCatch: (() -> Unit)? = null

    var clickCatchPre: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ViewCoinBtnBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        initUI()
        initListener()
    }

    private fun initUI() {
        binding.btnShrink.setRoundRect(12f.getDp())
        binding.btnCatch.setRoundRect(12f.getDp())
        shrinkBackground = binding.btnShrink.background
    }

    private fun initListener() {
        // Each button gets forbidSimulateClick and singleClick before its callback. The lambdas
        // read the click properties at tap time, so the callbacks can be assigned after
        // construction.
        binding.btnFind.forbidSimulateClick()
        binding.btnFind.singleClick {
            clickFind?.invoke()
        }
        binding.btnShrink.forbidSimulateClick()
        binding.btnShrink.singleClick {
            clickShrink?.invoke()
        }
        binding.btnCatch.forbidSimulateClick()
        binding.btnCatch.singleClick {
            clickCatch?.invoke()
        }
        binding.btnCatchPre.forbidSimulateClick()
        binding.btnCatchPre.singleClick {
            clickCatchPre?.invoke()
        }
    }

    fun setData(item: CoinData) {
        binding.run {
            // When either flag is set, the card-count text and icon show only for
            // isNeedCardLevelValue; for example, a least-circle item without card level hides
            // both. Otherwise both views are shown. Each write happens only when the visibility
            // actually differs.
            if (item.isLeastCircleValue() || item.isNeedCardLevelValue()) {
                if (item.isNeedCardLevelValue() != (tvCardCount.isVisible)) {
                    tvCardCount.isVisible = item.isNeedCardLevelValue()
                }
                if (item.isNeedCardLevelValue() != (ivCardCount.isVisible)) {
                    ivCardCount.isVisible = item.isNeedCardLevelValue()
                }
            } else {
                if (!tvCardCount.isVisible) {
                    tvCardCount.isVisible = true
                }
                if (!ivCardCount.isVisible) {
                    ivCardCount.isVisible = true
                }
            }

            // The text is set in every case, even when the views end up hidden.
            tvCardCount.text = item.levelNeedCardStr()
        }
        initVirtual(item)
        initPre(item)
    }

    private fun initVirtual(item: CoinData) {
        // Non-virtual coins get the find button, spacer and shrink background back.
        if (!item.isVirtualCoin()) {
            binding.run {
                if (!btnFind.isVisible) {
                    btnFind.isVisible = true
                }
                if (!space1.isVisible) {
                    space1.isVisible = true
                }
                btnShrink.background = shrinkBackground
            }
            return
        }
        // Virtual coins hide the find button and its spacer and show the catch button with its
        // card-count text. initPre may still hide btnCatch afterwards.
        binding.run {
            if (btnFind.isVisible) {
                btnFind.isVisible = false
            }
            if (space1.isVisible) {
                space1.isVisible = false
            }
            btnShrink.setBackgroundResource(R.drawable.bg_light_100_r12)
            if (!space2.isVisible) {
                space2.isVisible = true
            }
            if (!btnCatch.isVisible) {
                btnCatch.isVisible = true
            }
            tvCardCountCatch.text = item.getVirtualNeedCardStr()
        }
    }

    private fun initPre(item: CoinData) {
        binding.run {
            // Catch shows only for a virtual coin that is not in pre-release, and the pre-release
            // button takes its place. For example, a virtual pre-release coin ends with btnCatch
            // hidden and btnCatchPre shown, and a non-virtual coin ends with btnCatch hidden.
            val needCatchVisible = item.isVirtualCoin() && !item.isPreRelease()
            if (needCatchVisible != btnCatch.isVisible) {
                btnCatch.isVisible = needCatchVisible
            }
            val preVisible = item.isPreRelease()
            if (preVisible != btnCatchPre.isVisible) {
                btnCatchPre.isVisible = preVisible
            }
        }
    }
}
