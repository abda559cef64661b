/*
 * Runs the IM media pick flow. It opens the beauty camera, sends a single captured item to the
 * media editor or an album selection to a preview screen, and passes whatever the user confirms
 * through image compression before it reaches the caller's listener. setFragment must be called
 * before beginSelect, which does nothing while no host fragment is set. Compression updates the
 * LocalMedia objects in place and reports once the last pending image has finished or failed.
 */
package io.cybezo.ui.takePicture.im

import android.location.Location
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.SelectPlaceResult
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.camera.BeautyCameraListener
import io.cybezo.ui.camera.BeautyCameraManage
import io.cybezo.ui.camera.CommonBeautyCameraFragment
import io.cybezo.ui.mediaEdit.CommonMediaEditFragment
import io.cybezo.ui.mediaEdit.MediaEditCallBack
import io.cybezo.utwidget.utils.i18n

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * @Description 1、摄像机采集照片 ，跳转编辑界面
 * 2、批量选择照片，在预览界面选中后发送
 */
class IMMediaSelectManger(internal val fragment: FragmentActivity) {
    /**
     * Kept so that either result branch can close the camera before it navigates on.
     */
    private var mCommonBeautyCameraFragment: CommonBeautyCameraFragment? = null
    private var isCompress = true
    fun isCompress(isCompress: Boolean) {
        this.isCompress = isCompress
    }

    private var mFragment: BaseFragment? = null

    companion object {
        fun create(fragment: FragmentActivity): IMMediaSelectManger {
            return IMMediaSelectManger(fragment)
        }
    }

    fun setFragment(mFragment: BaseFragment) {
        this.mFragment = mFragment
    }

    fun beginSelect(imMediaSelectListener: IMMediaSelectListener) {
        if (mFragment == null) {
            return
        }
        // Caps the pick at 9 items and videos at 2 * 60 * 1000 + 1000 = 121000 ms, which is two
        // minutes plus one second.
        mCommonBeautyCameraFragment =
            BeautyCameraManage.create(mFragment!!).setMaxSelectMediaCount(9)
                .setMaxVideoLength(2 * 60 * 1000L + 1000)
                .setIsShowGif(true).setIsCanSelectPhoto(true).setUseType("im")
                .open(object : BeautyCameraListener {
                    override fun onCancel() {
                        super.onCancel()
                        imMediaSelectListener.onCancel()
                    }

                    override fun onResult(result: ArrayList<LocalMedia>, isFromAlbum: Boolean) {
                        // Album picks can hold many items and go to the preview screen; a camera
                        // capture uses only the first element and is dropped when the list is
                        // empty.
                        if (isFromAlbum) {
                            gotoMediaPreView(result, imMediaSelectListener)
                        } else {
                            if (result.size > 0) {
                                imageEditFragment(result[0], imMediaSelectListener)
                            }
                        }
                    }

                    override fun onResult(result: LocalMedia) {

                    }

                })
    }

    private fun imageEditFragment(
        result: LocalMedia, imMediaSelectListener: IMMediaSelectListener
    ) {
        mCommonBeautyCameraFragment?.finish()
        // The editor also returns location data, which is ignored; only the edited media goes on
        // to compression.
        CommonMediaEditFragment.start(mFragment!!,
            result,
            false,
            i18n("common_send_button"),
            object : MediaEditCallBack {
                override fun onResult(
                    localMedia: LocalMedia,
                    location: Location?,
                    nearBySearch: Address?,
                    locationInfo: SelectPlaceResult?,
                ) {
                    onCompress(arrayListOf(localMedia), imMediaSelectListener)
                }

            })
    }

