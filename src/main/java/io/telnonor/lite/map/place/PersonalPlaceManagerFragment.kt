/*
 * Shows a modal sheet that hosts a PlaceManagerFragment, passing only autoFrom through. On attach
 * it scans the activity's fragments from the top and keeps the first IMapOffset, resetting its
 * offset to 0. On detach it restores that offset with -1. The child's data loads only once the
 * open animation ends. Sheet slides reach the map only after that animation, but always reach the
 * child.
 */
package io.telnonor.lite.map.place

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentContainerBinding
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["map/personalPlaceManager"])
class PersonalPlaceManagerFragment() : BaseBindModalFragment<MapFragmentContainerBinding>() {
    private var placeManagerFragment: PlaceManagerFragment? = null
    override var isScreen = false

    private var mapOffsetCallback: IMapOffset? = null

    override fun getLayout(): Int = R.layout.map_fragment_container
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Use the topmost fragment that can offset the map
        activity?.let {
            val fragments = it.supportFragmentManager.fragments
            // Walks backwards so the most recently added offset handler wins. Any IMapOffset
            // qualifies, and the loop stops at the first match.
            var index = fragments.size - 1
            while (index >= 0) {
                val fragment = fragments[index]
                if (fragment is IMapOffset) {
                    mapOffsetCallback = fragment
                    fragment.offsetY(0f, true)
                    break
                }
                index--
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mapOffsetCallback?.offsetY(-1f, false)
        mapOffsetCallback = null
    }

    override fun initView() {
        super.initView()
        bgView.setClickable(false)
        bgView.setBackgroundColor(Color.TRANSPARENT)
        placeManagerFragment =  PlaceManagerFragment().apply {
                arguments = Bundle().apply {
                    putString("autoFrom",autoFrom)
                }
            }
        childFragmentManager.beginTransaction().add(
            R.id.layout_container,
            placeManagerFragment!!
        ).commitAllowingStateLoss()
    }

    /**
     * Loading is deferred to the end of the open animation, so the child fetches data only once
     * the sheet is fully shown.
     */
    override fun openAnimFinish() {
        super.openAnimFinish()
        placeManagerFragment?.loadData()
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        if (isInitAnimationFinish()) {
            mapOffsetCallback?.offsetY(slideOffset, false)
        }
        // The child receives every slide offset, including those during the opening animation.
        placeManagerFragment?.onParentBottomViewSlide(slideOffset)
    }

    /**
     * Fixed at 2 with no override path, unlike a var style.
     */
    override val mBaseModalStyle: Int
        get() = 2
}
