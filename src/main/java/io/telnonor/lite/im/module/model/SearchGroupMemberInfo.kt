/*
 * Pairs an optional group with a group member as one search result; names stays null until it is
 * assigned.
 */
package io.telnonor.lite.im.module.model

import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers

class SearchGroupMemberInfo(val groupEntity: GroupEntity? = null, val groupMember: GroupMembers?) {

    var names:String?=null

}
