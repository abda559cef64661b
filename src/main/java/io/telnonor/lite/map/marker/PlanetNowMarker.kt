/*
 * Builds the map marker for a planet's now status. loadContentView inflates the layout, keeps the
 * views returned for visibility changes and sends taps on three areas to one click type. updateUI
 * fills the background, avatar, name, image and status from the marker's now data. visibleUI
 * switches between the small icon and the full marker. loadContentView must run before the others,
 * because binding and views are lateinit and reading them earlier throws.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerPlanetNowBinding
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url

/**
 * 星球的状态视图.
 */
class PlanetNowMarker(context: Context, attr: AttributeSet? = null) :
    BaseMarkerNew(context, attr, 0) {

    private lateinit var binding: MarkerPlanetNowBinding

    /**
     * These views are handed to the base class through getVisibleChangeViews; the small icon is
     * not among them.
     */
    private lateinit var views: Array<View>

    override fun loadContentView() {
        binding = MarkerPlanetNowBinding.inflate(LayoutInflater.from(context), this, true)

        views = arrayOf(
            binding.markerBg,
            binding.markerFootIv,
            binding.nicknameTv,
            binding.avatarIv,
            binding.nowBg,
            binding.nowIv
        )

        // 防止过快点击
        binding.layoutStatus.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_NOW_PLANET)
        }

        // Taps on the background and on the now frame give the same click type as the status
        // layout, so the whole marker acts as one target.
        binding.markerBg.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_NOW_PLANET)
        }

        binding.nowBg.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_NOW_PLANET)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // With no now data, nothing on the marker changes and it keeps whatever the last update
        // set.
        markerData.nowData?.run {
            setStatus(this)

            // 设置背景
            val isAuthor = userId == KVUser.getUserId()
            // Author and title together pick one of four backgrounds; for example, another user's
            // marker with a title gets icon_marker_user_title.
            val hasTitle = hasAtlasTitle()
            val markerBg =
                when {
                    isAuthor && hasTitle -> R.drawable.icon_marker_mine_title
                    isAuthor && !hasTitle -> R.drawable.icon_marker_mine
                    !isAuthor && hasTitle -> R.drawable.icon_marker_user_title
                    else -> R.drawable.icon_marker_user
                }
            binding.markerBg.setImageResource(markerBg)

            // The now frame has only two forms, chosen by the title alone.
            val nowBg = if (hasTitle) R.drawable.icon_marker_now_title else R.drawable.marker_now
            binding.nowBg.setBackgroundResource(nowBg)

            // 加载头像
            binding.avatarIv.url(avatar.getSizeUrl(),
                roundPx = 17f,
                fitCenter = true)

            binding.nicknameTv.text = BusinessUtils.getUserName(nickname, remark)

            // 加载动态图片
            binding.nowIv.url(getImageUrl(this),
                roundPx = 1f,
                placeDrawable = R.drawable.icon_now_place_holder,
                errDrawable = R.drawable.icon_now_place_holder,
                fitCenter = true)
        }
    }

    private fun setStatus(nowData: NowLocationResult) {
        // The checks run in order: zoom level, then error, then progress. An error is therefore
        // never shown while zoomed out.
        if (!isZoomIn()) {
            binding.layoutStatus.hide()
            return
        }

        if (nowData.isError) {
            binding.layoutStatus.showError()
            return
        }

        val progress = nowData.progress
        // Only a progress strictly between 0 and 100 shows the bar; 0, 100 and any value outside
        // that range hide it.
        if (progress in 1..99) {
            binding.layoutStatus.showProgress(nowData.progress)
        } else {
            binding.layoutStatus.hide()
        }
    }

    /**
     * 获取封面图片地址.
     */
    private fun getImageUrl(now: NowLocationResult): String {
        // A video always uses its cover URL, even when bgImg is set. Otherwise bgImg is used, or
        // an empty string when it is empty.
        var url = when {
            now.isVideo -> now.videoCoverImgUrl
            now.bgImg.isNotEmpty() -> now.bgImg
            else -> ""
        }
        // 网络图片加上缩略图尺寸参数
        if (url.startsWith("http")) {
            url += "\$h_90,w_90"
        }
        return url
    }

    override fun visibleUI() {
        super.visibleUI()
        // Each check compares the wanted and the current visibility and sets it only when they
        // differ, so repeated calls leave correct views untouched.
        if (isSmall() != (binding.markerSmallIv.visibility == View.VISIBLE)) {
            binding.markerSmallIv.visibility = if (isSmall()) View.VISIBLE else View.GONE
        }
        if (!isSmall() != (binding.markerBg.visibility == View.VISIBLE)) {
            binding.markerBg.visibility = if (!isSmall()) View.VISIBLE else View.GONE
        }
        if (!isSmall() != (binding.markerFootIv.visibility == View.VISIBLE)) {
            binding.markerFootIv.visibility = if (!isSmall()) View.VISIBLE else View.GONE
        }
        // The nickname shows only on a full-size marker whose avatar is null or empty.
        if ((!isSmall() && currData?.nowData?.avatar.isNullOrEmpty()) != (binding.nicknameTv.visibility == View.VISIBLE)) {
            binding.nicknameTv.visibility =
                if (!isSmall() && currData?.nowData?.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        if (!isSmall() != (binding.avatarIv.visibility == View.VISIBLE)) {
            binding.avatarIv.visibility = if (!isSmall()) View.VISIBLE else View.GONE
        }
        if (!isSmall() != (binding.nowBg.visibility == View.VISIBLE)) {
            binding.nowBg.visibility = if (!isSmall()) View.VISIBLE else View.GONE
        }
        if (!isSmall() != (binding.nowIv.visibility == View.VISIBLE)) {
            // This follows the same rule as the lines above, written with the branches reversed.
            binding.nowIv.visibility = if (isSmall()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The small icon is returned here rather than listed in views.
     */
    override fun getSmallView(): View = binding.markerSmallIv

    override fun getVisibleChangeViews() = views
}
