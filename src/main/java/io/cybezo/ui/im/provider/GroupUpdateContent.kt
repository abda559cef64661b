/*
 * Pairs an operator nickname, absent by default, with update text that defaults to empty.
 */
package io.cybezo.ui.im.provider

data class GroupUpdateContent(
    val operatorNickname: String?=null,
    val content: String = ""
 )
