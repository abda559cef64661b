/*
 * Shows the signed-in user's ID, nickname and a QR code of their share link in a modal, with a
 * button that cycles through five styles and buttons to save, scan, share and copy the ID. The
 * layout holds two copies of the card: the main views and a second set whose names end in 1,
 * rooted at rootView1, which is the one rendered to a bitmap for saving, sharing and snapshots.
 * initView fills in the text, then initQrCodeStyle applies lists[index] to both copies and builds
 * the share URL once into url. The change button advances index and calls initQrCodeStyle again.
 * As an IShareDataProvider, the fragment gives the share popup a link, text and the rendered card
 * image when asked.
 */
package io.cybezo.ui.mine.qrCode

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Checkable
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentQrCodeLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.qrscanner.QRScannerHelper
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utils.CopyTextUtils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(
    link = ["QR_CODE_LINK"]
)
class QRCodeFragment : BaseBindModalFragment<FragmentQrCodeLayoutBinding>(),
    IShareDataProvider<String> {
    /**
     * Position in lists of the active style. initQrCodeStyle reads it, and analytics report it as
     * index + 1, so the first style is background 1.
     */
    var index: Int = 0

    /**
     * Five styles, each giving the text and QR colour, the background resources, the isBright flag
     * and the avatarColor passed to showQRCode. The fourth entry passes avatarColor by name and
     * leaves the sixth argument to QRCodeStyle's default.
     */
    val lists = arrayListOf(
        QRCodeStyle(
            Color.BLACK,
            R.drawable.bg_qrcode_item_1_1,
            R.drawable.bg_qrcode_item_1_2,
            R.drawable.bg_qrcode_1,
            R.drawable.ic_qrcode_save_background_1,
            true,
            Color.parseColor("#FAEEC8")
        ),
        QRCodeStyle(
            Color.parseColor("#FF67B9"),
            R.drawable.bg_qrcode_item_2_1,
            R.drawable.bg_qrcode_item_2_2,
            R.drawable.bg_qrcode_2,
            R.drawable.ic_qrcode_save_background_2,
            false,
            Color.parseColor("#3D1020")
        ),
        QRCodeStyle(
            Color.parseColor("#98FF5E"),
            R.drawable.bg_qrcode_item_3_1,
            R.drawable.bg_qrcode_item_3_2,
            R.drawable.bg_qrcode_3,
            R.drawable.ic_qrcode_save_background_3,
            false,
            Color.parseColor("#1B361F")
        ),
        QRCodeStyle(
            Color.parseColor("#DE5535"),
            R.drawable.bg_qrcode_item_4_1,
            R.drawable.bg_qrcode_item_4_2,
            R.drawable.bg_qrcode_4,
            R.drawable.ic_qrcode_save_background_4,
            avatarColor = Color.parseColor("#F8F5F5")
        ),
        QRCodeStyle(
            Color.WHITE,
            R.drawable.bg_qrcode_item_5_1,
            R.drawable.bg_qrcode_item_5_2,
            R.drawable.bg_qrcode_5,
            R.drawable.ic_qrcode_save_background_5,
            false,
            Color.parseColor("#2E2B22")
        )
    )


    /**
     * Cached share link. The empty string means it has not been built yet, and initQrCodeStyle
     * uses that as its signal to build it.
     */
    private var url = ""
    override fun getLayout(): Int = R.layout.fragment_qr_code_layout

    override fun initView() {
        super.initView()
        setCloseBg(R.color.transparent)
        // ID and nickname go into both card copies, so the saved image carries the same text as
        // the main card.
        binding.idTv.setText("ID: ${KVUser.getUserId()}")
        binding.nameTv.setText(KVUser.getNikeName())
        binding.idTv1.setText("ID: ${KVUser.getUserId()}")
        binding.nameTv1.setText(KVUser.getNikeName())

        initQrCodeStyle()

        analyze()
    }

    private fun analyze() {
        Analyze.openPage("qr_code", mapOf("from" to (autoFrom ?: "")))
    }

    /**
     * Does nothing when index is outside lists. Both copies get the same bigBg, smallBg and text
     * colour. Only their root backgrounds differ: background for the main card, saveBackground for
     * the copy.
     */
    fun initQrCodeStyle() {
        if (index < lists.size) {
            val style = lists[index]
            binding.rootView.setBackgroundResource(style.background)
            binding.qrCodeBg.setBackgroundResource(style.bigBg)
            binding.rootView2.setBackgroundResource(style.smallBg)
            binding.idTv.setTextColor(style.color)
            binding.nameTv.setTextColor(style.color)

            binding.rootView1.setBackgroundResource(style.saveBackground)
            binding.qrCodeBg1.setBackgroundResource(style.bigBg)
            binding.rootView21.setBackgroundResource(style.smallBg)
            binding.idTv1.setTextColor(style.color)
            binding.nameTv1.setTextColor(style.color)

            // On the first call the URL is built inside a coroutine, and both QR views are drawn
            // when it returns. Later calls reuse url and redraw straight away with the new
            // colours.
            if (url == "") {
                launch {
                    url =
                        ShareUtils.buildShareUrl(
                            requireContext(),
                            shareFrom,
                            "qr_code",
                            shareType = ShareUtils.ShareType.personalInfo
                        )
                    binding.mQRCodeView.showQRCode(url, style.color, style.avatarColor)
                    binding.mQRCodeView1.showQRCode(url, style.color, style.avatarColor)
                }
            } else {
                binding.mQRCodeView.showQRCode(url, style.color, style.avatarColor)
                binding.mQRCodeView1.showQRCode(url, style.color, style.avatarColor)
            }

            // isBright true selects the icon set without the 1 suffix for the copy, download and
            // scan buttons. Any other value selects the suffixed set.
            if (style.isBright) {
                binding.copyImage.setImageResource(R.drawable.ic_id_copy)
                binding.dlBnt.setImageResource(R.drawable.ic_qrcode_dl)
                binding.sanBnt.setImageResource(R.drawable.ic_qrcode_sao)
            } else {
                binding.copyImage.setImageResource(R.drawable.ic_id_copy1)
                binding.dlBnt.setImageResource(R.drawable.ic_qrcode_dl1)
                binding.sanBnt.setImageResource(R.drawable.ic_qrcode_sao1)
            }
        }
    }

    /**
     * autoFrom when set, otherwise "app_invited". Both the QR link and every per-channel share
     * link use this value.
     */
    private val shareFrom: String get() = autoFrom ?: "app_invited"

    override fun initListener() {
        super.initListener()

        // Each click only counts once the previous one is older than the given interval
        binding.changeBnt.forbidSimulateClick()
        binding.changeBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With a zero interval, any click with a later timestamp passes. A view that is
            // Checkable passes regardless of the time.
            if (currentTimeMillis - binding.changeBnt.lastClickTime > 0L || binding.changeBnt is Checkable) {
                binding.changeBnt.lastClickTime = currentTimeMillis
                // Wraps around: from index 4, the increment gives 5, which equals lists.size, so
                // index resets to 0 and the first style returns.
                index++
                if (index >= lists.size) {
                    index = 0
                }
                initQrCodeStyle()
                analyzeChangQrCodeStyle()
                // Cancelling first makes a rotation that is still running restart from its start
                // angle.
                rotateAnimation.cancel()
                binding.animView.startAnimation(rotateAnimation)
            }
        }

        binding.dlBnt.forbidSimulateClick()
        binding.dlBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.dlBnt.lastClickTime > 800L || binding.dlBnt is Checkable) {
                binding.dlBnt.lastClickTime = currentTimeMillis
                // The save runs only from onComplete, after the MEDIA permission request finishes.
                // The analytics call below runs right after the request, whatever its outcome.
                MediaPermissionManage.requestPermission(
                    this,
                    arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                    object : PermissionCallBack {
                        override fun onComplete() {
                            // Renders rootView1 50 ms later on the root view's message queue. The
                            // toast shows only when save2Album returns a non-null result.
                            binding.root.postDelayed({
                                val bit = ImageUtils.view2Bitmap(binding.rootView1)
                                if (ImageUtils.save2Album(bit, Bitmap.CompressFormat.JPEG) != null) {
                                    i18n("common_saved_toast").toast()
                                }
                            }, 50)
                        }
                    })
                analyzeQrCodeDownload()
            }
        }

        binding.sanBnt.forbidSimulateClick()
        binding.sanBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.sanBnt.lastClickTime > 800L || binding.sanBnt is Checkable) {
                binding.sanBnt.lastClickTime = currentTimeMillis
                // Opens the scanner with this fragment as its host.
                QRScannerHelper.toQRScanner(this)
                analyzeQrCodeScan()
            }
        }

        binding.shareBnt.forbidSimulateClick()
        binding.shareBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.shareBnt.lastClickTime > 800L || binding.shareBnt is Checkable) {
                binding.shareBnt.lastClickTime = currentTimeMillis
                // Opens the share popup with this fragment as the data provider, which supplies
                // the methods below.
                buildPersonalShareMsg()
                analyzeQrCodeShare()
            }
        }

        binding.rootView2.forbidSimulateClick()
        binding.rootView2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.rootView2.lastClickTime > 800L || binding.rootView2 is Checkable) {
                binding.rootView2.lastClickTime = currentTimeMillis
                // Copies the bare numeric ID, without the "ID: " prefix shown on the card.
                CopyTextUtils.copyText(requireContext(), KVUser.getUserId().toString())
                analyzeCopyId()
            }
        }
    }

    fun analyzeCopyId() {
        Analyze.clickBtn("copy_id", "qr_code")
    }

    fun analyzeChangQrCodeStyle() {
        Analyze.clickBtn("change_style", "qr_code")
    }

    fun analyzeQrCodeDownload() {
        Analyze.clickBtn("qr_code_download", "qr_code")

        // utm_term is the empty string when there is no current user. utm_campaign falls back to
        // "" and not to "app_invited", unlike shareFrom.
        val data = HashMap<String, Any>().apply {
            val currUser =
                UserCenter.getInstance(BaseApplication.getAppContext()).currUser
            put("utm_term", if (currUser != null) currUser.id else "")
            put("utm_content", "save")
            put("utm_medium", "app_invited")
            put("utm_source", "app_invited")
            put("background", (index + 1))
            put("utm_campaign", autoFrom ?: "")
        }
        Analyze.event("share_invite", data)
    }

    fun analyzeQrCodeShare() {
        Analyze.clickBtn("qr_code_share", "qr_code")
    }

    fun analyzeQrCodeScan() {
        Analyze.clickBtn("qr_code_scan", "qr_code")
    }

    /**
     * Passed as the first argument to openShareFragmentPopup. Nothing in this class changes it.
     */
    private var testType: Int = 2

    @Suppress("UNCHECKED_CAST")
    fun buildPersonalShareMsg() {
        NavService.shareNav
            .openShareFragmentPopup(testType, this as IShareDataProvider<Any>, autoFrom ?: "")

    }

    override fun getShareWay(): List<ShareWaySource> = ShareWaySource.allWay()


    /**
     * Builds a separate link for each channel, passing the way's source as the channel argument
     * where the QR link uses "qr_code". It then renders rootView1 and stores the saved image's Uri
     * in imgUri. The returned ShareData carries the link, the content, a ShareMsg wrapping the
     * same content, and that Uri.
     */
    override suspend fun getShareData(
        way: IShareWay,
        from: String,
    ): ShareData<String> {
        val context = requireContext()
        val link = ShareUtils.buildShareUrl(
            context,
            shareFrom,
            way.shareWayInfo().source,
            shareType = ShareUtils.ShareType.personalInfo
        )

        val content = ShareUtils.buildShareContent(context, "")

        val bit = ImageUtils.view2Bitmap(binding.rootView1)
        imgUri = saveImage(requireContext(), bit)
        return ShareData(link, content, ShareMsg(content), imgUri)
    }

    private var imgUri: Uri? = null

    /**
     * Renders rootView1 afresh on every call. hasSnapshot returning true announces that this
     * snapshot exists.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        return ImageUtils.view2Bitmap(binding.rootView1)
    }

    /**
     * Adds the style number with the same index + 1 numbering as the download event.
     */
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
        data["background"] = (index + 1)
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String,
    ): Boolean {
        // Returns false without acting on the fragment, way or data it receives.
        return false
    }

    override val mBaseModalStyle: Int
        get() = 5

    override fun hasSnapshot(): Boolean = true

    /**
     * Parcelable holder for share details. The field order in writeToParcel and createFromParcel
     * must match exactly: long, int, string, int flag, Uri, string, nullable string, string. A new
     * field has to be added to both in the same position.
     */
    data class PersonalShareInfo(
        var bizId: Long,
        var bitType: Int,
        var shareType: String = "",
        var canShareInternally: Boolean = false,
        val bitmap: Uri,
        val baseSareContent: String,
        var data: String? = null,
        var shareTxt: String = ""
    ) : Parcelable {


        companion object CREATOR : Parcelable.Creator<PersonalShareInfo> {
            override fun createFromParcel(parcel: Parcel): PersonalShareInfo {
                // The !! reads throw if a null string or Uri comes back. Only data is read as
                // nullable, matching its String? type.
                return PersonalShareInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable<Uri>(PersonalShareInfo::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<PersonalShareInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0, so no special content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(bizId)
            parcel.writeInt(bitType)
            parcel.writeString(shareType)
            // The boolean is stored as 1 or 0. On reading, any nonzero int becomes true.
            parcel.writeInt(if (canShareInternally) 1 else 0)
            parcel.writeParcelable(bitmap, flags)
            parcel.writeString(baseSareContent)
            parcel.writeString(data)
            parcel.writeString(shareTxt)
        }
    }

    /**
     * Turns animView from 0 to 180 degrees about its own centre, since both pivots are 0.5
     * relative to the view itself. The change button starts it on every style switch.
     */
    val rotateAnimation = RotateAnimation(
        0f, 180f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 300 // 动画持续时间
        repeatCount = 0 // 设置动画重复次数，0表示不重复
    }
}
