/*
 * A BaseBean that carries two required Long ids: nowId and commentId.
 */
package io.cybezo.data

data class ShowCommentData(val nowId:Long,val commentId:Long): BaseBean()
