/*
 * Builds a shareable card that shows the current user's lifetime footprint statistics over a map
 * of the places they have visited. When the map is ready it shifts the map under the card, loads
 * the stored geohashes on an IO thread, draws them, and then runs a one-time zoom-out animation
 * that any user gesture or touch cancels. For sharing, it builds a share URL and shows it as a QR
 * code. It then captures the map and the card region into a rounded bitmap and saves that image so
 * the share data can carry both the bitmap and its Uri.
 */
package io.telnonor.lite.map.share

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.footstep.viewmodel.LifeFootstepMapViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.location.geo.GeoDataLoader
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.SharePersonalBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["map/share_personal"])
class PersonalShareFragment :
    BaseShareFragment(),
    OnMapReadyCallback,
    OnCameraChangeCallback,
    SingleTouchHelper.SingleTouchListener,
    IShareDataProvider<String> {
    override var shareToType: Int = 3

    override val share_layout: Int = R.layout.share_personal

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        super.initView()
        // Registers this fragment as the provider the base share flow asks for share data; the
        // cast is unchecked because the provider slot is typed for Any while this class provides
        // String.
        shareProvider = this as IShareDataProvider<Any>
        // The binding must be assigned before initMap, initBarView and initUI, because all of them
        // read views from it.
        binding = SharePersonalBinding.bind(shareRootView)

        initMap()
        initBarView()
        initUI()

        binding.touchView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isScrolled(true)
            }
            // Returning false leaves the touch unconsumed, so the map and the other handlers on
            // this view still receive it.
            return@setOnTouchListener false // 继续传播事件
        }
    }

    private fun initBarView() {
        var params = binding.barView.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the bar view to the navigation bar height so the layout reserves that space.
        params.height = barHeight
        binding.barView.layoutParams = params
    }

    @Param(name = "data")
    var lifeFootstepBean: LifeFootstepMsgBean? = null
        private set
    private val barHeight by lazy { BarUtils.getNavBarHeight() }
    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }
    lateinit var binding: SharePersonalBinding
    private var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null

    private var animJob: Job? = null
    /**
     * Starts at 4 to match initZoom, is set to 7 when the map is ready, is updated by user-driven
     * camera idles, and is decremented by the intro animation.
     */
    private var currZoom = 4f
    private val viewModel: LifeFootstepMapViewModel by lazy {
        ViewModelProvider(this)[LifeFootstepMapViewModel::class.java]
    }

    /**
     * Lets executeAnim start the intro only once; it is cleared inside the coroutine after the
     * location resolves.
     */
    private var firstSet = true

    private fun initMap() {
        // create map helper
        mapHelper = MapHelper(
            binding.mapView,
            this,
            mapConfig = MapHelper.MapConfig().apply {
                initZoom = 4.0
                // A minimum zoom of 0 lets the intro animation zoom all the way out.
                minZoom = 0f
                appointMapStyle = IMap.MapStyle.LIFE_FOOTSTEP
            }
        ).apply {
            mapReadyCallback = this@PersonalShareFragment
        }
        mapHelper?.cameraChangeCallback = this
        singleTouchHelper = SingleTouchHelper(binding.touchView, this)
        binding.footstepMapLayer.changeType(4)
    }

    override fun onMapReady(map: IMap) {
        // 设置地图的UI属性等
        resetMapHeight()
        viewModel.initFootstep(binding.mapView)
        binding.footstepMapLayer.bindMap(map)
        // currZoom is set before the animation can run, so the step-by-step zoom-out counts down
        // from 7.
        currZoom = 7f
        launch { mapHelper?.moveCamera(getShowLatLng(), 7f) }
        showFootStepData()
    }

    private fun resetMapHeight() {
        binding.cardLayout.post {
            val containerBottom = binding.cardLayout.bottom
            // Posted so the card is measured first; secondLayerY is the point a quarter of the way
            // down the card, and integer division happens before the multiply. For example, bottom
            // 1500 and height 800 give 1500 - 600 = 900; with screenHeight 2000 the offset is 100,
            // so the map moves up 100 px and its center sits at 900.
            val secondLayerY = containerBottom - binding.cardLayout.height / 4 * 3
            val centerY = screenHeight / 2
            val translationOffset = centerY - secondLayerY
            binding.mapView.translationY = -translationOffset.toFloat()
            // The cover image and the footprint layer take the same offset so they stay aligned
            // with the map.
            binding.mapCover.translationY = binding.mapView.translationY
            binding.footstepMapLayer.translationY = binding.mapView.translationY
        }
    }

    private var showLatLng: LatAndLng? = null
    private suspend fun getShowLatLng(): LatAndLng {
        // Cached after the first call; a null current location falls back to 0.0, 0.0 before
        // MapUtils adjusts it.
        showLatLng?.let { return it }
        val loc = viewModel.getCurrLatLng()
        return MapUtils.getShowLatAndLng(loc?.lat ?: 0.0, loc?.lng ?: 0.0).also {
            showLatLng = it
        }
    }

    private fun showFootStepData() {
        val context = context ?: return
        // The geohash list is read on IO and drawn on Main, because drawing touches views.
        launch(Dispatchers.IO) {
            val list = GeoDataLoader
                .getGeoLoader(context, UserCenter.currUid)
                .getLocalGeoHash().map {
                    it.offsetGeoHash
                }
            withContext(Dispatchers.Main) {
                viewModel.showFootstep(binding.footstepMapLayer, list)
                // The intro starts only after the footprints have been handed to the layer.
                executeAnim()
            }
        }
    }

    fun executeAnim() {
        if (!firstSet) return
        animJob = launch {
            val latLng = getShowLatLng()
            firstSet = false
            delay(1000)
            if (MapConstVal.useMapbox || MapConstVal.useBaidu) {
                // Mapbox and Baidu use a single moveMap call to zoom 0, passing 3000 for Baidu and
                // 5000 otherwise.
                mapHelper?.moveMap(latLng, 0f, if (MapConstVal.useBaidu) 3000 else 5000)
                return@launch
            }
            // zoom out step by step over about 5 seconds
            var count = (currZoom * 100).toInt()
            // With currZoom at 7, count is 700 and the delay is 5000 / 700 = 7 ms, so 701 steps of
            // 0.01 take about 4.9 s plus the time each camera call takes.
            val delay = 5000 / count
            while (count >= 0) {
                currZoom -= 0.01f
                mapHelper?.moveCamera(latLng, currZoom)
                delay(delay.toLong())
                count--
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the intro so it does not keep moving the camera after the fragment is destroyed.
        animJob?.cancel()
        animJob = null
    }

    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        val newZoom = if (cameraPosition == null) {
            // Without a camera position, the helper's current zoom is used, or -1 when the helper
            // or its position is missing.
            mapHelper?.getCameraPosition()?.zoom() ?: -1f
        } else {
            zoom
        }
        mapHelper?.moveCameraZoomTo(newZoom)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        // Keeps the touch helper's zoom in step with the camera; the footprint layer is driven by
        // hand unless Mapbox is in use.
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        if (!MapConstVal.useMapbox) binding.footstepMapLayer.onCameraMove(cameraPosition)
        // a user gesture stops the intro animation
        if (reason == IMap.CAMERA_MOVE_REASON_USER || isTouchView) {
            // A user move, or a touch flagged by isTouchView, cancels the intro at the first
            // camera event.
            animJob?.let {
                it.cancel()
                animJob = null
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        // Treating the start of a move as a move lets a gesture cancel the intro as early as
        // possible.
        onCameraMove(reason, cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        // 地图发生变化回调
        if (reason == IMap.CAMERA_MOVE_REASON_USER) { // user
            // Only user-driven idles update currZoom, so camera moves made by code do not
            // overwrite it.
            currZoom = cameraPosition.zoom()
        }
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        if (!MapConstVal.useMapbox) binding.footstepMapLayer.onCameraIdle(cameraPosition)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.forbidSimulateClick()
        binding.ivBack.setOnClickListener {
            with(binding.ivBack) {
                val currTime = System.currentTimeMillis()
                // Ignores clicks that come within 800 ms of the last one, unless the view is
                // Checkable.
                if (currTime - getLastClickTime() > 800 || this is Checkable) {
                    setLastClickTime(currTime)
                    closeModalFragment()
                }
            }
        }
    }

    private val currUser by lazy {
        // Resolved on first access; it stays null if the context was missing at that moment.
        context?.let { UserCenter.getInstance(it).currUser }
    }

    private fun initUI() {
        var userName = currUser?.profile?.nickname ?: ""
        // For example, a 25-character name becomes its first 20 characters plus "...".
        if (userName.length > 20) { // 最多显示20个字符。
            userName = userName.substring(0, 20) + "..."
        }
        binding.tvTitle.text = userName.let { name ->
            i18nArgs("lifetime_footprints_level", name)
        }
        binding.ivAvatar.url(
            currUser?.profile?.imgData?.avatar,
            corner = 6f
        )
        binding.tvName.text =
            if (TextUtils.isEmpty(currUser?.profile?.imgData?.avatar)) {
                currUser?.profile?.nickname ?: ""
            } else {
                "" // 设置了头像，不显示这个。显示头像了
            }
        val label = lifeFootstepBean?.getTitleValue(true)?.replace("\n", " \n")
        binding.tvLabel.text = label
        // Posted so that the label's width and height are measured; the gradient spans the label's
        // diagonal and repeats beyond it.
        binding.tvLabel.post {
            SpanUtils.with(binding.tvLabel).append(label ?: "").setShader(
                LinearGradient(
                    0f, 0f, (binding.tvLabel.width).toFloat(), (binding.tvLabel.height).toFloat(),
                    resources.getIntArray(io.telnonor.lite.sinkmodule.R.array.rainbow),
                    null, Shader.TileMode.REPEAT
                )
            ).create()
        }
        lifeFootstepBean?.let { bean ->
            binding.tvMoreThan.text = i18nArgs("lifetime_footprints_over", bean.percentValue)
            // %02d pads the value to two digits, for example 5 becomes "05", while 123 stays
            // "123".
            binding.tvCountry.text = String.format("%02d", bean.countryCount)
            binding.tvCity.text = String.format("%02d", bean.cityCount)
            binding.tvTime.text = bean.startTime
            if (bean.addFootStepPoints == 0) {
                if (binding.tvAddLabel.visibility == View.VISIBLE) {
                    // INVISIBLE keeps the label's space in the layout; tvAdd keeps its layout text
                    // when no points were added.
                    binding.tvAddLabel.visibility = View.INVISIBLE
                }
            } else {
                binding.tvAdd.text = bean.addFootStepPoints.toString()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        binding.qrcodeView.showQRCode(getSharePath(), Color.BLACK)
    }

    private suspend fun getSharePath(): String {
        return ShareUtils.buildShareUrl(
            requireContext(),
            "myworld",
            "qr_code",
            shareType = ShareUtils.ShareType.personalInfo
        )
    }

    /**
     * Every share way except FRIENDS is offered.
     */
    override fun getShareWay(): List<ShareWaySource> = ShareWaySource.allWayBut(ShareWaySource.FRIENDS)

    private var imgUri: Uri? = null
    override suspend fun getShareData(
        way: IShareWay,
        from: String
    ): ShareData<String> {
        val path = getSharePath()
        val nikeName = UserLocationManager.get()?.getMineCacheData()?.nickname ?: ""
        val shareTitle = i18nArgs("user_share_link_note", nikeName)
        // A random UUID file name under the external cache's share/img directory keeps each
        // share's image distinct; the parent directories are created first.
        val imageFile = File(
            "${requireContext().externalCacheDir!!.absolutePath}/share/img/${UUID.randomUUID()}.png"
        ).also { it.parentFile?.mkdirs() }
        val shareBitmap = shareFile2Uri(requireContext(), imageFile)
        // The QR code is set before the snapshot so it appears in the captured image;
        // getSnapshotBitmap also sets imgUri, which the returned data reads.
        binding.qrcodeView.setQRCode(path)
        getSnapshotBitmap()
        return ShareData(path, shareTitle, ShareMsg(shareTitle), imgUri, shareBitmap)
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

    override fun hasSnapshot() = true

    private suspend fun getMapBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        // The snapshot arrives through a callback, so the code polls every 500 ms up to 20 times
        // (10 s) and returns null if nothing has arrived by then.
        mapHelper?.snapshot {
            bitmap = it
        }
        var count = 0
        while (bitmap == null && count < 20) { // 最多等10s
            delay(500)
            count++
        }
        return bitmap
    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        ViewLoading.show(context)
        // The back button is hidden so it is left out of the captured image.
        if (binding.ivBack.visibility == View.VISIBLE) {
            binding.ivBack.visibility = View.GONE
        }
        var mapSnapshot = getMapBitmap()
        mapSnapshot?.let {
            // The map snapshot is shown in the cover view so the cropped capture contains the map
            // image.
            binding.mapCover.setImageBitmap(it)
            if (binding.mapCover.visibility != View.VISIBLE) binding.mapCover.visibility = View.VISIBLE
        }
        val margin = 32f.toPX
        // For example, with a card top of 400 px, a height of 1000 px and 32f.toPX at 96, the crop
        // starts at 304 and is 1192 px tall across the full screen width.
        val top = binding.cardLayout.top - 32f.toPX // cardLayout.top - margin
        val height = binding.cardLayout.height + margin * 2 // cardLayout.height + margin * 2
        val bitmap =
            binding.root.getRoundedCroppedBitmap(top, 0, ScreenUtils.getScreenWidth(), height, 24f.dp)
        imgUri = saveImage(requireContext(), bitmap)
        // Restores the back button and hides the cover once the image has been saved.
        if (binding.ivBack.visibility != View.VISIBLE) binding.ivBack.visibility = View.VISIBLE
        if (binding.mapCover.visibility == View.VISIBLE) binding.mapCover.visibility = View.INVISIBLE
        ViewLoading.dismiss(context)
        return bitmap
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Once the bottom view has slid past -0.7, the map's offset is cleared.
        if (slideOffset < -0.7f) {
            binding.mapView.translationY = 0f
        }
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean = false
}
