/*
 * Builds a share card for a couple's travel record, with both avatars, zero-padded place, city and
 * country counts, a title picked from the city count and a row of country flags. The card then
 * asks the server for a share path and shows it as a QR code. The fragment registers itself as the
 * share data provider in initView, so the base share flow calls getShareData once a channel is
 * picked. That call rebuilds the link tagged with the channel, saves the share avatar as a PNG,
 * refreshes the QR code and snapshots the card. The snapshot step sets imgUri, so it must run
 * before the ShareData is built.
 */
package io.telnonor.lite.map.share

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.LoveTrackInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.BaseShareFragment
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.toBitmap
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarImageView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import org.json.JSONObject

@FragmentProvider(link = ["love_track_share"])
class LoveTrackShareFragment : BaseShareFragment(), IShareDataProvider<String> {
    /**
     * This is filled from the share_data parameter; being lateinit, reading it in initView before
     * injection throws UninitializedPropertyAccessException.
     */
    @Param(name="share_data")
    lateinit var shareData: LoveTrackInfo

    override val share_layout: Int
        get() = R.layout.share_love_track
    override var shareToType: Int = 3

    /**
     * Each view lookup is lazy and runs on first access, which must come after the share layout is
     * inflated.
     */
    private val imgAvatarSelf: AvatarOnlineImageView by lazy {
        findViewById(R.id.img_avatar_self)
    }
    private val imgAvatarLover: AvatarOnlineImageView by lazy {
        findViewById(R.id.img_avatar_lover)
    }
    private val imgAvatarShare: AvatarImageView by lazy {
        findViewById(R.id.avatar_share)
    }

    private val tvTitle: UTTextView by lazy {
        findViewById(R.id.tv_love_track_share)
    }
    private val tvPlaceCount: UTTextView by lazy {
        findViewById(R.id.tv_place_count)
    }
    private val tvCityCount: UTTextView by lazy {
        findViewById(R.id.tv_city_count)
    }
    private val tvCountryCount: UTTextView by lazy {
        findViewById(R.id.tv_country_count)
    }
    private val layoutCountryFlags: LinearLayout by lazy {
        findViewById(R.id.layout_country_flags)
    }
    private val ivBack: View by lazy {
        findViewById(R.id.iv_back)
    }
    private val shareV: View by lazy {
        findViewById(R.id.layout_love_track_share)
    }
    private val qrCodeView: QRCodeView by lazy {
        findViewById( R.id.qrcode)
    }

    override fun initView() {
        super.initView()
        // Setting this as the provider lets the base class reach getShareData and
        // getSnapshotBitmap here; the cast is unchecked because generic types are erased at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        shareProvider = this as IShareDataProvider<Any>

        imgAvatarSelf.setBorderColor(Color.WHITE)
        imgAvatarLover.setBorderColor(Color.WHITE)

        val borderWidth = 2f.getDp()
        // If no cached data exists for the current user, both of that user's avatars keep their
        // layout defaults and get no border width.
        UserLocationManager.get()?.getMineCacheData()?.let {
            imgAvatarSelf.setData(it.avatar, it.nickname)
            imgAvatarSelf.setBorderWidth(borderWidth)

            imgAvatarShare.showAvatar(it.nickname, it.avatar)
            imgAvatarShare.setAvatarStrokeWidth(0f)
        }

        // The partner is looked up by loverId in the local cache, and a missing entry leaves that
        // avatar untouched.
        UserLocationManager.get()?.getLocalCacheUserData(shareData.loverId)?.let {
            imgAvatarLover.setData(it.avatar, it.nickname)
            imgAvatarLover.setBorderWidth(borderWidth)
        }

        tvTitle.text = getShareTitleByCityCount(shareData.cities)
        // %02d pads to at least two digits: 7 shows as 07, while 123 stays 123.
        tvPlaceCount.text = String.format("%02d", shareData.places)
        tvCityCount.text = String.format("%02d", shareData.cities)
        tvCountryCount.text = String.format("%02d", shareData.countries)
        setCountryFlagInfo()
    }

