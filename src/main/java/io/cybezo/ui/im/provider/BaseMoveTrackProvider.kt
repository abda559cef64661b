/*
 * Binds a moving-track chat message into a recycled row. showData hands the message to the
 * container, parses the message content into MovingTrackInfo and shows its track image or a
 * default. It rounds one top corner depending on side. A tap on the container sends the sender id
 * and the parsed track to openMapOfMovingTrack.
 */
package io.cybezo.ui.im.provider

import android.widget.Checkable
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import io.telnonor.lite.im.data.msg.MovingTrackInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.view.BaseChatItem

abstract class BaseMoveTrackProvider<T> : BaseItemProvider<T>() {

    private lateinit var container: BaseChatItem
    private lateinit var data: Message
    private var itemActions: IChatItemActions? = null

    fun showData(
        helper: BaseViewHolder,
        item: Message,
        itemActions: IChatItemActions?,
        isRight: Boolean = true
    ) {

        this.data = item
        this.itemActions = itemActions
        // The container is stored in a field because the click listener below is attached to it.
        this.container = helper.getView<BaseChatItem>(R.id.container).apply {
            setBaseData(data, itemActions)
        }

        val img = helper.getView<RoundedImageView>(R.id.img)
        val content: MovingTrackInfo =
            Gson().fromJson<MovingTrackInfo>(item.message.content, MovingTrackInfo::class.java)
        // A null or empty trackUrl falls back to a bundled placeholder image.
        if (content.trackUrl.isNullOrEmpty()) {
            img.load(R.mipmap.img_moving_track_default_im)
        } else {
            img.load(content.trackUrl)
        }

        // Only a single top corner is rounded by 12 (converted with toPX): the first corner
        // argument for right-side messages, the second for left-side ones.
        if (isRight == true) {
            img.setCornerRadius(12f.toPX.toFloat(), 0f, 0f, 0f)
        } else {
            img.setCornerRadius(0f, 12f.toPX.toFloat(), 0f, 0f)
        }

        container.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        container.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = now
                // Uses the content parsed at bind time, so the map opens with the track shown in
                // this row.
                itemActions?.openMapOfMovingTrack(item.message.senderId, content)
            }
        }
    }
}
