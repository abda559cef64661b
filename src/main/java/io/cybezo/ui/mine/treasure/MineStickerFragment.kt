package io.cybezo.ui.mine.treasure

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.data.sticker.StickerObj
import io.telnonor.lite.data.sticker.StickerObjInfo
import io.telnonor.lite.im.StickerDataManager
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * The user's sticker sets: each unlocked sticker set with its cover and name. Opened from a
 * treasure box's sticker prize.
 */
class MineStickerFragment : BaseLayoutFragment() {

    private val adapter by lazy { StickerGroupAdapter() }

    override fun getLayout() = R.layout.fragment_mine_treasure_list

    override fun initView() {
        super.initView()
        findViewById<UTTextView>(R.id.tv_title).text = i18n("box_open_sticker")
        val list = findViewById<RecyclerView>(R.id.rv_treasure_list)
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapter
        val groups = StickerDataManager.getStickerList()
            ?.filter { it.type == StickerObj.EMOJI_TYPE_STICKER }
            ?.mapNotNull { it.stickerGroupBody }
            ?.filter { !it.locked }
        adapter.setList(groups)
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.iv_close).singleClick {
            finish()
        }
    }

    private class StickerGroupAdapter :
        BaseQuickAdapter<StickerObjInfo, BaseViewHolder>(R.layout.item_mine_treasure_image) {
        override fun convert(holder: BaseViewHolder, item: StickerObjInfo) {
            holder.getView<AppCompatImageView>(R.id.img_treasure_item).url(item.coverPic)
            holder.getView<UTTextView>(R.id.tv_treasure_item).text = item.name ?: ""
        }
    }
}
