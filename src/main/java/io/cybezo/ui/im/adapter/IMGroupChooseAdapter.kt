/*
 * List adapter for picking groups: each row shows the group avatar, the name and a checkbox that
 * mirrors the item's checked flag. When a search key is set, the name is passed to TextViewUtils
 * to highlight the upper-cased key in one color.
 */
package io.cybezo.ui.im.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.data.im.IMGroupChooseBean
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.utwidget.UTTextView
import java.util.Locale

class IMGroupChooseAdapter : BaseQuickAdapter<IMGroupChooseBean, BaseViewHolder>(R.layout.item_im_choose_group) {

    private var callBack: ((checked: Boolean, bean: IMGroupChooseBean) -> Unit)? = null
    private var key: String? = null
    override fun convert(holder: BaseViewHolder, item: IMGroupChooseBean) {
        holder.getView<GroupAvatarView>(R.id.img).showGroupAvatar(item.groupAvatar, item.customAvatar)
        val groupName = holder.getView<UTTextView>(R.id.tvGroupName)
        // The name is reset to plain text on every bind, so a recycled row does not keep another
        // row's highlighting.
        groupName.text = item.groupName ?: ""
        holder.getView<CheckBox>(R.id.checkBox).isChecked = item.checked
        key?.let { k ->
            TextViewUtils.setHighLightKeyWord(
                context,
                groupName as TextView,
                groupName.text.toString(),
                false,
                { },
                linkedMapOf(
                    R.color.green_4ee9ca to arrayListOf(
                        TextViewUtils.SpannableText(k.uppercase(Locale.getDefault()))
                    )
                )
            )
        }

    }

    /**
     * Does not refresh the list; rows show the new key only once they are bound again.
     */
    fun setSearchKey(key: String?) {
        this.key = key
    }
}
