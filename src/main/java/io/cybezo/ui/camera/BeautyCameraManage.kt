/*
 * Builds and opens the beauty camera screen. A host fragment gets an instance from create(),
 * chains setters that change private settings, then calls open(). open() creates a
 * CommonBeautyCameraFragment, attaches the listener and navigates from the host, writing each
 * setting under a fixed string key. The settings are read only inside open(), so setters called
 * afterwards do not reach a fragment that is already open.
 */
package io.cybezo.ui.camera

import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.base.BaseFragment

/**
 * The constructor is private, so create() is the only way to get an instance, and each instance is
 * bound to one host fragment.
 */
class BeautyCameraManage private constructor(private val baseFragment: BaseFragment) {

    /**
     * These are the defaults used when no setter is called: orientation, public saving and 16:9
     * saving start on, while compression, photo picking and GIF showing start off. Up to 9 items
     * can be selected, maxVideoLength is 15_000 and useType is empty.
     */
    private var isOpenOrientation = true
    private var isSaveToPublic = true
    private var isSaveImage169 = true
    private var isCompressBitmap = false
    private var isCanSelectPhoto = false
    private var isShowGif = false
    private var maxSelectMediaCount = 9
    private var maxVideoLength = 15_000L
    private var useType = ""

    companion object {
        fun create(baseFragment: BaseFragment) = BeautyCameraManage(baseFragment)
    }

    fun open(beautyCameraListener: BeautyCameraListener): CommonBeautyCameraFragment {
        val bf = CommonBeautyCameraFragment()
        // The listener is attached before navigation, so it is already set on the fragment when
        // the fragment is handed over.
        bf.setBeautyCameraListener(beautyCameraListener)
        baseFragment.navToFrag(bf) {
            putBoolean(
                "io.cybezo.ui.camera.IS_OPEN_ORIENTATION",
                isOpenOrientation
            )
            putBoolean(
                "io.cybezo.ui.camera.IS_SAVE_TO_PUBLIC",
                isSaveToPublic
            )
            putBoolean(
                "io.cybezo.ui.camera.IS_SAVE_16_9",
                isSaveImage169
            )
            putBoolean(
                "io.cybezo.ui.camera.IS_COMPRESS_BITMAP",
                isCompressBitmap
            )

            putBoolean(
                "io.cybezo.ui.camera.IS_CAN_SELECT_PHOTO",
                isCanSelectPhoto
            )
            putLong(
                "io.cybezo.ui.camera.MAX_VIDEO_LENGTH",
                maxVideoLength
            )
            putString(
                "io.cybezo.ui.camera.USD_TYPE",
                useType
            )
            putInt(
                "io.cybezo.ui.camera.MAX_SELECT_MEDIA_COUNT",
                maxSelectMediaCount
            )
            putBoolean(
                "io.cybezo.ui.camera.IS_SHOW_GIF",
                isShowGif
            )
        }
        // Returns the same instance that was navigated to, so the caller can keep a reference to
        // the open screen.
        return bf
    }

    /**
     * Each setter only stores its value and returns this, so calls can be chained before open().
     */
    fun setIsCanSelectPhoto(isCanSelectPhoto: Boolean):BeautyCameraManage{
        this.isCanSelectPhoto=isCanSelectPhoto
        return this
    }

    fun setIsShowGif(isShowGif: Boolean):BeautyCameraManage{
        this.isShowGif=isShowGif
        return this
    }

    fun setUseType(useType: String):BeautyCameraManage{
        this.useType=useType
        return this
    }

    fun setMaxVideoLength(maxVideoLength: Long):BeautyCameraManage{
        this.maxVideoLength=maxVideoLength
        return this
    }

    fun setMaxSelectMediaCount(maxSelectMediaCount: Int):BeautyCameraManage{
        this.maxSelectMediaCount=maxSelectMediaCount
        return this
    }

    fun setOrientation(isOpenOrientation: Boolean): BeautyCameraManage {
        this.isOpenOrientation = isOpenOrientation
        return this
    }

    fun setCompressBitmap(isCompressBitmap: Boolean):BeautyCameraManage{
        this.isCompressBitmap=isCompressBitmap
        return this
    }
    

    fun setSaveToPublic(isSaveToPublic: Boolean): BeautyCameraManage {
        this.isSaveToPublic = isSaveToPublic
        return this
    }

    fun setImage169(isSaveImage169: Boolean): BeautyCameraManage {
        this.isSaveImage169 = isSaveImage169
        return this
    }
}
