package io.telnonor.lite.media.edit

import com.luck.picture.lib.entity.LocalMedia

/**
 * onCancel has an empty default, so implementers need only onResult.
 */
interface  EditImageCallBack{
    fun onCancel() { }
    fun onResult(localMedia: LocalMedia)
}
