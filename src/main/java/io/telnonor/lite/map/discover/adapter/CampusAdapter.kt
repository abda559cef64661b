/*
 * Binds each DiscoverCampusData to a list row that shows its name, its distance formatted by
 * MetersUnitUtils and a member count. The count view is hidden when the count is zero or null, and
 * otherwise its text is painted with a horizontal two-color gradient. LoadMoreModule adds the
 * adapter library's load-more support.
 */
package io.telnonor.lite.map.discover.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.discover.DiscoverCampusData
import io.cybezo.utils.NumberUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class CampusAdapter : BaseQuickAdapter<DiscoverCampusData, BaseViewHolder>(R.layout.item_discover_campus), LoadMoreModule {
    /**
     * The two end colors of the gradient that tints the member text.
     */
    private val rainbow = intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
    /**
     * Read once per adapter and used to size the gradient width.
     */
    private val density = ScreenUtils.getScreenDensity()

    override fun convert(holder: BaseViewHolder, item: DiscoverCampusData) {
        holder.setText(R.id.tv_name, item.plantName)
            .setGone(R.id.tv_members, (item.plantMembers ?: 0) == 0)
        val distance = holder.getView<TextView>(R.id.tv_distance)
        MetersUnitUtils.showDistance(distance, item.distance)
        val tvMembers = holder.getView<UTTextView>(R.id.tv_members)
        val memberStr = NumberUtils.numberInsertComma(item.plantMembers ?: 0) + " " + i18n("discover_campus_member")
        // The gradient spans density × 12 × the string length. For a 13-character string at
        // density 3, that is 468 px, and REPEAT tiles the colors past that point.
        SpanUtils.with(tvMembers)
            .append(memberStr).setShader(LinearGradient(
                0f, 0f, density * 12 * memberStr.length, 0f, rainbow, null, Shader.TileMode.REPEAT
            )).create()
    }
}
