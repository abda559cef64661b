/*
 * Shows a fixed list of emoji strings in a seven-column grid and hands the tapped string to a
 * host-supplied listener. initView reads the "sid" argument, sets up the RecyclerView and loads a
 * copy of mEmojiList into the lazily built adapter. initListener registers the item click handler,
 * which looks up the tapped string in the adapter's data by position and passes it on. The
 * fragment only reports the tap and never inserts the emoji into anything itself.
 */
package io.cybezo.ui.im

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImSystemEmojiBinding
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.view.GridSpaceItemDecoration

class IMSystemEmojiFragment : BaseBindFragment<FragmentImSystemEmojiBinding>() {

    /**
     * The order here is the order of the grid cells, left to right and row by row. Each entry is
     * one whole cell, even where a single string holds several escapes.
     */
    val mEmojiList = listOf(
            "\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE33", "\uD83D\uDE0E",
            "\uD83D\uDE2D", "\uD83E\uDD10", "\uD83D\uDE34", "\uD83D\uDE18", "\uD83E\uDD23",
            "\uD83D\uDE1C", "\uD83D\uDE14", "\uD83D\uDE37", "\uD83D\uDE24", "\uD83E\uDD75",
            "\uD83D\uDE13", "\uD83D\uDE30", "\uD83D\uDE22", "\uD83D\uDE05", "\uD83D\uDE12",
            "\uD83D\uDE44", "\uD83D\uDC7B", "\uD83D\uDE35", "\uD83D\uDE31", "\uD83E\uDD70",
            "\uD83D\uDE03", "\uD83E\uDD20", "\uD83D\uDE01", "\uD83D\uDE06", "\uD83D\uDE42",
            "\uD83D\uDE43", "\uD83E\uDD74", "\uD83D\uDE09", "\uD83D\uDE07", "\uD83E\uDD29",
            "\uD83D\uDE19", "\uD83D\uDE0B", "\uD83E\uDD2A", "\uD83D\uDE1D", "\uD83E\uDD17",
            "\uD83E\uDD2C", "\uD83E\uDD2D", "\uD83E\uDD71", "\uD83E\uDD2B", "\uD83E\uDD14",
            "\uD83D\uDE16", "\uD83E\uDD13", "\uD83D\uDE2C", "\uD83E\uDD11", "\uD83D\uDE21",
            "\uD83D\uDE2A", "\uD83E\uDD24", "\uD83D\uDE10", "\uD83E\uDD12", "\uD83E\uDD15",
            "\uD83E\uDD2E", "\uD83E\uDD27", "\u2639\uFE0F", "\uD83E\uDD76", "\uD83E\uDD2F", "\uD83E\uDD73",
            "\uD83E\uDDD0", "\uD83D\uDE08", "\uD83C\uDF82", "\uD83C\uDF89", "\uD83D\uDCA9",
            "\uD83D\uDC36", "\uD83D\uDC31", "\uD83C\uDF81", "\uD83D\uDC8C", "\uD83D\uDE45\u200D\u2642\uFE0F",
            "\uD83D\uDE45\u200D\u2640\uFE0F", "\uD83D\uDE4B\u200D\u2642\uFE0F", "\uD83D\uDE4B\u200D\u2640\uFE0F", "\uD83E\uDD26\u200D\u2642\uFE0F",
            "\uD83E\uDD26\u200D\u2640\uFE0F", "\uD83D\uDE47", "\uD83E\uDD37\u200D\u2642\uFE0F", "\uD83E\uDD37\u200D\u2640\uFE0F",
            "\uD83D\uDC83", "\uD83D\uDD7A", "\uD83E\uDD30", "\uD83E\uDDCE\u200D\u2642\uFE0F",
            "\uD83E\uDDCE\u200D\u2640\uFE0F", "\uD83E\uDDD1\u200D\uD83E\uDD1D\u200D\uD83E\uDDD1", "\uD83D\uDC6D",
            "\uD83D\uDC6B", "\uD83D\uDC6C", "\uD83D\uDC8B", "\uD83C\uDF39", "\u2764\uFE0F", "\uD83D\uDC8F",
            "\uD83D\uDC69\u200D\u2764\uFE0F\u200D\uD83D\uDC8B\u200D\uD83D\uDC68",
            "\uD83D\uDC68\u200D\u2764\uFE0F\u200D\uD83D\uDC8B\u200D\uD83D\uDC68",
            "\uD83D\uDC69\u200D\u2764\uFE0F\u200D\uD83D\uDC8B\u200D\uD83D\uDC69",
            "\uD83D\uDC91", "\uD83D\uDC69\u200D\u2764\uFE0F\u200D\uD83D\uDC68",
            "\uD83D\uDC68\u200D\u2764\uFE0F\u200D\uD83D\uDC68", "\uD83D\uDC69\u200D\u2764\uFE0F\u200D\uD83D\uDC69", "\uD83D\uDEC0",
            "\uD83D\uDECC", "\uD83D\uDC85", "\uD83E\uDD33", "\uD83D\uDC98", "\uD83D\uDC9D",
            "\uD83D\uDC96", "\uD83D\uDC97", "\uD83D\uDC93", "\uD83D\uDC9E", "\uD83D\uDC95",
            "\u2763\uFE0F", "\uD83D\uDC94", "\uD83D\uDC9F", "\uD83C\uDF38", "\uD83C\uDF3A", "\uD83C\uDF40",
            "\uD83E\uDD40", "\uD83C\uDF84", "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83D\uDC4C",
            "\uD83E\uDD1D", "\u270C\uFE0F", "\uD83D\uDC4D", "\uD83D\uDC4E", "\u270A", "\uD83C\uDF19",
            "\u2600\uFE0F", "\u2744\uFE0F", "\uD83D\uDCA6", "\uD83D\uDCA3", "\uD83D\uDCA5", "\uD83E\uDDE8",
            "\uD83E\uDDB7", "\uD83D\uDC40", "\uD83C\uDF7A", "\u2615", "\uD83C\uDF83", "\uD83D\uDCA8", "\uD83D\uDCAF"
    )
    /**
     * Created on first access, so initView and initListener work on the same adapter instance.
     */
    private val mIMSystemEmojiAdapter : IMSystemEmojiAdapter by lazy { IMSystemEmojiAdapter() }
    /**
     * Holds the "sid" argument once initView has run, and stays an empty string when no such
     * argument was given.
     */
    private var mSid = ""

