/*
 * Binds a left-side chat row for a shared location. The base frame gets the message and its state,
 * the parsed position content supplies the label, and getImageUrl picks a preview image. Taps open
 * the position, and long presses on the row root go to onLongClickView. Any exception during
 * binding blanks the label and image, so the recycled row shows no earlier location.
 */
package io.cybezo.ui.im.provider

import android.text.TextUtils
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.message.PositionMessageInfo
import io.cybezo.ui.im.view.BaseChatItem
import io.cybezo.utwidget.UTTextView
import java.io.File

open class LocationLeftProvider(private val itemActions: IChatItemActions) : BaseItemProvider<Message>() {

    override val layoutId: Int = R.layout.item_chat_location_left

    override val itemViewType: Int = R.layout.item_chat_location_left

    override fun convert(helper: BaseViewHolder, item: Message) {
        try {
            val shareCardItemLayout = helper.getView<BaseChatItem>(R.id.container)
            shareCardItemLayout.setBaseData(item, itemActions)
            shareCardItemLayout.setState(item.message.state)
            shareCardItemLayout.showNotice(item.message.state)
            val ivLocationImage = helper.getView<ShapeableImageView>(R.id.iv_location_image)
            val root = helper.getView<ConstraintLayout>(R.id.clLocationRootView)
            val tvLocationContent = helper.getView<UTTextView>(R.id.tv_location_content)
            root.setOnLongClickListener {
                itemActions.onLongClickView(item, it)
                return@setOnLongClickListener true
            }
            root.forbidSimulateClick()
            root.singleClick {
                itemActions.openPosition(item)
            }
            val positionMessage: PositionMessageInfo = Gson().fromJson(item.message.content, PositionMessageInfo::class.java)
            val addressDetailStr  = positionMessage.addressDetail;
            val nameStr = positionMessage.name;
            // A null or empty name falls back to the address detail.
            tvLocationContent.text = if (TextUtils.isEmpty(nameStr)) (addressDetailStr) else nameStr
            ivLocationImage.load(getImageUrl(item, positionMessage))
            // The label shrinks uniformly between 12sp and 16sp in 1sp steps to fit the view.
            tvLocationContent.setAutoSizeTextTypeUniformWithConfiguration(
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

        } catch (e: Exception) {
            helper.setText(R.id.tv_location_content, "")
            helper.setImageDrawable(R.id.iv_location_image, null)
            e.printStackTrace()
        }

    }

    /**
     * Prefers files on the device: localPath if that file exists, else compressPath if that file
     * exists, else the remote url. Without mediaData it uses the payload's screenshotUrl, or an
     * empty string. Example: a missing localPath with compressPath present on disk returns
     * compressPath.
     */
    fun getImageUrl(message: Message, positionMessageInfo: PositionMessageInfo): String {
        var imgUrl: String = ""
        if (message.mediaData != null) {
            val localPath: String = message.mediaData!!.localPath
            imgUrl = message.mediaData!!.compressPath
            if (!TextUtils.isEmpty(localPath) && File(localPath).exists()) {
                return localPath
            }
            if (TextUtils.isEmpty(imgUrl) || !File(imgUrl).exists()) {
                imgUrl = message.mediaData!!.url
            }
        } else {
            try {
                imgUrl = positionMessageInfo!!.screenshotUrl?:""
            } catch (e: java.lang.Exception) {
            }
        }
        return imgUrl
    }

}
