/*
 * Shows a three-column grid of picked images for a post, capped at nine tiles, and lets the user
 * add, preview and delete them. The adapter is backed by pictureData, and items of type 1 act as
 * the add tile. Tapping the add tile opens the media picker and then the preview fragment, whose
 * result goes through updatePictureData. Tapping an image opens the preview, where deletes change
 * the list. Listeners and bus observers exist only after initEvent runs, and each list change ends
 * with viewDataChange.
 */
package io.cybezo.ui.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemSchoolCertificationImageBinding
import io.telnonor.lite.sinkmodule.databinding.ViewSelectImageBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.takePicture.im.IMSelectMediaPreviewFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GridSpaceItemDecoration
import kotlinx.coroutines.launch

/**
 * Extends BaseView and builds its grid in init, so callers only need to seed data and call
 * initEvent.
 */
class BbsSelectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : BaseView(context, attrs, def) {
    /**
     * Inflates view_select_image straight into this view, because attachToParent is true.
     */
    val mBinding: ViewSelectImageBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.view_select_image,
        this,
        true
    )
    /**
     * Runs when the preview fragment returns a result, before the new images are added to the
     * list.
     */
    var onSelectImageCall: (() -> Unit)? = null
    /**
     * Runs after every rebuild or removal, so a host can refresh things such as a submit button
     * that depend on the images.
     */
    var viewDataChange: (() -> Unit)? = null
    /**
     * Read by the adapter on each bind, so a change made in initEvent only shows on items bound
     * afterwards.
     */
    private var isShowDelBnt: Boolean = false

    private val mImageAdapter: SelectImageAdapter by lazy { SelectImageAdapter() }
    /**
     * This list is handed to the adapter, and every mutation below edits it and then pushes it
     * back into the adapter.
     */
    private val pictureData: MutableList<PictureItem> = mutableListOf()

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    private fun initView() {
        mBinding.rvSchoolImage.run {
            // With no item animator, replacing the whole list does not animate tiles.
            itemAnimator = null
            // The three columns match the divide-by-three tile size computed in convert.
            layoutManager = GridLayoutManager(this@BbsSelectImageView.context, 3)
            addItemDecoration(
                GridSpaceItemDecoration(
                    3, 8f.toPX, 8f.toPX
                )
            )
            adapter = mImageAdapter
        }
    }

    /**
     * Appends without clearing, so a second call adds a second seed item.
     */
    fun initData() {
        pictureData.add(PictureItem(0, 1))
        mImageAdapter.setNewInstance(pictureData)
    }

    /**
     * Replaces the contents with the given items as they are, with no add tile and no id
     * renumbering.
     */
    fun showData(list: ArrayList<PictureItem>) {
        pictureData.run {
            clear()
            addAll(list)
            mImageAdapter.setNewInstance(pictureData)
        }
    }

    fun getData(): List<PictureItem> = mImageAdapter.data
    /**
     * Items with no localMedia are skipped, such as the add tile or images shown only from a url.
     */
    fun getLocalMediaList(): ArrayList<LocalMedia> {
        val list = arrayListOf<LocalMedia>()
        getData().forEach {
            it.localMedia?.let { medias -> list.add(medias) }
        }
        return list
    }

    /**
     * Counts only type 0 items, so the add tile does not use up the nine-image quota.
     */
    fun getSelectCount(): Int {
        var res = 0
        mImageAdapter.data.forEach {
            if (it.type == 0) res++
        }
        return res
    }

    fun initEvent(
        fragment: BaseFragment, isClick: Boolean = true, isShowDelBnt: Boolean = false
    ) {
        this.isShowDelBnt = isShowDelBnt
        // When isClick is false the listener is still set but returns at once, so taps do nothing.
        mImageAdapter.setOnItemClickListener { _, _, position ->
            if (!isClick) return@setOnItemClickListener
            val item = mImageAdapter.getItem(position)
            val activity = ActivityUtils.getTopActivity() as FragmentActivity
            when (item.type) {
                // 跳转选择图片页面
                1 -> {
                    KeyboardUtils.hideKeyboard(mBinding.rvSchoolImage)
                    // Caps the picker at the quota left: with 6 images selected, at most 3 more
                    // can be picked.
                    MediaSelectManger.create(activity).setMaxCount(9 - getSelectCount())
                        .setSelectType(
                            SelectMimeType.ofImage()
                        ).isShowGIF(false)
                        .beginSelect(object : MediaSelectListener {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                gotoMediaPreView(result, fragment)
                            }
                        })
                }

                // 跳转预览图片页面
                else -> {
                    KeyboardUtils.hideKeyboard(mBinding.rvSchoolImage)
                    // Drops the add tile, so the index below counts only images; the first image
                    // stays at 0 even if the add tile comes before it.
                    val previewItems = getData().filter { it.type != 1 }
                    PicturePreviewManager.Builder(previewItems.map { pic ->
                        IMPreviewInfo(
                            (pic.localMedia?.id ?: 0L).toString(),
                            1002,
                            pic.localMedia?.path ?: pic.url?.toString().orEmpty()
                        )
                    }.toArrayList())
                        .setShowType(PicturePreviewManager.ShowType.DEFAULT)
                        .setImageIndex(previewItems.indexOf(item)).setSlideClose(true).setShowTitle(true)
                        .build(object : PicturePreviewManager.PicturePreviewCallBack {
                            override fun onDelete(info: IMPreviewInfo) {
                                // Matches on the localMedia id as text, so every item without
                                // localMedia compares as "0".
                                pictureData.removeIf { (it.localMedia?.id ?: 0L).toString() == info.id }
                                // An empty result just rebuilds the list: it removes and re-adds
                                // the add tile and renumbers the ids.
                                updatePictureData(arrayListOf())
                                viewDataChange?.invoke()
                            }
                        })
                }
            }
        }

        // Setting state back to 0 hides both the uploading and the error overlays on the next
        // bind.
        LiveEventBus.get<Int>("reupload").observe(this) { id ->
            for (item in pictureData) {
                if (item.id == id) {
                    item.state = 0
                    updatePictureData(arrayListOf())
                    // ids are unique and the list has just been rebuilt
                    break
                }
            }
        }
        // Posted by each tile's delete button in the adapter, with the item's id.
        LiveEventBus.get<Int>("KEY_PREVIEW_IMAGE_DELETE").observe(this) { id ->
            pictureData.removeIf { it.id == id }
            updatePictureData(arrayListOf())
            viewDataChange?.invoke()
        }

    }

    internal fun gotoMediaPreView(
        data: ArrayList<LocalMedia>,
        fragment: BaseFragment
    ) {
        IMSelectMediaPreviewFragment().apply {
            selectMimeType = SelectMimeType.ofImage()
            // Uses the same nine-image quota as the picker, measured again in case the list
            // changed.
            maxSelectCount = 9 - getSelectCount()
            selectBntTitle = i18n("common_done_button")
            mIMMediaSelectListener = object : IMMediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Analyze.event("post_upload_click")
                    onSelectImageCall?.invoke()
                    updatePictureData(result)
                }
            }
            onComplete = {
            }
            // Copies the picks before the caller's list is cleared below, so the fragment
            // arguments keep the images.
            val list = arrayListOf<LocalMedia>().apply {
                addAll(data)
            }
            fragment.navToFrag(this@apply) {
                putParcelableArrayList(
                    "IMSelectMediaPreviewFragment_SELECT_MEDIA", list
                )
            }
        }
        // Empties the list the picker handed in once its contents are passed to the fragment.
        data.clear()
    }

    /**
     * Removes the add tile, appends each new image, re-adds the add tile if there is room and
     * renumbers ids. For example, 4 images plus the add tile, with 3 new picks, become 7 images
     * plus the add tile, with ids 0 to 7.
     */
    fun updatePictureData(result: ArrayList<LocalMedia>) {
        pictureData.run {
            removeIf { it.type == 1 }
            result.forEach { add(PictureItem(type = 0, localMedia = it, state = 0)) }

            // Once nine items are present, no add tile is added, so no more images can be picked.
            if (size < 9) add(PictureItem(type = 1))
            // Ids are reset to positions so that the delete bus event, which carries an id, finds
            // the right item.
            forEachIndexed { index, item ->
                item.id = index
            }
        }
        mImageAdapter.setList(pictureData)
        viewDataChange?.invoke()
    }

    private fun uploadImage(
        pictureItem: PictureItem
    ) {
        launch {
            try {
                pictureItem.state = 1
                mImageAdapter.notifyDataSetChanged()
                val uploadImageTask = UploadRepo.uploadImg(
                    pictureItem.localMedia?.path.toString(), null
                )
                when (uploadImageTask) {
                    is ApiResult.Success -> {
                        pictureItem.state = 2
                        pictureItem.url = uploadImageTask.data.img?.imgId
                        mImageAdapter.notifyDataSetChanged()
                    }

                    is ApiResult.ApiError -> {
                        if (uploadImageTask.code == 10010) {
                            i18n("rcp_txt_violation_toast").toast()
                        } else {
                            i18n("common_operation_failed_toast").toast()
                        }
                        pictureItem.state = -1
                        mImageAdapter.notifyDataSetChanged()
                    }

                    else -> {
                        i18n("common_operation_failed_toast").toast()
                        pictureItem.state = -1
                        mImageAdapter.notifyDataSetChanged()
                    }
                }
                viewDataChange?.invoke()
            } catch (e: Exception) {
                i18n("common_operation_failed_toast").toast()
                pictureItem.state = -1
                mImageAdapter.notifyDataSetChanged()
                viewDataChange?.invoke()
            }
        }
    }

    /**
     * Inner class so that binding can read isShowDelBnt and post deletes for this view.
     */
    inner class SelectImageAdapter :
        BaseQuickAdapter<PictureItem, BaseDataBindingHolder<ItemSchoolCertificationImageBinding>>(
            R.layout.item_school_certification_image
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemSchoolCertificationImageBinding>,
            item: PictureItem
        ) {
            holder.dataBinding?.run {
                if (item.type != 1) {
                    ivAddImage.visibility = View.GONE
                    // A local path is shown in preference to the uploaded url, and the url is used
                    // only when the path is null or empty.
                    if (item.localMedia?.path.isNullOrEmpty()) {
                        ivImage.load(item.url)
                    } else {
                        ivImage.load(item.localMedia?.path)
                    }
                } else {
                    ivAddImage.visibility = View.VISIBLE
                }
                // Tile side in px is the screen width less three gaps, divided by three: at 1080
                // px with a 48 px gap, it is (1080 - 144) / 3 = 312.
                val cWidth = (ScreenUtils.getScreenWidth() - 16f.toPX * 3) / 3
                itemClRootView.updateLayoutParams {
                    width = cWidth
                    height = cWidth
                }


                // Both overlays are hidden first, because recycled holders may still show them
                // from an earlier item.
                lytUpload.visibility = View.GONE
                lytError.visibility = View.GONE
                when (item.state) {
                    1 -> {
                        lytUpload.visibility = View.VISIBLE
                    }

                    -1 -> {
                        lytError.visibility = View.VISIBLE
                    }

                    2 -> {
                        imageDelBnt.visibility =
                            if (isShowDelBnt && item.type == 0) View.VISIBLE else View.GONE
                    }
                }
                imageDelBnt.visibility =
                    if (isShowDelBnt && item.type == 0) View.VISIBLE else View.GONE

                imageDelBnt.forbidSimulateClick()
                imageDelBnt.singleClick {
                    // Handled by the observer registered in initEvent, which removes the item and
                    // rebuilds the list.
                    LiveEventBus.get<Int>("KEY_PREVIEW_IMAGE_DELETE").post(item.id)
                }
                // The add tile shows only its add icon, and images show only the image view.
                ivImage.visibility = if (item.type == 1) View.GONE else View.VISIBLE
            }

        }
    }
}
