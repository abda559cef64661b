/*
 * Shows the saved Now drafts in a two-column grid and lets the user open or delete each one.
 * initView loads the list from NowDraftManage and observes the "key_update_now_draft" bus event,
 * reloading the whole list each time that event fires. deleteDraft removes a draft, reloads the
 * list itself and posts the same event so that other observers refresh too. The adapter binds each
 * draft's file to a thumbnail. Tapping the thumbnail opens the draft through showNow, and the
 * delete icon goes through a confirmation popup to deleteDraft. Each clickable view drops taps
 * that come within 800 ms of the last accepted one, unless the view implements Checkable.
 */
package io.cybezo.ui.mine.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowDraftBinding
import io.telnonor.lite.utils.isVideo
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.now.draft.NowDraft
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.ui.now.takeNow.TakeNowPreviewFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class NowDraftFragment : BaseBindFragment<FragmentNowDraftBinding>() {

    override fun getLayout(): Int = R.layout.fragment_now_draft

    /**
     * The same adapter instance is used by the initial load, the bus observer and deleteDraft.
     */
    private val nowDraftAdapter = NowDraftAdapter()

    override fun initView() {
        super.initView()
        mBinding.imgBack.forbidSimulateClick()
        mBinding.imgBack.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is updated only when a tap is accepted, so a burst of taps is measured
            // from the first accepted one. A view that implements Checkable always passes.
            if (currentTimeMillis - mBinding.imgBack.lastClickTime > 800L || mBinding.imgBack is Checkable) {
                mBinding.imgBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // A blank 48dp footer leaves empty space after the last row of drafts.
        val footer = FrameLayout(requireContext())
        footer.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp.toInt())
        nowDraftAdapter.setFooterView(footer)
        mBinding.recyclerView.adapter = nowDraftAdapter
        mBinding.recyclerView.addItemDecoration(ItemDecoration(16.dp.toInt()))
        // The observer is registered with this fragment as lifecycle owner. The posted Boolean is
        // ignored, and every event triggers a full reload, including the event that deleteDraft
        // posts itself.
        LiveEventBus.get<Boolean>("key_update_now_draft").observe(this) {
            nowDraftAdapter.setList(NowDraftManage.getAllNowDraft().list)
        }
        // This is the initial load; the observer only covers later changes.
        nowDraftAdapter.setList(NowDraftManage.getAllNowDraft().list)
    }

    /**
     * Splits the gap between columns across the two cells of a row. With space 16dp, the left cell
     * gets 8dp on its right and the right cell gets 8dp on its left, with 0 on the outer edges, so
     * columns sit 16dp apart. Rows get 8dp above and below, which gives 16dp between rows.
     */
    private inner class ItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view with no adapter position returns early and keeps only the base offsets.
            val position =
                parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
                    ?: return
            when {
                // Even positions are treated as the left column, which holds while every item
                // takes exactly one of the two spans.
                position % 2 == 0 -> {
                    outRect.right = space / 2
                    outRect.left = 0
                }

                else -> {
                    outRect.left = space / 2
                    outRect.right = 0
                }
            }

            outRect.top = 8.dp.toInt()
            outRect.bottom = 8.dp.toInt()

        }
    }

    inner class NowDraftAdapter :
        BaseQuickAdapter<NowDraft, BaseViewHolder>(R.layout.item_now_draft) {
        /**
         * Sizes the thumbnail once per holder from the RecyclerView's current width. For example,
         * a 376dp-wide list gives (376 - 16) / 2 = 180dp wide and 180 / 0.74885845 ≈ 240dp tall.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            val width = (recyclerView.width - 16.dp) / 2
            val height = width / 0.74885845f
            val imgNow = viewHolder.getView<AppCompatImageView>(R.id.imgNow)
            // If the view has no LayoutParams, this throws NullPointerException instead of
            // creating new ones.
            val params = imgNow.layoutParams ?: throw NullPointerException()
            params.width = width.toInt()
            params.height = height.toInt()
            imgNow.layoutParams = params
            imgNow.setRoundRect(16f.dp)
        }

        override fun convert(holder: BaseViewHolder, item: NowDraft) {
            val imgNow = holder.getView<AppCompatImageView>(R.id.imgNow)
            val tvTime = holder.getView<UTTextView>(R.id.tvTime)
            val imgDelete = holder.getView<AppCompatImageView>(R.id.imgDelete)
            val imgType = holder.getView<AppCompatImageView>(R.id.imgType)
            // Used only to decide whether the draft file is a video, which shows the imgType
            // badge.
            val fLocalMedia =
                LocalMedia.generateLocalMedia(context, item.file)

            if (fLocalMedia.isVideo) {
                imgType.visibility = View.VISIBLE
            } else {
                imgType.visibility = View.GONE
            }

            imgNow.url(item.file)
            tvTime.text = TimeUtils.formatNowCommentTime(item.lastSaveTime)
            // Listeners are set again on every bind so that they capture the current item, not the
            // item a recycled holder showed before.
            imgDelete.forbidSimulateClick()
            imgDelete.setOnClickListener {
                // ignore repeated taps within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - imgDelete.lastClickTime > 800L || imgDelete is Checkable) {
                    imgDelete.lastClickTime = currentTimeMillis
                    deleteDialog(item)
                }
            }
            imgNow.forbidSimulateClick()
            imgNow.setOnClickListener {
                // ignore repeated taps within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - imgNow.lastClickTime > 800L || imgNow is Checkable) {
                    imgNow.lastClickTime = currentTimeMillis
                    showNow(item)
                }
            }

            val isFromCamera = holder.getView<View>(R.id.isFromCamera)
            // Visibility changes only when it disagrees with the item. Album drafts end up with
            // the view hidden, and all other drafts show it.
            if (item.isFromAlbum == isFromCamera.isVisible) {
                isFromCamera.visibility = if (item.isFromAlbum) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    private fun showNow(item: NowDraft) {
        TakeNowPreviewFragment.start(this, item, "draft")
    }

    /**
     * Logs the click, then shows a cancelable popup. The left button cancels and the right button
     * deletes. Both buttons dismiss the popup and log now_draft_delete_confirm with the action and
     * item.categroy.
     */
    private fun deleteDialog(item: NowDraft) {
        Analyze.event("now_draft_delete_click")
        TipsPopup(requireContext(), this).apply {
            setCancelable(true)
            setTitle(i18n("lbs_delete_photo_title"))
            setContent(i18n("planet_delete_photo_note"))
            setType(2)
            setLeftText(i18n("common_cancel_title"))
            setLeftClick {
                it.dismiss()
                Analyze.event("now_draft_delete_confirm",
                    hashMapOf<String, Any?>().apply {
                        put("action", "cancel")
                        put("type", item.categroy)
                    }
                )
            }
            setRightText(i18n("common_confirm_title"))
            setRightClick {
                it.dismiss()
                // The draft is deleted before the event is logged, so the event is sent after the
                // list has been reloaded.
                deleteDraft(item)
                Analyze.event("now_draft_delete_confirm",
                    hashMapOf<String, Any?>().apply {
                        put("action", "confirm")
                        put("type", item.categroy)
                    }
                )
            }
            showPopupWindow()
        }
    }

    /**
     * Removes the draft by its file, refreshes this adapter directly, then posts the update event.
     * This fragment's own observer reloads the list once more when that event arrives.
     */
    private fun deleteDraft(item: NowDraft) {
        NowDraftManage.delNowDraft(item.file)
        nowDraftAdapter.setList(NowDraftManage.getAllNowDraft().list)
        LiveEventBus.get<Boolean>("key_update_now_draft").post(true)
    }
}
