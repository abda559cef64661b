/*
 * Binds an outgoing image chat message to its row and prefers a local copy of the picture over the
 * remote one. With media data, the path is the local file, then the compressed file, then the URL
 * in the JSON content, and the size comes from the media data. Without media data, the URL and
 * size come from the JSON. State 3 swaps in a fixed risk image and blocks taps, and otherwise a
 * tap opens the image only if a path was found.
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
import java.io.File

class ImgRightProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {
    override val itemViewType: Int = 1002
    override val layoutId: Int
        get() = R.layout.item_chat_img_right

    override fun convert(helper: BaseViewHolder, data: Message) {
        val container = helper.getView<BaseChatItem>(R.id.container)

        // bind
        container.setBaseData(data, itemActions)

        //气泡
        container.showNotice(data.message.state)
        container.setState(data.message.state)

        // 内容
        val imgPhoto = helper.getView<AdaptiveImageView>(R.id.img_photo)
        var localPath: String = if (data.mediaData != null) {
            val localPath = data.mediaData!!.localPath
            val compressPath = data.mediaData!!.compressPath
            // Each candidate must be non-empty and exist on disk. For example, if localPath's file
            // was deleted but compressPath's file exists, the compressed file is shown.
            val path = if (!TextUtils.isEmpty(localPath) && File(localPath).exists()) {
                localPath
            } else if (!TextUtils.isEmpty(compressPath) && File(compressPath).exists()) {
                compressPath
            } else {
                // 本地文件不可用时显示远程地址
                try {
                    // Bad JSON or a missing url both give an empty path here instead of an
                    // exception, so showImage below still runs with an empty string.
                    val imageInfo = Gson().fromJson(
                        data.message.content, ImageMessageInfo::class.java
                    )
                    imageInfo.url ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            // Width and height come from mediaData even when the remote URL was chosen.
            imgPhoto.showImage(path, data.message.state, data.mediaData!!.width, data.mediaData!!.height)
            path
        } else {
            try {
                val imageInfo = Gson().fromJson(
                    data.message.content, ImageMessageInfo::class.java
                )

                imgPhoto.showImage(
                    imageInfo.url ?: "", data.message.state, imageInfo.width, imageInfo.height
                )
                imageInfo.url ?: ""
            } catch (ex: Exception) {
                // A null url alone never gets here, because it became an empty string above.
                Glide.with(context).clear(imgPhoto)
                ""
            }
        }
        if (3 == data.message.state) { //审核反驳
            Glide.with(context).load(R.mipmap.big_im_image_risk).into(imgPhoto)
        }

        // 点击
        imgPhoto.setOnClickListener {
            if (3 == data.message.state) return@setOnClickListener // 审核反驳
            // The value tested here is the path chosen above, which may be a remote URL rather
            // than a file path.
            if (!TextUtils.isEmpty(localPath)) {
                itemActions.openImage(data, it)
            }
        }
        imgPhoto.setOnLongClickListener { v ->
            itemActions.onLongClickView(data, v)
            true
        }


    }
}
