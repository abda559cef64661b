package io.cybezo.ui.discover

import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.im.module.model.Contact
import io.cybezo.utils.ContactsTools

internal class FriendNameComparator<T> : Comparator<Any> {

    /**
     * Only the first letter is compared, so names sharing an initial compare equal and keep their
     * input order under a stable sort.
     */
    override fun compare(o1: Any, o2: Any): Int {
        val str1 = (o1 as Contact).contactEntity.showUserName ?: ""
        val str2 = if (str1.isEmpty()) {
            '\uffff'
        } else {
            val str = str1.substring(0, 1)
            if (ContactsTools.isChinese(str)) {
                // A Chinese first character is ranked by the uppercased first letter of its
                // pinyin, so it sorts among the English initials.
                val pinyin: Char = Pinyin.toPinyin(str, "").get(0).uppercaseChar()
                pinyin
            } else if (ContactsTools.isEnglish(str)) {
                str1.get(0).uppercaseChar()
            } else {
                '\uffff'
            }
        }

        val str21 = (o2 as Contact).contactEntity.showUserName ?: ""

        return kotlin.comparisons.compareValues(
            str2,
            if (str21.isEmpty()) {
                '\uffff'
            } else {
                val str3 = str21.substring(0, 1)
                if (ContactsTools.isChinese(str3)) {
                    val pinyin: Char = Pinyin.toPinyin(str3, "").get(0).uppercaseChar()
                    pinyin
                } else if (ContactsTools.isEnglish(str3)) {
                    str21.get(0).uppercaseChar()
                } else {
                    '\uffff'
                }
            }
        )
    }

}
