/*
 * Hosts a modal sheet that embeds a place chooser around the user's location and sends the
 * confirmed place on according to fromWhere. On attach it picks a map fragment from the activity
 * that can be offset and resets its offset. Sheet slides are forwarded to that fragment until
 * detach restores it with -1. initView turns fromWhere into the chooser's own source code and
 * binds ChoosePlaceFragment into the container. confirm, reached through IChoosePlace, either
 * posts a fragment result under a key chosen by fromWhere or opens the footstep screen.
 */
package io.telnonor.lite.map.place

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.footstep.SrcInfo
import io.telnonor.lite.map.data.place.IChoosePlace
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.pin.viewmodel.IPlacePinMap
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceNearBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param

@FragmentProvider(link = ["map/chooseNearPlace"])
class ChoosePlaceNearFragment(
) : BaseBindModalFragment<MapFragmentChoosePlaceNearBinding>(), IChoosePlace {
    /**
     * Starts at 2 and becomes 3 in onCreateView when fromWhere is 1.
     */
    override var mBaseModalStyle = 2
    @Param(name = "data_location")
    private var mineLocation: LatAndLng? = null

    @Param(name = "needCreateSpecialPlace")
    private var needCreateSpecialPlace = true

    /**
     * Selects the destination in confirm: 0 footstep, 1 result_choose_place, 2
     * result_edit_stay_night, 3 key_result_place_pin. Any other value makes confirm do nothing.
     */
    @Param(name = "fromWhere")
    private var fromWhere = 0

    /**
     * Read only on the footstep path. When true, the place goes back as a fragment result instead
     * of opening the footstep screen.
     */
    @Param(name = "isFromSign")
    private var isFromSign = false

    /**
     * Set in onAttach, driven by onBottomViewSlide, and cleared in onDetach.
     */
    private var mapOffsetCallback: IMapOffset? = null


    override fun getLayout(): Int = R.layout.map_fragment_choose_place_near

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Collects every IMapOffset among the activity's fragments in list order, so the last
        // entry is the topmost one.
        val fragments = activity?.supportFragmentManager?.fragments
        fragments?.run {
            val fragmentList = mutableListOf<IMapOffset>()
            fragments.forEach {
                it?.let { f ->
                    if (f is IMapOffset) fragmentList.add(f)
                }
            }
            if (fragmentList.isNotEmpty()) {
                // The topmost map offset handler is used, unless it is a place pin map
                val lastFragment = fragmentList[fragmentList.size - 1]
                // If the topmost handler is an IPlacePinMap, no callback is kept. The reset below
                // is then skipped, and sheet slides never move the map.
                if (lastFragment !is IPlacePinMap) {
                    mapOffsetCallback = lastFragment
                }
                mapOffsetCallback?.offsetY(0f, true)
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        // -1 is sent on detach as the restore value for the map's offset.
        mapOffsetCallback?.offsetY(-1f, false)
        mapOffsetCallback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These are changed before super.onCreateView runs, so the base view creation sees the
        // altered style and rainbow flag.
        if (fromWhere == 1) {
            isShowRainbowView = true
            mBaseModalStyle = 3
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        // Converts fromWhere into the chooser's source code. For example, 0 or 2 gives 1, 3 gives
        // 6, and 1 or anything else gives 2.
        val where = when (fromWhere) {
            0,2 -> {
                1
            }
            3 -> 6
            else -> 2
        }
        // With no location argument, nothing is bound and the container stays empty. A missing
        // autoFrom is passed as an empty string.
        mineLocation?.let {
            ChoosePlaceFragment.bind(
                childFragmentManager,
                R.id.layout_container,
                it,
                where,
                autoFrom ?: "",
                needCreateSpecialPlace = needCreateSpecialPlace
            )

        }
    }

    override fun expandContent() {
        setFragmentState(3)
    }
    override fun moveMap(lat: Double, lng: Double) {

    }
    /**
     * A View can have only one parent, so the button is removed from its current parent first.
     * Adding it while still attached would throw IllegalStateException.
     */
    override fun dealConfirmBtn(btnConfirm: View) {
        val viewParent = btnConfirm.parent
        if (viewParent is ViewGroup) {
            viewParent.removeView(btnConfirm)
        }
        addCustomBottomView(btnConfirm)
    }

    override fun confirm(placeInfo: PlaceInfo, locationSource: String) {
        when (fromWhere) {
            0 -> toFootstep(placeInfo, locationSource)
            1 -> toNow(placeInfo,locationSource)
            2 -> toMapPlace(placeInfo,locationSource)
            3 -> toPlacePin(placeInfo,locationSource)
        }
    }

    private fun toPlacePin(placeInfo: PlaceInfo, locationSource: String) {
        val result = Bundle()
        result.putParcelable("place_data", placeInfo)
        result.putString("location_source", locationSource)
        finish()
        setFragmentResult(result, "key_result_place_pin")
    }

    override fun isInitAnimFinish(): Boolean = isInitAnimationFinish()

    /**
     * The sign path returns the place to the caller. The other path closes the sheet and opens the
     * footstep screen with a temporary stay.
     */
    private fun toFootstep(placeInfo: PlaceInfo, locationSource: String) {
        if (isFromSign) {
            val result = Bundle()
            result.putParcelable("place_data", placeInfo)
            result.putString("location_source", locationSource)
            setFragmentResult(result, "key_result_place_list")
            finish()
        } else {
            finish()
            // getLong yields 0 for an absent key when arguments exist. The id falls back to 999
            // only when there are no arguments at all. Missing coordinates become 0.0.
            val time = arguments?.getLong("data_stay_time_start")
            val stayTemp = FootstepInfo.createTemp(
                time,
                mineLocation?.lat ?: 0.0,
                mineLocation?.lng ?: 0.0,
                arguments?.getLong("data_stay_id") ?: 999
            )
            context?.let {
                val self = FootstepSimpleUserInfo.createSelf(it)
                // If no self info can be built, nothing opens, even though the sheet has already
                // been finished.
                self ?: return
                NavService.mapNav.openFootstep(
                    0,
                    arrayListOf(stayTemp),
                    self,
                    arguments?.getParcelable<SrcInfo>("srcInfo"),
                    null, placeInfo, false, locationSource,autoFrom
                )
            }
        }
    }

    private  fun toNow(placeInfo: PlaceInfo, locationSource: String){
        val bundle = Bundle().apply {
            putParcelable("key_place", placeInfo)
            putString("key_source", locationSource)
        }
        setFragmentResult(bundle,"result_choose_place")
        finish()
    }


    /**
     * Uses the same bundle keys as toNow and differs only in the result key.
     */
    private fun toMapPlace(placeInfo: PlaceInfo, locationSource: String) {
        val bundle = Bundle().apply {
            putParcelable("key_place", placeInfo)
            putString("key_source", locationSource)
        }
        setFragmentResult(bundle,"result_edit_stay_night")
        finish()
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Slides are forwarded only after the opening animation ends, so the animation itself does
        // not shift the map.
        if (isInitAnimationFinish()) {
            mapOffsetCallback?.offsetY(slideOffset, false)
        }
    }
}
