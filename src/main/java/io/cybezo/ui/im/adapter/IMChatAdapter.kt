/*
 * Renders a paged chat message list by turning each Message into a signed integer view type and
 * handing holder creation and binding to a pair of item providers registered for that type code.
 * getItemViewType derives the code from msgType, state and linkData, and negates it when the
 * sender is the current user. onCreateViewHolder and onBindViewHolder then find the pair whose key
 * list contains the absolute value: the second provider draws the user's own messages and the
 * first draws everyone else's. Codes with no registered pair fall back to the pair stored under
 * -10000. The DiffUtil callback decides which paged updates cause a row to rebind.
 */
package io.cybezo.ui.im.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.im.provider.ChatLinkLeftProvider
import io.cybezo.ui.im.provider.ChatLinkRightProvider
import io.cybezo.ui.im.provider.ChatLinkTacitQALeftProvider
import io.cybezo.ui.im.provider.ChatLinkTacitQARightProvider
import io.cybezo.ui.im.provider.ChatUserStatusProvider
import io.cybezo.ui.im.provider.CheckStatusProvider
import io.cybezo.ui.im.provider.ConvenerGroupLeftProvider
import io.cybezo.ui.im.provider.ConvenerGroupRightProvider
import io.cybezo.ui.im.provider.EmojiLeftProvider
import io.cybezo.ui.im.provider.EmojiRightProvider
import io.cybezo.ui.im.provider.EventLeftProvider
import io.cybezo.ui.im.provider.EventRightProvider
import io.cybezo.ui.im.provider.GroupNoticeLeftProvider
import io.cybezo.ui.im.provider.GroupNoticeRightProvider
import io.cybezo.ui.im.provider.IChatItemActions
import io.cybezo.ui.im.provider.ImgLeftProvider
import io.cybezo.ui.im.provider.ImgRightProvider
import io.cybezo.ui.im.provider.IntimacyLeftProvider
import io.cybezo.ui.im.provider.IntimacyRightProvider
import io.cybezo.ui.im.provider.LinkPostLeftProvider
import io.cybezo.ui.im.provider.LinkPostRightProvider
import io.cybezo.ui.im.provider.LocationLeftProvider
import io.cybezo.ui.im.provider.LocationReqProvider
import io.cybezo.ui.im.provider.LocationRightProvider
import io.cybezo.ui.im.provider.MoveTrackLeftProvider
import io.cybezo.ui.im.provider.MoveTrackRightProvider
import io.cybezo.ui.im.provider.NoticeProvider
import io.cybezo.ui.im.provider.NowAlbumShareLeftProvider
import io.cybezo.ui.im.provider.NowAlbumShareRightProvider
import io.cybezo.ui.im.provider.PlanetInviteProvider
import io.cybezo.ui.im.provider.ShareLocationProvider
import io.cybezo.ui.im.provider.SosLeftProvider
import io.cybezo.ui.im.provider.SosRightProvider
import io.cybezo.ui.im.provider.SparkProvider
import io.cybezo.ui.im.provider.StickerLeftProvider
import io.cybezo.ui.im.provider.StickerRightProvider
import io.cybezo.ui.im.provider.TextLeftProvider
import io.cybezo.ui.im.provider.TextRightProvider
import io.cybezo.ui.im.provider.UnknownLeftProvider
import io.cybezo.ui.im.provider.UnknownRightProvider
import io.cybezo.ui.im.provider.UserStatusRequestLeftProvider
import io.cybezo.ui.im.provider.UserStatusRequestRightProvider
import io.cybezo.ui.im.provider.VideoLeftProvider
import io.cybezo.ui.im.provider.VideoRightProvider
import io.cybezo.ui.im.provider.VoiceLeftProvider
import io.cybezo.ui.im.provider.VoiceRightProvider
import io.cybezo.ui.im.provider.WakeUpContentProvider
import io.cybezo.ui.im.provider.WhatsUpLeftProvider
import io.cybezo.ui.im.provider.WhatsUpRightProvider
import io.cybezo.ui.im.provider.WorldLockRemindProvider

import kotlin.math.abs

/**
 * itemActions is passed to every provider built in init except UnknownRightProvider. context is
 * assigned to a provider just before it creates a holder.
 */