    override suspend fun handleData() {
        super.handleData()
        // The first QR code uses the source "link"; a failed request yields an empty string after
        // a toast.
        qrCodeView.showQRCode(
            buildShareUrl("link")
        )
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener { closeModalFragment() }
    }

    private fun setCountryFlagInfo() {
        val countryFlags = this.shareData.flags

        val flagCount = countryFlags?.size ?: 0

        // A null list counts as zero flags, so the row is hidden.
        if (flagCount > 0) {
            if (layoutCountryFlags.visibility != View.VISIBLE) {
                layoutCountryFlags.visibility = View.VISIBLE
            }

            // Measuring is deferred with post so that layoutCountryFlags.width is its laid-out
            // width rather than 0.
            layoutCountryFlags.post {
                var iconCount = flagCount
                var needShowMore = true
                
                val layoutWidth = layoutCountryFlags.width
                val flagIconSize = 24f.getToPX()
                val flagIconMargin = 16f.getToPX()
                // Each icon takes size plus end margin, and adding one margin to the width lets
                // the last icon fit without its margin. For example, width 300, size 24 and margin
                // 16 give (300+16)/(24+16) = 7.
                val maxCount = (layoutWidth + flagIconMargin) / (flagIconSize + flagIconMargin)
                //如果可展示的旗帜数量 不少于 国家旗帜数量 则全部显示
                if (maxCount >= flagCount) {
                    needShowMore = false
                } else {
                    // When flags overflow, the last of the maxCount slots becomes the more icon:
                    // with 10 flags and maxCount 7, six flags and one more icon are added.
                    iconCount = maxCount
                }

                for (i in 0 until iconCount) {
                    if(needShowMore && i == iconCount - 1) {
                        // The more icon gets no end margin because it is always the last child.
                        addMore(layoutCountryFlags, flagIconSize)
                    } else {
                        addFlag(layoutCountryFlags, countryFlags?.get(i), flagIconSize, flagIconMargin)
                    }
                }
            }
        } else {
            if (layoutCountryFlags.visibility == View.VISIBLE) {
                layoutCountryFlags.visibility = View.GONE
            }
        }
    }

    private fun addFlag(layoutCountryFlags: LinearLayout, flag: String?, size: Int, margin: Int) {
        val ivFlag = ImageView(layoutCountryFlags.context)
        val lp = LinearLayout.LayoutParams(size, size)
        lp.marginEnd = margin
        layoutCountryFlags.addView(ivFlag, lp)
        ivFlag.load(flag ?: "")
    }

    private fun addMore(layoutCountryFlags: LinearLayout, size: Int) {
        val ivMore = ImageView(layoutCountryFlags.context)
        val lp = LinearLayout.LayoutParams(size, size)
        layoutCountryFlags.addView(ivMore, lp)
        ivMore.setImageResource(R.drawable.ic_country_more)
    }

    /**
     * The buckets are 0, 1 to 3, 4 to 10, 11 to 20, and everything else, which includes negatives.
     * For example, 5 cities selects lover_share_txt3.
     */
    private fun getShareTitleByCityCount(cityCount: Int) : String {
        return when {
            cityCount == 0 -> {
                "lover_share_txt1".i18n()
            }
            cityCount in 1..3 -> {
                "lover_share_txt2".i18n()
            }
            cityCount in 4..10 -> {
                "lover_share_txt3".i18n()
            }
            cityCount in 11..20 -> {
                "lover_share_txt4".i18n()
            }
            else -> {
                "lover_share_txt5".i18n()
            }
        }
    }

