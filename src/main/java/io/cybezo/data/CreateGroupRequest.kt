/*
 * Request body for creating a group; only userIds is required, and every other field defaults to
 * null.
 */
package io.cybezo.data

data class CreateGroupRequest(
    val groupName: String? = null,
    val addressData: Any? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    val userIds: ArrayList<Long>,
    val intro: String? = null,
    val openAudit: Boolean? = null,
    val recommend: Int? = null,
    val customAvatarImageId: String? = null,
    val entryCondition: String? = null
)
