/*
 * Binds each attached cash media item to a thumbnail, a title key chosen by isVideo, a duration
 * label and a delete button. The init block registers the delete button for child clicks, so the
 * host's child-click listener receives it.
 */
package io.telnonor.lite.map.treasureHunt.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n

class MediaAdapter : BaseQuickAdapter<CashMediaData, BaseViewHolder>(R.layout.item_cash_media) {

    /**
     * 110 converted to pixels, used as the requested thumbnail size for remote covers.
     */
    private val size = getToPX(110F)

    override fun convert(holder: BaseViewHolder, item: CashMediaData) {
        val cover = item.coverValue
        holder.setText(
            R.id.tv_title,
            i18n(if (item.isVideo) "treasure_hunting_redeem_19" else "treasure_hunting_redeem_20")
        )
            .setGone(R.id.tv_duration, cover.isBlank())
            .setText(R.id.tv_duration, item.durationStr)
            .setGone(R.id.iv_delete, !goneDelete(item))
        val ivCover: AppCompatImageView = holder.getView(R.id.iv_cover)
        // Remote covers are requested at the thumbnail size
        val url = if (cover.startsWith("http")) cover.getSizeUrl(size) else cover
        ivCover.url(url)
        holder.getView<View>(R.id.img_layout).setRoundRect(16F.getDp())
    }

    // True when the delete button should be shown: a cover exists and the state is -1 or 2
    private fun goneDelete(item: CashMediaData) = !(item.coverValue.isBlank()
            || item.state != -1 && item.state != 2)


    init {
        addChildClickViewIds(R.id.iv_delete)
    }
}
