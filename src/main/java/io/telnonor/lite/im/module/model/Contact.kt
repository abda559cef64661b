/*
 * Pairs a stored contact row with its optional extension row, which may be null.
 */
package io.telnonor.lite.im.module.model

import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity

data class Contact(
    var contactEntity: ContactEntity,
    var contactExt: ContactExtensionEntity? = null
)
