/*
 * Loads remote images as bitmaps through Glide, keyed by a caller-chosen string, so that only one
 * load per key is pending at a time. loadIcon records a CustomTarget in requestMap before starting
 * the request. The target hands the bitmap, or null on failure, to the callback and then drops its
 * key. clear cancels a pending load by removing the key and clearing its target. URLs first pass
 * through getRealUrl, which swaps certain hosts when MainRepository.isSysChinese is set.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.telnonor.lite.utils.glide.TransformationManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.MainRepository

class BitmapLoadUtil {


    /**
     * Key to pending target; an entry lives from the start of a load until it succeeds, fails or
     * is cleared.
     */
    private val requestMap = HashMap<String, CustomTarget<Bitmap>>()


    fun loadIcon(
        key: String,
        url: String,
        width: Int,
        height: Int,
        isFromCache: Boolean = false,
        radius: Float? = null,
        callback: (Bitmap?) -> Unit
    ) {

        // A second call with a pending key is dropped silently, and its callback never fires, even
        // if url or size differ.
        if (requestMap.containsKey(key)) {
            return
        }

        val target = object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.invoke(resource)
                // The callback runs before the key is removed, so a reload of the same key started
                // inside the callback is ignored as a duplicate.
                requestMap.remove(key)
            }

            // Nothing to release here; clear() removes the key itself before clearing the target.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback.invoke(null)
                requestMap.remove(key)
            }
        }

        val realUrl = getRealUrl(url)

        // This must come before into(), since a memory-cache hit can complete inside into(); the
        // remove would then run before this put and block the key.
        requestMap[key] = target

        var requestBuilder = Glide.with(BaseApplication.getAppContext())
            .asBitmap()
            .load(realUrl)
            .onlyRetrieveFromCache(isFromCache)
            .override(width, height)

        // Corner transformations from TransformationManager are applied only when radius is
        // non-null.
        if (radius != null) {
            val list = TransformationManager.createTransformation(
                radius = radius
            )
            requestBuilder = requestBuilder.optionalTransform(MultiTransformation(list))
        }

        requestBuilder.into(target)
    }

    // Maps CDN hosts to their regional mirrors when the system language is Chinese
    private fun getRealUrl(url: String): String {
        return if (url.startsWith("http") && MainRepository.isSysChinese) {
            var result = url
            if (result.contains("cdn.global.example")) {
                result = result.replace("cdn.global.example", "cdn.cn.example")
            }
            result = if (result.contains("cdn.legacy.example")) {
                result.replace("cdn.legacy.example", "cdn.beta.cn.example")

            } else {
                result
            }
            result
        } else {
            url
        }
    }

    fun loadIcon(
        key: String,
        url: String,
        size: Int,
        isFromCache: Boolean = false,
        callback: (Bitmap?) -> Unit
    ) {
        // Square convenience form with no radius.
        loadIcon(key, url, size, size, isFromCache = isFromCache, callback = callback)
    }


    /**
     * Does nothing if no load is pending for key, and this code does not invoke the callback.
     */
    fun clear(key: String) {
        val oldTarget = requestMap.remove(key)
        if (oldTarget != null) {
            Glide.with(BaseApplication.getAppContext()).clear(oldTarget)
        }
    }
}