    companion object {
        /**
         * Stores sId under the key "sid", which initView reads back, so the two keys must stay the
         * same.
         */
        fun startIMSystemEmojiFragment(sId: String) : IMSystemEmojiFragment {
            val startArgs = Bundle()
            val fragment = IMSystemEmojiFragment()
            startArgs.putString("sid", sId)
            fragment.setArguments(startArgs)
            return fragment
        }
    }
    /**
     * The host implements this to receive the exact string of the tapped cell.
     */
    interface IMEmojiClickListener {
        fun onSystemEmoji(emoji: String)
    }

    /**
     * Set by the host. While it is null the safe call below drops every tap.
     */
    var mIMEmojiClickListener: IMEmojiClickListener? = null

    override fun getLayout(): Int {
        return R.layout.fragment_im_system_emoji
    }

    override fun initView() {
        super.initView()
        // Falls back to an empty string when arguments is null or holds no "sid".
        mSid = arguments?.getString("sid") ?: ""
        // Seven spans put seven emoji in each row. The decoration below is given the same 7.
        mBinding.rvImSystemEmoji.layoutManager = GridLayoutManager(requireContext(), 7)
        mBinding.rvImSystemEmoji.addItemDecoration(
            GridSpaceItemDecoration(
                7,
                10f.getToPX(),
                0f.getToPX()))
        mBinding.rvImSystemEmoji.adapter = mIMSystemEmojiAdapter
        // Gives the adapter a new mutable copy, so changes to the adapter's data do not touch
        // mEmojiList.
        mIMSystemEmojiAdapter.setNewInstance(mEmojiList.toMutableList())
    }

    override fun initListener() {
        super.initListener()
        // Position indexes the adapter's data, which is the copy loaded in initView. For example,
        // tapping position 7 sends the first entry of the second row.
        mIMSystemEmojiAdapter.setOnItemClickListener { _, _, position ->
            val data = mIMSystemEmojiAdapter.data[position]
            mIMEmojiClickListener?.onSystemEmoji(data)
        }
    }

    /**
     * Binds each string as plain text into one grid cell.
     */
    private inner class IMSystemEmojiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_im_system_emoji) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The item layout item_im_system_emoji must contain a TextView with this id, or
            // getView cannot return it.
            val tvImSystemEmoji = holder.getView<TextView>(R.id.tvImSystemEmoji)
            tvImSystemEmoji.text = item
        }

    }
}
