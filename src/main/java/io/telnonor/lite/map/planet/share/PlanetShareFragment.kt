/*
 * Shows a modal card for the planet in shareData and supplies the link, text and card image to the
 * app's share flow. initView fills the card and starts a coroutine that asks the server for a
 * share link, stores it in url and draws it as a QR code. The download button takes a snapshot of
 * the card and saves it to the album, the copy button puts the link on the clipboard, and
 * getShareData returns the same data through buildShareData. The fields url and imgUri act as
 * caches that buildShareData fills when they are empty.
 */
package io.telnonor.lite.map.planet.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.QRCodeView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch
import org.json.JSONObject

@FragmentProvider(link = ["map/planetMemberShare"])
class PlanetShareFragment : BaseModalFragment(),
    IShareDataProvider<String> {


    /**
     * Injected by the router from the "share_data" parameter; being lateinit, any read before
     * injection throws UninitializedPropertyAccessException.
     */
    @Param(name = "share_data")
    lateinit var shareData: MapStyleInfo

    /**
     * Uri of the saved card snapshot, written only by buildShareData and kept for later shares.
     */
    private var imgUri: Uri? = null
    /**
     * Written by the coroutine in initView; holds an empty string when the link request failed.
     */
    private var url: String? = null
    /**
     * The view lookups run on first access, so they must not be used before the layout is
     * inflated.
     */
    private val ivPlanetImg: ImageView by lazy {
        findViewById(R.id.iv_planet)
    }
    private val ivIcon: ImageView by lazy {
        findViewById(R.id.iv_icon)
    }
    private val tvPlanetTitle: UTTextView by lazy {
        findViewById(R.id.tv_planet_title)
    }
    private val tvPlanetDesc: UTTextView by lazy {
        findViewById(R.id.tv_planet_desc)
    }
    private val ivQRCode: QRCodeView by lazy {
        findViewById(R.id.iv_qr_code)
    }
    private val ivBg: ImageView by lazy {
        findViewById(R.id.iv_bg)
    }
    private val shareView: View by lazy {
        findViewById(R.id.layout_card)
    }

    private val ivDl: ImageView by lazy {
        findViewById(R.id.iv_download)
    }
    private val ivSharePop: ImageView by lazy {
        findViewById(R.id.iv_share)
    }
    private val ivLink: ImageView by lazy {
        findViewById(R.id.iv_copy)
    }

    override fun getLayout(): Int {
        return R.layout.share_planet_card_layout
    }


    override fun initView() {
        super.initView()
        // CenterCrop runs before RoundedCorners, so the 16dp corners are cut on the cropped
        // image's final bounds.
        Glide.with(requireContext())
            .load(R.mipmap.bg_planet_share)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(16f.toPX))
            )
            .into(ivBg)


        tvPlanetTitle.text = shareData.name
        tvPlanetDesc.text = shareData.plantDetail
        ivPlanetImg.load(shareData.shareImg)
        Glide.with(requireContext())
            .load(R.mipmap.ic_launcher_o)
            .apply(
                RequestOptions().
                transform(RoundedCorners(6f.toPX))
            )
            .into(ivIcon)
        // The network call runs in a coroutine, so the QR code appears only after the link
        // arrives; url is assigned just before, so the !! cannot fail, and a failed request yields
        // "".
        launch {
            url = buildShareUrl()
            ivQRCode.showQRCode(url!!)
        }
    }

    override fun initListener() {
        super.initListener()

        ivDl.apply {
            setOnClickListener {
                // Saving needs media permission, so the snapshot and save run only in onComplete.
                MediaPermissionManage.requestPermission(
                    this@PlanetShareFragment,
                    arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                    object : PermissionCallBack {
                        override fun onComplete() {
                            launch {
                                val bitmap = getSnapshotBitmap()
                                bitmap?.let {
                                    val saved = ImageUtils.save2Album(
                                        it,
                                        Bitmap.CompressFormat.PNG)
                                    // A null result means nothing was written, so only a
                                    // successful save shows the toast.
                                    if (saved != null) {
                                        i18n("common_saved_toast").toast()
                                    }
                                }
                                // The event is sent after every attempt, whether or not a bitmap
                                // was taken or saved.
                                Analyze.event(eventId = "share_invite", map = HashMap<String, Any>().apply {
                                    // When there is no user instance or current user, the term is
                                    // an empty string.
                                    this["utm_term"] = UserCenter.getInstance(BaseApplication.appContext)?.currUser?.id ?: ""
                                    this["utm_content"] = "save"
                                    this["utm_medium"] = "app_invited"
                                    this["utm_source"] = "app_invited"
                                    this["utm_campaign"] = autoFrom ?: ""
                                    buildAnalyzeData(this)
                                })
                            }
                        }

                        override fun onFault() {
                            super.onFault()
                            ToastUtils.showAppToast("permission denied")
                        }
                    }
                )

            }
        }

        ivSharePop.apply {
            setOnClickListener {
                // Opens the share popup, passing this fragment and the autoFrom source.
                NavService.shareNav.openShareFragmentPopup(
                    2,
                    this@PlanetShareFragment,
                    autoFrom
                )
            }
        }


        ivLink.apply {
            setOnClickListener {
                this@PlanetShareFragment.launch {
                    val data = buildShareData(autoFrom ?: "")
                    // The text is copied even when sharePath is empty; the following check only
                    // suppresses the toast in that case.
                    ClipboardHelper.getInstance(this@PlanetShareFragment.requireContext()).copyText(
                        ClipboardHelper.TABLE_PREFS,
                        data.sharePath
                    )
                    if (data.sharePath.isNotEmpty()) {
                        ToastUtils.showAppToast(i18n("common_copied_notice"))
                    }

                }
            }
        }
    }


    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    override suspend fun getShareData(
        way: IShareWay,
        from: String
    ): ShareData<String> {
        return buildShareData(from)
    }

    private suspend fun buildShareData(
        from: String
    ): ShareData<String> {
        // Reuses the link built in initView. If that coroutine has not stored it yet, or stored
        // an empty one, another request is made here.
        val url = url?.takeIf { it.isNotEmpty() } ?: buildShareUrl()
        // The same localized text serves as both the share content and the message body.
        val title = "planet_invite_text".i18nArgs(shareData.name)
        // The card snapshot is saved once and reused for later shares
        if (imgUri == null) {
            val bitmap = getSnapshotBitmap()
            if (null != bitmap) {
                imgUri = saveImage(requireContext(), bitmap)
            }
        }

        return ShareData(
            sharePath = url,
            content = title,
            msgData = ShareMsg(title),
            cardImage = imgUri
        )
    }

    /**
     * The rounded background is set only for the capture, so the saved image has it while the
     * on-screen card does not.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        context?.apply {
            shareView.background = ContextCompat.getDrawable(this, io.telnonor.lite.modules.common.R.drawable.bg_share_radius)
        }

        // Captures the whole card from its top-left corner with 12dp corners converted to pixels;
        // a card not yet laid out has zero width and height.
        val bitmap = shareView.getRoundedCroppedBitmap(
            0, 0, shareView.width, shareView.height, 12f.toPX.toFloat()
        )
        // Clearing the background restores the card's on-screen look after the capture.
        shareView.background = null
        return bitmap
    }

    override suspend fun share(
        fragment: BaseFragment,
        shareWay: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

    /**
     * Asks the server for a path tied to the current user and this planet, then builds the link
     * from it. The content entry is a JSON string, not a nested map.
     */
    private suspend fun buildShareUrl(): String {
        val paramMap = HashMap<String, Any>().apply {
            put("businessType", 1)
            put("businessId", UserCenter.currUid)
            put("content", JSONObject().apply {
                put("shareType", "planet")
                put("text", "planet_invite_text".i18nArgs(shareData.name))
                put("planetId", shareData.plantId)
                put("page_url", "share/planet")
                put("utm_campaign", "member_invite")
            }.toString())
        }

        // getSharePath suspends, so this function must be called from a coroutine, as initView and
        // buildShareData do.
        val res = TelnonorRepo.userApi.getSharePath(paramMap)
        if (res is ApiResult.Success) {
            // The link is the base share URL with the segment "u" and then the returned path
            // appended; appendPath encodes each segment, so a path containing "/" becomes a single
            // encoded segment.
            val uri = Uri.parse(TelnonorRepo.shareUrl)
            val builder = uri.buildUpon()
            builder.appendPath("u")
            builder.appendPath(res.data.path)
            val url = builder.build().toString()
            CTLog.d("ShareUtils", url)
            return url
        } else {
            // On failure the user sees a network error toast and the caller receives "", which
            // buildShareData treats as "not built yet".
            i18n("common_network_errorMsg").toast()
        }
        return ""
    }

    override val mBaseModalStyle: Int
        get() = 5


    override fun hasSnapshot(): Boolean {
        return true
    }

}
