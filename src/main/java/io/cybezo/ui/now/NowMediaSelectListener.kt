/*
 * Callback for media picking, where cancelling is optional to handle.
 */
package io.cybezo.ui.now

import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList

fun interface NowMediaSelectListener {
    fun onResult(result: ArrayList<LocalMedia>)
    fun onCancel() {

    }
}
