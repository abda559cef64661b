/*
 * Picks one of four row providers for each reply message using two tests. A message whose user uid
 * matches the logged-in user's id goes on the right, and a message whose state equals the recall
 * constant uses a recall layout.
 */
package io.telnonor.lite.im.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter

import io.telnonor.lite.im.adapter.delegate.IMReplyLeftRecallProvider
import io.telnonor.lite.im.adapter.delegate.IMReplyLeftTextProvider
import io.telnonor.lite.im.adapter.delegate.IMReplyRightRecallProvider
import io.telnonor.lite.im.adapter.delegate.IMReplyRightTextProvider
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.modules.im.R
import io.cybezo.core.user.UserCenter

class IMChatReplyAdapter : BaseProviderMultiAdapter<Message>() {

    companion object {
        /**
         * getItemType returns only these four codes, and the registered providers are chosen by
         * them.
         */
        const val REPLY_TEXT_LEFT = 1000
        const val REPLY_TEXT_RIGHT = 1001
        const val REPLY_TEXT_RECALL_LEFT = 1002//撤回左边
        const val REPLY_TEXT_RECALL_RIGHT = 1003//撤回右边
    }

    init {
        addItemProvider(IMReplyLeftTextProvider())
        addItemProvider(IMReplyRightTextProvider())
        addItemProvider(IMReplyLeftRecallProvider())
        addItemProvider(IMReplyRightRecallProvider())
        // Clicks on the tv_content view of any row are delivered through the adapter's child click
        // listener.
        addChildClickViewIds(R.id.tv_content)
    }

    override fun getItemType(data: List<Message>, position: Int): Int {
        // Example: your own recalled message gives 1003, and someone else's normal message gives
        // 1000.
        return if (isSelf(data[position])) {
            if (data[position].message.state==MessageEntity.RECALL_MESSAGE){
                REPLY_TEXT_RECALL_RIGHT
            }else{
                REPLY_TEXT_RIGHT
            }
        } else {
            if (data[position].message.state==MessageEntity.RECALL_MESSAGE){
                REPLY_TEXT_RECALL_LEFT
            }else{
                REPLY_TEXT_LEFT
            }
        }
    }

    private fun isSelf(item: Message): Boolean {
        val currUser = UserCenter.getInstance(context).currUser
        // With no logged-in user, every message counts as someone else's and is shown on the left.
        return if (currUser != null) {
            currUser.id == item.user?.uid
        } else false
    }
}
