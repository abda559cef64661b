package io.cybezo.ui.discover

import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.im.module.model.Contact
import io.cybezo.utils.ContactsTools

internal class FriendNameComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        val firstName = (o1 as Contact).contactEntity.showUserName ?: ""
        val firstInitial = if (firstName.isEmpty()) {
            '\uffff'
        } else {
            val firstNameChar = firstName.substring(0, 1)
            if (ContactsTools.isChinese(firstNameChar)) {
                // Only the first char of the pinyin is kept, so a character read as zhang sorts
                // under Z.
                val pinyin: Char = Pinyin.toPinyin(firstNameChar, "").get(0).uppercaseChar()
                pinyin
            } else if (ContactsTools.isEnglish(firstNameChar)) {
                firstName.get(0).uppercaseChar()
            } else {
                '\uffff'
            }
        }

        val secondName = (o2 as Contact).contactEntity.showUserName ?: ""

        // Only initials are compared, so two names with the same initial compare equal and keep
        // their order under a stable sort.
        return kotlin.comparisons.compareValues(
            firstInitial,
            if (secondName.isEmpty()) {
                '\uffff'
            } else {
                val secondNameChar = secondName.substring(0, 1)
                if (ContactsTools.isChinese(secondNameChar)) {
                    val pinyin: Char = Pinyin.toPinyin(secondNameChar, "").get(0).uppercaseChar()
                    pinyin
                } else if (ContactsTools.isEnglish(secondNameChar)) {
                    secondName.get(0).uppercaseChar()
                } else {
                    '\uffff'
                }
            }
        )
    }

}
