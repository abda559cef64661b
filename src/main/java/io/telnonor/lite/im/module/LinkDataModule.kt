/*
 * Finds URLs in text chat messages, resolves the share links among them through the share API, and
 * stores one preview record per message in the link-data table. Both fetchLinkData overloads take
 * the "text" field of a TEXT message and pass it, with a message id, to extractLinkData. That
 * method runs getUrl and branches on the path segments "/g/", "/u/" and "/w/". Group links are
 * resolved by getShareParam followed by queryShareDetail; "/u/" and "/w/" links go through
 * shareLinkDataShareType, which decodes the share content and picks the entity type from its
 * shareType. Each stored record is written through insertOrUpdateLinkData with STATE_COMPLETE and
 * the current time.
 */
package io.telnonor.lite.im.module

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.resp.ShareBusinessType
import io.telnonor.lite.im.msghub.db.entity.LinkDataEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

import java.util.regex.Pattern

class LinkDataModule(context: Context) : AbsModule(context) {
    suspend fun getLinkData(mid: String): LinkDataEntity? {
        return IMMgr.db.linkDataDao().getLinkDataByMid(mid)
    }

    /**
     * Every resolved link in this class is persisted through this method, keyed by the message id
     * passed in as mid.
     */
    suspend fun insertOrUpdateLinkData(linkDataEntity: LinkDataEntity) {
        IMMgr.db.linkDataDao().insertOrUpdateLinkData(linkDataEntity)
    }

    /**
     * A null clientMsgId makes this a no-op, so no DAO call is made.
     */
    suspend fun updateLinkData(clientMsgId: String?, data: String) {
        clientMsgId?.let {
            IMMgr.db.linkDataDao().updateLinkData(it, data)
        }
    }

    /**
     * Records are keyed by clientMsgId here. Non-TEXT messages and text content without a "text"
     * key are ignored.
     */
    suspend fun fetchLinkData(chatData: ChatData) {
        if (chatData.contentType == ChatContentType.TEXT) {
            if (!chatData.content.has("text")) return
            extractLinkData(chatData.clientMsgId, chatData.content.get("text").asString)
        }
    }

    suspend fun fetchLinkData(mid: String, chatData: ReqChatData) {
        if (chatData.contentType == ChatContentType.TEXT) {
            // The content is serialized and parsed back into a JsonObject so the "text" key can be
            // looked up whatever type ReqChatData declares for content. The caller supplies the
            // mid used as the key.
            val chatContent     = Gson().toJson(chatData.content)
            val contentJsonObj  = Gson().fromJson(chatContent, JsonObject::class.java)
            if (!contentJsonObj.has("text")) return
            extractLinkData(mid, contentJsonObj.get("text").asString)
        }
    }

    /**
     * URLs are handled one at a time in the order getUrl found them. The segment checks are
     * independent, so a URL containing several of the segments is handled by each matching branch.
     */
    private suspend fun extractLinkData(mid: String, text: String ) {
        getUrl(text).forEach { urlIt ->
            if (urlIt.contains("/g/")) {
                var urlItNew = urlIt
                if (urlItNew.last() == '/') {
                    urlItNew = urlItNew.substring(0, urlItNew.length - 1)
                }

                var token = urlItNew.substring(urlItNew.lastIndexOf("/") + 1)
                if (token.isEmpty())
                    return@forEach
                // The 2 passed here is the business type for group shares, while the other paths
                // pass 1. A failed call falls through silently to the "/u/" and "/w/" checks.
                val result = UTIMRepo.api.getShareParam(token, 2/*群*/)

                if (result is ApiResult.Success) {
                    val data = result.data
                    val resultRet =
                        UTIMRepo.api.queryShareDetail(data.businessId, data.shareUserId)
                    if (resultRet is ApiResult.Success) {
                        // The member list is cleared before serialization so it is not stored in
                        // the preview JSON.
                        resultRet.data.groupInfo.groupUsers = null
                        val linkData = Gson().toJson(resultRet.data)
                        insertOrUpdateLinkData(
                            LinkDataEntity(
                                mid        = mid,
                                type       = LinkDataEntity.TYPE_SHARE_GROUP,
                                link       = urlIt,
                                data       = linkData,
                                state      = LinkDataEntity.STATE_COMPLETE,
                                updateAt   = System.currentTimeMillis()
                            )
                        )
                        // This returns from extractLinkData itself, so any URLs after the first
                        // stored group link in the same text are not processed.
                        return
                    } else {
                        CTLog.e("$resultRet")
                    }
                }
            }

            // There is no else between these checks. A URL containing both "/u/" and "/w/"
            // triggers two calls with the same arguments.
            if (urlIt.contains("/u/")) {
                shareLinkDataShareType(urlIt, mid, 1)
            }

            if (urlIt.contains("/w/")) {
                shareLinkDataShareType(urlIt, mid, 1)
            }
        }
    }

