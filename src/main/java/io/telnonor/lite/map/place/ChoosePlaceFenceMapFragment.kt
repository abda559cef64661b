/*
 * Shows a map for picking a place and then editing a circular fence around it. The router
 * parameters choose the flow: if only a place is needed, or the fence data is absent or reports
 * initial data, a place picker is shown; otherwise a fence-management child fragment is added
 * straight away. Confirming a place stores it in fenceData, draws the circle and replaces the
 * picker with that child. The child then calls back through the IChoosePlaceFence methods to
 * resize or recolor the circle, move it, change the followed users or finish. currLatAndLng is
 * filled on first use and shared by pin placement, circle drawing and place changes.
 */
package io.telnonor.lite.map.place

import android.graphics.Color
import android.view.View

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.FragmentUtils

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.IChoosePlaceFence
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.place.viewmodel.ChoosePlaceFenceMapViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param

import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/choosePlaceFenceMap"])
class ChoosePlaceFenceMapFragment : ChoosePlaceMapFragment(), IChoosePlaceFence {

    @Param(name = "isOnlyChoosePlace")
    var isOnlyChoosePlace = false

    @Param(name = "data")
    var fenceData: FenceData? = null

    @Param(name = "userId")
    var userId: Long? = null

    private val choosePlaceFenceMapViewModel by viewModels<ChoosePlaceFenceMapViewModel>()

    /**
     * GCJ coordinate of the fence place, set on first use and replaced only by changeFencePlace.
     */
    private var currLatAndLng: LatAndLng? = null
    /**
     * Resting layout position of the pin shadow; transImgPin treats x and y both 0.0 as not yet
     * captured.
     */
    private val originalPointD = PointD()

    private var placeCircle: IUTCircle? = null
    /**
     * Radius and fill color used when the circle is first drawn; updateCircle overwrites both.
     */
    private var currRadius: Double = 200.0
    private var currColor = Color.parseColor("#334891F6")

    /**
     * Gives the router parameters to the fence view model before the map view model is initialized
     * with it.
     */
    override fun initMapViewModel() {
        choosePlaceFenceMapViewModel.initData(fenceData, userId)
        mapViewModel.init(choosePlaceFenceMapViewModel, 12)
    }

    override fun initContentFragment(mineLocation: LatAndLng) {
        // An existing, non-initial fence opens the editor directly; every other case starts with
        // the place picker.
        if (isOnlyChoosePlace || fenceData == null || fenceData!!.isInitData()) {
            createChoosePlaceFragment(mineLocation, true)
        } else {
            initFenceFragment(fenceData!!)
        }
    }

    private fun initFenceFragment(fenceData: FenceData) {
        // Passes the fence data and autoFrom, and adds the user id under "id" only if it is set; a
        // null fragment from the router means nothing is added.
        val addUserBizFragment =
            RouterMap.getFragment("map/fenceManage") {
                putParcelable("data", fenceData)
                putString("autoFrom", autoFrom)
                userId?.let { putLong("id", it) }
            } ?: return
        FragmentUtils.add(
            childFragmentManager,
            addUserBizFragment,
            R.id.layout_place_content
        )
    }

    /**
     * Keeps the pin on the fence place while the camera moves by projecting the place to a screen
     * point and setting the translation relative to the resting position. Subtracting half the
     * width and the full height puts the pin's bottom center on that point, plus 2.5dp. Example:
     * point x 300, left 100, width 40 gives translationX 180.
     */
    override fun transImgPin(cameraPosition: ICameraPosition) {
        if (mBinding.imgPinShadow.visibility == View.VISIBLE) {
            mBinding.imgPinShadow.visibility = View.INVISIBLE
        }
        fenceData ?: return
        val placeRes = fenceData?.placeRes ?: return
        if (originalPointD.x == 0.0 && originalPointD.y == 0.0) {
            originalPointD.x = mBinding.imgPinShadow.left.toDouble()
            originalPointD.y = mBinding.imgPinShadow.top.toDouble()
        }
        launch {
            if (currLatAndLng == null) {
                currLatAndLng = placeRes.getGcjLatAndLng()
            }
            val pointD = PointD()
            mapViewModel.setScreenPointAndSizeInfo(currLatAndLng!!, pointD, cameraPosition)

            mBinding.imgPinShadow.translationX =
                (pointD.x - originalPointD.x - mBinding.imgPinShadow.width / 2).toFloat()
            mBinding.imgPinShadow.translationY =
                (pointD.y - originalPointD.y - mBinding.imgPinShadow.height).toFloat() + getDp(2.5f)

            mBinding.imgPin.translationX = mBinding.imgPinShadow.translationX
            mBinding.imgPin.translationY = mBinding.imgPinShadow.translationY

        }
    }

