package io.cybezo.ui.mine.treasure

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.data.emoji.Emoji
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * The user's emojis: every emoji of the unlocked emoji sets, in a grid. Opened from a treasure
 * box's emoji prize.
 */
class EmojiFragment : BaseLayoutFragment() {

    private val adapter by lazy { EmojiAdapter() }

    override fun getLayout() = R.layout.fragment_mine_treasure_list

    override fun initView() {
        super.initView()
        findViewById<UTTextView>(R.id.tv_title).text = i18n("box_open_emojis")
        val list = findViewById<RecyclerView>(R.id.rv_treasure_list)
        list.layoutManager = GridLayoutManager(requireContext(), 5)
        list.adapter = adapter
        launch {
            val sets = ResourceLoader.getEmojiRes()?.list ?: return@launch
            adapter.setList(sets.filter { !it.locked }.flatMap { it.emojis })
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.iv_close).singleClick {
            finish()
        }
    }

    private class EmojiAdapter : BaseQuickAdapter<Emoji, BaseViewHolder>(R.layout.item_mine_treasure_image) {
        override fun convert(holder: BaseViewHolder, item: Emoji) {
            holder.getView<AppCompatImageView>(R.id.img_treasure_item).url(item.imgUri)
        }
    }
}
