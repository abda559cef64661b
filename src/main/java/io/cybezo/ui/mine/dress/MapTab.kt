/*
 * Shows the map styles in a two-column grid and keeps the in-use style and the current selection
 * in step through LiveEventBus. The list is loaded from DressMapStyle.getData() when the view is
 * set up and again whenever KEY_UPDATE_MAP is posted; every style that comes back selected is then
 * posted on KEY_UPDATE_MAP_SELECT. Tapping a card marks it as the only selected style and posts
 * it. Tapping the state button of a style not in use saves it with DressMapStyle.set and posts
 * KEY_UPDATE_MAP, which reloads this list. KEY_RESET_MAP moves the selection back to the in-use
 * style.
 */
package io.cybezo.ui.mine.dress

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentDressMapBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.ui.mine.pops.ColorTextViewUtil
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class MapTab : BaseTelnonorFragment<FragmentDressMapBinding>() {

    companion object {
        /**
         * KEY_UPDATE_MAP and KEY_RESET_MAP carry a Boolean that the observers here never read,
         * while KEY_UPDATE_MAP_SELECT carries the chosen MapStyle.
         */
        const val KEY_UPDATE_MAP = "key_update_map"
        const val KEY_UPDATE_MAP_SELECT = "key_update_map_select"

        const val KEY_RESET_MAP = "KEY_RESET_MAP"
    }

    private lateinit var mapAdapter: MapStyleAdapter
    /**
     * Item-click positions index straight into this list, so it must keep the same order as the
     * adapter's data.
     */
    private val mapStyleData = mutableListOf<MapStyle>()

    override fun getLayout(): Int = R.layout.fragment_dress_map

    override fun initView() {
        super.initView()
        mBinding.rvMap.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvMap.isNestedScrollingEnabled = false
        mapAdapter = MapStyleAdapter()
        mBinding.rvMap.adapter = mapAdapter
        val layout = FrameLayout(requireContext())
        // This empty footer, 110 dp high, leaves blank space below the last row of cards.
        layout.layoutParams = FrameLayout.LayoutParams(0, 110.getDp())
        mapAdapter.addFooterView(layout)
        // The adapter's setOnItemClick override calls super first, so this listener runs before
        // the select flags change. After vibrate(45), it posts the tapped style.
        mapAdapter.setOnItemClickListener { _, _, position ->
            context?.vibrate(45)
            LiveEventBus.get(KEY_UPDATE_MAP_SELECT, MapStyle::class.java)
                .post(mapStyleData[position])
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        LiveEventBus.get<Boolean>(KEY_UPDATE_MAP).observe(viewLifecycleOwner) {
            updateData()
        }

        LiveEventBus.get<Boolean>(KEY_RESET_MAP).observe(viewLifecycleOwner) {
            reset()
        }

        // Loads the list once up front so the grid fills without waiting for an event.
        updateData()
    }

    /**
     * Makes the selection match the in-use style. For example, if A is in use and B is selected, B
     * loses select, A gains it and A is posted again. The objects are changed in place, so the
     * adapter only needs a redraw.
     */
    private fun reset() {
        mapStyleData.forEach { mapStyle ->
            mapStyle.select = mapStyle.inUse
            if (mapStyle.select) {
                LiveEventBus.get(KEY_UPDATE_MAP_SELECT, MapStyle::class.java).post(mapStyle)
            }
        }
        mapAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the whole list with fresh data, which drops any select flags that taps set on the
     * old objects. It then posts the entries that come back already selected before handing the
     * list to the adapter.
     */
    private fun updateData() {
        mapStyleData.clear()
        mapStyleData.addAll(DressMapStyle.getData())
        mapStyleData.forEach { mapStyle ->
            if (mapStyle.select) {
                LiveEventBus.get(KEY_UPDATE_MAP_SELECT, MapStyle::class.java).post(mapStyle)
            }
        }
        mapAdapter.setList(mapStyleData)
    }

    inner class MapStyleAdapter :
        BaseQuickAdapter<MapStyle, BaseViewHolder>(R.layout.item_dress_map) {
            /**
             * The loop leaves only the tapped item selected. For example, clicking position 1 of
             * three items sets the flags to false, true, false.
             */
            override fun setOnItemClick(v: View, position: Int) {
                super.setOnItemClick(v, position)
                data.forEachIndexed { index, mapStyle ->
                    mapStyle.select = index == position
                }
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: MapStyle) {

            val flLeft = holder.getView<View>(R.id.item)
            // In the two-span grid, even positions are the left column and odd positions the
            // right, so each card is pushed to the outer edge of its cell.
            if (holder.position % 2 == 0) {
                val layoutParams = flLeft.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.LEFT
                flLeft.layoutParams = layoutParams
            } else {
                val layoutParams = flLeft.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.RIGHT
                flLeft.layoutParams = layoutParams
            }

            holder.getView<View>(R.id.imgSelected).run {
                // Views are recycled, so each indicator is reset to GONE before it is shown for
                // this item.
                visibility = View.GONE
                if (item.select) {
                    visibility = View.VISIBLE
                }
            }

            holder.getView<AppCompatImageView>(R.id.imgFlag).run {
                visibility = View.GONE
                if (item.inUse) {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.icon_trailing_use)
                }
            }

            val lytUseOrSave = holder.getView<FrameLayout>(R.id.lytState)
            val tvUse = holder.getView<UTTextView>(R.id.tvUse)
            val tvSave = holder.getView<UTTextView>(R.id.tvUnUse)

            tvUse.visibility = View.GONE
            tvSave.visibility = View.GONE
            // An in-use style gets the selected background and tvUse. Any other style gets the
            // unselected background and tvUnUse, whose text is given a two-colour gradient.
            if (item.inUse) {
                lytUseOrSave.setBackgroundResource(R.drawable.ic_effect_select)
                tvUse.visibility = View.VISIBLE
            } else {
                lytUseOrSave.setBackgroundResource(R.drawable.ic_effect_unselect)
                tvSave.visibility = View.VISIBLE
                ColorTextViewUtil.setGradient(tvSave, Color.parseColor("#FF4EE9CA"), Color.parseColor("#FFA989FF"))
            }

            // The click handler is bound again on every convert call, so it captures the item
            // currently shown in this holder.
            lytUseOrSave.singleClick {
                onSave(item)
            }

            val imageView = holder.getView<AppCompatImageView>(R.id.imgMap)
            imageView.setImageResource(item.src)
            holder.getView<View>(R.id.lytBg).setRoundRect(16f.getDp())
            // The image's corner radius is one more than the 16 dp radius of the background behind
            // it.
            imageView.setRoundRect(16f.getDp() + 1)
            holder.getView<UTTextView>(R.id.tvName).text = i18n(item.text)
        }

        /**
         * Does nothing for the style already in use. Otherwise it stores the style's id and posts
         * KEY_UPDATE_MAP so every observer, this tab included, reloads and redraws the new in-use
         * state, and then shows the saved toast.
         */
        private fun onSave(item: MapStyle) {
            if (!item.inUse) {
                DressMapStyle.set(item.id)
                LiveEventBus.get(KEY_UPDATE_MAP, Boolean::class.java).post(true)
                toast(i18n("common_saved_toast"))
            }
        }
    }
}
