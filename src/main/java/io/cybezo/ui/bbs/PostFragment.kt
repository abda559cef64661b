/*
 * Shows a two-page publishing screen, with a board page and a camera page in a ViewPager, after
 * camera, record and media permissions are granted. initView resolves the planet id and start
 * page, then requests permissions. On success, initTabLayout wires the pager and tabs and jumps to
 * the start page. The camera on page 1 is opened or closed both on page switches and on activity
 * back-stack changes, so it runs only while this fragment is on top and showing that page.
 * Captured or picked media is handed to TakeNowPreviewFragment with the planet id and source.
 */
package io.cybezo.ui.bbs

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.SimpleCameraXManage
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowBbsLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.chang16_9_with_bar
import io.telnonor.lite.utils.ex.logi
import io.cybezo.ui.camera.BeautyCameraListener
import io.cybezo.ui.camera.CommonBeautyCameraFragment
import io.cybezo.ui.now.takeNow.TakeNowPreviewFragment
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["app/common_post"])
class PostFragment : BaseTelnonorFragment<FragmentNowBbsLayoutBinding>(),
    BeautyCameraListener, ViewPager.OnPageChangeListener,
    HasNoTakePicturePermissionFragment.CallBack, FragmentManager.OnBackStackChangedListener {

    /**
     * Left null here, it is filled in initView from the current planet; if it is still null, -1 is
     * sent to the preview.
     */
    @Param(name = "planet_id")
    var planetId: Long? = null

    /**
     * Start page: 0 is the board and 1 is the camera. initView overwrites it from the "index"
     * argument.
     */
    @Param(name = "index")
    var index = 0

    override fun getLayout() = R.layout.fragment_now_bbs_layout

    /**
     * Receives the board page's edit state; while that state is true, the tab strip is hidden.
     */
    var editChangState: ((Boolean) -> Unit)? = null

    private val mHasNoTakePicturePermissionFragment by lazy {
        HasNoTakePicturePermissionFragment()
    }

    /**
     * Built once per instance in a fixed order. onPageSelected and onBackStackChanged depend on
     * position 1 being the camera, which they reach through a safe cast.
     */
    private val fragments by lazy {
        arrayListOf<BaseTelnonorFragment<out ViewDataBinding>>(
            with(
                BbsPerchFragment()
            ) {
                // Forwards the board's flag to the outer listener, then hides the tabs while the
                // flag is true and shows them while it is false.
                editChangState = {
                    this@PostFragment.editChangState?.invoke(it)
                    this@PostFragment.mBinding.tabLayout.visibility = if (!it) View.VISIBLE else View.GONE
                }
                from = this@PostFragment.autoFrom ?: ""
                this
            },//公告
            CommonBeautyCameraFragment.getNowCamera().apply {
                setBeautyCameraListener(this@PostFragment)
            }
        )
    }

    override fun initView() {
        super.initView()
        // If no planet id was passed, the current planet's plantId is used; planetId stays null
        // when there is no current planet info.
        if (planetId == null) {
            planetId = PlanetManager.get().getCurrPlanetInfo()?.plantId?.toLong()
        }

        // Reads the start page from the fragment arguments, defaulting to 0 when the key or the
        // arguments are missing.
        index = arguments?.getInt("index", 0) ?: 0

        initPermission()
        analyze()
    }

    private fun analyze() {
        autoFrom
    }

    /**
     * Requests all three permissions, giving hasNoCameraRootView as the container id. Success
     * builds the tabs, and failure closes this fragment.
     */
    private fun initPermission() {
        val permissionCallBack = object : PermissionCallBack {
            override fun onComplete() {
                initTabLayout()
            }

            override fun onFault() {
                super.onFault()
                finish()
            }

        }
        val permissions = arrayListOf(
            MediaPermissionManage.PermissionType.CAMERA,
            MediaPermissionManage.PermissionType.RECORD,
            MediaPermissionManage.PermissionType.MEDIA
        )
        MediaPermissionManage
            .init(
                this,
                R.id.hasNoCameraRootView,
                permissions,
                permissionCallBack
            )
            .requestPermission()
    }

    /**
     * Runs after permission success and again from onSetResume.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTabLayout() {

        mBinding.viewPager.addOnPageChangeListener(this)

        // Each of the two tabs takes half the screen width.
        mBinding.tabLayout.setTabWidthPX(ScreenUtils.getScreenWidth() / 2f)

        mBinding.viewPager.adapter = PagerAdapter()

        //公告 拍摄
        mBinding.tabLayout.setViewPager(
            mBinding.viewPager,
            arrayOf(i18n("common_bbs_title"), "Now")
        )

        mBinding.defView.chang16_9_with_bar()

        // Jumps to the start page without animation; ViewPager clamps an out-of-range index to the
        // first or last page.
        mBinding.viewPager.setCurrentItem(index, false)
    }

    override fun onResult(result: LocalMedia, mCamera: SimpleCameraXManage?, isFromAlbum: Boolean) {
        super.onResult(result, mCamera, isFromAlbum)
        // Passes the media to the preview, using -1 for an unknown planet, an empty source when
        // autoFrom is null and an empty orientation when there is no camera manager.
        TakeNowPreviewFragment.start(
            this,
            result,
            planetId ?: -1L,
            autoFrom ?: "",
            1,
            mCamera?.orientationCustom ?: "",
            mCamera?.cameraInfo,
            isFromAlbum
        )
    }


    /**
     * Returns the same cached instances from the lazy list for each position.
     */
    private inner class PagerAdapter :
        FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

    /**
     * Hides the no-permission placeholder and builds the tabs again.
     */
    override fun onSetResume() {
        mHasNoTakePicturePermissionFragment.hied()
        initTabLayout()
    }

    override fun onClickFinish() {
        finish()
    }

    override fun initListener() {
        super.initListener()
        // Listens on the activity's manager so the camera follows screens pushed or popped above
        // this one; onDestroy unregisters it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        KVUser.postVoteCache = ""
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {

        try {
            // The top fragment is the last entry in the activity's fragment list, or null when
            // that list is empty.
            val topFragment =
                requireActivity().supportFragmentManager.fragments.run {
                    if (isNotEmpty()) {
                        get(size - 1)
                    } else null
                }

            if (topFragment != null) {
                logi("topFragment = ${topFragment.javaClass.name}", "PostFragment")
                // Example: when the preview is pushed, the top fragment differs and the camera
                // closes; when it is popped back while page 1 is showing, the camera reopens.
                if (topFragment.hashCode() == hashCode() && mBinding.viewPager.currentItem == 1) {
                    ((fragments[1] as? CommonBeautyCameraFragment)?.openCamera())
                } else {
                    (fragments[1] as? CommonBeautyCameraFragment)?.closeCamera()
                }

            }

        }catch (e:Exception){
            // requireActivity throws when this fragment is detached; any exception here is printed
            // and ignored.
            e.printStackTrace()
        }

    }

    //region 不需要 selfie fragment 接听这些回调
    override fun onResult(result: LocalMedia) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Page 0 closes the camera and any other page opens it; the tab switch is then logged with the
     * source.
     */
    override fun onPageSelected(position: Int) {
        val fragment = (fragments[1] as? CommonBeautyCameraFragment)
        if (position == 0) {
            fragment?.closeCamera()
        } else {
            fragment?.openCamera()
        }
        val type = if (position == 0) "chat_board_tab" else "now_tab"
        Analyze.event("publish_tab_switch", mapOf("type" to type, "from" to autoFrom))
    }
    //endregion
}
