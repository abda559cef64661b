/*
 * Forwards the new width, height and compressed path to the media module for mid's record.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.module.MessageMediaModule

/**
 * 更新素材宽高和压缩后的地址
 */
 suspend fun updateMediaWHUrlFlow(width: Int, height: Int, compressPath: String, mid: String) {
    imModule<MessageMediaModule>().updateMediaWHUrl(width, height, compressPath, mid)
}
