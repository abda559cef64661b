/*
 * Shows a three-column grid of picture tiles, lets the user add pictures through a media picker,
 * uploads each new picture and shows its upload state, and supports preview and deletion.
 * pictureData is the one list every method edits before handing it to SelectImageAdapter. A tile
 * of type 1 is the add tile and the others are pictures; each picture's state moves from 0 to 1
 * during upload, then to 2 or -1. Callers set the limit with setMaxSelectCount, seed the list with
 * showData, initData or setIsEdit, and call initEvent to wire up taps and event-bus observers.
 * viewDataChange is called after each list change and after each upload finishes.
 */
package io.cybezo.ui.planet.view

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
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemSchoolCertificationImageBinding
import io.telnonor.lite.sinkmodule.databinding.ViewSelectImageBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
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

class CustomSelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child and every widget is
     * reached through this binding.
     */
    val mBinding: ViewSelectImageBinding
    private val mImageAdapter by lazy { SelectImageAdapter() }
    /**
     * Shared by every mutating method. The add tile is kept at the end by the update methods, and
     * ids are rewritten to positions so that lookups by id match the current list.
     */
    private val pictureData: MutableList<PictureItem> = mutableListOf()
    /**
     * The add tile is appended only while the list holds fewer than this many items. With 9 and 8
     * pictures the grid shows 8 pictures plus the add tile; with 9 pictures it shows no add tile.
     */
    private var maxSelectCount = 9

    init {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_select_image,
            this,
            true
        )
        // Replaces whatever params the view was given, so it always fills the parent's width and
        // wraps its content height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    private fun initView() {
        // With no item animator, the frequent notifyDataSetChanged calls made during uploads
        // redraw the tiles without change animations.
        mBinding.rvSchoolImage.itemAnimator = null
        // The three columns match the tile size computed in convert, which divides the screen
        // width by 3.
        mBinding.rvSchoolImage.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvSchoolImage.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                8F.toPX,
                8F.toPX
            )
        )
        mBinding.rvSchoolImage.adapter = mImageAdapter
    }

    /**
     * Caps the value at 9: 12 becomes 9 and 5 stays 5. Values of zero or less pass through
     * unchanged.
     */
    fun setMaxSelectCount(count: Int) {
        maxSelectCount = if (count >= 9) {
            9
        } else {
            count
        }
    }

    /**
     * Appends to whatever is already in the list, with no duplicate check, and gives the list to
     * the adapter. Two calls append two items.
     */
    fun initData() {
        pictureData.add(PictureItem(0, 1))
        mImageAdapter.setNewInstance(pictureData)
    }

    /**
     * In view mode all type-1 tiles are removed and delete flags are cleared. isShowDel only
     * affects the delete button of tiles in state -1 or 2.
     */
    fun setIsEdit(isEdit: Boolean) {
        if (isEdit) {
            // Edit mode adds the add tile only if none exists and the list is below the maximum,
            // so repeated calls never add a second one.
            if (pictureData.firstOrNull { it.type == 1 } == null && pictureData.size < maxSelectCount) {
                initData()
            }
            pictureData.forEach {
                it.isShowDel = true
            }
            mImageAdapter.setList(pictureData)
        } else {
            pictureData.removeIf { it.type == 1 }
            pictureData.forEach {
                it.isShowDel = false
            }
            mImageAdapter.setList(pictureData)
        }
    }

    /**
     * Replaces the contents as given. It adds no add tile, starts no upload and keeps the incoming
     * ids.
     */
    fun showData(data: ArrayList<PictureItem>) {
        pictureData.clear()
        pictureData.addAll(data)
        mImageAdapter.setList(pictureData)
    }

    /**
     * Returns the adapter's list, which includes the add tile when one is shown, so callers must
     * skip items of type 1.
     */
    fun getData(): MutableList<PictureItem> {
        return mImageAdapter.data
    }

    /**
     * The two bus observers are registered with observe(this), so they are bound to this view's
     * lifecycle.
     */
    fun initEvent(
        fragment: BaseFragment,
        isClick: Boolean = true,
        isShowDelBnt: Boolean = false
    ) {
        this.isShowDelBnt = isShowDelBnt
        mImageAdapter.setOnItemClickListener { _, _, position ->
            if (!isClick) return@setOnItemClickListener
            val item = mImageAdapter.getItem(position)
            // The picker needs a FragmentActivity, which is taken from the top activity rather
            // than from the fragment argument.
            val act = ActivityUtils.getTopActivity() as FragmentActivity
            if (item.type == 1) {
                KeyboardUtils.hideKeyboard(mBinding.rvSchoolImage)
                // itemCount includes the add tile, hence the +1. With a limit of 9 and 3 pictures
                // plus the add tile, 9 + 1 − 4 leaves 6 more picks.
                MediaSelectManger.create(act)
                    .setMaxCount(maxSelectCount + 1 - mImageAdapter.itemCount)
                    .setSelectType(SelectMimeType.ofImage())
                    .isShowGIF(false)
                    .beginSelect(object : MediaSelectListener {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            updatePictureData(result)
                        }
                    })
            } else {
                startPicturePreview(position)
            }
        }
        // Resetting the matching item to state 0 and then calling updatePictureData with an empty
        // list uploads it again. Any other item still in state 0 is uploaded as well, and ids stay
        // unchanged because the result is empty.
        LiveEventBus.get<Int>("reupload")
            .observe(this) {
                // iterate a copy: updatePictureData changes pictureData
                pictureData.toList().forEach { pictureItem ->
                    if (it != null && pictureItem.id == it) {
                        pictureItem.state = 0
                        updatePictureData(arrayListOf())
                    }
                }
            }
        // After removal by id, the rebuild puts the add tile back if the list is now below the
        // limit.
        LiveEventBus.get<Int>("KEY_PREVIEW_IMAGE_DELETE")
            .observe(this) {
                pictureData.removeIf { pictureItem ->
                    pictureItem.id == it
                }
                updatePictureData(arrayListOf())
            }
    }

    private var isShowDelBnt = false

    var viewDataChange: (() -> Unit)? = null

    /**
     * When false, tapping a picture does nothing.
     */
    var isPreview = true

    private fun startPicturePreview(position: Int) {
        if (!isPreview) return
        val mediaInfoList = ArrayList<IMPreviewInfo>()
        val dataList = mImageAdapter.data
        // The add tile is left out of the preview list. A picture's index there equals its adapter
        // position only while the add tile is last, as the update methods leave it.
        for (pictureItem in dataList) {
            val imagePath =
                if (!pictureItem.localMedia?.path.isNullOrEmpty())
                    pictureItem.localMedia?.availablePath ?: ""
                else
                    pictureItem.url ?: ""
            val info = IMPreviewInfo(
                pictureItem.id.toString(),
                1002,
                imagePath
            )
            if (pictureItem.type != 1) {
                mediaInfoList.add(info)
            }
        }
        PicturePreviewManager.Builder(ArrayList(mediaInfoList))
            .setImageIndex(position)
            .setShowTitle(true)
            .setShowType(PicturePreviewManager.ShowType.DEFAULT)
            .setSlideClose(true)
            .build(object : PicturePreviewManager.PicturePreviewCallBack {
                // The preview reports a string id, so each item's numeric id is compared as a
                // string.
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
     * Unlike updatePictureData, this takes whole PictureItems and always renumbers ids. Items that
     * arrive in state 0 are uploaded, while items in other states keep their stored url.
     */
    fun updatePictureDraftData(data: ArrayList<PictureItem>) {
        pictureData.removeIf { it.type == 1 }
        data.forEach { pictureData.add(it) }
        pictureData.forEach {
            if (it.state == 0) {
                uploadImage(it)
            }
        }
        if (pictureData.size < maxSelectCount) {
            pictureData.add(PictureItem(type = 1))
        }
        pictureData.forEachIndexed { index, pictureItem ->
            pictureItem.id = index
        }
        mImageAdapter.setList(pictureData)
        viewDataChange?.invoke()
    }

    /**
     * After clearing, the rebuild leaves only the add tile, provided the limit is above zero.
     */
    fun resetPictureData() {
        pictureData.clear()
        updatePictureData(arrayListOf())
    }

    /**
     * Strips the add tile, appends each picked file as a state-0 picture, uploads every state-0
     * item and re-appends the add tile. For example, 2 pictures plus the add tile, with 1 new
     * pick, becomes 3 pictures plus the add tile, with ids 0 to 3.
     */
    fun updatePictureData(result: ArrayList<LocalMedia>) {
        pictureData.removeIf { it.type == 1 }
        result.forEach { pictureData.add(PictureItem(type = 0, localMedia = it, state = 0)) }
        pictureData.forEach {
            if (it.state == 0) {
                uploadImage(it)
            }
        }
        if (pictureData.size < maxSelectCount) {
            pictureData.add(PictureItem(type = 1))
        }
        pictureData.forEachIndexed { index, pictureItem ->
            if (result.size > 0) {
                pictureItem.id = index
            }
        }
        mImageAdapter.setList(pictureData)
        viewDataChange?.invoke()
    }

    private fun uploadImage(pictureItem: PictureItem) {
        launch {
            try {
                // Setting state 1 before the upload suspends means a later rebuild no longer sees
                // the item as 0, so it will not upload the same item a second time.
                pictureItem.state = 1
                mImageAdapter.notifyDataSetChanged()
                val result = UploadRepo.uploadImg(pictureItem.localMedia?.path.toString(), null)
                if (result is ApiResult.Success) {
                    pictureItem.state = 2
                    // The returned image id goes into url and the returned address into imageUrl;
                    // convert shows url only when there is no local path.
                    pictureItem.url = result.data.img?.imgId
                    pictureItem.imageUrl = result.data.img?.url
                    mImageAdapter.notifyDataSetChanged()
                } else if (result is ApiResult.ApiError) {
                    // This error code gets its own message key; every other failure uses the
                    // generic failure toast.
                    if (result.code == 10010) {
                        i18n("rcp_txt_violation_toast").toast()
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                    pictureItem.state = -1
                    mImageAdapter.notifyDataSetChanged()
                } else {
                    i18n("common_operation_failed_toast").toast()
                    pictureItem.state = -1
                    mImageAdapter.notifyDataSetChanged()
                }
                viewDataChange?.invoke()
            } catch (error: Exception) {
                i18n("common_operation_failed_toast").toast()
                pictureItem.state = -1
                mImageAdapter.notifyDataSetChanged()
                viewDataChange?.invoke()
            }
        }
    }

    /**
     * Declared inner so its click handler can edit pictureData and read maxSelectCount directly.
     */
    inner class SelectImageAdapter
        : BaseQuickAdapter<PictureItem,
        BaseDataBindingHolder<ItemSchoolCertificationImageBinding>>(
        R.layout.item_school_certification_image
    ) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemSchoolCertificationImageBinding>,
            item: PictureItem
        ) {
            holder.dataBinding?.apply {
                when (item.type) {
                    1 -> {
                        ivAddImage.visibility = View.VISIBLE
                        imageDelBnt.visibility = View.GONE
                        // The add tile clears any picture left from a reused holder and falls back
                        // to the placeholder color.
                        ivImage.load(null as String?) {
                            error(R.color.background_12)
                        }
                    }
                    else -> {
                        ivAddImage.visibility = View.GONE
                        if (!item.localMedia?.path.isNullOrEmpty()) {
                            ivImage.load(item.localMedia?.path)
                        } else {
                            ivImage.load(item.url)
                        }
                    }
                }

                // Tile side = (screen width − 3 × 16dp) / 3. With a 1080 px screen and 16dp equal
                // to 48 px, that gives (1080 − 144) / 3 = 312 px.
                val screenWidth = (ScreenUtils.getScreenWidth() - 16F.toPX * 3) / 3
                itemClRootView.updateLayoutParams {
                    width = screenWidth
                    height = screenWidth
                }

                //状态
                lytUpload.visibility = View.GONE
                // All three overlays start hidden because view holders are reused, and the state
                // branch then shows only what applies: the error overlay for -1, the upload
                // overlay for 1, and nothing extra for 0.
                lytError.visibility = View.GONE
                imageDelBnt.visibility = View.GONE
                when (item.state) {
                    0 -> {}
                    -1 -> {
                        lytError.visibility = View.VISIBLE
                        imageDelBnt.visibility =
                            if (item.isShowDel == true) View.VISIBLE else View.GONE
                    }
                    1 -> {
                        lytUpload.visibility = View.VISIBLE
                    }
                    2 -> {
                        imageDelBnt.visibility =
                            if (item.isShowDel == true) View.VISIBLE else View.GONE
                    }
                }
                imageDelBnt.forbidSimulateClick()
                // A new listener is created on every bind, so the click-time guard restarts
                // whenever the tile is rebound.
                imageDelBnt.setOnClickListener(object : View.OnClickListener {
                    // ignores clicks within 800 ms of the previous one
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime < 800) return
                        lastClickTime = now
                        // The position is looked up from the bound item, so the delete acts on
                        // where that item sits now, not where it was when bound.
                        val position = mImageAdapter.getItemPosition(item)
                        val imageData = mImageAdapter.getItem(position)
                        // At the limit with a trailing add tile, the add tile is removed first, so
                        // the check below can add back exactly one add tile at the end.
                        if (pictureData.size == maxSelectCount && imageData.type != 1 && pictureData.lastOrNull()?.type == 1) {
                            pictureData.removeAt(pictureData.size - 1)
                        }
                        pictureData.remove(imageData)
                        // Adds an add tile only when the list is below the limit and the adapter's
                        // last item is not already one, so the grid never ends with two.
                        if (pictureData.size < maxSelectCount && mImageAdapter.getItem(
                                mImageAdapter.itemCount - 1
                            ).type != 1
                        ) {
                            pictureData.add(PictureItem(type = 1))
                        }
                        // Rewriting ids to positions keeps later id-based deletes and re-uploads
                        // pointed at the right items.
                        pictureData.forEachIndexed { index, pictureItem ->
                            pictureItem.id = index
                        }
                        mImageAdapter.setList(pictureData)
                        viewDataChange?.invoke()
                    }
                })
            }
        }
    }
}
