/*
 * Accepts or rejects an intimacy request carried in a chat message. It logs an analytics event,
 * sends the decision to the server and, on failure, shows a popup or a toast. On success it
 * rewrites the stored message content with the new request status and plays a frame animation for
 * accepts when the fragment is a BaseChatFragment. It then updates the sender's contact
 * relationship, throwing if MessageModule or ContactModule is not registered with IMMgr.
 */
package io.cybezo.ui.im.provider

import com.google.gson.Gson

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.IMIntimacyMessageInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.RelationShip
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.BaseChatFragment
import io.cybezo.utwidget.utils.i18n

import kotlin.reflect.KClass

internal suspend fun intimacyRequest(
    fragment: BaseLayoutFragment,
    agreeOrReject: Int,
    data: IMIntimacyMessageInfo,
    checkFriendStatus: Boolean,
    message: Message
) {
    ViewLoading.show(fragment.context)
    val map = HashMap<String, Any>()
    map["senderUserId"] = data.senderId
    map["requestStatus"] = agreeOrReject
    map["id"] = data.id
    map["relationship"] = data.relationship
    map["checkFriendStatus"] = checkFriendStatus
    val param = mutableMapOf<String, Any>()
    // Only agreeOrReject equal to 1 counts as accept, here and below; every other value is
    // reported as reject.
    param["action"] = if (agreeOrReject == 1) "accept" else "reject"
    param["upal_id"] = data.receiverId
    param["choice"] = if (checkFriendStatus) " yes" else "no"
    // The event is sent before the server call, so it records the attempt whatever the outcome.
    Analyze.event("relation_request_action", param)
    val result = TelnonorRepo.mineApi.updateIntimacyStatus(map)
    ViewLoading.dismiss(fragment.context)
    if (result !is ApiResult.Success) {
        // Only an API error on an accept gets the blocking popup. For example, code 40010 shows
        // user_re_apply_error and 40012 the generic failure text. Rejects and non-API failures
        // fall through to the toast.
        if (result is ApiResult.ApiError) {
            if (agreeOrReject == 1) {
                val s =
                    if (result.code in 40009..40011) {
                        i18n("user_re_apply_error")
                    } else {
                        i18n("common_operation_failed_toast")
                    }
                TipsPopup(fragment.requireContext(), fragment.viewLifecycleOwner)
                    .setCancelable(false)
                    .setType(1)
                    .setTitle(i18n("common_tips_title"))
                    .setContent(s)
                    .setOk(i18n("common_gotIt_button"))
                    .showPopupWindow()
                return
            }
        }
        "${i18n("common_operation_failed_toast")}".toast()
        return
    }
    // data is mutated in place before serialization, so the stored message JSON carries the
    // decision.
    data.requestStatus = agreeOrReject
    val content = Gson().toJson(data)
    if (agreeOrReject == 1) {
        // Relationship codes 0, 1 and 2 pick an animation name; for example, 1 gives
        // intimacy_friend.
        val bgResId = when (data.relationship) {
            0 -> "intimacy_lovers"
            1 -> "intimacy_friend"
            2 -> "intimacy_house"
            else -> ""
        }
        (fragment as? BaseChatFragment)?.showFrameAnimation(bgResId)
    }
    // The same codes map to RelationShip values, and any other code becomes Default.
    val relationship = when (data.relationship) {
        0 -> RelationShip.Couple
        1 -> RelationShip.BestFriend
        2 -> RelationShip.Family
        else -> RelationShip.Default
    }
    val messageModuleClass: KClass<MessageModule> = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
        CTLog.e("GETModule", "no module:$messageModuleClass")
        throw RuntimeException("no module:$messageModuleClass reg")
    }
    (IMMgr.moduleMap[messageModuleClass] as MessageModule)
        .updateContentByMid(message.message.clientMsgId, content)
    val contactModuleClass: KClass<ContactModule> = ContactModule::class
    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
        CTLog.e("GETModule", "no module:$contactModuleClass")
        throw RuntimeException("no module:$contactModuleClass reg")
    }
    (IMMgr.moduleMap[contactModuleClass] as ContactModule).updateRelationShip(relationship, data.senderId)
}
