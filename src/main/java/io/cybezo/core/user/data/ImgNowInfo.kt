/*
 * Holds a hide flag defaulting to false, an optional image list and a required ImageInfos.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class ImgNowInfo(
    var hideContent: Boolean = false,
    var images: ArrayList<NowImageInfo>? = null,

    var imageInfos: ImageInfos
) : Serializable
