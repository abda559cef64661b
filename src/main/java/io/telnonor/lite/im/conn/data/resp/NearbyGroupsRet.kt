/*
 * A page of nearby group results with a nullable pageBreak value.
 */
package io.telnonor.lite.im.conn.data.resp

data class NearbyGroupsRet(val pageBreak: String?, val list: List<GroupRet.GroupInfoResult>)
