/*
 * Binds one group tag as an icon with a caption in GroupLabelAdapter's four-column grid. The
 * caption comes from the tag name's JSON map of language codes, using the current language first
 * and falling back to "en".
 */
package io.telnonor.lite.im.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.UTTextView

class GroupLabelImgAdapter : BaseQuickAdapter<GroupTagItem, BaseViewHolder>(
    R.layout.item_im_group_lable_img_layout
) {

    override fun convert(holder: BaseViewHolder, item: GroupTagItem) {
        val name = holder.getView<UTTextView>(R.id.tvName)
        val defaultName = Gson().fromJson<HashMap<String, String>>(
            item.tagName, object : TypeToken<HashMap<String, String>>() {}.type
        )
        val curLangName = defaultName[LanguageMgr.currLang]
        name.text = if (curLangName.isNullOrEmpty() || curLangName == "") {
            defaultName["en"]
        } else {
            curLangName
        }
        holder.getView<ImageView>(R.id.img).load(
            item.icon
        ){
            placeholder(R.drawable.bg_3b3b3b_r9)
            // Corners are rounded by 9 converted to pixels. The same drawable shows while loading
            // and when loading fails.
            transform(GlideRoundTransform(9F.toPX))
            error(R.drawable.bg_3b3b3b_r9)
        }
    }
}
