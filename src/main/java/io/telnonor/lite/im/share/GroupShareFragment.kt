/*
 * A modal fragment that shows a group's share card and supplies the data for sharing it. The
 * group_info parameter fills in the avatar, name and expiry text in initView. handleData then
 * builds a share URL and renders it as the QR code. The share button passes this fragment to the
 * share popup, and getShareData builds a URL tagged with the chosen share way plus a snapshot
 * image. getSnapshotBitmap, which the download button also uses, briefly gives the card a rounded
 * background, crops it to a bitmap and clears the background again.
 */
package io.telnonor.lite.im.share

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ImageUtils

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentGroupShareBinding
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
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.getRoundedCroppedBitmap
import io.cybezo.qrscanner.QRScannerHelper
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/share/group_share"])
class GroupShareFragment : BaseBindModalFragment<FragmentGroupShareBinding>(),
    IShareDataProvider<String> {
    override fun getLayout(): Int {
        return R.layout.fragment_group_share
    }

    @Param(name = "group_info")
    private var groupInfo: GroupRet.GroupInfoResult? = null

    override fun initView() {
        super.initView()
        binding.tvID.setRoundRect(8f.getToPX())
        binding.tvJoin.setRoundRect(8f.getToPX())
        binding.imgGroupAvatar.setGroupPadding(2)
        binding.imgGroupAvatar.setGroupAvatarStrokeWidth(2.toFloat())
        binding.imgGroupAvatar.setAvatarStrokeColor(Color.parseColor("#EBEBEB"))
        binding.imgGroupAvatar.setGroupAvatarRound(10f)
        binding.imgGroupAvatar.setMembersAvatarRound(8f)
        binding.imgGroupAvatar.setGroupAvatarSize(56)

        groupInfo?.let {
            binding.imgGroupAvatar.showGroupAvatar(it.groupAvatar, it.customAvatar)
            binding.tvGroupName.text = it.groupName
            // The expiry label comes from the device clock, today plus seven days in MM/dd form,
            // not from group data. plusDays rolls over month and year ends correctly.
            binding.tvID.text = i18nArgs(
                "circle_scan_expiring",
                LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("MM/dd"))
            )
        }
    }

    override fun initListener() {
        super.initListener()
        binding.dlBnt.singleClick {
            MediaPermissionManage.requestPermission(
                this,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        // getSnapshotBitmap is a suspend function, so the snapshot and save run in
                        // a coroutine that only starts after the media permission is granted.
                        this@GroupShareFragment.launch {
                            val bitmap = getSnapshotBitmap()
                            if (bitmap != null) {
                                // The success toast is shown only when save2Album returns a
                                // non-null result. A null bitmap or a failed save ends quietly,
                                // with no message.
                                if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null) {
                                    i18n("common_saved_toast").toast()
                                }
                            }
                        }
                    }

                    // A denied permission only runs the default callback handling, so nothing is
                    // saved and no toast of this fragment's own appears.
                    override fun onFault() {
                        super.onFault()
                    }
                })
        }

        binding.sanBnt.singleClick {
            QRScannerHelper.toQRScanner(this)
        }

        binding.shareBnt.singleClick {
            buildPersonalShareMsg()
        }

    }

    /**
     * Opens the share popup with business type 2. Here a missing autoFrom becomes an empty string,
     * while getShareFrom falls back to "group_detail" instead.
     */
    private fun buildPersonalShareMsg() {
        NavService.shareNav.openShareFragmentPopup(
            2,
            this@GroupShareFragment,
            autoFrom ?: ""
        )
    }

    // Saved snapshot of the share card, reused by later share requests
    private var imgUri: Uri? = null
    override suspend fun handleData() {
        super.handleData()
        // This URL has no content argument, unlike the one in getShareData. A missing group or
        // groupId is encoded as business id 0.
        val shareUrl = ShareUtils.buildShareUrl(
            requireContext(),
            getShareFrom(),
            businessType = 2,
            businessId = groupInfo?.groupId.let { it ?: 0L },
            shareType = ShareUtils.ShareType.groupInfo
        )
        binding.imgQRCode.setQRCode(shareUrl)
    }

    override fun getShareWay(): List<ShareWaySource> {
        return ShareWaySource.allWay()
    }

    /**
     * Both share URLs use this value, so the source is "group_detail" unless the fragment was
     * opened with an autoFrom.
     */
    private fun getShareFrom(): String {
        return autoFrom ?: "group_detail"
    }

    override suspend fun getShareData(
        shareWay: IShareWay,
        autoFrom: String
    ): ShareData<String> {
        // Same parameters as the QR code URL, plus the chosen way's source as content, so each
        // share way gets its own URL.
        val url = ShareUtils.buildShareUrl(
            requireContext(),
            getShareFrom(),
            content = shareWay.shareWayInfo().source,
            businessType = 2,
            businessId = groupInfo?.groupId.let { it ?: 0L },
            shareType = ShareUtils.ShareType.groupInfo
        )

        val content = ShareUtils.buildShareContent(requireContext(), "", 2)

        // The snapshot is saved only on the first request and its Uri is reused afterwards. If the
        // snapshot is null, image stays null and the next request tries again.
        if (imgUri == null) {
            getSnapshotBitmap()?.let {
                imgUri = saveImage(requireContext(), it)
            }
        }

        return ShareData(
            sharePath = url,
            content = content,
            msgData = ShareMsg(content),
            image = imgUri
        )
    }

    override suspend fun getSnapshotBitmap(): Bitmap? {
        context?.let { ct ->
            binding.viewShare.background = ContextCompat.getDrawable(
                ct,
                io.telnonor.lite.modules.common.R.drawable.bg_share_radius
            )
        }
        // The crop uses the card's current width and height and rounds the corners by 16 dp
        // converted to pixels.
        val bitmap = binding.viewShare.getRoundedCroppedBitmap(
            0, 0, binding.viewShare.width, binding.viewShare.height, 16f.getToPX().toFloat()
        )
        // Clearing the background right after the crop means the rounded drawable appears only in
        // the snapshot, not in the card shown on screen.
        binding.viewShare.background = null

        return bitmap
    }

    override suspend fun buildAnalyzeData(data: HashMap<String, Any>) {

    }

    override suspend fun share(
        hostFragment: BaseFragment,
        shareWay: IShareWay,
        shareData: ShareData<String>,
        autoFrom: String
    ): Boolean {
        return false
    }

    override val mBaseModalStyle: Int = 5

    override fun hasSnapshot(): Boolean {
        return true
    }
}
