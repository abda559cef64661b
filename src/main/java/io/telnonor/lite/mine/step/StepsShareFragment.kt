/*
 * Builds a shareable step-count card for the signed-in user and hands it to the base share flow.
 * initView fills the card from KVUser, then builds a share URL in a coroutine, draws it as a QR
 * code and shows today's steps. When data is requested, getShareData rebuilds the same URL and
 * calls getSnapshotBitmap. That call crops the card into a bitmap and saves it to imgUri, so the
 * saved image is current before ShareData is built. Registering itself as shareProvider in
 * initView ties this provider to the base fragment.
 */
package io.telnonor.lite.mine.step

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Checkable

import com.blankj.utilcode.util.TimeUtils

import io.telnonor.lite.modules.user.R
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.steps.StepsManage
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.launch

import org.json.JSONObject

@FragmentProvider(link = ["user/LINK_STEPS_SHARE"])
class StepsShareFragment : BaseShareFragment(), IShareDataProvider<String> {
    override val share_layout: Int = R.layout.user_fragment_steps_share_layout
    /**
     * Offers the share channels from allWayBut, with FRIENDS as its argument.
     */
    override fun getShareWay(): List<ShareWaySource> =
        ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    private val ivBack: View by lazy { findViewById<View>(R.id.iv_back) }
    private val shareV: View by lazy { findViewById<View>(R.id.shareV) }
    private val mQRCodeView: QRCodeView by lazy { findViewById<QRCodeView>(R.id.mQRCodeView) }
    private val nameTv: UTTextView by lazy { findViewById<UTTextView>(R.id.nameTv) }
    private val timeView: UTTextView by lazy { findViewById<UTTextView>(R.id.timeView) }
    private val idTv: UTTextView by lazy { findViewById<UTTextView>(R.id.idTv) }
    private val stepCountTitleTv: UTTextView by lazy { findViewById<UTTextView>(R.id.stepCountTitleTv) }
    private val stepCountTv: UTTextView by lazy { findViewById<UTTextView>(R.id.stepCountTv) }
    private val avatarView: AvatarOnlineImageView by lazy { findViewById<AvatarOnlineImageView>(R.id.avatarView) }
    /**
     * Written only by getSnapshotBitmap and read by getShareData, so it stays null until the first
     * snapshot.
     */
    private var imgUri: Uri? = null

    override fun hasSnapshot(): Boolean = true

    override fun initView() {
        super.initView()
        // The cast works because generics are erased at runtime; the base class sees this String
        // provider as an Any provider.
        @Suppress("UNCHECKED_CAST")
        shareProvider = this as IShareDataProvider<Any>
        launch {
            // These JSON fields are repeated in getShareData, so both must change together or the
            // QR code and the shared link will point to different URLs.
            val data = JSONObject().apply {
                put("userId", KVUser.getUserId())
                put("shareType", "stepCount")
                put("utm_campaign", "footsteps_rank")
                put("page_url", "share/qrFriend")
                put("source", "27")
                put("nickName", KVUser.getNikeName())
            }
            val url = buildShareUrl(requireContext(), data)
            mQRCodeView.showQRCode(
                url,
                Color.BLACK,
            )
            stepCountTv.text = StepsManage.readTodaySteps().toString()
        }
        nameTv.text = KVUser.getNikeName()
        idTv.text = "id:${KVUser.getUserId()}"
        avatarView.setData(KVUser.getAvatar(), KVUser.getNikeName())
        TextViewUtils.setTextViewColorStyles(
            stepCountTitleTv,
            Color.parseColor("#FFD600"),
            Color.parseColor("#F302D0"),
        )
        // The date comes from the device clock when the view is set up, formatted as year, month
        // and day separated by dots.
        timeView.text = TimeUtils.date2String(
            Date(System.currentTimeMillis()),
            "yyyy.MM.dd"
        )
    }

    override fun initListener() {
        super.initListener()
        ivBack.forbidSimulateClick()
        // Ignore repeated taps within 800 ms of the last accepted one
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime moves only on an accepted tap, so rejected taps don't extend the
            // window. For example, taps at 1000, 1500 and 1900 ms: 1500 is rejected (500 ≤ 800),
            // and 1900 is accepted (900 > 800). A Checkable view always passes.
            if (currentTimeMillis - ivBack.lastClickTime > 800L || ivBack is Checkable) {
                ivBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    override suspend fun share(
        context: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        tag: String,
    ): Boolean {
        return false
    }

    override suspend fun buildAnalyzeData(datas: HashMap<String, Any>) {

    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        // Keep the back button out of the captured image
        if (ivBack.visibility == View.VISIBLE) {
            ivBack.visibility = View.GONE
        }
        // The geometry arguments pass through toPX; the last one is converted to Float before the
        // call.
        val resultBitmap = shareV.getRoundedCroppedBitmap(
            50.0f.toPX,
            0,
            shareV.width,
            502.0f.toPX,
            12.0f.toPX.toFloat()
        )
        // Each snapshot saves a new image and replaces the previous imgUri.
        imgUri = saveImage(requireContext(), resultBitmap)
        // The back button ends up visible even if it was already hidden before the capture.
        if (ivBack.visibility != View.VISIBLE) {
            ivBack.visibility = View.VISIBLE
        }
        return resultBitmap
    }

    override suspend fun getShareData(
        way: IShareWay,
        tag: String,
    ): ShareData<String> {
        val data = JSONObject().apply {
            put("userId", KVUser.getUserId())
            put("shareType", "stepCount")
            put("utm_campaign", "footsteps_rank")
            put("page_url", "share/qrFriend")
            put("source", "27")
            put("nickName", KVUser.getNikeName())
        }
        val url = buildShareUrl(requireContext(), data)
        // Refreshes imgUri with the current snapshot
        getSnapshotBitmap()
        // The same localized text, with the nickname filled in, is used both as the content and as
        // the message.
        val description = i18nArgs("user_share_link_note", KVUser.getNikeName())
        return ShareData(
            sharePath = url,
            content = description,
            msgData = ShareMsg(description),
            image = imgUri,
            cardImage = null,
        )
    }

    override var shareToType: Int = 3
}
