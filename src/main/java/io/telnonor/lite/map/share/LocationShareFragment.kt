/*
 * Shows the current user's location on a fixed, non-interactive map with an avatar marker,
 * address, stay-time text and a QR code, and exports a cropped image of the card area for sharing.
 * initView binds the layout and creates the MapHelper. When the map reports ready, onMapReady
 * sizes the map, moves the camera to latLng, looks up the place name and fills the views. For
 * sharing, getShareData builds the share URL, sets the QR code and calls getSnapshotBitmap, which
 * stores the saved image in imgUri before ShareData is built from it. The fragment acts as its own
 * share data provider.
 */
package io.telnonor.lite.map.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ShareLocationBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.io.File
import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/share_location"])
class LocationShareFragment: BaseShareFragment(), OnMapReadyCallback,IShareDataProvider<String> {

    override val share_layout: Int
        get() = R.layout.share_location

    private lateinit var binding: ShareLocationBinding
    private var mapHelper: MapHelper? = null
    private val barHeight by lazy { BarUtils.getNavBarHeight() }
    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }

    /**
     * Filled from the router parameter "latlng"; if it is null, onMapReady only resizes the map
     * and disables gestures, so the address, marker and texts are never filled.
     */
    @Param(name = "latlng")
    var latLng: LatAndLng? = null
    private var mapPlaceBean: MapPlaceBean? = null
    /**
     * Evaluated once: if context is null on first access, this stays null and every user-dependent
     * view is left unset.
     */
    private val currUser by lazy {
        context?.let {
            UserCenter.getInstance(it).currUser
        }
    }

    override var shareToType: Int = 3

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST")
        shareProvider = this as IShareDataProvider<Any>
        binding = ShareLocationBinding.bind(shareRootView)
        initMap()
        initBarView()
    }

    private fun initBarView() {
        binding.apply {
            val layoutParams = barView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = barHeight
            barView.layoutParams = layoutParams
        }
    }

    private fun initMap() {
        mapHelper = MapHelper(binding.mapView, this)

        // Registering the callback is what makes onMapReady run later.
        mapHelper?.mapReadyCallback = this
    }

    override fun onMapReady(map: IMap) {
        resetMapHeight()
        // Gestures are off so the map stays fixed on the shared point.
        map.uiSettings().setAllGesturesEnabled(false)
        launch {
            latLng?.run {
                val zoomIII = MapLevel.zoomIII()
                mapHelper?.moveCamera(MapUtils.getShowLatAndLng(lat, lng), zoomIII)
                // mapPlaceBean must be assigned before initUI reads its placeName.
                mapPlaceBean = UserLocationManager.get()?.getPlaceName(lat, lng, zoomIII, 0)
                initUI()
            }

        }
    }

    private fun resetMapHeight() {
        binding.run {
            // Posted so the card has been laid out and its bottom and height are real values.
            cardLayout.post {
                // Despite its name, this is the card's vertical center, bottom minus half the
                // height.
                val cardViewBottom =  cardLayout.bottom - cardLayout.height / 2
                val offsetY = screenHeight / 2 - cardViewBottom
                val mapLayoutParams = mapView.layoutParams as ConstraintLayout.LayoutParams
                // Example: screenHeight 2000 and card center 800 give offsetY 200, a map height of
                // 2400 and a shift of 200 upward; a card center below the middle makes offsetY
                // negative, so the map shrinks and shifts down.
                mapLayoutParams.height = screenHeight + offsetY * 2
                mapView.layoutParams = mapLayoutParams

                mapView.translationY = -offsetY.toFloat()

                // mapCover gets the same size and shift so the still image set on it during a
                // snapshot lines up with the live map.
                mapCover.layoutParams = (mapCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = mapLayoutParams.height
                }
                mapCover.translationY = mapView.translationY
            }
        }
    }

    private fun initUI() {
        buildMarker()
        binding.tvAddress.text = mapPlaceBean?.placeName ?: ""
        buildTimeText()
        buildStayTimeText()
        currUser?.let { user ->
            binding.tvName.text = user.profile.nickname
            binding.tvId.text = "Ucode：${user.id}"
            binding.tvDescribe.text = i18n("user_share_note")
        }
    }

    //设置Marker
    private fun buildMarker() {
        val avatar = currUser?.profile?.imgData?.avatar?.getSizeUrl() ?: ""
        binding.avatarIv.url(avatar, ivPadding = 17f,isNeedBgColor = true)
        binding.nicknameTv.apply {
            text = BusinessUtils.getUserName(currUser?.profile?.nickname ?: "", null)
            // The nickname is shown only when there is no avatar URL, and hidden otherwise.
            if (avatar.isBlank() != isVisible) isVisible = avatar.isBlank()
        }
        binding.apply {
            avatarLayout.post {
                // Runs after layout so the heights are known; the stay-time label is moved by the
                // same amount to stay aligned with the avatar.
                avatarLayout.translationY = -(markerBg.bottom - avatarLayout.height/2f)
                tvStayTime.translationY = avatarLayout.translationY
                avatarLayout.pivotX = (avatarLayout.width / 2).toFloat()
                // The pivot is 15dp below the marker background's height, so the 1.3x scale grows
                // around that point rather than the view's center.
                avatarLayout.pivotY = markerBg.height + 15f.dp
                avatarLayout.scaleX = 1.3f
                avatarLayout.scaleY = 1.3f
                if (!avatarLayout.isVisible) {
                    avatarLayout.isVisible = true
                }
            }
        }
    }

    private fun buildTimeText() {
        val self = UserLocationManager.get()?.mineCacheData ?: return
        val curTime = System.currentTimeMillis()
        // A zero timestamp gives a stay of 0 ms, which falls through to the "note3" text.
        val stayTime = if (self.timestamp == 0L) {
            curTime - curTime
        } else {
            curTime - self.timestamp
        }
        val day = stayTime / (24 * 60 * 60 * 1000)
        // This is the leftover milliseconds after whole days, turned into hours below; for
        // example, 50 hours gives day 2 and hour 2.
        val hour = stayTime % (24 * 60 * 60 * 1000)
        binding.run {
            if (day > 0) {
                tvTime.text = i18nArgs("common_location_stay_note2",  hour/3600_000,day)
            } else {
                // A stay of at least one hour and one of at least one minute both show the
                // formatted start time; only a stay under one minute shows "note3".
                if (stayTime / 3600_000 > 0) {
                    tvTime.text =i18nArgs(
                        "common_location_stay_note1",
                        TimeUtils.FormatChatTime(self.timestamp)
                    )
                } else {
                    tvTime.text =
                        if (stayTime / 60_000 > 0) i18nArgs(
                            "common_location_stay_note1",
                            TimeUtils.FormatChatTime(self.timestamp)
                        )
                        else i18n("common_location_stay_note3")
                }
            }
        }
    }

    private fun buildStayTimeText() {
        val self = UserLocationManager.get()?.mineCacheData ?: return
        val curTime = System.currentTimeMillis()
        // A null or zero end time counts as now, and a zero start time also counts as now.
        val stayTime = self.endTime.let { if (it == null || it == 0L) curTime else it }
        val startTime = self.timestamp.let { if(it == 0L) curTime else it }
        currUser?.profile?.nickname?.let { nickName ->
            val name = if (nickName.length > 11) {
                // Names longer than 11 characters are cut to their first 11 plus "..."; for
                // example, a 14-character name shows 11 characters and the dots.
                StringBuffer().append(nickName.substring(0, 11)).append("...").toString()
            } else nickName
            binding.tvStayTime.text = TimeUtils.footstepRemainTime(name, startTime, stayTime)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            ivBack.forbidSimulateClick()
            // ignore repeated clicks within 800ms
            ivBack.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip the time check and close on every click.
                if (currentTimeMillis - ivBack.lastClickTime > 800L || ivBack is Checkable) {
                    ivBack.lastClickTime = currentTimeMillis
                    closeModalFragment()
                }
            }
        }
    }


    override suspend fun handleData() {
        super.handleData()
        // handleData uses the same share URL that getShareData later sets on the QR code view.
        binding.qrcodeView.showQRCode(getSharePath(), Color.BLACK)
    }

    private suspend fun getSharePath(): String =
        ShareUtils.buildShareUrl(
            requireContext(),
            "location",
            "qr_code",
            businessType = 1,
            businessId = 0L,
            shareType = ShareUtils.ShareType.nil
        )

    override fun getShareWay(): List<ShareWaySource> {
        // Every share way is offered except FRIENDS.
        return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    }

    override suspend fun getShareData(
        way: IShareWay,
        from: String
    ): ShareData<String> {
        val shareUrl = getSharePath()
        val title = i18nArgs("user_share_link_note",UserLocationManager.get()?.mineCacheData?.nickname ?: "")
        // The UUID gives each call its own file name under the external cache's share/img folder;
        // the !! throws if external storage is unavailable.
        val iconPath = "${
            requireContext().externalCacheDir!!.absolutePath
        }/share/img/${UUID.randomUUID()}.png"
        val iconFile = File(iconPath)
        iconFile.parentFile?.mkdirs()
        val shareIconFile = shareFile2Uri(requireContext(), iconFile)
        binding.qrcodeView.setQRCode(shareUrl)
        // Its return value is unused; the call is needed because it sets imgUri, which is passed
        // to ShareData below.
        getSnapshotBitmap()
        val shareMsg = ShareMsg(title)
        return ShareData(shareUrl, title, shareMsg, imgUri, shareIconFile)
    }

    // waits up to 20 x 500ms for the map snapshot
    private suspend fun getMapBitmap(): Bitmap? {
        // Filled by the snapshot callback; the loop below polls it, and null is returned if
        // nothing arrives within about 10 seconds.
        var bitmap: Bitmap? = null
        mapHelper?.snapshot { b ->
            bitmap = b
        }
        var count = 0
        while (bitmap == null && count < 20) {
            delay(500)
            count++
        }
        return bitmap
    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        ViewLoading.show(context)

        binding.apply {

            // The back button is hidden so it does not appear in the captured image.
            if (ivBack.isVisible) {
                ivBack.isVisible = false
            }

            getMapBitmap()?.let { bitmap ->
                mapCover.setImageBitmap(bitmap)
                if (!mapCover.isVisible) mapCover.isVisible = true
            }

            //大於圖片高度32dp區域
            val cropTop = cardLayout.top - 32f.toPX
            // The crop adds 32dp above and below the card at full screen width; for example, with
            // 32dp as 96px, a card at top 600 with height 400 is cropped from 504 with height 592.
            val height = cardLayout.height + 32f.toPX * 2
            val cropWidth = ScreenUtils.getScreenWidth()
            val shareBitmap = root.getRoundedCroppedBitmap(cropTop, 0, cropWidth, height, 24f.dp)
            imgUri = saveImage(requireContext(), shareBitmap)

            if (!ivBack.isVisible) ivBack.isVisible = true
            // The cover is made invisible rather than gone, so it keeps its size for the next
            // snapshot.
            if (mapCover.isVisible)  mapCover.isInvisible = true
            ViewLoading.dismiss(context)
            return shareBitmap
        }
    }

    /**
     * Set by getSnapshotBitmap and read by getShareData; it is null until a snapshot has been
     * saved.
     */
    private var imgUri: Uri? = null

    /**
     * No analytics fields are added for this share.
     */
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {}

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ) = false

    /**
     * Reports that a snapshot is available, which matches the getSnapshotBitmap override above.
     */
    override fun hasSnapshot() = true
}
