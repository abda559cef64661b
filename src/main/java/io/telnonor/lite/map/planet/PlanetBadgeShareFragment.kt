/*
 * Shows the current user's avatar, nickname, ID and the date from the routed PlanetAlbum on a
 * card, and puts a QR code of the user's share link on it. The card view is captured as a rounded
 * bitmap by getSnapshotBitmap. Both the save-to-album button and buildShareData use that capture.
 * buildShareData keeps the saved image Uri in imgUri, so later share data reuses the first
 * capture. The IShareDataProvider overrides pass the share way's source to buildShareData.
 */
package io.telnonor.lite.map.planet

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.data.PlanetAlbum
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
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@FragmentProvider(link = ["map/planetBadgeShare"])
class PlanetBadgeShareFragment : BaseModalFragment(), IShareDataProvider<String> {
    /**
     * Lateinit and read in initView for joinPlantTime, so it must be injected through the route
     * param before the view is set up, or access throws.
     */
    @Param(name = "share_data")
    lateinit var shareData: PlanetAlbum

    /**
     * These views are found lazily on first access, so touch them only after getLayout's layout is
     * inflated.
     */
    private val imgAvatar by lazy { findViewById<AvatarOnlineImageView>(R.id.imgAvatar) }
    private val tvName by lazy { findViewById<UTTextView>(R.id.tvName) }
    private val tvID by lazy { findViewById<UTTextView>(R.id.tvID) }
    private val tvTime by lazy { findViewById<UTTextView>(R.id.tvTime) }
    private val imgQRCode by lazy { findViewById<QRCodeView>(R.id.imgQRCode) }
    private val shareView by lazy { findViewById<View>(R.id.layout_card) }
    private val ivDl by lazy { findViewById<ImageView>(R.id.iv_download) }
    private val ivSharePop by lazy { findViewById<ImageView>(R.id.iv_share) }
    private val ivLink by lazy { findViewById<ImageView>(R.id.iv_copy) }
    /**
     * Stays null until buildShareData first captures and saves the card; after that every share
     * reuses this Uri, so later changes to the card are not re-captured.
     */
    private var imgUri: Uri? = null
    override fun getLayout(): Int {
        return R.layout.share_badge_card_layout
    }

    override val mBaseModalStyle: Int
        get() = 5

    override fun initView() {
        super.initView()
        // With no current user, the card shows ID 0 and empty avatar and nickname instead of
        // failing.
        val uuid = UserCenter.getInstance(requireContext()).currUser?.id ?: 0L
        val avatargradeUrl =
            UserCenter.getInstance(requireContext()).currUser?.profile?.imgData?.avatar ?: ""
        val nickName =
            UserCenter.getInstance(requireContext()).currUser?.profile?.nickname ?: ""
        imgAvatar.setAvatarPadding(0)
        imgAvatar.setData(avatargradeUrl, nickName, 6f)
        tvName.text = nickName
        tvID.text = "ID:${uuid}"
        val time = shareData.joinPlantTime
        // Date reads joinPlantTime as epoch milliseconds, formatted with the dotted yyyy.MM.dd
        // pattern in the device's default locale.
        val format =
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(time))
        tvTime.text = format

        // The QR code encodes the share link of the current user
        launch {
            val url = buildShareUrl(
                requireContext(), getShareContent("link", autoFrom ?: "app_invited")
            )
            imgQRCode.showQRCode(url)
        }
    }

    override fun initListener() {
        super.initListener()
        ivDl.setOnClickListener {
            // The save and the event below run only from onComplete, after the media permission
            // request finishes.
            MediaPermissionManage.requestPermission(
                this,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        launch {
                            // A null snapshot skips the save and the toast, but the analytics
                            // event is still logged. The toast shows only when save2Album returns
                            // non-null.
                            getSnapshotBitmap()?.let {
                                if (ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG) != null) {
                                    i18n("common_saved_toast").toast()
                                }
                            }
                            Analyze.event("share_invite", hashMapOf<String, Any>().apply {
                                put(
                                    "utm_term",
                                    UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: ""
                                )
                                put(
                                    "utm_content",
                                    "save"
                                )
                                put(
                                    "utm_medium",
                                    "app_invited"
                                )
                                put(
                                    "utm_source",
                                    "app_invited"
                                )
                                put(
                                    "utm_campaign",
                                    autoFrom ?: ""
                                )
                            }.also { buildAnalyzeData(it) })
                        }
                    }
                })
        }

        ivSharePop.setOnClickListener {
            // Passes this fragment and autoFrom to the share popup.
            NavService.shareNav.openShareFragmentPopup(2, this, autoFrom)
        }
        ivLink.setOnClickListener {
            launch {
                // This local shadows the routed shareData property. Building it also captures and
                // saves the card image if imgUri is still null, even though only the link is
                // copied.
                val shareData = buildShareData("link", autoFrom ?: "")
                ClipboardHelper.getInstance(requireContext()).copyText(
                    ClipboardHelper.TABLE_PREFS,
                    shareData.sharePath
                )
                ToastUtils.showAppToast(
                    i18n(
                        "common_copied_notice"
                    )
                )
            }
        }
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        // The share way's source becomes utm_content in the link payload.
        return buildShareData(way.shareWayInfo().source, from)
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String,
    ): Boolean {
        return false
    }
    /**
     * Both userId and utm_term come from UserCenter.currUid. utm_content is the caller's source
     * ("link" for the QR code and copy actions), and utm_campaign is the caller's from.
     */
    private fun getShareContent(source: String, from: String) = JSONObject().apply {
        put("source", 3)
        put("userId", UserCenter.currUid.toString())
        put("page_url", "share/qrFriend")
        put("utm_term", UserCenter.currUid.toString())
        put("utm_source", "app_invited")
        put("utm_content", source)
        put("utm_medium", "app_invited")
        put("utm_campaign", from)
        put("shareType", "personalInfo")
    }

    /**
     * Builds the link first, then the note text with the nickname, then resolves the image Uri.
     */
    suspend fun buildShareData(source: String, from: String): ShareData<String> {
        val share = buildShareUrl(requireContext(), getShareContent(source, from))
        val nickName =
            UserCenter.getInstance(requireContext()).currUser?.profile?.nickname ?: ""
        val content = i18nArgs("user_share_link_note", nickName)
        return ShareData(
            share,
            content,
            ShareMsg(content), imgUri ?: run {
                getSnapshotBitmap()
                    ?.run { imgUri = saveImage(requireContext(), this) }
                imgUri
            })

    }

    /**
     * Sets the rounded share background only for the capture so it appears in the bitmap.
     * Afterwards the background is set to null, whatever it was before. When the fragment has no
     * context, the card is captured without it. Corners use 16 converted by toPX.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        val context = this.context
        if (context != null) {
            shareView.setBackground(
                ContextCompat.getDrawable(context, io.telnonor.lite.modules.common.R.drawable.bg_share_radius)
            )
        }
        val bitmap = shareView.getRoundedCroppedBitmap(
            0, 0, shareView.width, shareView.height, 16f.toPX.toFloat()
        )
        shareView.setBackground(null)
        return bitmap
    }

    /**
     * Always reports true.
     */
    override fun hasSnapshot(): Boolean {
        return true
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }


}
