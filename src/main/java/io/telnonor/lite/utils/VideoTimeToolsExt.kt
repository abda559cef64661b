/*
 * Extension properties that sort a LocalMedia by the code PictureMimeType.getMimeType returns for
 * its mimeType: isVideo checks for 2, isImage for 1.
 */
@file:JvmName("VideoTimeToolsKt")

package io.telnonor.lite.utils

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

val LocalMedia.isVideo: Boolean
    get() {
        return PictureMimeType.getMimeType(this.mimeType) == 2
    }

val LocalMedia.isImage: Boolean
    get() {
        return PictureMimeType.getMimeType(this.mimeType) == 1
    }
