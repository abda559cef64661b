/*
 * Shows the image at the path passed in by start() in an editing view and lets the user pick a
 * crop ratio from a horizontal strip of tool items, then saves the cropped result as a PNG and
 * hands it back as a LocalMedia. The path is read lazily from the fragment arguments and reloaded
 * from disk each time a ratio is picked. Results reach the caller only through the
 * EditImageCallBack set after start() returns. A missing path or an undecodable image cancels and
 * closes the page before any editing.
 */
package io.telnonor.lite.media.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.media.edit.clip.EditClipTools
import io.telnonor.lite.media.edit.clip.EditClipType
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.FragmentUtEditLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemEditClipImageToolsLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import java.io.File
import kotlinx.coroutines.launch

/**
 * 图片裁剪编辑页面
 */
class UTEditImageFragment : BaseBindFragment<FragmentUtEditLayoutBinding>() {

    /**
     * Null until setEditImageCallBack is called; every use goes through ?., so without a callback
     * the page still closes but reports nothing.
     */
    private var mEditImageCallBack: EditImageCallBack? = null

    /**
     * Read on first use from the bundle that start() fills; null when the argument was never put.
     */
    private val imagePath by lazy {
        requireArguments().getString(IMAGE_PATH)
    }

    /**
     * One item per ratio type, with the free type pre-selected. Each isSelect flag is changed in
     * place by initAdapterEvent, so the list itself holds the selection state.
     */
    private val adapter by lazy {
        BaseBindAdapter<EditClipTools, ItemEditClipImageToolsLayoutBinding>(
            R.layout.item_edit_clip_image_tools_layout, arrayListOf(
                EditClipTools(
                    EditClipType.TYPE_EDF, true
                ),
                EditClipTools(EditClipType.TYPE_9_16),
                EditClipTools(EditClipType.TYPE__3_4),
                EditClipTools(EditClipType.TYPE__1_1),
                EditClipTools(EditClipType.TYPE__4_3),
                EditClipTools(EditClipType.TYPE__16_9),
            )
        ).apply {
            // Runs on every bind, so the sizing and selection look in initAdapterUI are reapplied
            // whenever notifyDataSetChanged rebinds.
            onBind { itemBinding, data ->
                initAdapterUI(itemBinding, data)
                initAdapterEvent(itemBinding, data)
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_ut_edit_layout

    override fun initView() {
        super.initView()
        // Checked before the list is set up, so an empty or blank path never reaches loadBitmap.
        if (imagePath.isNullOrBlank()) {
            mEditImageCallBack?.onCancel()
            finish()
            return
        }
        mBinding.toolsList.adapter = adapter
        mBinding.toolsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // runCatching turns a failed URI-to-file step or the !! on a null decode into null, which
        // takes the cancel path below.
        val bitmap = runCatching { loadBitmap() }.getOrNull()
        if (bitmap == null) {
            mEditImageCallBack?.onCancel()
            finish()
            return
        }
        // The first display always uses the free ratio, matching the item selected in the adapter
        // list.
        mBinding.mEditImageView.setImageSrc(bitmap, EditClipType.TYPE_EDF)

    }

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.singleClick {
            finish()
        }
        mBinding.okBnt.singleClick {
            ViewLoading.show(requireContext())
            mBinding.mEditImageView.mClipView.getClipSize()
            val startTime = System.currentTimeMillis()
            // The loading indicator shown above is dismissed on each of the three outcomes: null
            // clip, missing saved file, or success.
            this@UTEditImageFragment.launch {
                val bitmap = mBinding.mEditImageView.clip()

                if (null != bitmap) {
                    val filePath = saveFile(bitmap, false)
                    // saveFile deletes the file when ImageUtils.save fails, so a failed write
                    // shows up here as a missing file.
                    if (!File(filePath).exists()) {
                        ViewLoading.dismiss(requireContext())
                        return@launch
                    }
                    val localMedia = LocalMedia.generateLocalMedia(requireContext(), filePath)
                    ViewLoading.dismiss(requireContext())
                    mEditImageCallBack?.onResult(localMedia!!)
                    this@UTEditImageFragment.finish()
                } else {
                    ViewLoading.dismiss(requireContext())
                }
                // Elapsed time counts from the OK press; the early return on a missing file skips
                // this log.
                logi("裁剪完成时间 ${System.currentTimeMillis() - startTime}", "UTEditImageFragment")
            }
        }
    }

    fun setEditImageCallBack(mEditImageCallBack: EditImageCallBack) {
        this.mEditImageCallBack = mEditImageCallBack
    }

    private fun initAdapterUI(itemBinding: ItemEditClipImageToolsLayoutBinding, data: EditClipTools) {
        // The item root sits in the RecyclerView; only its size is set.
        val layoutParams = itemBinding.root.layoutParams
        layoutParams.height = 56.dp
        // Each width follows the ratio against the 56dp height, so the item outlines the shape.
        // For 16:9, 56 × 16 / 9 ≈ 99.5, giving 99dp; for 3:4, 56 × 3 / 4 = 42dp; 1:1 is a 56dp
        // square.
        layoutParams.width = when (data.type) {
            EditClipType.TYPE_EDF -> 36.dp
            EditClipType.TYPE_9_16 -> 32.dp
            EditClipType.TYPE__3_4 -> 42.dp
            EditClipType.TYPE__1_1 -> 56.dp
            EditClipType.TYPE__4_3 -> 74.dp
            EditClipType.TYPE__16_9 -> 99.dp
        }
        itemBinding.root.layoutParams = layoutParams
        itemBinding.defImage.isVisible = data.type == EditClipType.TYPE_EDF
        itemBinding.textView.isVisible = data.type != EditClipType.TYPE_EDF
        when (data.type) {
            EditClipType.TYPE_EDF -> {}
            EditClipType.TYPE_9_16 -> itemBinding.textView.text = "9:16"
            EditClipType.TYPE__3_4 -> itemBinding.textView.text = "3:4"
            EditClipType.TYPE__1_1 -> itemBinding.textView.text = "1:1"
            EditClipType.TYPE__4_3 -> itemBinding.textView.text = "4:3"
            EditClipType.TYPE__16_9 -> itemBinding.textView.text = "16:9"
        }
        // The selected item gets the extra bgView1 layer and the tools background, and the others
        // get a plain light background.
        if (data.isSelect) {
            itemBinding.bgView1.isVisible = true
            itemBinding.bgView.setBackgroundResource(R.drawable.bg_clip_image_tools)
        } else {
            itemBinding.bgView1.isVisible = false
            itemBinding.bgView.setBackgroundResource(R.color.light_10)
        }
    }

    private fun initAdapterEvent(itemBinding: ItemEditClipImageToolsLayoutBinding, data: EditClipTools) {
        itemBinding.root.singleClick {
            // Tapping the already selected item does nothing. Any other tap clears every flag and
            // then sets this one, so exactly one item stays selected.
            if (data.isSelect) return@singleClick
            for (element in adapter.data) {
                element.isSelect = false
            }
            data.isSelect = true
            // The whole list is rebound because the previously selected item, whose position is
            // unknown here, must also be redrawn.
            adapter.notifyDataSetChanged()
            changClip(data)
        }
    }

    private fun changClip(data: EditClipTools) {
        // The bitmap is decoded from the path again, so each ratio change starts from the original
        // image rather than an earlier crop.
        val bitmap = loadBitmap()
        mBinding.mEditImageView.setImageSrc(bitmap, data.type)

    }

    private fun loadBitmap(): Bitmap {
        // Strings that isUri accepts are resolved to a file through UriUtils, and anything else is
        // treated as a plain file path. The !! makes a failed decode throw, which initView relies
        // on.
        return if (imagePath!!.isUri()) {
            val uri = Uri.parse(imagePath)
            val file = UriUtils.uri2File(uri)
            BitmapFactory.decodeFile(file.path)!!
        } else {
            BitmapFactory.decodeFile(imagePath)!!
        }
    }
    /**
     * When isSaveToPublic is true, the file goes to DCIM/Telnonor and the media scanner is notified.
     * Otherwise it goes to the app's external cache, unscanned. The OK button uses false. Files
     * are named by the current millisecond.
     */
    fun saveFile(bitmap: Bitmap, isSaveToPublic: Boolean): String {
        if (isSaveToPublic) {
            val rootDir =
                PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Telnonor"
            val rootFile = File(rootDir)
            if (!rootFile.exists()) {
                rootFile.mkdirs()
            }
            val fullPath = rootDir + "/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, fullPath, Bitmap.CompressFormat.PNG)
            FileUtils.notifySystemToScan(File(fullPath))
            return fullPath
        } else {
            val rootDir =
                PathUtils.getExternalAppCachePath() + File.separator + "Telnonor"
            val rootFile = File(rootDir)
            if (!rootFile.exists()) {
                rootFile.mkdirs()
            }
            val fullPath = rootDir + "/" + System.currentTimeMillis() + ".png"
            if (!ImageUtils.save(bitmap, fullPath, Bitmap.CompressFormat.PNG)) FileUtils.delete(fullPath)
            File(fullPath)
            return fullPath
        }
    }
    companion object {
        private const val IMAGE_PATH = "UTEditImageFragment_IMAGE_PATH"

        /**
         * Returns the instance so the caller can attach the callback, with the path stored in the
         * arguments under IMAGE_PATH.
         */
        fun start(baseFragment: BaseFragment, imagePath: String): UTEditImageFragment {
            val fragment = UTEditImageFragment()
            baseFragment.navToFrag(fragment) {
                putString(IMAGE_PATH, imagePath)
            }
            return fragment
        }
    }
}
