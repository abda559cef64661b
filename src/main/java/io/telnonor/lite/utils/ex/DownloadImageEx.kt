package io.telnonor.lite.utils.ex

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picture at url as a Bitmap through Glide, off the main thread; throws when it can't be
 * loaded.
 */
suspend fun Context.downloadImageAsBitmap(url: String): Bitmap = withContext(Dispatchers.IO) {
    Glide.with(applicationContext).asBitmap().load(url).submit().get()
}