class IMChatAdapter(
    val context: Context,
    itemActions: IChatItemActions
) : PagingDataAdapter<Message, BaseViewHolder>(diffCallback) {

    companion object {
        /**
         * Kept in the companion so it can be passed to the superclass constructor before any
         * adapter instance exists.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
                // Row identity is clientMsgId alone, so two messages with the same client id count
                // as one row even if every other field differs.
                return oldItem.message.clientMsgId == newItem.message.clientMsgId
            }

            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                // Equal hash codes do not end the check: the field comparisons below still run. A
                // change in any listed field therefore marks the row changed and triggers a
                // rebind, even if hashCode does not cover that field.
                if (oldItem.hashCode() != newItem.hashCode()) {
                    return false
                }
                if (oldItem.message.replyMessageCount != newItem.message.replyMessageCount) {
                    return false
                }
                // With the null-safe chain, two messages without replies compare null to null and
                // pass. A reply that appears or disappears with a non-null state counts as a
                // change.
                if (oldItem.replyMessage?.message?.state != newItem.replyMessage?.message?.state) {
                    return false
                }
                if (oldItem.message.state != newItem.message.state) {
                    return false
                }
                if (oldItem.readNum != newItem.readNum) {
                    return false
                }
                if (oldItem.groupMemberInfo?.labelColor != newItem.groupMemberInfo?.labelColor) {
                    return false
                }
                if (oldItem.groupMemberInfo?.labelIcon != newItem.groupMemberInfo?.labelIcon) {
                    return false
                }
                if (oldItem.groupMemberInfo?.labelName != newItem.groupMemberInfo?.labelName) {
                    return false
                }
                if (oldItem.voicePlayInfo?.playState != newItem.voicePlayInfo?.playState) {
                    return false
                }
                // Playback progress is compared on every update, so each progress change of a
                // playing voice message rebinds its row.
                if (oldItem.voicePlayInfo?.voicePlayProcess != newItem.voicePlayInfo?.voicePlayProcess) {
                    return false
                }
                if (oldItem.wifiStatus != newItem.wifiStatus) {
                    return false
                }
                if (oldItem.message.voiceIsShowText != newItem.message.voiceIsShowText) {
                    return false
                }
                return true
            }
        }
    }

    /**
     * This listener and the one below are shared by all rows and are invoked without a position or
     * message. While one is null, the click does nothing.
     */
    private var itemClickListener: (() -> Unit)? = null
    private var itemLongClickListener: (() -> Unit)? = null
    /**
     * Called at most once per Message object, guarded by its isOnBindViewHolder flag in
     * onBindViewHolder.
     */
    private var setItemDataCallback: ((Message) -> Unit)? = null
    /**
     * viewType小于0时使用Pair中的右侧元素（自己发送的消息）
     */
    private val itemProviderMap =
        mutableMapOf<List<Int>, Pair<BaseItemProvider<Message>, BaseItemProvider<Message>>>()

    /**
     * mutableMapOf keeps insertion order, so lookups scan the pairs in registration order and the
     * first key list containing the code wins. Registering an equal list again replaces its pair
     * but keeps the old position.
     */
    fun addItemProvider(
        typeList: List<Int>,
        provider: Pair<BaseItemProvider<Message>, BaseItemProvider<Message>>
    ) {
        itemProviderMap[typeList] = provider
    }

    /**
     * Keys are positive msgType values or the codes getItemViewType invents: 10000001, 10000002,
     * 10000005 and 10000006. Several codes reuse the text pair, and some register the same
     * provider class on both sides.
     */
    init {
        addItemProvider(
            listOf(1001),
            Pair(TextLeftProvider(itemActions), TextRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1047),
            Pair(TextLeftProvider(itemActions), TextRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1008),
            Pair(LocationLeftProvider(itemActions), LocationRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1007),
            Pair(WhatsUpLeftProvider(itemActions), WhatsUpRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1040),
            Pair(TextLeftProvider(itemActions), TextRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1002),
            Pair(ImgLeftProvider(itemActions), ImgRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1004),
            Pair(VideoLeftProvider(itemActions), VideoRightProvider(itemActions))
        )

        // No abs(viewType) lookup can match this negative key. Only the fallback loops, which
        // search for -10000 directly, reach it.
        addItemProvider(
            listOf(-10000),
            Pair(UnknownLeftProvider(itemActions), UnknownRightProvider())
        )

        addItemProvider(
            listOf(1012),
            Pair(StickerLeftProvider(itemActions), StickerRightProvider(itemActions))
        )

        // 唤一下
        addItemProvider(
            listOf(1013),
            Pair(WakeUpContentProvider(itemActions), WakeUpContentProvider(itemActions))
        )

        // 世界未解锁
        addItemProvider(
            listOf(1014),
            Pair(WorldLockRemindProvider(itemActions), TextRightProvider(itemActions))
        )

        // 分享位置
        addItemProvider(
            listOf(200),
            Pair(ShareLocationProvider(itemActions), ShareLocationProvider(itemActions))
        )

        addItemProvider(
            listOf(1049),
            Pair(
                ConvenerGroupLeftProvider(itemActions),
                ConvenerGroupRightProvider(itemActions)
            )
        )

        // 活动
        addItemProvider(
            listOf(1046),
            Pair(EventLeftProvider(itemActions), EventRightProvider(itemActions))
        )

        // 相册分享
        addItemProvider(
            listOf(1021, 1048),
            Pair(NowAlbumShareLeftProvider(itemActions), NowAlbumShareRightProvider(itemActions))
        )

        // 群公告
        addItemProvider(
            listOf(1041),
            Pair(GroupNoticeLeftProvider(itemActions), GroupNoticeRightProvider(itemActions))
        )

        // getItemViewType returns 10000002 for any message in state 11, so such a message shows as
        // a notice whatever its msgType.
        addItemProvider(
            listOf(10000002),
            Pair(NoticeProvider(itemActions), NoticeProvider(itemActions))
        )

        // 邀请分享位置
        addItemProvider(
            listOf(1042),
            Pair(LocationReqProvider(itemActions), LocationReqProvider(itemActions))
        )

        addItemProvider(
            listOf(1050),
            Pair(PlanetInviteProvider(itemActions), PlanetInviteProvider(itemActions))
        )

        // Types 300 and 301 keep their own msgType even when linkData is present, so they render
        // as text rather than as link cards.
        addItemProvider(
            listOf(
                301,
                300,
                1057
            ),
            Pair(TextLeftProvider(itemActions), TextRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1055),
            Pair(IntimacyLeftProvider(itemActions), IntimacyRightProvider(itemActions))
        )

        addItemProvider(
            listOf(1058),
            Pair(
                UserStatusRequestLeftProvider(itemActions),
                UserStatusRequestRightProvider(itemActions)
            )
        )

        // Every code in this list uses NoticeProvider for both sides.
        addItemProvider(
            listOf(
                1028,
                1029,
                1030,
                1031,
                1032,
                1033,
                1034,
                1037,
                100,
                202,
                302,
                1016,
                1015,
                1051,
                1053,
                303,
                1056,
                1059,
                304,
                1063,
                1066,
                1068
            ),
            Pair(NoticeProvider(itemActions), NoticeProvider(itemActions))
        )

        // 10000001 is the default for a message with linkData that matches no other rule. 10000005
        // is used for linkData type 9, and 10000006 for type 10.
        addItemProvider(listOf(10000001), Pair(ChatLinkLeftProvider(itemActions), ChatLinkRightProvider(itemActions)))
        addItemProvider(listOf(10000006), Pair(ChatLinkTacitQALeftProvider(itemActions), ChatLinkTacitQARightProvider(itemActions)))

        addItemProvider(listOf(10000005), Pair(LinkPostLeftProvider(itemActions), LinkPostRightProvider(itemActions)))
        addItemProvider(listOf(1052, 1069, 1070), Pair(ChatUserStatusProvider(itemActions), ChatUserStatusProvider(itemActions)))

        addItemProvider(listOf(1060), Pair(TextLeftProvider(itemActions), TextRightProvider(itemActions)))

        addItemProvider(listOf(1003), Pair(VoiceLeftProvider(itemActions), VoiceRightProvider(itemActions)))
        addItemProvider(listOf(1061), Pair(SparkProvider(itemActions), SparkProvider(itemActions)))
        addItemProvider(listOf(1062), Pair(SosLeftProvider(itemActions), SosRightProvider(itemActions)))
        addItemProvider(listOf(1067), Pair(CheckStatusProvider(itemActions), CheckStatusProvider(itemActions)))

        addItemProvider(listOf(1006), Pair(EmojiLeftProvider(itemActions), EmojiRightProvider(itemActions)))

        addItemProvider(listOf(1071), Pair(MoveTrackLeftProvider(itemActions), MoveTrackRightProvider(itemActions)))
    }

    // 自己发送的消息返回负数viewType
    override fun getItemViewType(position: Int): Int {
        // Any exception while classifying the item is printed and yields type 0.
        try {
            if (itemCount <= 0) {
                return 0
            }
            // A null item becomes type 0. Since 0 is not registered and not negative, the row gets
            // the first provider of the -10000 pair.
            val message = getItem(position) ?: return 0
            // Checks run in this order: linkData, then state 11 inside it, then the 300/301
            // exemption, then the link type. Example: an own message with msgType 1001, linkData
            // type 9 and state other than 11 gets -10000005, so LinkPostRightProvider draws it. An
            // own image with msgType 1002 and no linkData gets -1002, whose absolute value 1002
            // selects ImgRightProvider.
            return if (isSelf(message)) {
                when {
                    message.linkData != null -> {
                        when {
                            message.message.state == 11 -> -10000002
                            message.message.msgType == 301 ||
                                    message.message.msgType == 300 -> message.message.msgType * -1
                            message.linkData?.type == 9 -> -10000005
                            message.linkData?.type == 10 -> -10000006
                            else -> -10000001
                        }
                    }
                    // Without linkData, state 11 still overrides msgType.
                    message.message.state == 11 -> -10000002
                    else -> message.message.msgType * -1
                }
            } else {
                // Mirrors the self branch with positive codes, so others' messages resolve to the
                // first provider of each pair.
                when {
                    message.linkData != null -> {
                        when {
                            message.message.state == 11 -> 10000002
                            message.message.msgType == 301 ||
                                    message.message.msgType == 300 -> message.message.msgType
                            message.linkData?.type == 9 -> 10000005
                            message.linkData?.type == 10 -> 10000006
                            else -> 10000001
                        }
                    }
                    message.message.state == 11 -> 10000002
                    else -> message.message.msgType
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun setItemDataCallback(callBack: (Message) -> Unit) {
        this.setItemDataCallback = callBack
    }

    fun setOnItemLongClickListener(callBack: () -> Unit) {
        this.itemLongClickListener = callBack
    }

    fun setOnItemClickListener(callBack: () -> Unit) {
        this.itemClickListener = callBack
    }

    /**
     * Listeners are set again on every bind because recycled holders may have been bound to other
     * rows.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.setOnLongClickListener {
            itemLongClickListener?.invoke()
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke()
        }
        val msg = getItem(position) ?: return
        // The flag lives on the Message object, so the callback fires once per object, not once
        // per position.
        if (!msg.isOnBindViewHolder) {
            setItemDataCallback?.invoke(msg)
            msg.isOnBindViewHolder = true
        }
        // The last adapter position always shows its time. Other rows keep whatever isShowTime and
        // timeStr their message already carries.
        if (position == itemCount - 1) {
            msg.isShowTime = true
            msg.timeStr = TimeUtils.formatChatTime(msg.message.createAt)
        }

        // The side is chosen by calling isSelf again rather than reading the sign of the view
        // type. Both come from isSelf, so they agree as long as the current user does not change
        // between create and bind.
        itemProviderMap.entries.forEach {
            val key = it.key
            val value = it.value
            if (key.contains(abs(holder.itemViewType))) {
                if (isSelf(msg)) {
                    value.second.convert(holder, msg)
                } else {
                    value.first.convert(holder, msg)
                }
                // This is a non-local return from the inline forEach, so it leaves
                // onBindViewHolder and skips the fallback loop.
                return
            }
        }
        // 未匹配到类型时使用未知消息的Provider
        itemProviderMap.entries.forEach {
            val key = it.key
            val value = it.value
            // If nothing is registered under -10000, the row is left unbound.
            if (key.contains(-10000)) {
                if (isSelf(msg)) {
                    value.second.convert(holder, msg)
                } else {
                    value.first.convert(holder, msg)
                }
                return
            }
        }
    }

    /**
     * Delegates to the superclass, which RecyclerView routes to the two-argument bind. Payload
     * updates therefore redraw the whole row.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The bare-View holder is returned only when neither the code nor -10000 has a registered
        // pair.
        var holder: BaseViewHolder = EmptyViewHolder(View(context))
        var has = false
        for (entry in itemProviderMap.entries) {
            val key = entry.key
            val value = entry.value
            if (key.contains(abs(viewType))) {
                // The sign picks the side. A view type of 0 goes to the first provider.
                if (viewType < 0) {
                    // The provider gets the adapter's context before creating the holder. One
                    // provider instance serves every holder of its codes, so this assignment is
                    // repeated on each creation.
                    value.second.context = this@IMChatAdapter.context
                    holder = value.second.onCreateViewHolder(parent, viewType)
                } else {
                    value.first.context = this@IMChatAdapter.context
                    holder = value.first.onCreateViewHolder(parent, viewType)
                }
                // Setting has skips the -10000 fallback search below.
                has = true
                break
            }
        }
        if (!has) {
            for (entry in itemProviderMap.entries) {
                val key = entry.key
                val value = entry.value
                if (key.contains(-10000)) {
                    if (viewType < 0) {
                        value.second.context = this@IMChatAdapter.context
                        holder = value.second.onCreateViewHolder(parent, viewType)
                    } else {
                        value.first.context = this@IMChatAdapter.context
                        holder = value.first.onCreateViewHolder(parent, viewType)
                    }
                    break
                }
            }
        }
        return holder
    }

    private fun isSelf(item: Message): Boolean {
        // With no logged-in user this returns false, so every message gets a positive type and the
        // first provider. A message with a null user also counts as not the user's own.
        val uid = UserCenter.getInstance(context).currUser?.id ?: return false
        return uid == item.user?.uid
    }

    /**
     * Holds only the blank View created in onCreateViewHolder.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view)
}
