/*
 * Shows a treasure hunt share card with the user's nickname and a QR code, and supplies the data
 * the share framework needs. initView registers the fragment as its own share provider and builds
 * the share URL in a coroutine for the QR code, and getShareData builds the same URL again.
 * getShareData then runs getSnapshotBitmap, which crops the card into a rounded bitmap and saves
 * it to imgUri. That capture has to finish before the ShareData is created.
 */
package io.telnonor.lite.map.treasureHunt

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.QRCodeView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import org.json.JSONObject

@FragmentProvider(link = ["map/TreasureHuntShareFragment"])
class TreasureHuntShareFragment : BaseShareFragment(), IShareDataProvider<String> {
    /**
     * The route parameter activityId lands here. When it is null, org.json's put removes the
     * activityId key, so the payload simply leaves it out.
     */
    @Param(name = "activityId")
    var groupId: Long? = null
    private val ivBack: View by lazy {
        findViewById(R.id.iv_back)
    }
    private val shareV: View by lazy {
        findViewById(R.id.shareV)
    }
    private val mQRCodeView: QRCodeView by lazy {
        findViewById(R.id.mQRCodeView)
    }
    private val nameTv: UTTextView by lazy {
        findViewById(R.id.nameTv)
    }
    override var shareToType: Int = 3

    override val share_layout: Int = R.layout.map_th_share_layout

    override fun initView() {
        super.initView()
        // The unchecked cast stores this String provider where an Any provider is expected;
        // getShareData still returns ShareData<String>.
        @Suppress("UNCHECKED_CAST")
        shareProvider = this as IShareDataProvider<Any>
        nameTv.text = KVUser.getNikeName()
        // The URL is built inside a coroutine, so the QR code appears only once that work
        // finishes, after initView has already returned.
        launch {
            // These keys and values must stay in step with getShareData, otherwise the QR code and
            // the shared link would lead to different URLs.
            val data = JSONObject()
            data.put("userId", KVUser.getUserId())
            data.put("activityId", groupId)
            data.put("shareType", "treasureHunt")
            data.put("utm_campaign", "coin_treasure_card")
            data.put("page_url", "share/treasure")
            data.put("nickName", KVUser.getNikeName())
            val source = ShareUtils.getSourceTypeFromUtmCampaign("coin_treasure_card")
            if (source != null) {
                data.put("source", source)
            }
            val url = buildShareUrl(requireContext(), data)
            mQRCodeView.showQRCode(url, -1)
        }
    }

    override fun initListener() {
        super.initListener()
        ivBack.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime moves only on accepted clicks, so taps at 0, 500 and 1000 ms are
            // accepted, ignored and accepted, since 1000 - 0 > 800. Checkable views skip the time
            // check altogether.
            if (currentTimeMillis - ivBack.lastClickTime > 800L || ivBack is Checkable) {
                ivBack.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val data = JSONObject()
        data.put("userId", KVUser.getUserId())
        data.put("activityId", groupId)
        data.put("shareType", "treasureHunt")
        data.put("utm_campaign", "coin_treasure_card")
        data.put("page_url", "share/treasure")
        data.put("nickName", KVUser.getNikeName())
        val source = ShareUtils.getSourceTypeFromUtmCampaign("coin_treasure_card")
        if (source != null) {
            data.put("source", source)
        }
        val url = buildShareUrl(requireContext(), data)
        // This call is made for its side effect of refreshing imgUri, which the ShareData below
        // uses as its image; the returned bitmap is unused here.
        getSnapshotBitmap()
        val shareData = ShareData(
            url,
            i18n("treasure_hunting_web_1"), //分享标题
            ShareMsg(i18n("treasure_hunting_web_1")),//分享内容
            imgUri, //分享图片
            null //数据快照（一般用于预览）
        )
        return shareData
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }

    override suspend fun getSnapshotBitmap(): Bitmap {
        // The back button is hidden while the card is captured and shown again after saving. If
        // cropping or saving throws, it stays hidden.
        if (ivBack.isVisible) {
            ivBack.visibility = View.GONE
        }
        val cornerRadius = 12f.toPX
        // width is 0 until shareV has been laid out. The values 502, 50 and 12 go through toPX
        // before use, and the crop starts at top 0.
        val shareVWidth = shareV.width
        val shareVHeight = 502f.toPX
        val left = 50f.toPX
        val top = 0
        val bgBitmap = shareV.getRoundedCroppedBitmap(left, top, shareVWidth, shareVHeight, cornerRadius.toFloat())
        imgUri = saveImage(requireContext(), bgBitmap)
        if (!ivBack.isVisible) {
            ivBack.visibility = View.VISIBLE
        }
        return bgBitmap
    }

    private var imgUri: Uri? = null
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

    override fun hasSnapshot(): Boolean = true
}
