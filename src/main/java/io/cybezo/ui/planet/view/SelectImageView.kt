/*
 * Shows a three-column grid of picture tiles that ends with an add tile, lets the user pick images
 * and uploads each picked image straight away. pictureData is the shared list. The update methods
 * remove the add tile, append the new items and start an upload for every item in state 0. They
 * then put the add tile back while fewer than 9 entries remain and hand the list to
 * SelectImageAdapter. An upload moves an item from 0 to 1 and then to 2 or -1, and the adapter
 * draws its overlays from that state. initEvent must run first, because clicks, tile deletes and
 * re-uploads only take effect once its handler and event-bus observers are installed.
 */
package io.cybezo.ui.planet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemSchoolCertificationImageBinding
import io.telnonor.lite.sinkmodule.databinding.ViewSelectImageBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GridSpaceItemDecoration
import kotlinx.coroutines.launch

class SelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    /**
     * An inner class, so the adapter's convert can read this view's isShowDelBnt.
     */
    private val mImageAdapter: SelectImageAdapter by lazy {
        SelectImageAdapter()
    }

    /**
     * Property initializers run before the init block below, so rvSchoolImage is already inflated
     * and attached when initView runs.
     */
    val mBinding: ViewSelectImageBinding =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_select_image,
            this,
            true)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    private fun initView() {
        mBinding.rvSchoolImage.itemAnimator = null
        mBinding.rvSchoolImage.layoutManager = GridLayoutManager(context, 3)
        // The spacing decoration's span of 3 matches the GridLayoutManager's three columns.
        mBinding.rvSchoolImage.addItemDecoration(GridSpaceItemDecoration(3, 8f.toPX, 8f.toPX))
        mBinding.rvSchoolImage.adapter = mImageAdapter
    }

    /**
     * Appends to pictureData without clearing it, so each call adds one more PictureItem(0, 1).
     */
    fun initData() {
        pictureData.add(PictureItem(0, 1))
        mImageAdapter.setNewInstance(pictureData)
    }

    /**
     * Replaces the contents as given: no uploads start, no add tile is appended and ids are not
     * renumbered.
     */
    fun showData(list: ArrayList<PictureItem>){
        pictureData.clear()
        pictureData.addAll(list)
        mImageAdapter.setNewInstance(pictureData)
    }

    /**
     * Reflects the adapter's list, so it includes the add tile whenever one is shown.
     */
    val data: List<PictureItem>
        get() = mImageAdapter.data

    private var isShowDelBnt = false

    /**
     * isClick false leaves tiles inert, and isShowDelBnt controls the delete button on uploaded
     * tiles only.
     */
    fun initEvent(fragment: BaseFragment, isClick: Boolean = true, isShowDelBnt: Boolean = false) {
        this.isShowDelBnt = isShowDelBnt
        mImageAdapter.setOnItemClickListener { _, _, position ->
            if (!isClick) {
                return@setOnItemClickListener
            }
            val item = mImageAdapter.getItem(position)
            val activity = (ActivityUtils.getTopActivity() as FragmentActivity)
            if (item.type == 1) {
                KeyboardUtils.hideKeyboard(mBinding.rvSchoolImage)
                // itemCount includes the add tile, so with 3 pictures plus the add tile the picker
                // allows 10 - 4 = 6 more, which caps the grid at 9 pictures.
                MediaSelectManger.create(activity)
                    .setMaxCount(10 - mImageAdapter.itemCount)
                    .setSelectType(SelectMimeType.ofImage())
                    .isShowGIF(false)
                    .beginSelect(object : MediaSelectListener {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            updatePictureData(result)
                        }
                    })
            } else {
                // Adapter positions equal preview indexes, because the preview list skips only the
                // add tile and that tile is always appended last.
                startPicturePreview(position)
            }
        }

        // A re-upload puts the matching item back to state 0, and the empty refresh then restarts
        // its upload without renumbering ids.
        LiveEventBus.get<Int>("reupload").observe(this){ id ->
            pictureData.firstOrNull { it.id == id }?.let {
                run {
                    it.state = 0
                    updatePictureData(arrayListOf())
                }
            }
        }
        // Posted by each tile's delete button in SelectImageAdapter, and matched against the item
        // ids the tiles currently hold.
        LiveEventBus.get<Int>("KEY_PREVIEW_IMAGE_DELETE").observe(this){
            pictureData.removeIf { it2 -> it2.id == it }
            updatePictureData(arrayListOf())
        }
    }

    private fun startPicturePreview(p: Int) {
        val datas = ArrayList<IMPreviewInfo>()
        // Each entry shows the local file's availablePath when the picked media has a path, and
        // otherwise the uploaded url.
        mImageAdapter.data.forEach { item ->
            val info = IMPreviewInfo(
                item.id.toString(),
                1002,
                (if (item.localMedia?.path.isNullOrEmpty()) item.url else item.localMedia?.availablePath).orEmpty()
            )
            if (item.type != 1) {
                datas.add(info)
            }
        }
        PicturePreviewManager.Builder(ArrayList(datas))
            .setImageIndex(p)
            .setShowTitle(true)
            .setShowType(PicturePreviewManager.ShowType.DEFAULT)
            .setSlideClose(true)
            .build(object : PicturePreviewManager.PicturePreviewCallBack{
                // Deletion from the preview matches on the id as a string, since IMPreviewInfo
                // carries the id as text.
                override fun onDelete(info: IMPreviewInfo) {
                    pictureData.removeIf {
                        it.id.toString() == info.id
                    }
                    updatePictureData(arrayListOf())
                    viewDataChange?.invoke()
                }
            })
    }

    /**
     * Called after each list refresh and after each upload finishes, whether it succeeded or
     * failed.
     */
    var viewDataChange:(()->Unit)? = null

    private val pictureData = mutableListOf<PictureItem>()
    /**
     * 自草稿返回时更新数据
     */
    fun updatePictureDraftData(items: ArrayList<PictureItem>){
        // Removing the add tile first keeps the incoming items ahead of it, so the tile that is
        // re-added ends up last.
        pictureData.removeIf { it.type == 1 }
        items.forEach { item ->
            pictureData.add(item)
        }
        pictureData.forEachIndexed { index, pictureItem ->
            if (pictureItem.state == 0){
                uploadImage(pictureItem)
            }
        }
        // Adds the add tile only while fewer than 9 entries remain; at 9 pictures the grid shows
        // none.
        if (pictureData.size < 9 ) {
            pictureData.add(PictureItem(type = 1))
        }
        // Renumbers every entry by position, the add tile included, so ids run 0, 1, 2… in grid
        // order.
        pictureData.forEachIndexed { index, pictureItem ->
            pictureItem.id = index
        }
        mImageAdapter.setList(pictureData)
        viewDataChange?.invoke()
    }

    /**
     * 清空图片并刷新view
     */
    fun resetPictureData() {
        pictureData.clear()
        updatePictureData(arrayListOf())
    }

    /**
     * 从图库返回时调用，更新view
     */
    fun updatePictureData(result: ArrayList<LocalMedia>) {
        // Same ordering as the draft path: the add tile is taken out so the new media go before
        // it.
        pictureData.removeIf { it.type == 1 }
        for (localMedia in result) {
            val pictureItem = PictureItem(type = 0, localMedia = localMedia, state = 0)
            pictureData.add(pictureItem)
        }
        pictureData.forEachIndexed { index, pictureItem ->
            if (pictureItem.state == 0){
                uploadImage(pictureItem)
            }
        }
        if (pictureData.size < 9 ) {
            pictureData.add(PictureItem(type = 1))
        }
        // Ids are renumbered only when new media arrived, so after a delete or a re-upload the
        // remaining items keep their ids and the new add tile keeps its default id.
        pictureData.forEachIndexed { index, pictureItem ->
            if (result.size > 0){
                pictureItem.id = index
            }
        }

        mImageAdapter.setList(pictureData)
        viewDataChange?.invoke()
    }

    /**
     * Runs on this view's coroutine scope, and every outcome refreshes the grid and fires
     * viewDataChange.
     */
    private fun uploadImage(pictureItem: PictureItem) {
        this.launch {
            try {
                // State 1 is set inside the coroutine, so the item stays in state 0 until the
                // coroutine starts.
                pictureItem.state = 1
                mImageAdapter.notifyDataSetChanged()
                // A missing local path becomes the text "null" through toString and is still
                // passed to the upload.
                val path = pictureItem.localMedia?.path.toString()
                val result = UploadRepo.uploadImg(path, null)
                // On success the item keeps its local media for display and stores the returned
                // image id as its url.
                if (result is ApiResult.Success) {
                    pictureItem.state = 2
                    pictureItem.url = result.data.img?.imgId
                    mImageAdapter.notifyDataSetChanged()
                } else if (result is ApiResult.ApiError) {
                    // Error code 10010 picks a different toast key; every other ApiError uses the
                    // generic failure toast.
                    if (result.code == 10010) {
                        "rcp_txt_violation_toast".i18n().toast()
                    } else {
                        "common_operation_failed_toast".i18n().toast()
                    }
                    pictureItem.state = -1
                    mImageAdapter.notifyDataSetChanged()
                } else {
                    "common_operation_failed_toast".i18n().toast()
                    pictureItem.state = -1
                    mImageAdapter.notifyDataSetChanged()
                }
                viewDataChange?.invoke()
            } catch (e: Exception) {
                "common_operation_failed_toast".i18n().toast()
                pictureItem.state = -1
                mImageAdapter.notifyDataSetChanged()
                viewDataChange?.invoke()
            }
        }
    }

    /**
     * Draws each tile's image, its fixed square size and its upload overlay from the item's type
     * and state.
     */
    inner class SelectImageAdapter :
        BaseQuickAdapter<PictureItem, BaseDataBindingHolder<ItemSchoolCertificationImageBinding>>(
            R.layout.item_school_certification_image) {

        override fun convert(holder: BaseDataBindingHolder<ItemSchoolCertificationImageBinding>, item: PictureItem) {
            val dataBinding = holder.dataBinding
            dataBinding?.let {
                if (item.type != 1) {
                    dataBinding.ivAddImage.visibility = View.GONE
                    // A local path takes priority, so a freshly picked image shows at once, before
                    // its upload completes.
                    if (!item.localMedia?.path.isNullOrEmpty()) {
                        dataBinding.ivImage.load(item.localMedia?.path)
                    } else {
                        // 图片加载
                        dataBinding.ivImage.load(item.url)
                    }
                } else {
                    dataBinding.ivAddImage.visibility = View.VISIBLE
                    dataBinding.imageDelBnt.visibility = View.GONE
                    // 显示默认的展示图
                    dataBinding.ivImage.load(null) {
                        error(R.color.background_12)
                    }
                }

                //重新设置控件宽高参数
                val widthAndHeight =
                    (ScreenUtils.getScreenWidth() - 16f.toPX * 3) / 3
                // For example, if 16f.toPX is 48 on a 1080-pixel screen, each tile is (1080 - 144)
                // / 3 = 312 pixels square.
                dataBinding.itemClRootView.layoutParams =
                    dataBinding.itemClRootView.layoutParams.also {
                        it.width = widthAndHeight
                        it.height = widthAndHeight
                    }

                //根据state设置显示状态
                dataBinding.lytUpload.visibility = View.GONE
                // All overlays are reset first because holders are recycled, and states 0 and any
                // unlisted values show none.
                dataBinding.lytError.visibility = View.GONE
                dataBinding.imageDelBnt.visibility = View.GONE
                when (item.state) {
                    -1 -> {
                        dataBinding.lytError.visibility = View.VISIBLE
                        dataBinding.imageDelBnt.visibility = View.VISIBLE
                    }
                    1 -> dataBinding.lytUpload.visibility = View.VISIBLE
                    // Uploaded tiles show the delete button only when initEvent asked for it,
                    // while failed tiles always show it.
                    2 -> dataBinding.imageDelBnt.visibility = if (isShowDelBnt) View.VISIBLE else View.GONE
                }

                // The post carries the item's id as it was when the tile was bound, and the
                // initEvent observer removes the match.
                dataBinding.imageDelBnt.singleClick {
                    LiveEventBus.get<Int>("KEY_PREVIEW_IMAGE_DELETE").post(item.id)
                }
            }
        }
    }
}
