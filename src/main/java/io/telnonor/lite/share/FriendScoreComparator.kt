package io.telnonor.lite.share

import io.telnonor.lite.im.module.model.Contact
import kotlin.comparisons.compareValues

class FriendScoreComparator : Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int {
        // The operands are swapped, so higher friend scores sort first; a missing contactExt
        // counts as score zero.
        val c1 = o2.contactExt?.friendScore ?: 0L
        val c2 = o1.contactExt?.friendScore ?: 0L
        return compareValues(c1, c2)
    }
}
