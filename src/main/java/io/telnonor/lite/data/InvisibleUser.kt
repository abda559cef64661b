/*
 * Wraps a contact entity with two mutable flags that both start false.
 */
package io.telnonor.lite.data

import io.telnonor.lite.im.msghub.db.entity.ContactEntity

class InvisibleUser(
    val contactEntity: ContactEntity
) {

    var isSelected = false

    var isNew = false
}
