/*
 * Holds an id, a nullable relationship defaulting to -1, and enabled and inLove flags.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class IntimacyInfo(
    val id: Long,
    val relationship: Int? = -1,
    val enabled: Boolean,
    val inLove: Boolean = false
): Serializable {

    // Relationship for a valid id, otherwise -1
    fun getValidRelationship(): Int {
        // Both checks matter: id 0 with relationship 3 gives -1, id 5 with null gives -1, and id 5
        // with 3 gives 3.
        return if ((id > 0) && relationship != null) {
            relationship
        } else {
            -1
        }
    }
}
