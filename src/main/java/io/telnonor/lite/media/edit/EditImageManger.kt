/*
 * Builder that stores an image path and then opens UTEditImageFragment from the given fragment.
 * The callback is attached so it can receive the edited LocalMedia or a cancel.
 */
package io.telnonor.lite.media.edit

import io.cybezo.core.base.BaseFragment

class EditImageManger(private val baseFragment: BaseFragment) {
    private var imagePath: String = ""
    fun withImagePath(imagePath: String): EditImageManger {
        this.imagePath = imagePath
        return this
    }

    fun withClip(): EditImageManger {
        return this
    }

    companion object {
        fun create(baseFragment: BaseFragment): EditImageManger {
            return EditImageManger(baseFragment)
        }
    }

    fun start(editImageCallBack: EditImageCallBack) {
        // An empty or blank path throws before any screen opens, so withImagePath must be called
        // first.
        if (imagePath.isNullOrBlank()) {
            throw RuntimeException("imagePath mast not null")
        }
        UTEditImageFragment.start(baseFragment, imagePath).setEditImageCallBack(editImageCallBack)
    }
}
