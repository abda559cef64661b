package io.cybezo.ui.im.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine
import io.cybezo.core.utils.ext.load

/** Image loading for the uCrop screen of the group avatar pages. */
class MyUCropImageEngine : UCropImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        url?.let {
            imageView.load(it)
        }
    }

    override fun loadImage(
        context: Context,
        url: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>?
    ) {
        Glide.with(context)
            .asBitmap()
            .override(maxWidth, maxHeight)
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    call?.onCall(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    call?.onCall(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    call?.onCall(null)
                }
            })
    }
}
