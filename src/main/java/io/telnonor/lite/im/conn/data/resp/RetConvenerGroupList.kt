/*
 * Bundles a convener record, its group info and a public user profile.
 */
package io.telnonor.lite.im.conn.data.resp

data class RetConvenerGroupList(
    val convener: ConvenerGroup,
    val group: GroupRet.GroupInfoResult,
    val pubUser: ConvenerGroupPubUser
)
