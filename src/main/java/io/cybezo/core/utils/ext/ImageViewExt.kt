/*
 * Loads images into ImageViews through Glide from URLs, resource ids, files and URIs, with each
 * overload handing its RequestBuilder to the caller's cb lambda before into(). The two URL loaders
 * first rewrite known asset hosts to mirror hosts based on BuildConfig.isNotCN and
 * MainRepository.isSysChinese, and pass a null URL to Glide unchanged. Other helpers load a GIF,
 * load with caching turned off, or play an animation from the app's assets.
 */
package io.cybezo.core.utils.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.cybezo.core.BuildConfig
import io.cybezo.core.net.http.MainRepository

import java.io.File

fun ImageView.load(url: String?, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    var newUrl = url
    // Swap CDN hosts for their mirror hosts depending on build flavor and system language
    if (newUrl != null) {
        if (BuildConfig.isNotCN) {
            if (MainRepository.isSysChinese) {
                // In a non-CN build on a Chinese system, a URL holding assets-two gets only that
                // swap, applied to the unchanged URL, so liteUrl is dropped and any assets-one
                // stays; otherwise liteUrl, with assets-one swapped, is used.
                val liteUrl = if (newUrl.indexOf("assets-one.example") != -1) {
                    newUrl.replace("assets-one.example", "assets-one-mirror.example")
                } else newUrl
                newUrl = if (newUrl.indexOf("assets-two.example") != -1) {
                    newUrl.replace("assets-two.example", "assets-two-mirror.example")
                } else liteUrl
            }
        } else {
            // CN builds swap regardless of language, but only one host: assets-one is tried first,
            // so a URL holding both keeps assets-two; replace() changes every occurrence.
            if (newUrl.indexOf("assets-one.example") != -1) {
                newUrl = newUrl.replace("assets-one.example", "assets-one-mirror.example")
            } else if (newUrl.indexOf("assets-two.example") != -1) {
                newUrl = newUrl.replace("assets-two.example", "assets-two-mirror.example")
            }
        }
    }
    Glide.with(this).load(newUrl).apply(cb).into(this)
}

fun ImageView.load(resId: Int, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(resId).apply(cb).into(this)
}

/**
 * Applies the same host rewrite as load(url), but Glide.with(context) ties the request to the
 * given context's lifecycle rather than the view's.
 */
fun ImageView.loadWithContext(context: Context, url: String?, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    var newUrl = url
    // Swap CDN hosts for their mirror hosts depending on build flavor and system language
    if (newUrl != null) {
        if (BuildConfig.isNotCN) {
            if (MainRepository.isSysChinese) {
                val liteUrl = if (newUrl.indexOf("assets-one.example") != -1) {
                    newUrl.replace("assets-one.example", "assets-one-mirror.example")
                } else newUrl
                newUrl = if (newUrl.indexOf("assets-two.example") != -1) {
                    newUrl.replace("assets-two.example", "assets-two-mirror.example")
                } else liteUrl
            }
        } else {
            if (newUrl.indexOf("assets-one.example") != -1) {
                newUrl = newUrl.replace("assets-one.example", "assets-one-mirror.example")
            } else if (newUrl.indexOf("assets-two.example") != -1) {
                newUrl = newUrl.replace("assets-two.example", "assets-two-mirror.example")
            }
        }
    }
    Glide.with(context).load(newUrl).apply(cb).into(this)
}

fun ImageView.load(file: File, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(file).apply(cb).into(this)
}


fun ImageView.load(uri: Uri, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(uri).apply(cb).into(this)
}

fun ImageView.loadGif(uri: Uri, cb: RequestBuilder<GifDrawable>.() -> Unit = {}) {
    Glide.with(this).asGif().load(uri).apply(cb).into(this)
}

fun ImageView.loadNoCache(url: String, cb: RequestBuilder<Drawable>.() -> Unit = {}) {
    // cb is applied after the cache settings, so it can turn caching back on.
    Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true).apply(cb).into(this)
}

fun ImageView.playWebpAnimation(name: String, repeat: Boolean = false) {
    Glide.with(this).asGif()
        .load(Uri.parse("file:///android_asset/anim/$name"))
        .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Without repeat, the loop count is left as decoded.
                if (repeat) {
                    resource?.setLoopCount(GifDrawable.LOOP_FOREVER)
                }
                // Returning false lets Glide go on to set the drawable on the ImageView.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<GifDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves failure handling, such as an error drawable, to Glide.
                return false
            }
        }).into(this)
}
