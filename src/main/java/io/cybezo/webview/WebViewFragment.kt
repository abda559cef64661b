/*
 * Hosts an H5 page inside a fragment opened by the router with a "url" parameter, and links the
 * page to native features. During setup the page's commands (exit, locale, share, environment,
 * tracking) are registered as handlers on the web view, and only then is the URL loaded. Share
 * settings sent by the page are kept in shareData, so the popup menu's share item can reuse them
 * later. Closing through a page command, the back button or the close button calls onClose and
 * then finish. Open and close events are sent to analytics, with the time spent computed from
 * h5OpenTime.
 */
package io.cybezo.webview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.webkit.MimeTypeMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.toMap
import io.telnonor.lite.webloader.T2N_ASYNC_CMD
import io.telnonor.lite.webloader.T2N_SYNC_CMD
import io.telnonor.lite.webloader.UTWebView
import io.telnonor.lite.webloader.share.WebViewShareDataProvider
import io.telnonor.lite.webloader.share.WebViewShareInfo
import io.cybezo.core.BuildConfig
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import java.io.File
import java.util.Base64
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@FragmentProvider(link = ["internal-web"])
class WebViewFragment : BaseLayoutFragment() {
    /**
     * Set in initView only when a url exists, so the close event in onDestroyView is sent only for
     * pages that had a URL.
     */
    private var h5OpenTime: Long? = null

    /**
     * Filled from the router's "url" parameter before initView runs; when it is null, no page
     * loads and no open or close event is sent.
     */
    @Param(name = "url")
    private var url: String? = null

    /**
     * These lazy view lookups resolve on first use, so they must not be read before the layout
     * from getLayout is inflated.
     */
    private val webView: UTWebView by lazy {
        findViewById(R.id.ut_webview)
    }

    internal val loadingView: View by lazy {
        findViewById(R.id.webview_loading)
    }

    private val ivLeft: View by lazy {
        findViewById(R.id.iv_webview_left)
    }

    private val ivRight: View by lazy {
        findViewById(R.id.iv_webview_right)
    }

    private val ivClose: View by lazy {
        findViewById(R.id.iv_webview_close)
    }

    /**
     * Built on first use with requireContext(), so it must be touched only while the fragment is
     * attached.
     */
    private val popupMenu: WebViewPopupMenu by lazy {
        WebViewPopupMenu(requireContext()).apply {
            setAnimationStyle(R.style.WebViewPopupAnimationStyle)
        }
    }

    internal val lottieBg by lazy {
        findViewById<LottieAnimationView>(R.id.web_loading_lottie)
    }
    internal val lottieIc by lazy {
        findViewById<LottieAnimationView>(R.id.web_loading_icon_lottie)
    }
    /**
     * The last payload from the page's enable-share command; the menu's share item does nothing
     * while this is null.
     */
    private var shareData: JSONObject? = null
    /**
     * Set by the host; each exit path calls it before finish so the host sees the close first.
     */
    var onClose: (() -> Unit)? = null

    private val log = CTLog("webfragment")
    override fun getLayout(): Int {
        return R.layout.fragment_webview
    }