    //进入相册 显示图片预览界面
    private fun gotoMediaPreView(
        data: ArrayList<LocalMedia>, imMediaSelectListener: IMMediaSelectListener
    ) {
        mCommonBeautyCameraFragment?.finish()
        // The preview gets the same 9-item cap and accepts all mime types; its listener wraps the
        // caller's, so confirmed items are compressed first.
        val mIMSelectMediaPreviewFragment = IMSelectMediaPreviewFragment()
        mIMSelectMediaPreviewFragment.selectMimeType = SelectMimeType.ofAll()
        mIMSelectMediaPreviewFragment.maxSelectCount = 9
        mIMSelectMediaPreviewFragment.selectBntTitle = i18n("common_send_button")
        mIMSelectMediaPreviewFragment.mIMMediaSelectListener = (object : IMMediaSelectListener {
            override fun onResult(result: ArrayList<LocalMedia>) {

                onCompress(result, imMediaSelectListener)
            }

        })
        val list = ArrayList<LocalMedia>()
        list.addAll(data)
        mFragment?.navToFrag(mIMSelectMediaPreviewFragment) {
            putParcelableArrayList("IMSelectMediaPreviewFragment_SELECT_MEDIA", list)
        }
    }

    /**
     * 消息图片压缩
     * @param imMediaSelectListener
     */
    private fun onCompress(
        result: ArrayList<LocalMedia>, imMediaSelectListener: IMMediaSelectListener
    ) {
        // Maps each image's absolute path to its LocalMedia and doubles as the count of pending
        // compressions; because the values are the objects inside result, updates made here show
        // up in the list handed to the listener.
        val map = ConcurrentHashMap<String, LocalMedia>()
        //压缩的path
        val compressPath = ArrayList<String>()
        result.forEach {
            // Remote http paths are skipped; content URIs are converted to a File, and plain paths
            // are used as they are.
            val availablePath = it.availablePath
            // 网络地址不压缩
            if (!PictureMimeType.isHasHttp(availablePath)) {
                val file: File? = if (PictureMimeType.isContent(availablePath)) {
                    UriUtils.uri2File(Uri.parse(availablePath))
                } else {
                    File(availablePath)
                }
                if (file == null || !file.exists()) {
                    // This return leaves onCompress itself, not just the forEach lambda, so one
                    // missing file shows a toast and the listener receives nothing.
                    i18n("im_select_file_none").toast(); return
                }
                // Only image mime types are queued, so videos pass through unchanged.
                if (PictureMimeType.isHasImage(it.mimeType)) {
                    compressPath.add(file.absolutePath)
                    map[file.absolutePath] = it
                }
            }
        }

        // With nothing to compress, for example a single video, the original list is delivered at
        // once without the loading view.
        if (map.size == 0) {
            imMediaSelectListener.onResult(result)
            return
        }
        // Output goes to an ImageCache folder under the app's data directory, created on first
        // use; the Luban call skips GIF sources and passes 100 to ignoreBy.
        val cachePath = File("${fragment.dataDir.absolutePath}${File.separator}ImageCache")
        if (!cachePath.exists()) {
            cachePath.mkdirs()
        }
        //压缩
        Luban.with(fragment).load(compressPath).ignoreBy(100).setTargetDir(cachePath.absolutePath)
            .filter { source ->
                !TextUtils.isEmpty(source) && (source.lowercase(Locale.ROOT)
                    .endsWith(".gif") == false)
            }.setCompressListener(object : OnNewCompressListener {
                override fun onError(source: String, e: Throwable?) {
                    // A failed image keeps its original path, and if it was the last one pending,
                    // the list is still delivered.
                    map.remove(source)
                    if (map.size == 0) {
                        ViewLoading.dismiss(fragment)
                        imMediaSelectListener.onResult(result)
                    }
                }

                override fun onStart() {
                    ViewLoading.show(fragment)
                }

                override fun onSuccess(
                    srcPath: String, compressFile: File?,
                ) {
                    // For example, with three images, the third success or failure takes the map
                    // to 0, which dismisses the loading view and calls the listener once.
                    map[srcPath]?.compressPath = compressFile?.absolutePath
                    map[srcPath]?.isCompressed =
                        TextUtils.isEmpty(compressFile?.absolutePath).not()
                    map[srcPath]?.isCompressed = true
                    map.remove(srcPath)
                    if (map.size == 0) {
                        ViewLoading.dismiss(fragment)
                        imMediaSelectListener.onResult(result)
                    }
                }

            }).launch()


    }


}
