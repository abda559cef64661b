/*
 * Opens a photo preview over a list of IMPreviewInfo items through a chained Builder and passes
 * delete results back to the caller. The setters only store options. build() first registers a
 * fragment-result listener on the top BaseFragment, then asks NavService.appNav to start the
 * preview, so the listener is in place before any result is posted.
 */
package io.telnonor.lite.picture

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils

import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.cybezo.core.base.BaseFragment

class PicturePreviewManager {
    interface PicturePreviewCallBack {
        fun onDelete(info: IMPreviewInfo)
    }

    /**
     * Defaults: the preview opens at index 0, with no title, with slide-to-close on and with
     * ShowType.DEFAULT; each setter returns this so calls can chain.
     */
    class Builder(private val imageList: ArrayList<IMPreviewInfo>) {
        private var imageIndex = 0
        private var showTitle = false
        private var isSlideClose = true
        private var showType = ShowType.DEFAULT


        fun setSlideClose(isSlideClose: Boolean): Builder {
            this.isSlideClose = isSlideClose
            return this
        }

        fun setShowTitle(showTitle: Boolean): Builder {
            this.showTitle = showTitle
            return this
        }

        fun setShowType(showType: ShowType): Builder {
            this.showType = showType
            return this
        }

        fun setImageIndex(imageIndex: Int): Builder {
            this.imageIndex = imageIndex
            return this
        }

        /**
         * If no BaseFragment is found, the preview still opens but the callback is never called.
         * Only results whose action is 1 and whose payload is an IMPreviewInfo reach onDelete;
         * other actions are ignored.
         */
        fun build(picturePreviewCallBack: PicturePreviewCallBack? = null) {
            getTopBaseFragment()?.setFragmentResultListener("result_preview_image_info") { bundle ->
                val action = bundle.getInt("result_preview_image_info_action")
                if (action == 1) {
                        bundle.getSerializable("result_preview_image_info").let {
                            if (it is IMPreviewInfo) {
                                picturePreviewCallBack?.onDelete(it)
                            }
                        }
                }
            }

            NavService.appNav.startPhotoPreview(
                imageIndex,
                imageList,
                isSlideClose,
                showTitle,
                showType.type
            )
        }

        /**
         * Takes the last BaseFragment in the top activity's fragment list; for example, [X, A, B]
         * where only A and B are BaseFragments gives B, and the result is null when there are
         * none.
         */
        private fun getTopBaseFragment(): BaseFragment? {
            val instanceOfTopFragment = ActivityUtils.getTopActivity() as FragmentActivity
            val fragmentManager = instanceOfTopFragment.supportFragmentManager
            val fragments = fragmentManager.fragments
            val baseFragment: MutableList<BaseFragment> = arrayListOf()
            fragments.forEach {
                if (it is BaseFragment) {
                    baseFragment.add(it)
                }
            }
            if (baseFragment.isEmpty()) return null
            return baseFragment[baseFragment.size - 1]
        }
    }

    /**
     * type is the integer passed to startPhotoPreview, so DEFAULT is sent as -1.
     */
    enum class ShowType(val type: Int) {
        DEFAULT(-1), DOWN(0), DELETE(1)
    }
}
