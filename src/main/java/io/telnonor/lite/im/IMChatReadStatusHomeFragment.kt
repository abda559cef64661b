package io.telnonor.lite.im

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImChatReadStatusHomeBinding
import io.telnonor.lite.modules.im.databinding.ItemImChatReadUserBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.user.UserCenter

/** Who of a group read one of her lines: the other members whose read position is at or after it. */
@FragmentProvider(link = ["im/chat/read_status/home_fragment"])
class IMChatReadStatusHomeFragment : BaseBindModalFragment<FragmentImChatReadStatusHomeBinding>() {
    override val mBaseModalStyle: Int = 4
    override fun getLayout(): Int = R.layout.fragment_im_chat_read_status_home

    @Param(name = "group_id")
    private var groupId = 0L

    @Param(name = "clientMsgId")
    private var clientMsgId = ""

    private val readers = object : BaseQuickAdapter<GroupMembers, BaseDataBindingHolder<ItemImChatReadUserBinding>>(R.layout.item_im_chat_read_user) {
        override fun convert(holder: BaseDataBindingHolder<ItemImChatReadUserBinding>, item: GroupMembers) {
            holder.dataBinding?.let {
                it.ivUserAvatar.showAvatar(item.nickname.orEmpty(), item.avatar)
                it.tvUserName.text = item.nickname
                it.rlGroupLabel.isVisible = item.labelName != null
                it.tvLabelName.text = item.labelName
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = readers
    }

    override suspend fun handleData() {
        super.handleData()
        val msg = IMMgr.getModule<MessageModule>().getMsgByClientMsgId(clientMsgId) ?: return
        readers.setNewInstance(IMMgr.db.groupDao().getGroupMembers(groupId)
            .filter { it.userId != UserCenter.currUid && it.lastAckMsgTime >= msg.message.createAt }.toMutableList())
    }
}