    override fun getShareWay(): List<ShareWaySource> {
        // The friends channel is excluded from the offered share ways.
        return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        // The channel's source string ends up as utm_content in the built link.
        val source = way.shareWayInfo().source
        val url: String = buildShareUrl(source)

        val nickname: String =
            UserLocationManager.get()?.getMineCacheData()?.nickname ?: ""
        //获取要分享的文本
        val text = i18nArgs("user_share_link_note", nickname)

        // save image
        val cacheFile = File("${requireContext().externalCacheDir!!.absolutePath}/share/img/${UUID.randomUUID()}.png")
        // Creates the share/img folders under the external cache directory; the !! on
        // externalCacheDir throws if that directory is null.
        if (cacheFile.parentFile != null) {
            cacheFile.parentFile!!.mkdirs()
        }
        // use closes the stream even if compress throws; PNG is lossless, so the quality value 90
        // has no effect.
        FileOutputStream(cacheFile).use { out ->
            imgAvatarShare.toBitmap().compress(Bitmap.CompressFormat.PNG, 90, out)
        }
        val uri: Uri? = shareFile2Uri(requireContext(), cacheFile)

        // The QR code is switched to this channel's link before the snapshot, so the captured card
        // carries that link.
        qrCodeView.setQRCode(url)
        // The returned bitmap is discarded; the call is made for its side effect of setting
        // imgUri, which is read below.
        getSnapshotBitmap()

        //创建分享Msg
        val shareMsg = ShareMsg(text)
        // The snapshot URI and the avatar file URI travel together with the link and text.
        return ShareData(url, text, shareMsg, imgUri, uri)
    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        // The back button is hidden only during capture so that it does not appear in the image,
        // and it is shown again afterwards.
        if (ivBack.visibility == View.VISIBLE) {
            ivBack.visibility = View.GONE
        }

        // The crop uses fixed sizes converted with getToPX together with the card's measured
        // width, so the card must already be laid out.
        val bitmap = shareV.getRoundedCroppedBitmap(
            36f.getToPX(),
            0,
            shareV.width,
            507f.getToPX(),
            12f.getToPX().toFloat()
        )
        // Storing the saved image's URI here is what getShareData relies on after calling this
        // method.
        imgUri = saveImage(requireContext(), bitmap)

        if (ivBack.visibility != View.VISIBLE) {
            ivBack.visibility = View.VISIBLE
        }

        return bitmap
    }

    /**
     * No extra analytics fields are added to data.
     */
    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }

    /**
     * This always returns false and performs no sharing itself.
     */
    override suspend fun share(fragment: BaseFragment, way: IShareWay, data: ShareData<String>, from : String): Boolean {
        return false
    }

    /**
     * 获取分享url
     */
    private suspend fun buildShareUrl(source: String): String {
        //请求参数
        val requestParams = HashMap<String, Any>()
        //生成content
        val content = JSONObject()
        // The JSON content names both users and carries the campaign tags, and it is sent as a
        // string inside the request parameters.
        content.put("partnerUserId", shareData.loverId)
        content.put("masterUserId", UserCenter.currUid)
        content.put("shareType", "loves")
        content.put("page_url","loves")
        content.put("utm_campaign", "love_track")
        content.put("utm_term", UserCenter.getInstance(BaseApplication.appContext).currUser?.id ?: "")
        content.put("utm_content", source)
        content.put("utm_medium", "app_invited")
        content.put("utm_source", "app_invited")
        requestParams.put("businessType", 1)
        requestParams.put("businessId", UserCenter.currUid)
        requestParams.put("content", content.toString())

        // The request result decides the outcome: success builds a URL, and anything else becomes
        // an empty link.
        val rlt  = TelnonorRepo.userApi.getSharePath(requestParams)
        return if (rlt is ApiResult.Success) {
            // The URL is shareUrl plus the segments u and the returned path, so a path abc becomes
            // shareUrl/u/abc.
            val uriBuiler = Uri.parse(TelnonorRepo.shareUrl).buildUpon()
            uriBuiler.appendPath("u")
            uriBuiler.appendPath(rlt.data.path)
            // The finished URL is logged under the ShareUtils tag before it is returned.
            uriBuiler.build().toString().apply {
                CTLog.d("ShareUtils", this)
            }
        } else {
            "common_network_errorMsg".i18n().toast()
            ""
        }
    }

    override fun hasSnapshot() = true

    /**
     * This stays null until getSnapshotBitmap has saved an image.
     */
    private var imgUri: Uri? = null
}
