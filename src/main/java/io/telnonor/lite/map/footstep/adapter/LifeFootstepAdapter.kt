/*
 * Lists countries the user has visited, each with its cities laid out in a FlowLayout. Every bind
 * shows either a skeleton placeholder or the real content, builds a fresh LifeFootstepFlowAdapter
 * for that country's cities, and attaches click handlers that forward to the itemClick and
 * flowItemClick callbacks set by the owner.
 */
package io.telnonor.lite.map.footstep.adapter

import android.annotation.SuppressLint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.map.data.footstep.LifeFootstepBean
import io.telnonor.lite.map.data.footstep.LifeFootstepCityBean
import io.telnonor.lite.map.footstep.view.FlowLayout
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick

class LifeFootstepAdapter :
    BaseQuickAdapter<LifeFootstepBean, BaseViewHolder>(R.layout.adapter_life_footstep) {

    var itemClick: ((Int) -> Unit)? = null
    var flowItemClick: ((String, Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: LifeFootstepBean) {
        // Exactly one of the skeleton and content layouts is visible, chosen by isSkeleton.
        holder.setGone(R.id.skeleton_layout, !item.isSkeleton)
            .setGone(R.id.content_layout, item.isSkeleton)
            .setImageResource(
                R.id.iv_check,
                if (item.isChecked) io.telnonor.lite.modules.common.R.drawable.icon_check_2
                else io.telnonor.lite.modules.common.R.drawable.icon_check_3
            )
            .setText(R.id.tv_title, item.countryKey)
            .setText(R.id.tv_count, " - ${item.cities?.size}")

        val flowLayout = holder.getView<FlowLayout>(R.id.flow_layout)
        initFlow(flowLayout = flowLayout, item)
        holder.getView<View>(R.id.iv_check).let {
            it.forbidSimulateClick()
            // A new listener is attached on each bind, so the 800 ms window restarts when the row
            // is rebound. The position is read at click time, not at bind time.
            it.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                // Ignore clicks that follow the previous one within 800 ms
                override fun onClick(v: View) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime >= 800L) {
                        lastClickTime = now
                        itemClick?.invoke(holder.layoutPosition)
                    }
                }
            })
        }
    }

    private fun initFlow(flowLayout: FlowLayout, item: LifeFootstepBean) {
        // If cities is not an ArrayList, the safe cast yields null and the flow shows no cities.
        val adapter = LifeFootstepFlowAdapter(item.cities as? ArrayList<LifeFootstepCityBean>)
        flowLayout.setAdapter(adapter)
        // City clicks are forwarded with the country and the city index only when country is
        // non-null.
        flowLayout.setOnItemClickListener { _, _, _, position ->
            item.country?.let { country ->
                flowItemClick?.invoke(country, position)
            }
        }
        flowLayout.tag = adapter
    }
}
