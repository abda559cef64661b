/*
 * Shows a mini-app share card and supplies its share data: the share picture is loaded into a
 * rounded image, and each share request builds a URL from the JSON payload, snapshots the card
 * view and returns text, URL and image Uri together. initView must run before handleData and
 * getShareData, because they use the views it binds. imgUri is the only state kept between
 * requests; it holds the first saved snapshot.
 */
package io.telnonor.lite.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.bumptech.glide.load.MultiTransformation
import io.telnonor.lite.finapp.MiniAppShareInfo
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.glide.TransformationManager
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.utwidget.utils.toPX
import org.json.JSONObject

@FragmentProvider(link = ["mini_share_ac"])
class MiniAppShareImageFr : BaseShareFragment(), IShareDataProvider<String> {

    @Param(name = "shareInfo")
    var shareData: MiniAppShareInfo? = null

    @Param(name = "shareType")
    override var shareToType: Int = 3

    override val share_layout: Int
        get() = R.layout.share_mini_love_fr

    private var loveIm: ImageView? = null

    private lateinit var viewShare: View

    private var imgUri: Uri? = null

    override fun initView() {
        super.initView()

        loveIm = findViewById(R.id.loveShareIm)
        viewShare = findViewById(R.id.viewShare)

        findViewById<View>(R.id.iv_back).apply {
            forbidSimulateClick()
            // Ignore repeated taps within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip the 800 ms check, so every tap on them closes the fragment.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    closeModalFragment()
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // Registers this fragment as the provider; the unchecked cast lets the String-typed
        // provider fill an Any-typed slot.
        shareProvider = this as IShareDataProvider<Any>

        val transformations = TransformationManager.createTransformation(
            radius = 24f, imageScaleType = ImageScaleType.NONE
        )

        loveIm?.load(shareData?.picUri) {
            optionalTransform(MultiTransformation(transformations))
        }

    }

    override fun getShareWay(): List<ShareWaySource> {
        // Only an explicit true enables the friends way; a null shareData or flag drops FRIENDS.
        return if (shareData?.canShareInternally == true) {
            ShareWaySource.allWay()
        } else {
            ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
        }
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val context: Context = requireContext()
        val json = shareData?.data?.let {
            JSONObject(it)
        }

        // Missing bitType or bizId are passed as -1, and a null or absent data string passes a
        // null JSON object.
        val shareUrl = buildShareUrl(
            context,
            json,
            shareData?.bitType ?: -1,
            shareData?.bizId ?: -1L
        ) as String
        val text = shareData?.shareTxt ?: ""

        // Saves the snapshot to imgUri on first call
        getSnapshotBitmap()

        return ShareData(
            shareUrl,
            text,
            ShareMsg(text),
            imgUri
        )
    }

    /**
     * Needs a laid-out viewShare, since it crops the full measured width and height with a 12 dp
     * corner radius.
     */
    override suspend fun getSnapshotBitmap(): Bitmap? {
        val bitmap = viewShare.getRoundedCroppedBitmap(
            0,
            0,
            viewShare.width,
            viewShare.height,
            12f.toPX.toFloat()
        )
        // A new bitmap is drawn on every call, but only the first is saved; later shares reuse
        // that Uri even if the card changed.
        if (imgUri == null) {
            imgUri = saveImage(requireContext(), bitmap)
        }
        return bitmap
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
        shareData?.data?.let {
            val json = JSONObject(it)
            // Each payload value is stringified and overwrites same-named keys, e.g. {"id":5} sets
            // data["id"] to "5".
            json.keys().forEach { key ->
                data[key] = "${json.get(key)}"
            }
        }
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }

    override fun hasSnapshot(): Boolean {
        // A null shareData or showSave counts as false, so the save option is hidden.
        return shareData?.showSave ?: false
    }
}
