/*
 * Records a user's last acknowledged message id and update time; only the message id can be
 * reassigned.
 */
package io.telnonor.lite.im.module.model

data class SyncLastAckMessage(var lastAckMsgId: Long, val userId: Long, val updateTime: Long)
