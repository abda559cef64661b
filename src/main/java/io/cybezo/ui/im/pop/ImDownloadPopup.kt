/*
 * Shows a one-entry popup offering to download an image. The base ImPopup builds the list from
 * getItemData and calls onItemClick when the row is tapped. The click passes the stored imageUrl
 * to ImageDownloadManage, and its callback picks the toast and closes the popup.
 */
package io.cybezo.ui.im.pop

import android.content.Context
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemImDownloadLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utils.ImageDownloadManage
import io.cybezo.utwidget.utils.i18n

class ImDownloadPopup(context: Context, private val imageUrl: String) :
    ImPopup<DownloadItemBean, ItemImDownloadLayoutBinding>(context) {
    override fun getItemLayout(): Int = R.layout.item_im_download_layout

    override fun getItemData(): ArrayList<DownloadItemBean> {
        val data = arrayListOf<DownloadItemBean>()
        // The single row pairs the download icon with a localized label, so the list always has
        // exactly one entry.
        data.add(DownloadItemBean(R.mipmap.download_alt_405, i18n("common_download_button")))
        return data
    }

    /**
     * Left empty because the row layout needs no per-item data beyond what the base popup binds.
     */
    override fun onItemBind(viewDataBinding: ItemImDownloadLayoutBinding, data: DownloadItemBean) {

    }

    override fun onItemClick(viewDataBinding: ItemImDownloadLayoutBinding, data: DownloadItemBean) {
        ImageDownloadManage.downloadImageWithSave(
            viewDataBinding.root.context,
            imageUrl
        ) {
            // A blank result string from the download callback is treated as failure; dismiss runs
            // in both branches, so the popup closes either way.
            if (it.isBlank()) {
                "save error".toast()
            } else {
                "${i18n("im_image_saved_toast")}".toast()
            }
            dismiss()
        }
    }

}
