/*
 * Works with the @-mentions in a TextMessageInfo. `getAtUserNameMap` rekeys the message's mention
 * map by nickname, and `fundAtUserInfoByName` cuts "@…" segments out of the text.
 * `getAtUserNameList` checks each segment against each nickname and collects the matching display
 * names.
 */
package io.cybezo.utils

import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.AtUserInfo
import io.cybezo.utwidget.utils.i18n
import java.util.regex.Pattern

/**
 * explain: 文本信息辅助操作工具
 */
class TextMessageHelper {
    companion object {

        fun getAtUserNameList(textInfo: TextMessageInfo): List<String> {
            val atUserMap = getAtUserNameMap(textInfo)
            val list = mutableListOf<String>()
            val atList = fundAtUserInfoByName(textInfo.text ?: "")
            // Returns an empty list when the message has no mention map or the text has no
            // segments.
            if (atUserMap.isNullOrEmpty() || atList.isEmpty()) return list
            for (str in atList) {
                for (nickName in atUserMap) {
                    if (str.contains("@${nickName.value.nickname}\u2005")) {
                        if (nickName.value.userId == -1L) {
                            // A userId of -1 is shown as the localized all-members title instead
                            // of a nickname.
                            list.add("@${i18n("im_member_all_title")}")
                        } else {
                            list.add("@${nickName.value.nickname}\u2005")
                        }
                    }
                }
            }
            return list
        }

        /**
         * 获取@的所有用户名称
         */
        fun getAtUserNameMap(textInfo: TextMessageInfo): Map<String, AtUserInfo>? {
            val map = mutableMapOf<String, AtUserInfo>()
            // Returns null rather than an empty map, which callers must handle.
            if (textInfo.atUserMap.isNullOrEmpty()) {
                return null
            }

            for (userIdStr in textInfo.atUserMap!!) {
                // Two entries with the same nickname collapse, and the later one wins.
                map[userIdStr.value.nickname] = userIdStr.value
            }
            return map
        }

        /**
         * 查找文本中所有以@开头、以冒号或\u2005结尾的片段
         */
        fun fundAtUserInfoByName(text: String): List<String> {
            // The lazy match runs from each '@' to the nearest ':' or U+2005.
            val regex = Pattern.compile("@.+?(:|\\\u2005)")
            val matcher = regex.matcher(text)

            val atList = mutableListOf<String>()
            while (matcher.find()) {
                // groupCount() is 1 here, so only group 0, the whole match, is added.
                for (gI in 0 until matcher.groupCount()) {
                    matcher.group(gI)?.let {
                        atList.add(it)
                    }
                }
            }
            return atList
        }
    }
}
