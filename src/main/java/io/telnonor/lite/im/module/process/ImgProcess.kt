/*
 * Implements IProcess with a process method that returns without reading or changing its ChatData.
 */
package io.telnonor.lite.im.module.process

import io.telnonor.lite.im.conn.data.ChatData

class ImgProcess: IProcess {

    override fun process(chatData: ChatData) {
    }

}
