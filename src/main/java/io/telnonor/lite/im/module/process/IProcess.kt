/*
 * Contract for handlers that each consume one ChatData through process.
 */
package io.telnonor.lite.im.module.process

import io.telnonor.lite.im.conn.data.ChatData

interface IProcess {
    fun process(chatData: ChatData)
}
