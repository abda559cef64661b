/*
 * Declares an empty class marked deprecated with no members.
 */
package io.telnonor.lite.friend

@Deprecated("")
class SelectFriendManage
