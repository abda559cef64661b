/*
 * Callback that receives the picked media list and has an optional cancel hook that does nothing
 * by default.
 */
package io.telnonor.lite.media.select

import com.luck.picture.lib.entity.LocalMedia

interface IMMediaSelectListener {

    fun onResult(result: ArrayList<LocalMedia>)

    fun onCancel() {}

}
