/*
 * Holds a groupId and a list of Long userIds, both required.
 */
package io.cybezo.data

data class AddUserToGroupRequest(val groupId: Long,
                                 val userIds: ArrayList<Long>)
