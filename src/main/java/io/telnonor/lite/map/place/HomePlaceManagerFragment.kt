/*
 * Embeds a PlaceManagerFragment in a plain container with fixed arguments: autoFrom "friends",
 * search shown and fence adding enabled. It starts the child's data load in initView and passes
 * the parent sheet's slide offsets down to it.
 */
package io.telnonor.lite.map.place

import android.os.Bundle

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentContainerBinding
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["map/homePlaceManager"])
class HomePlaceManagerFragment : BaseBindFragment<MapFragmentContainerBinding>() {
    private var placeManagerFragment: PlaceManagerFragment? = null
    override fun getLayout(): Int = R.layout.map_fragment_container

    override fun initView() {
        super.initView()
        placeManagerFragment = PlaceManagerFragment().apply {
            arguments = Bundle().apply {
                putString("autoFrom", "friends")
                putBoolean("show_search", true)
                putBoolean("need_add_fence", true)
            }
        }
        // commitAllowingStateLoss lets the add go through even after instance state has been
        // saved.
        childFragmentManager.beginTransaction().add(
            R.id.layout_container,
            placeManagerFragment!!
        ).commitAllowingStateLoss()
        // Loading starts right after the add is queued, not after an open animation.
        placeManagerFragment?.loadData()
    }

    override fun onParentBottomViewSlide(slideOffset: Float) {
        placeManagerFragment?.onParentBottomViewSlide(slideOffset)
    }
}
