/*
 * Builds a shareable card for one "now" post, filling avatar, name, time, media, place text,
 * distance and a planet label from the NowLocationResult carried in CardData. init must run before
 * any other member because it inflates the layout and assigns every lateinit field, including
 * nowData, which getSnapshotBitmap, saveVideo and getAvatarImage all read. getSnapshotBitmap turns
 * the post into a bitmap through ImageDownloadLocalTools.saveNow behind a loading indicator.
 * saveVideo downloads the post video into the app cache, overlays the rendered location view and a
 * drawable watermark, and reports success through a Boolean callback. The QR code and map hooks do
 * nothing.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toBitmap
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarImageView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.ui.now.ImageDownloadLocalTools
import io.cybezo.ui.now.win.CheckPlanetHintPopup
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoSaveWatermarkManger
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

class NowCardView(context: Context) : BaseView(context), ICardView {
    private lateinit var locationText: UTTextView
    private lateinit var locationImage: AppCompatImageView
    private lateinit var userNameTv: UTTextView
    private lateinit var itemTv: UTTextView
    private lateinit var dynamicLocation: View
    private lateinit var imgLogo: AppCompatImageView
    private lateinit var awayTv: UTTextView
    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var nowData: NowLocationResult
    private lateinit var imageAvatar: AvatarOnlineImageView
    private lateinit var loadNowBigImage: LottieAnimationView
    private lateinit var userAvatar: AvatarImageView
    private lateinit var nowBigImage: AppCompatImageView
    private lateinit var videoView: ListPlayerView
    private lateinit var nowView: View
    private lateinit var planetLabelRootView: View
    private lateinit var planetLabelTvView: UTTextView

    override fun init(index: Int, data: CardData) {
        LayoutInflater.from(context).inflate(R.layout.share_now_card_layout, this)
        // The non-null assertion means init throws NullPointerException when the card has no
        // nowData, before any view is looked up.
        nowData = data.nowData!!

        dynamicLocation = findViewById(R.id.dynamicLocation)
        nowView = findViewById(R.id.nowView)
        imageAvatar = findViewById(R.id.imageAvatar)
        userAvatar = findViewById(R.id.userAvatar)
        userNameTv = findViewById(R.id.userNameTv)
        userNameTv.typeface =
            context.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        itemTv = findViewById(R.id.itemTv)
        itemTv.typeface = context.resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)
        nowBigImage = findViewById(R.id.nowBigImage)
        videoView = findViewById(R.id.mListPlayerView)
        locationText = findViewById(R.id.locationText)
        locationText.typeface =
            context.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        awayTv = findViewById(R.id.awayTv)
        awayTv.typeface = context.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        loadNowBigImage = findViewById(R.id.loadNowBigImage)
        locationImage = findViewById(R.id.locationImage)
        imgLogo = findViewById(R.id.imgLogo)

        val nowData = data.nowData ?: return
        imageAvatar.setAvatarPadding(0)
        imageAvatar.setNameTextSize(6f)
        imageAvatar.setData(nowData.avatar, nowData.name, 5.73f)
        userAvatar.setAvatarStrokeWidth(0f)
        userAvatar.showAvatar(nowData.name, nowData.avatar)
        userNameTv.text = nowData.name
        itemTv.text = TimeUtils.formatHistoryTime(nowData.timestamp)
        initMedia(nowData, data.nowMute)
        initLocation(nowData)
        initAway(nowData)
        nowView.setRoundRect(16f.dp)
        // The top cover fades from the dark_60 color at the top to fully transparent black at the
        // bottom.
        findViewById<FrameLayout>(R.id.lytTopCover).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.dark_60),
                    Color.parseColor("#00000000")
                )
            )
        }

        val planetTv = findViewById<UTTextView>(R.id.planetTv)
        val plantId = data.nowData?.plantId
        // Only an explicit id of -1 hides the label; a null plantId still shows it with whatever
        // plantName holds.
        if (plantId != null && plantId == -1L) {
            planetTv.visibility = GONE
        } else {
            val planetView: View = planetTv
            planetView.visibility = VISIBLE
            planetTv.text = "${data.nowData?.plantName}"
            planetView.forbidSimulateClick()
            planetView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore repeated clicks within 800 ms
                if (currentTimeMillis - planetView.lastClickTime > 800L || planetView is Checkable) {
                    // The timestamp moves only on accepted clicks, so a burst of fast taps is
                    // measured from the first accepted one.
                    planetView.lastClickTime = currentTimeMillis
                    CheckPlanetHintPopup(context).apply {
                        setOnClick { }
                    }.showPopupWindow(planetTv)
                }
            }
        }
    }

    override fun updateQRCode(content: String?) {
        // do nothing
    }


    /**
     * Distance is shown only when nobody is logged in or the post belongs to someone else, and
     * only when a last known location exists; otherwise the label is hidden.
     */
    private fun initAway(nowData: NowLocationResult) {
        val user = Location("").also {
            it.latitude = nowData.latitude
            it.longitude = nowData.longitude
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser == null || nowData.userId != currUser.id) {
            // The great-circle distance between the post coordinates and the last known location
            // is formatted without a km suffix, and the unit from MetersUnitUtils is passed as a
            // separate argument to the "lbs_away1" string.
            LocationManage.getInstance(context).lastLoc?.also { mine ->
                awayTv.text = i18nArgs(
                    "lbs_away1",
                    MapUtil.formatDistanceNoHasKM(
                        MapUtil.getGreatCircleDistance(
                            LatAndLng(user.latitude, user.longitude),
                            LatAndLng(mine.latitude, mine.longitude)
                        )
                    ),
                    MetersUnitUtils.getKilometerUnit()
                ).toString()
                awayTv.visibility = VISIBLE
            } ?: run {
                awayTv.visibility = GONE
            }
        } else {
            awayTv.visibility = GONE
        }
    }

    private fun initLocation(nowData: NowLocationResult) {
        // Any placeType other than 0, 1 or 2 leaves the location text and icon untouched.
        when (nowData.placeType) {
            0 -> {
                locationText.text = nowData.addressData?.formattedAddress
            }

            1 -> {

                // A missing place resource counts as no discoloration, so no white tint is
                // applied.
                locationImage.whiteTint(nowData.publicPlaceRes?.discoloration ?: false)
                locationText.text = PlaceUtil.getNameByLanguage(nowData.publicPlaceRes?.name)
                locationImage.url(nowData.publicPlaceRes?.icon)
                // For public places the address is used only when the name is null, whereas user
                // places below also fall back on a blank name.
                if (nowData.publicPlaceRes?.name == null) {
                    locationText.text = nowData.addressData?.formattedAddress
                }
            }

            2 -> {
                locationImage.whiteTint(nowData.userPlaceRes?.discoloration ?: false)
                locationText.text = nowData.userPlaceRes?.name
                locationImage.url(nowData.userPlaceRes?.icon)

                if (nowData.userPlaceRes?.name.isNullOrBlank()) {
                    locationText.text = nowData.addressData?.formattedAddress
                }
            }
        }
    }

    private fun initMedia(nowData: NowLocationResult, isNeedMute: Boolean) {
        // For emotionType 2 this method changes no visibility and loads nothing, so the video
        // player is neither shown nor started here.
        if (nowData.emotionType != 2) {
            nowBigImage.visibility = VISIBLE
            videoView.visibility = GONE
            nowBigImage.url(nowData.bgImg, radius = 16f) {
                // Posting to the view queue hides the Lottie placeholder on the UI thread once the
                // image load reports completion.
                post {
                    loadNowBigImage.cancelAnimation()
                    loadNowBigImage.visibility = GONE
                }
            }
        }
    }

    /**
     * When the top activity is not a FragmentActivity nothing happens and block is never called.
     */
    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.also {
            ViewLoading.show(it)

            // The first lambda only dismisses the loader, so on that path block is not called.
            ImageDownloadLocalTools.saveNow(it, nowData, {
                ViewLoading.dismiss(it)
            }) { bitmap ->
                ViewLoading.dismiss(it)
                block(bitmap)
            }
        }
    }

    fun saveVideo(context: FragmentActivity, onResult: (Boolean) -> Unit) {
        // The download and copy run on the IO dispatcher, and failure results are reported from
        // that coroutine, so callers must switch threads before touching views.
        launch(Dispatchers.IO) {
            val response = try {
                // A network IOException reports false and ends the coroutine without creating a
                // file.
                TelnonorRepo.getHttpClient().newCall(Request.Builder().url(nowData.videoUrl).build()).execute()
            } catch (e: IOException) {
                onResult(false)
                return@launch
            }
            if (response.isSuccessful) {
                // The body is asserted non-null; the stream is closed in the finally block below
                // together with the response.
                val inputStream: InputStream = response.body!!.byteStream()
                val downloadPath = PathUtils.getInternalAppCachePath() + "/Telnonor"
                val folder = File(downloadPath)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Each save gets a fresh name of the form <millis>-video.mp4 in the cache folder,
                // so earlier downloads are not overwritten.
                val file = File(
                    PathUtils.getInternalAppCachePath() + "/Telnonor/" + System.currentTimeMillis()
                        .toString() + "-video.mp4"
                )
                // The copy reads 4096-byte chunks until read returns -1; a write failure reports
                // false, and the finally block still closes the stream and the response.
                try {
                    FileOutputStream(file).use { fileOutputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                    }
                } catch (e: IOException) {
                    onResult(false)
                    return@launch
                } finally {
                    inputStream.close()
                    response.close()
                }


                LocalMedia.generateLocalMedia(context, file.absolutePath).also { media ->
                    val watermarkBitmap =
                        BitmapFactory.decodeResource(context.resources, R.drawable.ic_jaget_watermark)

                    // Watermark centers, scaled by 0.6666667, as fractions of the video size
                    val logoWidth =
                        30 + watermarkBitmap.width / 2 * 0.6666667f
                    // Halving happens in integer math before scaling: a 90 by 120 watermark gives
                    // 30 + 45 * 0.6666667 = 60 and 61 + 60 * 0.6666667 = 101, which for a 720 by
                    // 1280 video become the fractions 0.083 and 0.079.
                    val logoHeight =
                        61 + watermarkBitmap.height / 2 * 0.6666667f
                    val locationWidth =
                        0 + dynamicLocation.width / 2 * 0.6666667f
                    // A 600 by 90 location view gives 200 and 1060 + 30 = 1090, or 0.28 and 0.85
                    // of a 720 by 1280 video; if the view has not been laid out, its width and
                    // height are 0 and only the fixed offsets remain.
                    val locationHeight =
                        1060 + dynamicLocation.height / 2 * 0.6666667f

                    // Both overlays are queued on the same manager before startWatermark runs, so
                    // the rendered location view and the drawable watermark are added to one
                    // output.
                    VideoSaveWatermarkManger.create(context)
                        .setVideo(media)
                        .addWatermark(
                            dynamicLocation,
                            PointF(locationWidth / media.width, locationHeight / media.height)
                        )
                        .addWatermark(
                            watermarkBitmap,
                            PointF(logoWidth / media.width, logoHeight / media.height)
                        )
                        .startWatermark(object : VideoAddWatermarkListener {
                            // Success is reported only after the system media scan has been
                            // requested for the watermarked file.
                            override fun onCompleted(media: LocalMedia) {
                                // Make the saved video visible in the system gallery
                                FileUtils.notifySystemToScan(File(media.path))
                                onResult(true)
                            }

                            override fun onError(
                                id: String,
                                cause: Throwable?,
                                trackTransformationInfos: List<TrackTransformationInfo>?
                            ) {
                                cause?.printStackTrace()
                                // Any watermark failure reports false after printing the cause, if
                                // there is one.
                                onResult(false)
                            }
                        })
                }
            } else {
                // A non-successful HTTP status closes the response and reports false without
                // touching the cache folder.
                response.close()
                onResult(false)
            }
        }
    }

    /**
     * Renders the avatar view as it is currently laid out, so it needs init to have run first.
     */
    fun getAvatarImage(): Bitmap {
        return userAvatar.toBitmap()
    }

    /**
     * The map callbacks are never invoked, so callers waiting on them get no result.
     */
    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {}
    override fun mapTouchDown(block: () -> Unit) {}
}
