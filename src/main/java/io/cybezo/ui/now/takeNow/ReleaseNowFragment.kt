/*
 * Hosts a beauty camera screen reached through the RELEASE_NOW route and forwards a single
 * captured or picked media item to the preview screen. initView creates the camera child fragment,
 * registers this fragment as its listener and adds it to the frame layout. Once the camera reports
 * ready, it is opened. The single-result callback that carries camera data passes the planet id,
 * route source, orientation, camera info, album flag and place info to
 * TakeNowPreviewFragment.start.
 */
package io.cybezo.ui.now.takeNow

import com.luck.picture.lib.entity.LocalMedia
import dagger.hilt.android.AndroidEntryPoint
import io.telnonor.camera.SimpleCameraXManage
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.NowFragmentReleaseNowLayoutBinding
import io.cybezo.ui.camera.BeautyCameraListener
import io.cybezo.ui.camera.CommonBeautyCameraFragment
import java.util.ArrayList

@AndroidEntryPoint(BaseBindFragment::class)
@FragmentProvider(link = ["RELEASE_NOW"])
class ReleaseNowFragment : Hilt_ReleaseNowFragment<NowFragmentReleaseNowLayoutBinding>(),
    BeautyCameraListener {

    private lateinit var cameraFragment: CommonBeautyCameraFragment

    @Param(name = "RELEASE_NOW_PARAM_PLANET_ID")
    var planetId: Long? = null

    @Param(name = "RELEASE_NOW_PARAM_PLACE_INFO")
    var placeInfo: PlaceInfo? = null



    override fun getLayout(): Int {
        return R.layout.now_fragment_release_now_layout
    }

    override fun initView() {
        super.initView()
        // cameraFragment is lateinit and assigned only here, so onCameraReady depends on initView
        // having run first.
        cameraFragment = CommonBeautyCameraFragment.getNowCamera()
        cameraFragment.setBeautyCameraListener(this)
        childFragmentManager.beginTransaction().apply {
            add(R.id.mFrameLayout, cameraFragment)
        }.commit()
    }

    override fun onCameraReady() {
        super.onCameraReady()
        cameraFragment.openCamera()
    }


    override fun onResult(
        result: LocalMedia,
        mCamera: SimpleCameraXManage?,
        isFromAlbum: Boolean
    ) {
        super.onResult(result, mCamera, isFromAlbum)
        // A missing planet id becomes -1, and a missing route source or orientation becomes an
        // empty string.
        val finalPlanetId = planetId ?: -1L
        TakeNowPreviewFragment.start(
            this,
            result,
            finalPlanetId,
            autoFrom ?: "",
            1,
            mCamera?.orientationCustom ?: "",
            mCamera?.cameraInfo,
            isFromAlbum,
            placeInfo
        )
    }

    override fun onResult(result: LocalMedia) {
    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onResult(
        list: ArrayList<LocalMedia>,
        fromAlbum: Boolean
    ) {
        super.onResult(list, fromAlbum)
    }

}
