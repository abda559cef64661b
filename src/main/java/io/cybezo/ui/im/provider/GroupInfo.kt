/*
 * An immutable record of a group's id, name, owner id and user count.
 */
package io.cybezo.ui.im.provider

data class GroupInfo(
    val groupId :Long,
    val groupName: String,
    val ownerId:Long,
    val userCount:Int
)
