/*
 * Captures the edit layout as a bitmap. It saves the edit, hides the extra views, waits 200 ms so
 * the hidden state is drawn, renders the root view, and then shows those views again.
 */
package io.cybezo.ui.now.uoload

import android.graphics.Bitmap

import com.blankj.utilcode.util.ImageUtils

import kotlinx.coroutines.delay

internal suspend fun getImageOnIo(model: NowUploadTaskModel): Bitmap {
    val mEditImageLayout = model.mEditImageLayout!!
    mEditImageLayout.save()
    model.mEditImageLayout!!.hideOtherView()
    delay(200)
    val bitmap = ImageUtils.view2Bitmap(model.mEditImageLayout!!.editRootView)
    model.mEditImageLayout!!.showOtherView()
    return bitmap
}
