/*
 * Orders contacts by their contact entity's distance, using compareValues on the two values.
 */
package io.telnonor.lite.share

import io.telnonor.lite.im.module.model.Contact
import kotlin.comparisons.compareValues

/**
 * 按距离从近到远排序
 */
class DistanceComparator : Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int {
        return compareValues(o1.contactEntity.distance, o2.contactEntity.distance)
    }
}
