/*
 * Shows a grid of contacts that the user can select, and reports the current selection through a
 * callback. initView must run first: it sets the texts for the given area and wires up the grid,
 * item taps, select-all and the expand/fold button. initData sorts the incoming users by a
 * first-letter key and replaces data. When init is false, it also flags users not seen before as
 * new. It then picks state, and showData either lists every user or only the first eight.
 * Selection lives in each InvisibleUser's isSelected flag, and canClick gates both ways of
 * changing it.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.data.InvisibleUser
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LayoutInvisibleGroupBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class InvisibleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseView(context, attributeSet) {
    /**
     * Set when every user is selected; it switches the select-all label between its two texts.
     * updateSelectedState recomputes it after single taps, and initData resets it.
     */
    var isSelectAll: Boolean = false
    /**
     * Display mode: 0 means eight or fewer users and no expand button, -1 means folded to the
     * first eight, 1 means expanded; only initData and the expand button change it.
     */
    var state = 0
    /**
     * Full sorted list; the adapter may hold only its first eight, so selection is always read
     * from here.
     */
    val data: MutableList<InvisibleUser> = mutableListOf()
    val invisibleAdapter = InvisibleAdapter()
    /**
     * When false, item taps and select-all are ignored.
     */
    var canClick: Boolean = true

    /**
     * Receives the selected users from data after every change made by a tap.
     */
    private var callback: ((value: List<InvisibleUser>) -> Unit)? = null
    val binding =
        LayoutInvisibleGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Area values other than 1 and 2 leave the title, note and select-all texts as the layout
     * defines them.
     */
    fun initView(area: Int, callback: ((value: List<InvisibleUser>) -> Unit)?) {
        this.callback = callback
        binding.imgTitle.visibility = View.GONE
        when (area) {
            1 -> {
                binding.tvTitle.text = i18n("hide_settings_page_hide")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_precise_arrow)
                binding.tvNote.setText(i18n("hide_settings_page_hide_txt"))
                binding.tvNote.visibility = View.VISIBLE
                binding.tvSelectAll.text = i18n("common_button_selectall")

            }

            2 -> {
                binding.tvTitle.text = i18n("hide_settings_page_nohide")
                binding.imgTitle.setImageResource(R.drawable.ic_ghost_blurred_arrow)
                binding.tvNote.setText(i18n("lbs_ghost_blurred_note"))
                binding.tvNote.visibility = View.GONE

                binding.tvSelectAll.text = i18n("common_button_selectall")
            }
        }
        // Four columns, so the folded view of eight users fills two rows.
        binding.rvGhost.layoutManager = GridLayoutManager(context, 4)
        binding.rvGhost.adapter = invisibleAdapter
        invisibleAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (!canClick) {
                    return
                }
                context?.vibrate()
                // Toggles the adapter's item, then copies the new flag onto the entry in data with
                // the same uid, since the callback and updateSelectedState read data and not the
                // adapter list.
                val data = invisibleAdapter.getItem(position)
                data.isSelected = !data.isSelected
                invisibleAdapter.notifyItemChanged(position)
                val find = this@InvisibleView.data.find {
                    it.contactEntity.uid == data.contactEntity.uid
                }
                find?.isSelected = data.isSelected
                // Users hidden by folding still count, because the filter runs over data.
                callback?.invoke(this@InvisibleView.data.filter { it.isSelected }.toMutableList())
                updateSelectedState()
            }
        })
        binding.tvSelectAll.apply {
            forbidSimulateClick()
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Taps within 800 ms of the last recorded click are dropped unless the view is
                // Checkable.
                if (now - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(now)
                    // With empty data the tap changes nothing, so the label and isSelectAll stay
                    // as they were.
                    if (canClick && data.isNotEmpty()) {
                        if (!isSelectAll) {//选中全选的情况
                            isSelectAll = true
                            data.forEach {
                                it.isSelected = true
                            }
                            // Both lists are updated because the adapter may hold a separate,
                            // truncated list.
                            invisibleAdapter.data.forEach {
                                it.isSelected = true
                            }
                            invisibleAdapter.notifyDataSetChanged()
                            binding.tvSelectAll.text = i18n("common_giveup_button")
                        } else {//取消全选
                            isSelectAll = false
                            data.forEach {
                                it.isSelected = false
                            }
                            invisibleAdapter.data.forEach {
                                it.isSelected = false
                            }
                            invisibleAdapter.notifyDataSetChanged()
                            binding.tvSelectAll.text = i18n("common_button_selectall")
                        }
                        // Runs after either branch, so clearing the selection reports an empty
                        // list.
                        callback?.invoke(data.filter { it.isSelected }.toMutableList())
                    }
                }
            }
        }
        // Stays hidden until showData picks a folded or expanded state.
        binding.btnFull.visibility = View.GONE
        binding.btnFull.apply {
            forbidSimulateClick()
            setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(now)
                    // Toggle between the folded and the expanded list
                    if (this@InvisibleView.state == 1) {
                        this@InvisibleView.state = -1
                        this@InvisibleView.showData()
                    } else if (this@InvisibleView.state == -1) {
                        this@InvisibleView.state = 1
                        this@InvisibleView.showData()
                    }
                }
            }
        }

    }

    /**
     * For example, 3 of 3 selected shows the give-up label, while 2 of 3 or an empty list shows
     * select-all.
     */
    private fun updateSelectedState() {
        if (data.isNotEmpty() && data.filter { it.isSelected }.size == data.size) {
            isSelectAll = true
            binding.tvSelectAll.text = i18n("common_giveup_button")
        } else {
            isSelectAll = false
            binding.tvSelectAll.text = i18n("common_button_selectall")
        }
    }

    /**
     * Returns a new list on each call, filtered over all users, not just the visible ones.
     */
    fun selectedList(): List<InvisibleUser> {
        return data.filter { it.isSelected }.toMutableList()
    }

    /**
     * The label and isSelectAll reset, but the isSelected flags on the incoming users are kept as
     * given.
     */
    fun initData(list: List<InvisibleUser>, init: Boolean = true) {
        binding.tvSelectAll.text = i18n("common_button_selectall")
        isSelectAll = false
        // The lookup against the previous data must happen before data is cleared, or no user
        // would ever be flagged new.
        val contactList = sortContacts(list)
        contactList.forEach {
            val find = data.find { item -> item.contactEntity.uid == it.contactEntity.uid }
            if (find == null && !init) {
                it.isNew = true
            }
        }
        data.clear()
        data.addAll(contactList)
        // For example, 8 users give state 0; 9 users keep state 1 if the list was expanded, and
        // otherwise become -1 (folded).
        if (data.size <= 8) {
            state = 0
        } else {
            if (state == 1) {
                this.state = 1
            } else {
                state = -1
            }
        }
        showData()
    }

    /**
     * The key is the first character of showUserName: a CJK ideograph maps to the upper-cased
     * first letter of its pinyin, a Latin letter is upper-cased, and anything else, or a null or
     * empty name, gets Char.MAX_VALUE so it sorts last. For example, "bob", "Alice" and "7x" sort
     * as Alice, bob, 7x. sortedWith is stable, so users with equal keys keep their input order.
     */
    private fun sortContacts(contactList: List<InvisibleUser>): List<InvisibleUser> {
        val comparator = Comparator<InvisibleUser> { contact1, contact2 ->
            val key1 = contact1.contactEntity.showUserName?.firstOrNull()?.let {
                if (it.toString().isChinese()) {
                    Pinyin.toPinyin(it.toString(), "")[0].uppercaseChar()
                } else if (it.toString().isEnglish()) {
                    it.uppercaseChar()
                } else {
                    Char.MAX_VALUE
                }
            } ?: Char.MAX_VALUE


            val key2 = contact2.contactEntity.showUserName?.firstOrNull()?.let {
                if (it.toString().isChinese()) {
                    Pinyin.toPinyin(it.toString(), "")[0].uppercaseChar()
                } else if (it.toString().isEnglish()) {
                    it.uppercaseChar()
                } else {
                    Char.MAX_VALUE
                }
            } ?: Char.MAX_VALUE
            // Compares the two keys by character code.
            compareValues(key1, key2)
        }
        return contactList.sortedWith(comparator)
    }

    /**
     * The whole string must match; it is only called on single characters here.
     */
    private fun String.isChinese(): Boolean {
        val chinesePattern = "[\\u4E00-\\u9FA5]+"
        return Regex(chinesePattern).matches(this)
    }

    private fun String.isEnglish(): Boolean {
        val englishPattern = "[a-zA-Z]+"
        return Regex(englishPattern).matches(this)
    }

    fun canClick(click: Boolean) {
        canClick = click
    }

    /**
     * Any other state value leaves the adapter and button unchanged.
     */
    fun showData() {
        if (state == 0) {
            binding.btnFull.visibility = View.GONE
            invisibleAdapter.setList(data)
        } else if (state == -1) {
            binding.btnFull.visibility = View.VISIBLE
            binding.imgFull.setImageResource(R.drawable.ic_ghost_more)
            binding.tvFull.text = i18n("lbs_ghost_seemore")
            // Builds a new list holding the first eight users.
            invisibleAdapter.setList(data.take(8).toMutableList())
        } else if (state == 1) {
            binding.btnFull.visibility = View.VISIBLE
            binding.imgFull.setImageResource(R.drawable.ic_ghost_flod)
            binding.tvFull.text = i18n("lbs_ghost_fold")
            invisibleAdapter.setList(data)
        }
    }

    /**
     * Binds one grid cell per user: the avatar, the name and a selected or unselected mark taken
     * from isSelected.
     */
    inner class InvisibleAdapter :
        BaseQuickAdapter<InvisibleUser, BaseViewHolder>(R.layout.item_ghost_mode) {
        override fun convert(holder: BaseViewHolder, item: InvisibleUser) {
            val imgAvatar = holder.getView<AvatarOnlineImageView>(R.id.imgAvatar)
            imgAvatar.setAvatarPadding(0)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            val imgSelected = holder.getView<AppCompatImageView>(R.id.imgSelected)
            if (item.isSelected) {
                imgSelected.setImageResource(R.drawable.ic_ghost_item_selected)
            } else {
                imgSelected.setImageResource(R.drawable.ic_ghost_item_unselected)
            }
            imgAvatar.setData(
                item.contactEntity.avatar,
                item.contactEntity.showUserName,
                12f
            )

            tvName.text = item.contactEntity.showUserName
            // The new-user animation plays once: the flag is cleared on the item and on its entry
            // in data, so rebinding or a later initData does not replay it.
            if (item.isNew) {
                val lottieView = holder.getView<LottieAnimationView>(R.id.lottieView)
                lottieView.setAnimation("lottie/anim_ghost_update.json")
                lottieView.playAnimation()
                item.isNew = false
                data.find { it.contactEntity.uid == item.contactEntity.uid }?.isNew = false
            }

        }

    }
}
