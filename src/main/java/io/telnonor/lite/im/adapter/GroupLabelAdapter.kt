/*
 * Shows group tag categories as rows where at most one is checked. A checked row shows its tags in
 * a nested list, as text chips in a flexbox or as icons in a four-column grid. Tags load lazily:
 * the first click hands callBack the category id and a continuation that stores the list and then
 * checks the row. lastCheckPosition marks the checked row for clicks, reset and getCheckedData,
 * and checkListener is told of each check and of reset.
 */
package io.telnonor.lite.im.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.common.LanguageMgr
import io.cybezo.data.im.GroupTagItem
import io.cybezo.data.im.GroupTagType
import io.cybezo.ui.im.adapter.GroupLabelTextAdapter
import io.cybezo.utwidget.UTTextView

class GroupLabelAdapter(
    private val callBack: ((Long, (MutableList<GroupTagItem>) -> Unit) -> Unit)
) : BaseQuickAdapter<GroupTagType, BaseViewHolder>(R.layout.item_im_group_lable_type_layout),
    LoadMoreModule {

    /**
     * Arguments are position, category id, checked state and useAvatar. reset passes null for the
     * id and useAvatar.
     */
    private var checkListener: ((Int?, Long?, Boolean?, Boolean?) -> Unit)? = null

    /**
     * Adapter index of the checked row, or -1 when none. It is written while binding a checked row
     * and cleared by reset.
     */
    private var lastCheckPosition = -1

    override fun convert(holder: BaseViewHolder, item: GroupTagType) {
        val typeTitle = holder.getView<UTTextView>(R.id.tvTypeName)
        // categoryName holds a JSON map from language code to name. The current language is tried
        // first, then "en".
        val defaultName = Gson().fromJson<HashMap<String, String>>(
            item.categoryName, object : TypeToken<HashMap<String, String>>() {}.type
        )
        val curLangName = defaultName[LanguageMgr.currLang]
        val name = if (curLangName.isNullOrEmpty() || curLangName == "") {
            defaultName["en"]
        } else {
            curLangName
        }
        typeTitle.text = name
        val mRecyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        mRecyclerView.isNestedScrollingEnabled = false
        if (item.check) {
            holder.getView<View>(R.id.line).visibility = View.VISIBLE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.line).visibility = View.GONE
            mRecyclerView.visibility = View.GONE
        }
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        checkBox.isChecked = item.check
        if (item.check) {
            // Binding a checked row records its position, so lastCheckPosition follows the most
            // recently bound checked row.
            lastCheckPosition = holder.absoluteAdapterPosition
            // A new nested adapter and layout manager are built on each bind of a checked row that
            // has tags.
            if (!item.itemList.isNullOrEmpty()) {
                if (!item.useAvatar) {
                    val adapter = GroupLabelTextAdapter()
                    mRecyclerView.layoutManager = FlexboxLayoutManager(context)
                    mRecyclerView.adapter = adapter
                    mRecyclerView.isNestedScrollingEnabled = false
                    adapter.setList(item.itemList)
                    item.isInitList = true
                } else {
                    val adapter = GroupLabelImgAdapter()
                    mRecyclerView.layoutManager = GridLayoutManager(context, 4)
                    mRecyclerView.adapter = adapter
                    mRecyclerView.isNestedScrollingEnabled = false
                    adapter.setList(item.itemList)
                    item.isInitList = true
                }
            }
        }
        holder.itemView.forbidSimulateClick()
        holder.itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 800 ms of the last accepted one are dropped unless the view is
            // Checkable. For example, clicks at 1000 and 1500 ms: the second is ignored, but one
            // at 1900 ms is handled.
            if (currentTimeMillis - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                if (item.itemList.isNullOrEmpty()) {
                    // Tags not loaded yet: the row is checked only once the callback delivers
                    // them.
                    callBack.invoke(item.categoryId) { tagList: MutableList<GroupTagItem> ->
                        item.itemList = tagList
                        // The position is looked up again because the list may have changed before
                        // the tags arrive. -1 means the item is gone, so nothing changes.
                        val position = data.indexOf(item)
                        if (position == -1) return@invoke
                        // Unchecks the previous row first to keep a single checked row.
                        // lastCheckPosition itself is updated when the newly checked row is
                        // rebound in convert.
                        if (lastCheckPosition != -1) {
                            data[lastCheckPosition].check = false
                            notifyItemChanged(lastCheckPosition)
                        }
                        data[position].check =
                            true
                        notifyItemChanged(position)
                        checkListener?.invoke(
                            position, item.categoryId, true, item.useAvatar
                        )
                    }
                } else {
                    // Clicking the row that is already checked does nothing, so a row never
                    // collapses from its own click.
                    if (lastCheckPosition != holder.absoluteAdapterPosition) {
                        if (lastCheckPosition != -1) {
                            data[lastCheckPosition].check = false
                            notifyItemChanged(lastCheckPosition)
                        }
                        data[holder.absoluteAdapterPosition].check =
                            true
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        checkListener?.invoke(
                            holder.absoluteAdapterPosition, item.categoryId, true, item.useAvatar
                        )
                    }
                }
            }
        }
    }

    /**
     * Unchecks the open row, tells the listener with a false state, and forgets the position. With
     * nothing checked it does nothing.
     */
    fun reset() {
        if (lastCheckPosition != -1) {
            data[lastCheckPosition].check =
                false
            notifyItemChanged(lastCheckPosition)
            checkListener?.invoke(
                lastCheckPosition,
                null,
                false,
                null
            )
            lastCheckPosition = -1
        }
    }

    fun setOnCheckListener(listener: ((Int?, Long?, Boolean?, Boolean?) -> Unit)) {
        checkListener = listener
    }

    /**
     * Returns the row at lastCheckPosition, or null when no row is checked.
     */
    fun getCheckedData(): GroupTagType? {
        return if(lastCheckPosition != -1) {
            data[lastCheckPosition]
        } else {
            null
        }
    }
}
