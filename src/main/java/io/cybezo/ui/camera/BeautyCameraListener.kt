/*
 * Callback contract for a camera screen: every member has an empty default body except
 * onResult(LocalMedia), so implementers override only that one plus whichever overloads they need.
 */
package io.cybezo.ui.camera

import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.SimpleCameraXManage
import java.util.ArrayList

interface BeautyCameraListener {

    fun onCameraReady() {}

    fun onResult(result: LocalMedia, mCamera: SimpleCameraXManage?,
        isFromAlbum:Boolean = false) {}

    fun onResult(result: ArrayList<LocalMedia>,isFromAlbum:Boolean=false) {}

    fun onResult(result: LocalMedia)

    fun onResult(result: LocalMedia, mCamera: SimpleCameraXManage) {}

    fun onCancel() {}
}
