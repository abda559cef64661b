/*
 * Shows one tappable banner image and reports its taps and closes to analytics, using one of two
 * event families chosen by the view's tag. The cover tap jumps through the stored item and logs
 * its id, so setData must run before a tap does more than log a null id. Both buttons share one
 * 800 ms throttle on lastClickTime.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.ad.TopAdData
import io.telnonor.lite.modules.map.databinding.ViewTopAdBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.loadWithContext
import io.cybezo.manager.JumpPageManager

class TopAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTopAdBinding.inflate(LayoutInflater.from(context), this)
    private var currItem: TopAdData? = null

    init {
        initUI()
    }

    /**
     * Read on each click rather than cached, so changing the tag later switches the event names;
     * any tag other than the string "coin", null included, selects the map banner events.
     */
    private val isCoin: Boolean
        get() {
            return this.tag == "coin"
        }

    private fun initUI() {

        binding.ivCover.run {
            forbidSimulateClick(this)
            setOnClickListener {
                val current = System.currentTimeMillis()
                // With an accepted click at 1000 ms, a click at 1500 ms gives 500, not above 800,
                // and is ignored; one at 1900 ms passes and becomes the new reference.
                if (current - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = current

                    if (isCoin) {
                        Analyze.event("coin_banner_click",mutableMapOf("id" to currItem?.getIdValue()))
                    } else {
                        Analyze.event("map_top_banner_click", mutableMapOf("id" to currItem?.getIdValue()))
                    }

                    currItem?.run {
                        JumpPageManager.handleJumpPageData(getNewJumpPage(), getJumpTypeValue())
                    }
                }
            }
        }

        // Closing removes every child of a FrameLayout parent, not only this banner, and leaves
        // the layout untouched under any other parent type; the map close event carries no id.
        binding.ivClose.run {
            forbidSimulateClick(this)
            setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = current

                    if (isCoin) {
                        Analyze.event("coin_banner_close", mutableMapOf("id" to currItem?.getIdValue()))
                    } else {
                        Analyze.event("map_top_banner_close")
                    }

                    // Remove the banner from its container
                    if (this@TopAdView.parent is FrameLayout) {
                        (this@TopAdView.parent as FrameLayout).removeAllViews()
                    }
                }
            }
        }

    }

    /**
     * Stores the item so later cover taps can log its id and jump with it.
     */
    fun setData(item: TopAdData) {
        currItem = item
        binding.ivCover.loadWithContext(context, item.getPicValue())
    }

}
