package io.cybezo.ui.im.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemGroupNoticeBinding

/**
 * The group setting page's intro (type 0) and notice (type 1) rows: a title over the content.
 */
class IMGroupNoticeIntroAdapter :
    BaseQuickAdapter<IMGroupNoticeIntroAdapter.NoticeIntro, BaseDataBindingHolder<ItemGroupNoticeBinding>>(
        R.layout.item_group_notice
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemGroupNoticeBinding>, item: NoticeIntro) {
        holder.dataBinding?.let {
            it.groupNoticeTv.text = item.title
            it.groupNoticeContentView.text = item.content ?: ""
        }
    }

    data class NoticeIntro(
        var title: String,
        var type: Int,
        var content: String?,
        var noticeData: GroupRet.GroupNoticeData?
    )
}
