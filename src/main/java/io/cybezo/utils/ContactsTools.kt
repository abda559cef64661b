/*
 * Orders group members for display. Members starred in the local contact database come first, then
 * everyone else, and each part is sorted by the uppercased initial of the nickname.
 * sortGroupUserList runs on the IO dispatcher, reads stored contacts from the registered
 * ContactModule, and sets each member's isFriend and star in place before splitting the list. A
 * Chinese first character is keyed by its pinyin initial and an English one by itself.
 */
package io.cybezo.utils

import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContactsTools {

    fun isEnglish(text: String): Boolean {
        val regex = "[a-zA-Z]+"
        // matches() needs the whole string to fit, and callers pass a single character.
        return text.matches(regex.toRegex())
    }

    fun isChinese(text: String): Boolean {
        // Characters outside this ideograph range, such as digits or emoji, fall through to the
        // default key.
        val regex = "[\\u4E00-\\u9FA5]+"
        return text.matches(regex.toRegex())
    }

    internal fun sortContacts(contactList: List<GroupRet.GroupUserDetails>): List<GroupRet.GroupUserDetails> {
        val sortedContacts = contactList.sortedBy {
            val name = it.nickname
            if (name.isNullOrEmpty()) {
                '\uFFFF'
            } else {
                val firstChar = name.first().toString()
                when {
                    isChinese(firstChar) -> {
                        val pinyinResult = Pinyin.toPinyin(firstChar, "")
                        pinyinResult[0].uppercaseChar()
                    }
                    isEnglish(firstChar) -> {
                        name[0].uppercaseChar()
                    }
                    else -> {
                        '\uFFFF'
                    }
                }
            }
        }
        return sortedContacts
    }

    /**
     * 根据 star排序，然后根据首字母排序
     */
    suspend fun sortGroupUserList(contactList: List<GroupRet.GroupUserDetails>): List<GroupRet.GroupUserDetails> {
        return withContext(Dispatchers.IO) {
            val moduleClass = ContactModule::class
            // The exception is thrown inside withContext and propagates to the suspending caller.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val allDBs = contactModule.getAllByDB()
            // Each member is looked up by a linear indexOf over this list, so the cost grows with
            // members times contacts.
            val userIds = allDBs.map { it.uid }

            val contTemp = mutableListOf<GroupRet.GroupUserDetails>()
            val starTemp = mutableListOf<GroupRet.GroupUserDetails>()

            for (ut in contactList) {
                val index = userIds.indexOf(ut.userId)
                if (index == -1) {
                    // A member absent from the contact database counts as a friend only when it is
                    // the current user.
                    ut.isFriend = ut.userId == KVUser.getUserId()
                    contTemp.add(ut)
                } else {
                    val userIdDB = allDBs[index]
                    // Only star == 1 counts as starred; any other value is treated as a plain
                    // friend.
                    if (userIdDB.star == 1) {
                        ut.star = 1
                        ut.isFriend = true
                        starTemp.add(ut)
                    } else {
                        ut.isFriend = true
                        contTemp.add(ut)
                    }
                }
            }
            val starListSort = sortContacts(starTemp)
            val contListSort = sortContacts(contTemp)
            // Starred members are added first, so they always precede the rest regardless of name.
            val list =
                mutableListOf<GroupRet.GroupUserDetails>().apply {
                    addAll(starListSort)
                    addAll(contListSort)
                }
            list
        }
    }
}
