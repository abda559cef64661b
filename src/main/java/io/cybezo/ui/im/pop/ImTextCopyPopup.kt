/*
 * Shows a one-entry popup whose row copies the stored text to the clipboard. Building the list and
 * routing the tap come from ImPopup; this class supplies only the copy icon, the label and the
 * click action.
 */
package io.cybezo.ui.im.pop

import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemImDownloadLayoutBinding
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.utwidget.utils.i18n

class ImTextCopyPopup(context: Context, private val text: String) :
    ImPopup<DownloadItemBean, ItemImDownloadLayoutBinding>(context) {
    override fun getItemLayout(): Int = R.layout.item_im_download_layout

    override fun getItemData(): ArrayList<DownloadItemBean> {
        val data = arrayListOf<DownloadItemBean>()
        // Only one row is ever produced, so any tap means copy.
        data.add(DownloadItemBean(R.mipmap.ic_copy_text, i18n("common_invite_share_copy_button")))
        return data
    }

    override fun onItemBind(viewDataBinding: ItemImDownloadLayoutBinding, data: DownloadItemBean) {
    }

    /**
     * Copies, shows a localized confirmation toast, then dismisses; the data argument is not
     * inspected because there is only one row.
     */
    override fun onItemClick(viewDataBinding: ItemImDownloadLayoutBinding, data: DownloadItemBean) {
        ClipboardUtils.copyText(text)
        ToastUtils.showAppToast(i18n("common_copied_notice"))
        dismiss()

    }

}
