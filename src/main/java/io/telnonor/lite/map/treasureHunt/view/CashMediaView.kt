/*
 * Manages a two-slot horizontal media picker, with slot 0 for a video and slot 1 for a photo, plus
 * a status view whose submit tap is passed to the host. The host must call initMedia with a
 * fragment and a callback before tapping an empty slot does anything. Picking asks for media
 * permission through that fragment and then opens the selector. setData loads a CashReviewResult:
 * its review state picks the status-view mode, and any returned video cover or image URL is
 * written into the slots. Removing a slot's media clears its cover and re-runs checkUploadStatus,
 * which enables submission only when both slots have a non-blank coverValue.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.treasureHunt.adapter.CashMediaData
import io.telnonor.lite.map.treasureHunt.adapter.MediaAdapter
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCashMediaBinding
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n

class CashMediaView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    constructor(context: Context) : this(context, null)

    /**
     * The binding's views are added into this ConstraintLayout itself rather than into a separate
     * root.
     */
    private val binding = ViewCashMediaBinding.inflate(LayoutInflater.from(context), this)

    private val mediaAdapter by lazy { MediaAdapter() }

    // 兑换门槛数据
    private var reviewData: CashReviewResult? = null

    /**
     * Host fragment used for the permission request and the media selector; it is null until
     * initMedia runs and again after detaching, and while it is null selectMedia does nothing.
     */
    private var currFragment: BaseFragment? = null

    init {
        initUI()
    }

    private fun initUI() {
        val padding = 12f.toPX
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_141414_r16)
        // 初始图片与图片状态
        binding.uploadStatusView.notActivationUI(
            i18n("treasure_hunting_redeem_21")
        )
        // The tap is passed to the callback set in initMedia; before that, tapping the status view
        // has no effect.
        binding.uploadStatusView.click = { currCallback?.submitReview() }

        initList()
    }

    private fun initList() {
        // Tapping a slot opens the picker only while the slot is empty; a filled slot must first
        // be cleared through its child click.
        mediaAdapter.setOnItemClickListener { _, _, position ->
            if (mediaAdapter.getItem(position).coverValue.isBlank()) {
                selectMedia(position)
            }
        }

        // Any child click on a slot clears its cover and then re-evaluates whether submission is
        // allowed.
        mediaAdapter.setOnItemChildClickListener { _, _, position ->
            mediaAdapter.getItem(position).cover = ""
            mediaAdapter.notifyItemChanged(position)
            checkUploadStatus()
        }

        with(binding.recyclerView) {
            // 创建布局管理
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 设置适配器
            adapter = mediaAdapter
            // 不启用嵌套滚动
            isNestedScrollingEnabled = false
        }

        // Exactly two slots are created, and the rest of the class addresses them by fixed index:
        // 0 is the video slot and 1 is the photo slot.
        val list = mutableListOf<CashMediaData>().apply {
            add(CashMediaData(duration = 1L))
            add(CashMediaData())
        }
        mediaAdapter.setNewInstance(list)
    }

    /**
     * 选择图片之后，更新 Adapter 中对应位置的数据
     */
    internal fun updateAdapter(position: Int, path: String?, duration: Long = 0) {
        // This does not call checkUploadStatus, so the status view keeps its previous mode until a
        // caller re-checks.
        mediaAdapter.getItem(position).cover = path
        mediaAdapter.getItem(position).duration = duration
        mediaAdapter.notifyItemChanged(position)
    }

    override fun onDetachedFromWindow() {
        // Only the fragment is dropped here; currCallback stays set.
        currFragment = null
        super.onDetachedFromWindow()
    }

    /**
     * Must be called before a slot tap can open the picker or the status view can submit.
     */
    fun initMedia(fragment: BaseFragment, callback: CashMediaCallback) {
        currFragment = fragment
        currCallback = callback
    }

    fun setData(cashReviewResult: CashReviewResult) {
        reviewData = cashReviewResult
        initStatusUI()
    }

    /**
     * Does nothing when reviewData is null. Virtual-coin data swaps the title and hint texts.
     * Review states 0, 1 and 2 select the in-review, passed and rejected modes, and any other
     * value falls back to the not-activated mode. For a rejection, reasonText is used first, then
     * the translated reasonCode, and otherwise the reason is empty.
     */
    private fun initStatusUI() {
        reviewData?.run {
            if (isVirtualCoin()) {
                binding.tvUploadTitle.text = i18n("treasure_hunting_virtual_16")
                binding.tvUploadHint.text = i18n("treasure_hunting_virtual_17")
            }
            videoReview?.apply {
                when (reviewState) {
                    0 -> {
                        binding.uploadStatusView.inReviewUI(
                            i18n("treasure_hunting_redeem_27")
                        )
                    }

                    1 -> {
                        binding.uploadStatusView.isPassedUI(
                            i18n("treasure_hunting_redeem_29")
                        )
                    }

                    2 -> {
                        val reason = reasonText ?: reasonCode?.let { i18n(it) } ?: ""
                        binding.uploadStatusView.rejectUI(
                            reason, i18n("treasure_hunting_button_resubmit")
                        )
                    }

                    else -> {
                        binding.uploadStatusView.notActivationUI(
                            i18n("treasure_hunting_redeem_21")
                        )
                    }
                }

                // Only the first returned video is shown; its cover, length and review state fill
                // slot 0.
                videos?.firstOrNull()?.let {
                    mediaAdapter.getItem(0).cover = it.coverUrl
                    mediaAdapter.getItem(0).duration = it.videoTime
                    mediaAdapter.getItem(0).state = reviewState
                    mediaAdapter.notifyItemChanged(0)
                }

                // Likewise, only the first image URL fills slot 1; an empty list leaves the slot
                // as it was.
                imageUrls?.run {
                    if (size > 0) {
                        mediaAdapter.getItem(1).cover = get(0)
                        mediaAdapter.getItem(1).state = reviewState
                        mediaAdapter.notifyItemChanged(1)
                    }
                }
            }
        }
    }

    /**
     * Example: with a video picked, the photo cleared and reviewState 2, the rejected mode stays
     * but with the extra false flag. With no reviewData or videoReview, or any other state, the
     * not-activated mode is shown.
     */
    fun checkUploadStatus() {
        val videoData = mediaAdapter.getItem(0)
        val photoData = mediaAdapter.getItem(1)
        if (videoData.coverValue.isBlank() || photoData.coverValue.isBlank()) {
            reviewData?.videoReview?.apply {
                if (reviewState == 2) {
                    val reason = reasonText ?: reasonCode?.let { i18n(it) } ?: ""
                    binding.uploadStatusView.rejectUI(
                        reason, i18n("treasure_hunting_button_resubmit"),
                        false
                    )
                } else {
                    binding.uploadStatusView.notActivationUI(
                        i18n("treasure_hunting_redeem_21")
                    )
                }
            } ?: binding.uploadStatusView.notActivationUI(
                i18n("treasure_hunting_redeem_21")
            )
        } else {
            binding.uploadStatusView.activationUI(
                i18n("treasure_hunting_redeem_21")
            )
        }
    }

    private fun selectMedia(position: Int) {
        currFragment?.apply {
            // Slot 0 opens the selector in video mode, with GIFs hidden and a limit of 60 * 1000L,
            // that is 60000; slot 1 opens image mode.
            val isVideo = position == 0
            checkPermission {
                requireActivity().run {
                    MediaSelectManger.create(this).run {
                        if (isVideo) {
                            // 2: 视频
                            isShowGIF(false).setSelectType(2)
                                .setVideoMaxLength(60 * 1000L)
                        } else {
                            // 1: 图片
                            setSelectType(1)
                        }
                        // At most one item can be chosen, so the result's first entry is written
                        // into the slot and reported to the callback together with its position.
                        setMaxCount(1).beginSelect(object : MediaSelectListener {
                            override fun onResult(data: ArrayList<LocalMedia>) {
                                data.first().also { selectData ->
                                    updateAdapter(position, selectData.path, selectData.duration)
                                    currCallback?.selected(position, selectData)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 检查权限
     */
    private fun checkPermission(complete: () -> Unit) {
        // complete runs only when the permission manager reports onComplete; with no fragment,
        // nothing is requested.
        currFragment?.apply {
            MediaPermissionManage.requestPermission(
                this, -1, arrayListOf(
                    MediaPermissionManage.PermissionType.MEDIA
                ), object : PermissionCallBack {
                    override fun onComplete() {
                        complete.invoke()
                    }
                })
        }
    }

    /**
     * Declared after the init block, but initUI's lambdas read it only when tapped, so this null
     * initializer does not discard any value.
     */
    private var currCallback: CashMediaCallback? = null

    /**
     * Implemented by the host: submitReview handles the status-view tap, and selected receives
     * each picked item with its slot index.
     */
    interface CashMediaCallback {
        fun submitReview()
        fun selected(position: Int, data: LocalMedia)
    }
}
