/*
 * Callback for picked media, with optional cancel and close hooks that do nothing by default.
 */
package io.telnonor.lite.media.select

import com.luck.picture.lib.entity.LocalMedia

interface MediaSelectListener {

    fun onResult(result: ArrayList<LocalMedia>)

    fun onCancel() {}

    fun onClose() {}
}
