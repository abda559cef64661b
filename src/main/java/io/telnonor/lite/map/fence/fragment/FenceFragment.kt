/*
 * Hosts a fence screen that swaps a fence-list child and a place-list child in one container. The
 * route params (latlng, id, show) are forwarded to both children. The fence list is attached on
 * the first onResume. LiveEventBus events then switch children, update the hint text, or rebuild a
 * fence list that was removed. The create-place button compares the fence list's item count with
 * the view model's limit before opening the place-choosing map.
 */
package io.telnonor.lite.map.fence.fragment

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.fence.viewmodel.FenceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFenceBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/fence"])
class FenceFragment : BaseBindFragment<FragmentFenceBinding>() {

    @Param(name = "latlng")
    var latAndLng: LatAndLng? = null

    @Param(name = "id")
    var userId: Long? = null

    @Param(name = "show")
    var showTitle: Boolean = true

    private val viewModel: FenceViewModel by lazy {
        ViewModelProvider(this).get(FenceViewModel::class.java)
    }

    private var fenceListFragment: FenceListFragment? = null
    private var placeListFragment: Fragment? = null

    override fun getLayout(): Int {
        return R.layout.fragment_fence
    }

    override fun initView() {
        super.initView()
        // A null userId falls back to the current user's id, and a null autoFrom is sent as an
        // empty string.
        Analyze.openPage("focus_location_detail", mapOf("upal_id" to (userId ?: UserCenter.currUid), "from" to (autoFrom ?: "")))
        mBinding.tvTitle.isVisible = showTitle
    }

    /**
     * Guards onResume so the fence list is attached only on the first resume; later resumes keep
     * whichever child the events last chose.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            initFragment()
            isFirst = false
        }
    }

    /**
     * needShowAnim only reaches a newly built list, because a cached instance is reused without
     * running the argument builder.
     */
    private fun initFragment(needShowAnim: Boolean = false) {
        if (fenceListFragment == null) {
            // The safe cast leaves the field null if the router returns another type, and then
            // nothing is attached.
            fenceListFragment = RouterMap.getFragment("map/fenceList") {
                userId?.let {
                    putLong("id", it)
                }
                putParcelable("latlng", latAndLng)
                putBoolean("need_show", needShowAnim)
                putString("autoFrom", autoFrom)
            } as? FenceListFragment
        }
        fenceListFragment?.let {
            FragmentUtils.replace(childFragmentManager, it, R.id.fence_container, "fence_list")
        }
    }

    private fun initPlaceFragment() {
        if (placeListFragment == null) {
            placeListFragment = RouterMap.getFragment("map/fencePlaceList") {
                userId?.let {
                    putLong("id", it)
                }
                putParcelable("latlng", latAndLng)
                putString("autoFrom", autoFrom)
            }
        } else {
            // The suggestion hint is set only when a cached place list is reused, not on its first
            // build.
            mBinding.tvCreateHint.text = i18n("map_rail_list_suggest")
        }

        placeListFragment?.let {
            FragmentUtils.replace(childFragmentManager, it, R.id.fence_container, "fence_place_list")
        }
    }

    override fun initListener() {
        super.initListener()

        val layoutCreatePlace = mBinding.layoutCreatePlace
        layoutCreatePlace.forbidSimulateClick()
        // ignore repeated clicks within 800 ms
        var lastClickTime = 0L
        layoutCreatePlace.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= 800L) {
                lastClickTime = now
                routeChoosePlaceMap()
            }
        }

        // true shows the place list and false returns to the cached fence list.
        LiveEventBus.get<Boolean>("KEY_FENCE_SHOW_PLACE").observe(this) {
            if (it) {
                initPlaceFragment()
            } else {
                initFragment()
            }
        }

        LiveEventBus.get<String>("KEY_FENCE_CHANGE_HINT").observe(this) {
            val hint: String = it
            // A blank hint hides the view but is still assigned as its text.
            mBinding.tvCreateHint.isVisible = !hint.isBlank()
            mBinding.tvCreateHint.text = hint
        }

        LiveEventBus.get<Any>("KEY_FENCE_STATUS_CHANGE").observe(this) {
            //如果被移除了就重新创建
            val find = FragmentUtils.findFragment(childFragmentManager, "fence_list")
            if (find == null) {
                // Clearing the cache forces initFragment to build a new instance, this time with
                // the animation flag set.
                fenceListFragment = null
                initFragment(true)
            }
        }
    }

    fun routeChoosePlaceMap() {
        // A null fence list counts as zero items, so navigation goes ahead; with a limit of 10 and
        // 10 items, the dialog shows and the method returns.
        if ((fenceListFragment?.getAdapterDataSize() ?: 0) >= viewModel.listMaxLimit) {
            context?.let {
                DialogUtils.showFenceMaxLimitTips(it, this, viewModel.listMaxLimit)
            }
            return
        }
        NavService.mapNav.openChoosePlaceFenceMapFragment(null, latAndLng, userId, autoFrom)
    }

}
