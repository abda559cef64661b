/*
 * Hosts a FenceFragment inside a modal container and forwards its own route parameters to it.
 * onCreate copies the "isShowRainbowView" parameter into the overridden property. initView builds
 * a Bundle under the keys "id", "latlng", "show" and "autoFrom" and adds the child to
 * layout_container.
 */
package io.telnonor.lite.map.fence.fragment

import android.os.Bundle
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentContainerBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param

@FragmentProvider(link = ["map/homeFence"])
class HomeFenceFragment : BaseBindModalFragment<MapFragmentContainerBinding>() {

    @Param(name = "id")
    var userId: Long? = null

    @Param(name = "latlng")
    var latAndLng: LatAndLng? = null

    @Param(name = "show")
    var showTitle: Boolean = true

    @Param(name = "isShowRainbowView")
    var isShowRain: Boolean = false

    override var isShowRainbowView: Boolean = false

    private var fenceFragment: FenceFragment? = null

    override val mBaseModalStyle: Int get() {
        return 2
    }

    override fun getLayout() = R.layout.map_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowRainbowView = isShowRain
    }

    override fun initView() {
        super.initView()
        fenceFragment = FenceFragment()
        val bundle = Bundle()
        // "id" is written only when userId is non-null, so the child finds no key at all instead
        // of a placeholder value.
        userId?.let { bundle.putLong("id", it) }
        bundle.putParcelable("latlng", latAndLng)
        bundle.putBoolean("show", showTitle)
        bundle.putString("autoFrom", autoFrom)
        fenceFragment?.arguments = bundle
        childFragmentManager.beginTransaction().also { transaction ->
            transaction.add(R.id.layout_container, fenceFragment!!)
            // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
            // cost of that add not being restored with the saved state.
            transaction.commitAllowingStateLoss()
        }
    }

}
