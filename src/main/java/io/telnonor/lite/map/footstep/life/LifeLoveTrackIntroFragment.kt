/*
 * Intro page reached through the router link "map/lifeLoveTrack". It logs a show event, and on
 * "import" it requests the media permission before it opens LifeFootstepFragment for the given
 * lover. Both buttons log an action event with the same "from" value as the show event before they
 * act. While this page is visible the system bars are transparent with light status-bar text, and
 * onDestroyView switches the text back to dark.
 */
package io.telnonor.lite.map.footstep.life

import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentLifeLoveTrackIntroBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment

@FragmentProvider(link = ["map/lifeLoveTrack"])
class LifeLoveTrackIntroFragment : BaseBindFragment<FragmentLifeLoveTrackIntroBinding>() {

    /**
     * The router fills this from the "loverId" parameter; if the parameter is absent it stays 0L,
     * and that value is passed on unchanged to LifeFootstepFragment.
     */
    @Param(name = "loverId")
    var loverId: Long = 0L

    override fun getLayout(): Int {
        return R.layout.fragment_life_love_track_intro
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()

        // Gives the statusBar view the height of the system status bar, so content starts below
        // the transparent bar in full-screen mode.
        mBinding.statusBar.initStatusBarHeight()

        // orEmpty turns a null autoFrom into an empty string, so the "from" key is always present
        // in the event map.
        Analyze.event(
            "love_track_upload_show",
            hashMapOf("from" to autoFrom.orEmpty())
        )
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnImport.singleClick {
            // Logged before the permission request, so the "upload" event is recorded whether or
            // not the permission is later granted.
            actionClick("upload")
            checkPermission()
        }
        mBinding.imgClose.singleClick {
            actionClick("close")
            finish()
        }
    }

    /**
     * Shared action logger; the shown callers pass "upload" and "close".
     */
    private fun actionClick(action: String) {
        Analyze.event(
            "love_track_upload_action",
            hashMapOf(
                "action" to action,
                "from" to autoFrom.orEmpty()
            )
        )
    }

    private fun checkPermission() {
        val permissionList = ArrayList<MediaPermissionManage.PermissionType>()
        permissionList.add(MediaPermissionManage.PermissionType.MEDIA_INFO)
        // Navigation happens only in onComplete; this fragment takes no other action on the
        // permission result, so whatever happens on a denial is left to MediaPermissionManage.
        MediaPermissionManage.requestPermission(this, permissionList, object : PermissionCallBack {
            override fun onComplete() {
                openLifeFootstep()
            }
        })
    }

    private fun routePermission() {
        val permissionFragment = HasNoTakePicturePermissionFragment()
        permissionFragment.permissionType =
            HasNoTakePicturePermissionFragment.PermissionType.STORAGE
        navToFragWithAnimate(permissionFragment)
        permissionFragment.show()
        permissionFragment.mCallBack = object : HasNoTakePicturePermissionFragment.CallBack {

            override fun onSetResume() {
                permissionFragment.finish()
                openLifeFootstep()
            }

            override fun onClickFinish() {
                permissionFragment.finish()
            }
        }
    }

    private fun openLifeFootstep() {
        // Passes the fixed source tag "love_track_upload" together with loverId.
        LifeFootstepFragment.open(this, "love_track_upload", loverId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
    }
}
