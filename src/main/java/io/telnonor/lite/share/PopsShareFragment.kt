/*
 * Shows a share screen for a list of Pops and supplies the link, title and image for sharing it.
 * handleData finds three containers, rounds two corners, and places a PopsCardView in the visible
 * card; a second card goes into the snapshot root one second later. The fragment then registers
 * itself as its own share data provider. When a share way is picked, getShareData rebuilds the
 * link with that way's source, renders shareRootCons to a PNG in the external cache and returns a
 * FileProvider Uri. The share override does nothing and returns false.
 */
package io.telnonor.lite.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ImageUtils
import io.telnonor.lite.data.Pops
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.base.IShareDataProvider
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.impl.PopsCardView
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import java.io.FileOutputStream

@FragmentProvider(link = ["share_pops_fr_full"])
class PopsShareFragment : BaseShareFragment(), IShareDataProvider<String> {
    /**
     * The Param annotation ties this to the key_pops_list argument; the private setter leaves
     * other classes read-only access.
     */
    @Param(name = "key_pops_list")
    var pops: ArrayList<Pops>? = null
        private set
    var imRoot: ImageView? = null
    var popsCard: FrameLayout? = null
    var sharePopsCard: FrameLayout? = null
    var shareRootCons: ConstraintLayout? = null
    override var shareToType: Int = 3
    override val share_layout: Int
        get() = R.layout.share_pops_v2

    override fun initView() {
        super.initView()
    }

    override suspend fun handleData() {
        super.handleData()
        popsCard = findViewById(R.id.shareCard)
        sharePopsCard = findViewById(R.id.shareRoot)
        shareRootCons = findViewById(R.id.shareRootCons)
        shareRootCons?.setRoundRect(20f.getDp())
        popsCard?.setRoundRect(20f.getDp())
        // No share way is chosen yet, so the source is empty; getShareData builds the link again
        // with the chosen way's source.
        val content = ShareUtils.buildShareUrl(
            requireContext(),
            "pops",
            "",
            businessType = 1,
            businessId = 0L,
            shareType = ShareUtils.ShareType.pops
        )
        val card = PopsCardView(requireContext())
        // Both cards are initialised from this one CardData object, so they show the same pops
        // list and link.
        val data = CardData("type_user")
        data.popsList = pops
        data.content = content
        card.init(0, data)
        popsCard?.addView(card)

        // The share snapshot gets its own card view, added once the layout has settled
        sharePopsCard?.postDelayed({
            // The fragment may have lost its context during the delay; the second card is then
            // skipped rather than crashing.
            val ctx = context ?: return@postDelayed
            val c = PopsCardView(ctx)
            data.content = content
            c.init(0, data)
            sharePopsCard?.addView(c)
        }, 1000L)
        // The cast is unchecked because generics are erased, so no runtime check happens here.
        @Suppress("UNCHECKED_CAST")
        shareProvider = this as IShareDataProvider<Any>
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWayBut(ShareWaySource.FRIENDS)
    }

    override suspend fun getShareData(way: IShareWay, from: String): ShareData<String> {
        val content = ShareUtils.buildShareUrl(
            requireContext(),
            "pops",
            way.shareWayInfo().source,
            businessType = 1,
            businessId = 0L,
            shareType = ShareUtils.ShareType.pops
        )
        // With no current user or profile the nickname becomes an empty string, and the title is
        // still built.
        val nickName = UserCenter.getInstance(requireContext()).currUser
            ?.profile?.nickname.orEmpty()
        val title = i18nArgs("user_share_link_note", nickName)
        // The !! throws if view2Bitmap returns null, so getShareData fails instead of returning
        // data with no image.
        val bitmap = ImageUtils.view2Bitmap(shareRootCons)!!
        imgUri = saveImage(bitmap)
        return ShareData(content, title, ShareMsg(title), imgUri)
    }

    private fun saveImage(saveBitmap: Bitmap): Uri {
        // The millisecond timestamp gives each share a new file name; the !! throws when
        // externalCacheDir is null, for example with no context.
        val filePath =
            context?.externalCacheDir!!.absolutePath + "/share/img/" + System.currentTimeMillis() + ".png"
        val file = File(filePath)
        // mkdirs creates share/img on first use; createNewFile only returns false if the file
        // already exists, and writing still proceeds.
        file.parentFile?.mkdirs()
        file.createNewFile()
        FileOutputStream(file).use {
            // PNG is lossless, so Bitmap.compress ignores the quality value 95.
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 95, it)
        }
        return shareFile2Uri(requireContext(), file)
    }

    override fun shareFile2Uri(context: Context, file: File): Uri {
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        val uri = if (BuildConfig.isNotCN) {
           FileProvider.getUriForFile(requireContext(), "io.telnonor.lite.file_provider", file)
        } else {
            FileProvider.getUriForFile(requireContext(), "cn.telnonor.main.file_provider", file)
        }
        // The read grant lets the com.tencent.mm package open this content Uri, which it could not
        // reach otherwise.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri!!
    }

    override fun hasSnapshot(): Boolean {
        return false
    }

    /**
     * This renders the same view that getShareData saves to a file, but hasSnapshot reports false.
     */
    override suspend fun getSnapshotBitmap(): Bitmap {
        return ImageUtils.view2Bitmap(shareRootCons)
    }

    private var imgUri: Uri? = null

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {
    }

    override suspend fun share(
        fragment: BaseFragment,
        way: IShareWay,
        data: ShareData<String>,
        from: String
    ): Boolean {
        return false
    }
}
