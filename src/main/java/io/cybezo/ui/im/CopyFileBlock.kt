package io.cybezo.ui.im

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import io.telnonor.lite.view.ViewLoading

fun IMWhatsUpPreviewFragment.copyFileBlock(url: String) {
    val file = UriUtils.uri2File(Uri.parse(url)) ?: return
    ViewLoading.show(context)
    // A URI that resolves to no file returns above, before loading is shown.
    saveLocalFile(file)
}