    override fun initView() {
        url?.let {
            if (it.contains("taobao.com")) {
                ivRight.visibility = View.INVISIBLE
            }
            // The open time is taken before the analytics call; only the first 100 characters of
            // the URL are reported.
            h5OpenTime = System.currentTimeMillis()
            Analyze.event("h5_open", mapOf("h5_url" to it.take(100)))
        }

        // the app's server, for the page's getApiHost
        webView.apiHost = TelnonorRepo.getUrl()
        // the app's own pages, the only ones whose commands the web view runs
        webView.trustedHosts = (listOf(TelnonorRepo.getUrl(), TelnonorRepo.getHtmlUrl(), TelnonorRepo.getPopsUrl(), TelnonorRepo.shareUrl) +
            TelnonorRepo.getInAppLinkPrefix()).mapNotNull { Uri.parse(it).host }.toSet()

        // exit
        webView.setCmdHandler(T2N_SYNC_CMD.EXIT.cmd) { _, cb ->
            cb(true, emptyMap())
            // The page's callback is answered before the fragment closes, so the reply is sent
            // while the web view still exists.
            onClose?.invoke()
            finish()
        }

        // navigation bar height
        val navH = ImmersionBar.getNavigationBarHeight(this@WebViewFragment)
        log.d("nav height:${navH}")
        // The bottom margin is raised only when the bar is taller than 60 pixels; for example, 126
        // gives a 126-pixel margin, while 48 leaves the layout unchanged.
        if (navH > 60) {
            (webView.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = navH
                webView.layoutParams = this
            }
        }

        // right popup menu
        popupMenu.apply {
            // Opens the current page URL outside the app through a parsed intent, then closes the
            // menu.
            setOnOpenClick {
                Analyze.event("h5_browser_open_click", mapOf("h5_url" to url?.take(100)))
                activity?.startActivity(Intent.parseUri(url, 1))
                popupMenu.dismiss()
            }
            // When the page never enabled sharing, the click only closes the menu.
            setOnShareClick {
                shareData?.let {
                    Analyze.event("h5_share_click", mapOf("h5_url" to (url?.take(100) ?: "")))
                    showShare(it)
                }
                popupMenu.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()
    }

    override fun onPause() {
        super.onPause()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
    }

    /**
     * A URL counts as an app link if it begins with any configured prefix; an empty prefix list
     * always gives false.
     */
    private fun checkIsAppLink(url: String): Boolean {
        TelnonorRepo.getInAppLinkPrefix().forEach {
            if (url.startsWith(it)) return true
        }
        return false
    }

    override fun initListener() {
        super.initListener()
        ivLeft.setOnClickListener {
            onClose?.invoke()
            finish()
        }

        ivRight.setOnClickListener {
            popupMenu.showAsDropDown(ivRight, -getDp(2f).toInt(), getDp(5f).toInt())
        }

        ivClose.setOnClickListener {
            onClose?.invoke()
            finish()
        }

        // Returning true tells the web view the link was handled natively; for non-CN builds the
        // URL is used unchanged, otherwise it is rewritten first.
        webView.setInAppLinkHandler { url ->
            val targetUrl = if (BuildConfig.isNotCN) {
                url
            } else {
                JumpPageManager.replaceCnUrl(url)
            }
            val isAppLink = checkIsAppLink(targetUrl)
            if (isAppLink) {
                JumpPageManager.handleJumpPageData(targetUrl)
                return@setInAppLinkHandler true
            }
            return@setInAppLinkHandler false
        }
        // After a 1-second wait, the loading overlay is hidden, its animations are paused and it
        // fades out over 200 ms, while the page scales from 110% to 100% around its center.
        webView.setOnPageFinished { wv, _ ->
            log.d("onPageFinish called")
            launch {
                delay(1000)
                loadingView.visibility = View.GONE
                lottieBg.pauseAnimation()
                lottieIc.pauseAnimation()
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 200
                loadingView.startAnimation(animation)

                val scale = ScaleAnimation(
                    1.1f, 1f, 1.1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )

                scale.duration = 200
                wv?.startAnimation(scale)
            }
        }

        webView.setCmdHandler(T2N_ASYNC_CMD.GETLOCALE.cmd) { _, cb ->
            cb(true, mapOf("locale" to LanguageMgr.currLang))
        }

        // Only a payload with "enable" set to true is stored and turns on the menu's share item; a
        // false value leaves any earlier payload in place. The callback always reports success.
        webView.setCmdHandler(T2N_ASYNC_CMD.ENABLESHARE.cmd) { data, cb ->
            if (data?.optBoolean("enable") == true) {
                shareData = data
                popupMenu.enableShare()
            }
            cb(true, emptyMap())
        }

        // With no payload the callback reports failure at once; otherwise the result comes back
        // later from the share popup.
        webView.setCmdHandler(T2N_ASYNC_CMD.SHARE.cmd) { data, cb ->
            data?.let { shareJsonData ->
                showShare(shareJsonData) { success ->
                    cb(success, mapOf("success" to success))
                }
            } ?: cb(false, mapOf("success" to false))
        }

        webView.setCmdHandler(T2N_ASYNC_CMD.GETENV.cmd) { _, cb ->
            cb(true, mapOf("env" to "PROD"))
        }

        // Events with a missing or blank name are dropped, but the page still gets a success
        // reply.
        webView.setCmdHandler(T2N_SYNC_CMD.TRACK.cmd) { data, cb ->
            val name = data?.optString("eventName")
            val attr = data?.optJSONObject("eventAttr")?.toMap()
            if (!name.isNullOrBlank()) Analyze.event(name, attr)
            cb(true, emptyMap())
        }

        initADHandler()

        // load original link
        url?.let { originalUrl ->
            webView.loadUrl(if (BuildConfig.isNotCN) originalUrl else JumpPageManager.replaceCnUrl(originalUrl))
        }
    }

    private fun initADHandler() {
    }

    private fun initADListener(cb: () -> Unit) {
    }

    /**
     * Missing fields fall back to defaults: businessType 1, canShareToFriend true, and empty
     * strings for text, picture and share type. The picture is decoded from Base64 and saved to a
     * file; a decode failure or an undecodable image leaves both the bitmap and the URI null, and
     * the share info then records that there is no picture.
     */
    private fun showShare(shareJsonData: JSONObject, cb: ((Boolean) -> Unit)? = null) {
        val text = shareJsonData.optString("text")
        val picData = shareJsonData.optString("picData")
        val businessType = shareJsonData.optInt("businessType", 1)
        val businessId = shareJsonData.optLong("businessId")
        val data = shareJsonData.optJSONObject("data")
        val shareType = shareJsonData.optString("shareType")
        val canShareToFriend = shareJsonData.optBoolean("canShareToFriend", true)
        var imageUri: Uri? = null
        var bitmap: Bitmap? = null
        if (!picData.isNullOrBlank()) {
            try {
                val data: ByteArray =
                    Base64.getDecoder().decode(picData)
                val decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                bitmap = decodedBitmap
                if (decodedBitmap != null) {
                    imageUri = saveImage(decodedBitmap)
                }

            } catch (e: Exception) {
                // the picture is optional, share goes on without it
            }
        }
        val shareInfo = WebViewShareInfo(
            businessId,
            businessType,
            shareType,
            data?.optString("utm_campaign") ?: "",
            canShareToFriend,
            bitmap != null,
            text,
            imageUri,
            data?.toString()
        )
        // The popup's display type depends on whether sharing to friends is allowed: 2 when it is,
        // 3 when it is not.
        val showType = if (canShareToFriend) {
            2
        } else {
            3
        }
        NavService.shareNav.openShareFragmentPopup(
            showType,
            WebViewShareDataProvider(requireContext(), shareInfo),
            ""
        )
        // The listener is registered after the popup opens; a result without a "success" key
        // counts as failure.
        setFragmentResultListener { data ->
            cb?.invoke(data.getBoolean("success", false))
        }
    }

    /**
     * Each call writes a new PNG under a random UUID name in the external cache's share/img
     * folder, so earlier files are never overwritten.
     */
    fun saveImage(saveBitmap: Bitmap): Uri {
        val dir = requireContext().externalCacheDir!!
        val filepath = "${dir.absolutePath}/share/img/${UUID.randomUUID()}.png"
        val write: File = File(filepath).apply {
            parentFile.mkdirs()
            createNewFile()

        }
        write.outputStream().use {
            // PNG is lossless, so the quality value 95 does not change the output.
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 95, it)
        }
        val uri: Uri
        // The FileProvider authority depends on the build flavor and must match the provider
        // declared for that build, or getUriForFile throws.
        if (BuildConfig.isNotCN) {
            uri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "io.telnonor.lite.file_provider",
                    write
                )
        } else {
            uri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "cn.telnonor.main.file_provider",
                    write
                )
        }
        // Grants read access on this URI to one fixed external package, so that app can open the
        // saved picture.
        requireContext().grantUriPermission(
            "com.tencent.mm",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    /**
     * Extensions are matched in lower case; an unknown or missing extension gives
     * application/octet-stream.
     */
    private fun getMimeTypeFromFileName(fileName: String): String {
        val fileExtension = getFileExtension(fileName)
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT)) ?: "application/octet-stream"
    }

    // 提取文件扩展名
    private fun getFileExtension(fileName: String): String {
        // The text after the last dot is returned, so "a.b.PNG" gives "PNG", while "name." and
        // "name" both give an empty string.
        val dotIndex = fileName.lastIndexOf('.')
        return if (dotIndex != -1 && dotIndex < fileName.length - 1) {
            fileName.substring(dotIndex + 1)
        } else {
            ""
        }
    }

    /**
     * The web view is destroyed before the view hierarchy is torn down. The close event reports
     * elapsed milliseconds, for example 45,000 for a page kept open for 45 seconds.
     */
    override fun onDestroyView() {
        webView.destroy()
        super.onDestroyView()
        h5OpenTime?.let {
            Analyze.event(
                "h5_close",
                mapOf(
                    "h5_url" to (url?.take(100) ?: ""),
                    "time_spent" to (System.currentTimeMillis() - it)
                )
            )
        }
    }

    private val responseHeaders = mapOf(
        "Access-Control-Allow-Origin" to "*"
    )
}
