/*
 * Renders a map marker for a location result, filling the name, the count and a circular image
 * from the marker data. updateUI passes the data to initContent. initContent sets the status badge
 * first, then resizes the background and the image for region or point results, then loads the
 * image. visibleUI switches each child between the full view and the small view using the zoom
 * helpers inherited from the base class. On the planet map, the small view is replaced by a blank
 * View that is created once and reused.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerNowBinding
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX

class NowMarker(
    context: Context, attrs: AttributeSet? = null,
) : BaseMarkerNew(context, attrs, 0) {
    private lateinit var binding: MarkerNowBinding
    /**
     * These are the views returned by getVisibleChangeViews. They are assigned in loadContentView,
     * so that method must run before the getter is called.
     */
    private lateinit var views: Array<View>

    override fun loadContentView() {
        val inflater = LayoutInflater.from(context)
        binding = MarkerNowBinding.inflate(inflater, this, true)
        views = arrayOf(binding.nowBg, binding.nowIv)
        binding.layoutStatus.singleClick {
        }
        binding.nowBg.singleClick {
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // When nowData is null, nothing is updated, so the previous content stays on screen.
        markerData.nowData?.also {
            binding.nicknameTv.text = it.name
            // Counts above 99 are capped in the text: 150 shows "99+", and 42 shows "42".
            val count = markerData.coverCount.let { c ->
                if (c > 99) "99+" else c.toString()
            }
            binding.countTv.text = count
            initContent(it)
        }
    }

    private fun initContent(nowData: NowLocationResult) {
        // The status badge is set before the sizes change, so it reflects the zoom state at the
        // time of each update.
        setStatus(nowData)
        // The layout params are edited in place and then assigned back below, so the new size and
        // margin take effect.
        val lpHead = binding.nowBg.layoutParams as ConstraintLayout.LayoutParams
        val lpContent = binding.nowIv.layoutParams as ConstraintLayout.LayoutParams
        if (nowData.region) {
            binding.nowBg.setImageResource(R.drawable.icon_marker_now_area)
            lpHead.width = 57f.toPX
            lpHead.height = 57f.toPX
            lpContent.topMargin = 13f.toPX
        } else {
            binding.nowBg.setImageResource(R.drawable.marker_now)
            lpHead.width = 44f.toPX
            lpHead.height = 54f.toPX
            lpContent.topMargin = 4f.toPX
        }
        binding.nowBg.layoutParams = lpHead
        binding.nowIv.layoutParams = lpContent
        // Region results load at scale 3 with no placeholder. Point results load at scale 1 and
        // use the same placeholder for loading and for errors.
        if (nowData.region) {
            binding.nowIv.url(
                url = getImageUrl(nowData),
                scale = 3f,
                isCircle = true,
            )
        } else {
            binding.nowIv.url(
                url = getImageUrl(nowData),
                scale = 1f,
                placeholder = R.drawable.icon_now_place_holder,
                error = R.drawable.icon_now_place_holder,
                isCircle = true,
            )
        }
    }

    private fun setStatus(nowData: NowLocationResult) {
        // When not zoomed in, the badge is hidden whatever the error or progress values are.
        if (isZoomIn()) {
            if (nowData.isError) {
                binding.layoutStatus.showError()
            } else {
                // Only progress values from 1 to 99 show a progress badge. A value of 0, or 100
                // and above, hides it.
                if (nowData.progress in 1..99) {
                    binding.layoutStatus.showProgress(nowData.progress)
                } else {
                    binding.layoutStatus.hide()
                }
            }
        } else {
            binding.layoutStatus.hide()
        }
    }

    /**
     * Uses the video cover for videos and the background image otherwise. A null or empty source
     * becomes an empty string.
     */
    private fun getImageUrl(now: NowLocationResult) = when {
        now.isVideo -> {
            if (now.videoCoverImgUrl.isNullOrEmpty()) {
                ""
            } else {
                now.videoCoverImgUrl
            }
        }

        else -> {
            if (now.bgImg.isNullOrEmpty()) {
                ""
            } else {
                now.bgImg
            }
        }
    }.let {
        // Only strings starting with "http" get the literal suffix "$h_98,w_98" appended. Empty
        // and other strings pass through unchanged.
        if (it.startsWith("http")) "${it}${'$'}h_98,w_98" else it
    }

    private var emptyView: View? = null

    override fun getSmallView(): View {
        if (isPlanetMap()) {
            // The blank view is created once and reused, so repeated calls on the planet map
            // return the same view.
            if (emptyView == null) {
                emptyView = View(context)
            }
            return emptyView!!
        }
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun visibleUI() {
        super.visibleUI()
        binding.markerSmallIv.apply {
            // On the planet map, the small icon stays hidden even in the small state, because
            // getSmallView returns the blank view there.
            val show = isSmall() && !isPlanetMap()
            // Visibility is written only when the wanted state differs from the current one. The
            // same pattern repeats for each child below.
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.nowBg.apply {
            val show = !isSmall()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.nowIv.apply {
            val show = !isSmall()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.nicknameTv.apply {
            // The nickname depends only on zoom and not on the small state.
            val show = isZoomIn()
            if (show != (visibility == VISIBLE)) {
                visibility = if (show) VISIBLE else GONE
            }
        }
        binding.countTv.apply {
            // The count text is hidden in every state here, whatever updateUI wrote into it.
            if (visibility == VISIBLE) {
                visibility = GONE
            }
        }
    }

    /**
     * currState为1时marker下移
     */
    override fun getOffsetY(currState: Int): Int {
        // State 1 moves the marker down by 26f.toPX. Every other state gets no offset.
        return if (currState == 1) 26f.toPX else 0
    }

}
