/*
 * Binds each AppWidgetFriendData into an item_app_widget_config row. The row shows a display name
 * from BusinessUtils, a check-on or check-off icon chosen by checked, and the avatar with corner
 * radius 10.
 */
package io.telnonor.lite.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.utils.ex.url

class AppWidgetAdapter :
    BaseQuickAdapter<AppWidgetFriendData, BaseViewHolder>(R.layout.item_app_widget_config) {

    override fun convert(holder: BaseViewHolder, item: AppWidgetFriendData) {
        // A null nickName is passed on as an empty string; BusinessUtils.getUserName decides how
        // remark and nickName combine.
        val name = BusinessUtils.getUserName(item.nickName ?: "", item.remark)
        // tv_name shows the name only when avatar is null or empty and is otherwise set to "", so
        // a recycled row never keeps an old name over an avatar.
        holder.setText(R.id.tv_name, if (TextUtils.isEmpty(item.avatar)) name else "")
            .setText(R.id.tv_nickname, name)
            .setImageResource(R.id.iv_check, if (item.checked) io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on else io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.url(item.avatar, radius = 10f)
    }
}
