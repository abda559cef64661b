/*
 * Binds AppWidgetNowFriend posts in a paged, load-more list. Each item's type picks one of three
 * cover layouts, named 1_1, 3_4 and 4_3 for types 0, 1 and 2. convert first fills the poster info,
 * which is name, avatar, description, like state and media badges. It then loads the cover image
 * at the item's display size. Taps on the like icon and the user info area come through the child
 * click listener.
 */
package io.telnonor.lite.map.place.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.substringWithEmoji
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX

class PlaceNowAdapter : BaseMultiItemQuickAdapter<AppWidgetNowFriend, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * 16.0f is converted through toPX once, on first use, and reused for both sides of every
     * avatar request.
     */
    private val avatarSize: Int by lazy { 16.0f.toPX }

    init {
        // These type numbers must match the item types the data reports, or no layout is
        // registered for a row.
        addItemType(0, R.layout.map_item_place_now_1_1)
        addItemType(1, R.layout.map_item_place_now_3_4)
        addItemType(2, R.layout.map_item_place_now_4_3)
        addChildClickViewIds(R.id.img_like, R.id.layout_user_info)
    }

    override fun convert(holder: BaseViewHolder, item: AppWidgetNowFriend) {
        // 头像昵称emoji
        initNowInfoUI(holder, item)
        // 封面
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        // The cover URL is requested at showWidth by showHeight. The same rounded drawable is used
        // as the placeholder and as the error image.
        imgCover.url(
            url = item.pgEmotion?.bgImg.getSizeUrl(item.showWidth, item.showHeight),
            corner = 12f,
            placeholder = io.telnonor.lite.sinkmodule.R.drawable.bg_272727_r12,
            error = io.telnonor.lite.sinkmodule.R.drawable.bg_272727_r12,
        )
    }

    private fun initNowInfoUI(holder: BaseViewHolder, data: AppWidgetNowFriend) {
        // A null nickname becomes empty before getUserName combines it with the remark.
        val nickName = data.nickName ?: ""
        val realName =
            BusinessUtils.getUserName(nickName, data.remark)
        val headUrl = data.avatar
        // The red icon appears only when liked is exactly true. A null pgEmotion or null liked
        // gets the white icon.
        val likeImg = if (data.pgEmotion?.liked == true) {
            io.telnonor.lite.sinkmodule.R.drawable.icon_like_red
        } else {
            R.drawable.map_icon_like_white
        }
        val count = data.pgEmotion?.likeCount ?: 0
        // 描述
        val desc = data.pgEmotion?.text ?: ""
        holder.setText(R.id.tv_description, desc)
            .setGone(R.id.tv_description, data.pgEmotion?.text.isNullOrBlank())
            // 昵称
            .setText(R.id.tv_name, realName)
            // 点赞次数
            .setText(R.id.tv_like_count, count.toString())
            .setGone(R.id.tv_like_count, count <= 0)
            // 是否点赞
            .setImageResource(R.id.img_like, likeImg)
            .setGone(R.id.img_camera, !data.isCamera())
            .setGone(R.id.img_video, data.pgEmotion?.emotionType != 2)
            // 头像
        holder.getView<ImageView>(R.id.img_avatar)
            .url(headUrl.getSizeUrl(avatarSize, avatarSize), corner = 16f)
        // 默认头像的文字
        holder.setText(
            R.id.tv_avatar_name,
            if (headUrl.isNullOrBlank() && realName.isNotEmpty()) realName.substringWithEmoji(1) else ""
        )
    }

}
