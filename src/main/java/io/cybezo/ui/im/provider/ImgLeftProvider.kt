/*
 * Binds an incoming image chat message to its row. The shared container gets the message and its
 * actions first. The photo is then loaded from the URL parsed out of the message's JSON content,
 * and state 3 replaces it with a fixed risk image. A tap opens the image only when a URL was
 * parsed and the state isn't 3, while a long press always goes to itemActions.
 */
package io.cybezo.ui.im.provider

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.data.msg.ImageMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.view.AdaptiveImageView

class ImgLeftProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {
    override val itemViewType: Int = 1002
    override val layoutId: Int
        get() = R.layout.item_chat_img_left

    override fun convert(helper: BaseViewHolder, data: Message) {
        val container = helper.getView<BaseChatItem>(R.id.container)

        // bind
        container.setBaseData(data, itemActions)

        //气泡
        container.showNotice(data.message.state)
        container.setState(data.message.state)

        // 内容
        val imgPhoto = helper.getView<AdaptiveImageView>(R.id.img_photo)
        // A null url makes the !! throw, so it lands in the catch just like bad JSON: the image is
        // cleared and the path stays empty, which turns off opening on tap.
        var localPath: String = try {
            val imageInfo = Gson().fromJson(
                data.message.content, ImageMessageInfo::class.java
            )

            imgPhoto.showImage(imageInfo.url!!, data.message.state, imageInfo.width, imageInfo.height)
            imageInfo.url!!
        } catch (ex: Exception) {
            Glide.with(context).clear(imgPhoto)
            ""
        }

        // This runs after showImage, so this load replaces whatever the parsed URL started
        // loading.
        if (3 == data.message.state) { //审核反驳
            Glide.with(context).load(R.mipmap.big_im_image_risk).into(imgPhoto)
        }

        // 点击
        imgPhoto.setOnClickListener {
            if (3 == data.message.state) return@setOnClickListener // 审核反驳
            if (!TextUtils.isEmpty(localPath)) {
                itemActions.openImage(data, it)
            }
        }
        imgPhoto.setOnLongClickListener { v ->
            itemActions.onLongClickView(data, v)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }


    }
}
