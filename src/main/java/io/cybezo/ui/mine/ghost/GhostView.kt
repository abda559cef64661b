/*
 * Shows one group of users as a selectable four-column avatar grid, with a select-all toggle and a
 * fold/expand button for long lists. initView must run before initData, because it attaches
 * ghostAdapter and the click handlers that initData and showData depend on. The view keeps the
 * full sorted list in data and hands the adapter either all of it or its first eight items,
 * depending on state. Each selection change reports every selected user in data to the callback,
 * including users hidden by folding.
 */
package io.cybezo.ui.mine.ghost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LayoutGhostGroupBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlin.comparisons.compareValues

class GhostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    /**
     * Inflating with attachToParent = true puts the group layout directly inside this view.
     */
    private val binding = LayoutGhostGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: ((data: List<GhostModeFragment.GhostUser>) -> Unit)? = null
    private var state = 0//-1收起 1展开 0全部
    /**
     * The full sorted list. The adapter may show only part of it, and selection flags are kept in
     * sync between the two.
     */
    private val data = mutableListOf<GhostModeFragment.GhostUser>()
    /**
     * Decides whether the select-all button clears or selects everything. updateSelectedState
     * recomputes it after each single-item toggle.
     */
    private var isSelectAll = false
    /**
     * area picks the title, arrow icon and note for one of four groups. Any other value leaves the
     * texts from the layout unchanged.
     */
    fun initView(area: Int, callback: ((data: List<GhostModeFragment.GhostUser>) -> Unit)?) {
        this.callback = callback
        when (area) {
            1 -> {
                binding.tvTitle.text = i18n("lbs_ghost_precise")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_precise_arrow)
                binding.tvNote.text = i18n("lbs_ghost_precise_note")
                binding.tvSelectAll.text = i18n("common_button_selectall")
            }
            2 -> {
                binding.tvTitle.text = i18n("lbs_ghost_blurred")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_blurred_arrow)
                binding.tvNote.text = i18n("lbs_ghost_blurred_note")
                binding.tvSelectAll.text = i18n("common_button_selectall")
            }
            3 -> {
                binding.tvTitle.text = i18n("lbs_ghost_frozen")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_frozen_arrow)
                binding.tvNote.text = i18n("lbs_ghost_frozen_note")
                binding.tvSelectAll.text = i18n("common_button_selectall")
            }
            4 -> {
                binding.tvTitle.text = i18n("setting_map_notshare")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_unshared_arrow)
                binding.tvNote.text = i18n("setting_map_notshare_note2")
                binding.tvSelectAll.text = i18n("common_button_selectall")
            }
        }

        // Four columns, so the eight-item folded view fills two rows.
        binding.rvGhost.layoutManager = GridLayoutManager(context, 4)
        binding.rvGhost.adapter = ghostAdapter
        ghostAdapter.setOnItemClickListener { _, _, position ->
            if (!canClick) return@setOnItemClickListener
            context?.vibrate()
            ghostAdapter.getItem(position).let { ghost ->
                ghost.isSelected = !ghost.isSelected

                ghostAdapter.notifyItemChanged(position)

                // Copies the new flag onto the user in data with the same userId, so the callback
                // and selectedList see the change.
                data.firstOrNull { it.userInfo.userId == ghost.userInfo.userId }?.let {
                    it.isSelected = ghost.isSelected
                }
                callback?.invoke(data.filter { it.isSelected }.toMutableList())
                updateSelectedState()
            }
        }

        binding.tvSelectAll.let { itemView ->
            itemView.forbidSimulateClick()
            itemView.setOnClickListener {
                val now = System.currentTimeMillis()
                // Debounce: a second tap within 800 ms is dropped unless the view is Checkable.
                if (now - itemView.lastClickTime > 800 || itemView is Checkable) {
                    itemView.lastClickTime = now
                    if (!canClick) return@setOnClickListener
                    // With an empty data list the tap does nothing and the callback is not
                    // invoked.
                    if (data.isNotEmpty()) {
                        if (isSelectAll) {
                            isSelectAll = false
                            data.forEach {
                                it.isSelected = false
                            }
                            ghostAdapter.data.forEach {
                                it.isSelected = false
                            }
                            ghostAdapter.notifyDataSetChanged()
                            binding.tvSelectAll.text = i18n("common_button_selectall")
                        } else {
                            isSelectAll = true
                            data.forEach {
                                it.isSelected = true
                            }
                            ghostAdapter.data.forEach {
                                it.isSelected = true
                            }
                            ghostAdapter.notifyDataSetChanged()
                            binding.tvSelectAll.text = i18n("common_giveup_button")
                        }
                        callback?.invoke(data.filter { it.isSelected }.toMutableList())
                    }
                }
            }
        }
        // Hidden until showData or initData finds more than eight users.
        binding.btnFull.visibility = GONE
        binding.btnFull.let { itemView ->
            itemView.forbidSimulateClick()
            itemView.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - itemView.lastClickTime > 800 || itemView is Checkable) {
                    itemView.lastClickTime = now
                    // Only the folded (-1) and expanded (1) states toggle. In state 0 the button
                    // is hidden, and a tap would only redraw.
                    if (state == -1) {
                        binding.btnFull.visibility = VISIBLE
                        binding.imgFull.setImageResource(R.drawable.ic_ghost_flod)
                        binding.tvFull.text = i18n("lbs_ghost_fold")
                        state = 1
                    } else if (state == 1) {
                        binding.btnFull.visibility = VISIBLE
                        binding.imgFull.setImageResource(R.drawable.ic_ghost_more)
                        binding.tvFull.text = i18n("lbs_ghost_seemore")
                        state = -1
                    }
                    showData()
                }
            }
        }
    }

    /**
     * Labels the button "give up" only when data is non-empty and every user in it is selected.
     * One unselected user, or an empty list, resets it to select all.
     */
    private fun updateSelectedState() {
        if (data.isNotEmpty()) {
            val selected = data.filter { it.isSelected }
            if (selected.size == data.size) {
                isSelectAll = true
                binding.tvSelectAll.text = i18n("common_giveup_button")
                return
            }
        }
        isSelectAll = false
        binding.tvSelectAll.text = i18n("common_button_selectall")
    }


    /**
     * Returns a new list of selected users from data, so folded-away users are included.
     */
    fun selectedList() = data.filter { it.isSelected }.toMutableList()

    /**
     * When init is false, users whose userId was absent from the previous data are flagged isNew
     * for the adapter's animation. For example, a refresh from [A, B] to [A, B, C] flags only C,
     * while a first load flags nobody.
     */
    fun initData(list: List<GhostModeFragment.GhostUser>, init: Boolean = true) {
        // The select-all label is reset even if the incoming users already carry isSelected =
        // true.
        binding.tvSelectAll.text = i18n("common_button_selectall")
        isSelectAll = false

        val sortedList = sortContacts(list)
        sortedList.forEach {
            // Looked up before data.clear(), so the previous list is still available for the
            // comparison.
            val user = data.firstOrNull { u -> u.userInfo.userId == it.userInfo.userId }
            if (user == null && !init) {
                it.isNew = true
            }
        }
        data.clear()
        data.addAll(sortedList)

        // Up to eight users fit without folding. A longer list stays expanded if it already was,
        // and otherwise starts folded. For example, nine users on the first load give state -1.
        if (data.size <= 8) {
            state = 0
        } else {
            state = if (state == 1) {
                1
            } else {
                -1
            }
        }
        showData()
    }

    /**
     * The sort key is one uppercase letter per name: the first pinyin letter for a Chinese first
     * character, the letter itself for a Latin one, and Character.MAX_VALUE otherwise, so such
     * names sort last. sortedWith is stable, so names with the same key keep their input order.
     * For example, "张三" gets key 'Z', "alice" gets 'A' and "123" gets MAX_VALUE, giving alice, 张三,
     * 123.
     */
    private fun sortContacts(contactList: List<GhostModeFragment.GhostUser>): List<GhostModeFragment.GhostUser> {
        return contactList.sortedWith(Comparator { o1, o2 ->
            var first = o1.userInfo.showName()
            // Null or empty names get MAX_VALUE and go to the end.
            val c1 = if (!first.isNullOrEmpty()) {
                val firstChar = first.first().toString()
                when {
                    isChinese(firstChar) -> Character.toUpperCase(
                        Pinyin.toPinyin(firstChar, "")[0]
                    )

                    // Only the first character is compared, so "Bob" and "Bella" tie on 'B' and
                    // are not ordered further.
                    isEnglish(firstChar) -> Character.toUpperCase(first[0])
                    else -> Character.MAX_VALUE
                }
            } else {
                Character.MAX_VALUE
            }
            first = o2.userInfo.showName()
            val c2 = if (!first.isNullOrEmpty()) {
                val firstChar = first.first().toString()
                when {
                    isChinese(firstChar) -> Character.toUpperCase(
                        Pinyin.toPinyin(firstChar, "")[0]
                    )

                    isEnglish(firstChar) -> Character.toUpperCase(first[0])
                    else -> Character.MAX_VALUE
                }
            } else {
                Character.MAX_VALUE
            }
            compareValues(c1, c2)
        })
    }

    private fun isChinese(text: String): Boolean {
        val pattern = "[\\u4E00-\\u9FA5]+"
        return text.matches(pattern.toRegex())
    }

    /**
     * True only for an ASCII letter. Accented Latin letters fall to MAX_VALUE.
     */
    private fun isEnglish(text: String): Boolean {
        val pattern = "[a-zA-Z]+"
        return text.matches(pattern.toRegex())
    }

    /**
     * Read by the item click and select-all handlers only. The fold button ignores it.
     */
    private var canClick = true

    fun canClick(click: Boolean) {
        canClick = click
    }

    /**
     * Only states 0, -1 and 1 are handled. The folded state passes a new list of the first eight
     * users in data to the adapter.
     */
    private fun showData() {
        when (state) {
            0 -> {
                binding.btnFull.visibility = GONE
                ghostAdapter.setList(data)
            }

            -1 -> {
                binding.btnFull.visibility = VISIBLE
                binding.imgFull.setImageResource(R.drawable.ic_ghost_more)
                binding.tvFull.text = i18n("lbs_ghost_seemore")
                ghostAdapter.setList(data.take(8).toMutableList())
            }

            1 -> {
                binding.btnFull.visibility = VISIBLE
                binding.imgFull.setImageResource(R.drawable.ic_ghost_flod)
                binding.tvFull.text = i18n("lbs_ghost_fold")
                ghostAdapter.setList(data)
            }
        }
    }

    private val ghostAdapter = GhostAdapter()

    inner class GhostAdapter :
        BaseQuickAdapter<GhostModeFragment.GhostUser, BaseViewHolder>(R.layout.item_ghost_mode) {
        // Each bind redraws the selection icon from item.isSelected. This is why the click
        // handlers call notifyItemChanged or notifyDataSetChanged after changing flags.
        override fun convert(holder: BaseViewHolder, item: GhostModeFragment.GhostUser) {
            val imgAvatar = holder.getView<AvatarOnlineImageView>(R.id.imgAvatar)
            imgAvatar.setAvatarPadding(0)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            val imgSelected = holder.getView<AppCompatImageView>(R.id.imgSelected)
            if (item.isSelected) {
                imgSelected.setImageResource(R.drawable.ic_ghost_item_selected)
            } else {
                imgSelected.setImageResource(R.drawable.ic_ghost_item_unselected)
            }
            imgAvatar.setData(item.userInfo.avatar, item.userInfo.showName(), 12f)
            tvName.text = item.userInfo.showName()
            // The animation plays on the first bind after the flag is set. Clearing isNew here
            // keeps later rebinds from playing it again.
            if (item.isNew) {
                val lottieView = holder.getView<LottieAnimationView>(R.id.lottieView)
                lottieView.setAnimation("lottie/anim_ghost_update.json")
                lottieView.playAnimation()
                item.isNew = false
                // adapter's own list, not the outer view's data
                data.firstOrNull { it.userInfo.userId == item.userInfo.userId }?.let {
                    it.isNew = false
                }
            }
        }
    }
}