    private suspend fun shareLinkDataShareType(
        urlIt: String,
        mid: String,
        businessType: Int
    ) {
        // The token is derived with the same trimming as the group path: one trailing slash is
        // removed, then the last segment is taken.
        var urlItNew = urlIt
        if (urlItNew.last() == '/') {
            urlItNew = urlIt.substring(0, urlIt.length - 1)
        }
        val token = urlItNew.substring(urlItNew.lastIndexOf("/") + 1)
        if (token.isEmpty())
            return
        val result = UTIMRepo.api.getShareParam(token, businessType)
        if (result !is ApiResult.Success)
            return
        val resultParam = result.data
        // The share content string is decoded into ShareBusinessType, and its shareType selects
        // the entity type. A shareType matching no branch stores nothing.
        val resultRet   = Gson().fromJson<ShareBusinessType>(resultParam.content,
            object : TypeToken<ShareBusinessType>() {}.type)

        when(resultRet.shareType) {
            "tacitQandA" -> {
                // This branch stores the parsed object re-serialized, while planet, userMap,
                // event_ocat and miniApp store the raw content string.
                val linkData = Gson().toJson(resultRet)
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_TACIT_QA,
                        link       = urlIt,
                        data       = linkData,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
            "planet" -> {
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_PLANET,
                        link       = urlIt,
                        data       = resultParam.content,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
            "personalInfo" -> {
                val moduleClass = ContactModule::class
                // ContactModule must already be registered in IMMgr.moduleMap. If it is not, a
                // RuntimeException propagates out of extractLinkData to the fetchLinkData caller.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                // The contact is looked up by the sharing user's id. If no contact is returned,
                // nothing is stored.
                val linkContact = contactModule.getContactById(resultParam.shareUserId)?: return
                val linkContactData = Gson().toJson(linkContact)
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_PERSONAL_ADD,
                        link       = urlIt,
                        data       = linkContactData,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
            "userMap" -> {
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_LOOK_PERSONAL_WORLD,
                        link       = urlIt,
                        data       = resultParam.content,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
            "bbs" -> {
                // A post preview needs both a postId and a successful chatBoardDetails call.
                // Otherwise the link is left without a record.
                val postId = resultRet.postId
                if (postId != null) {
                    val postDetails = UTIMRepo.api.chatBoardDetails(postId)
                    if (postDetails is ApiResult.Success) {
                        val linkData = Gson().toJson(postDetails.data)
                        insertOrUpdateLinkData(
                            LinkDataEntity(
                                mid        = mid,
                                type       = LinkDataEntity.TYPE_SHARE_POST,
                                link       = urlIt,
                                data       = linkData,
                                state      = LinkDataEntity.STATE_COMPLETE,
                                updateAt   = System.currentTimeMillis()
                            )
                        )
                    }
                }
            }
            "event_ocat" -> {
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_OCAT,
                        link       = urlIt,
                        data       = resultParam.content,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
            "miniApp" -> {
                insertOrUpdateLinkData(
                    LinkDataEntity(
                        mid        = mid,
                        type       = LinkDataEntity.TYPE_SHARE_MINI_APP,
                        link       = urlIt,
                        data       = resultParam.content,
                        state      = LinkDataEntity.STATE_COMPLETE,
                        updateAt   = System.currentTimeMillis()
                    )
                )
            }
        }
    }

    fun getUrl(input: String): List<String> {
        val urlList: MutableList<String> = ArrayList()
        val urlPattern =
            "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
        val p = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE)
        val matcher = p.matcher(input)
        while (matcher.find()) {
            // Group 1 opens the pattern, so start(1) equals the start of the match and the
            // substring is the whole URL including its scheme.
            val group = input.substring(matcher.start(1), matcher.end())
            urlList.add(group)
        }
        return urlList
    }
}