    /**
     * When a fence is being edited, the chosen place is stored and the resting position is
     * captured again. The circle is then drawn, the picker and confirm buttons are removed, and
     * the fence editor is opened.
     */
    override fun confirm(placeInfo: PlaceInfo, locationSource: String) {
        if (isOnlyChoosePlace) {
            choosePlace(placeInfo, locationSource)
        } else {
            if (fenceData == null) {
                fenceData = FenceData()
            }
            fenceData!!.placeRes = placeInfo
            originalPointD.x = mBinding.imgPinShadow.left.toDouble()
            originalPointD.y = mBinding.imgPinShadow.top.toDouble()
            drawCircle()
            choosePlaceFragment?.let { FragmentUtils.hide(it) }
            mBinding.layoutBtnConfirm.removeAllViews()
            initFenceFragment(fenceData!!)
            if (mBinding.imgPinShadow.visibility == View.VISIBLE) {
                mBinding.imgPinShadow.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Draws the circle only once, while placeCircle is null. If mapHelper or its map is null,
     * placeCircle stays null and a later updateCircle tries again.
     */
    private fun drawCircle() {
        fenceData ?: return
        val placeRes = fenceData!!.placeRes ?: return
        launch {

            if (currLatAndLng == null) {
                currLatAndLng = placeRes.getGcjLatAndLng()
            }
            if (placeCircle == null) {
                val circleOptions = UTCircleOptions(currLatAndLng!!)
                with(circleOptions) {
                    strokeWidth = BusinessUtils.STROKE_WIDTH
                    strokeColor = BusinessUtils.STROKE_COLOR
                    fillColor = currColor
                    radius = currRadius
                }
                placeCircle = mapHelper?.map?.addCircle(circleOptions)
            }
        }
    }

    override fun fenceConfirm() {
        finish()
    }

    /**
     * Hides the reset-location button when the child adds a header view.
     */
    override fun insertHeaderView(view: View) {
        if (mBinding.imgResetLocation.visibility == View.VISIBLE) {
            mBinding.imgResetLocation.visibility = View.GONE
        }
        mBinding.layoutContainerHeader.addView(view)
    }

    /**
     * The values are stored before drawCircle so that a circle drawn here already uses them.
     */
    override fun updateCircle(radius: Double, fillColor: Int) {
        currRadius = radius
        currColor = fillColor
        if (placeCircle == null) {
            drawCircle()
        } else {
            placeCircle?.radius(currRadius)
            placeCircle?.fillColor(currColor)
        }
    }

    /**
     * Refreshes the friend list for the current camera position after the view model gets the new
     * user ids.
     */
    override fun focusUserChanged(userIdList: List<Long>) {
        choosePlaceFenceMapViewModel.setUserIdList(userIdList)
        mapCameraPositionInvoke {
            mapViewModel.updateFriendList(it)
        }
    }

    /**
     * Replacing the cached coordinate makes later pin and circle updates use the new place; the
     * circle center and the map are moved to it.
     */
    override fun changeFencePlace(placeInfo: PlaceInfo) {
        fenceData?.placeRes = placeInfo
        launch {
            currLatAndLng = placeInfo.getGcjLatAndLng()
            placeCircle?.center(currLatAndLng!!.lat, currLatAndLng!!.lng)
            mapHelper?.moveMap(currLatAndLng!!)
        }
    }
}
