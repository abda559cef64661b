/*
 * A modal form for publishing a hidden coin: the user picks a location on a map screen, attaches
 * images, an optional video with an uploaded cover frame, text clues, a coin number and labels,
 * and submits them as one ReleaseGoldData request. With a positive id, the form first loads an
 * existing record and then locks or unlocks editing according to its review state. Coordinates are
 * converted from WGS84 into the current map's frame when loaded and back again before submitting.
 * All handlers share the fields latAndLng, images, video, videoLength, firstFrameFromVideo,
 * goldNumber and the clue adapter's data, and release reads them at submit time.
 */
package io.telnonor.lite.map.treasureHunt.release

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.common.UploadFileRequestBody
import io.telnonor.lite.common.data.VideoEntity
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.treasureHunt.data.Clue
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGoldLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemGlodReleaseClueLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapReleaseGoldTagLayoutBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.task.FileUploadTask
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getFile
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setUTEditStyle
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.mmkv.MMKVUser
import io.cybezo.data.ReleaseGoldData
import io.cybezo.data.TreasureHuntLabel
import io.cybezo.data.TreasureHuntLabelRequest
import io.cybezo.data.VideoClues
import io.cybezo.data.Clues
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//防止重复点击
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // Accepts a click only if more than `time` ms have passed since lastClickTime, and Checkable
    // views always pass. For example, with the default 800, clicks at 1000 and 1500 ms run the
    // block once, because 500 is not greater than 800.
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

//可见时 VISIBLE, 否则 GONE; 状态不变时不修改
private fun View.whenVisible(visible: Boolean) {
    // Compares with the current state first so that nothing is reassigned when the state is
    // unchanged; hidden maps to GONE, so the view also gives up its layout space.
    if (visible != (visibility == View.VISIBLE)) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

// Formats a duration in milliseconds as minutes and seconds.
private fun formatVideoTime(ms: Long): String =
    String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60)

@FragmentProvider(
    link = ["map/release_gold"],
)
/**
 * The picked media arrives through onResult, because selectVideo passes this fragment as the
 * MediaSelectListener; this fragment is also the upload task's progress listener.
 */
class ReleaseGoldFragment : BaseBindModalFragment<MapFragmentReleaseGoldLayoutBinding>(),
    MediaSelectListener, UploadFileRequestBody.ProgressListener {

    // When this is null or not positive, initView shows an empty form and restores label history
    // instead of loading a record.
    @Param(name = "map/release_gold/data/id")
    var id: Long? = null

    override var isShowClose: Boolean = false
    // Held in the map's display frame, not WGS84; it is null until a record loads or the map
    // screen returns a point, and release refuses to submit while it is null.
    private var latAndLng: LatAndLng? = null
    // The duration is in milliseconds, and 0 means no video; it controls whether the video delete
    // button shows.
    private var videoLength: Long = 0L
    // Holds only images already uploaded: the picker listener keeps entries with type != 1 and
    // state == 2, and loaded records add their server images; release needs at least two.
    private val images = ArrayList<PictureItem>()
    // Mirrors editView's text through its TextWatcher, and loaded records set it from coinNo.
    private var goldNumber: String = ""
    // The cover URL sent with the video clue; it comes from the server record or from the frame
    // uploaded in onResult.
    private var firstFrameFromVideo: String = ""

    // Stays -1 unless a record is loaded.
    private var reviewState: Int = -1

    override fun getLayout(): Int {
        return R.layout.map_fragment_release_gold_layout
    }

    private var video: VideoEntity? = null

    // Collects clue texts in row order and skips empty rows; a row of only spaces still counts.
    // For example, rows "a", "" and "b" give ["a", "b"], so a later row's index shifts when an
    // earlier one is empty.
    private fun getTextClue(): ArrayList<String> {
        val list = arrayListOf<String>()
        for (clue in adapter.data) {
            if (clue.content.isNotEmpty()) {
                list.add(clue.content)
            }
        }
        return list
    }

    // Starts empty and is filled from saved history, a loaded record or the label picker; its data
    // is what release submits and then saves as history.
    private val tagAdapter: BaseBindAdapter<TreasureHuntLabel, MapReleaseGoldTagLayoutBinding> by lazy {
        BaseBindAdapter<TreasureHuntLabel, MapReleaseGoldTagLayoutBinding>(
            R.layout.map_release_gold_tag_layout,
            arrayListOf<TreasureHuntLabel>()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.titleView.text = data.name
            }
        }
    }

    // Each row edits one Clue in place, so the adapter's data is the source of truth for the text
    // clues.
    private val adapter: BaseBindAdapter<Clue, MapItemGlodReleaseClueLayoutBinding> by lazy {
        BaseBindAdapter<Clue, MapItemGlodReleaseClueLayoutBinding>(
            R.layout.map_item_glod_release_clue_layout,
            arrayListOf<Clue>()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.inputView.setUTEditStyle(UTTextView.UTStyle.B3.value)
                (itemBinding.inputView.tag as? TextWatcher)?.let {
                    itemBinding.inputView.removeTextChangedListener(it)
                }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Writes straight into the bound Clue, which getTextClue later reads.
                        data.content = s.toString()
                        itemBinding.numberTv.text = s?.length.toString() + "/100"
                        updateBnt()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                }
                itemBinding.inputView.addTextChangedListener(watcher)
                // Stores the watcher on the view so the next bind of this view can find and remove
                // it.
                itemBinding.inputView.tag = watcher
                // Runs after the watcher is attached, so the counter text is filled on bind as
                // well as while typing.
                itemBinding.inputView.setText(data.content)
                itemBinding.delView.whenVisible(data.isDel)
                // Loaded records in review state 0 or 1 clear isEdit and isDel, which disables
                // input and hides the delete button.
                itemBinding.inputView.isEnabled = data.isEdit
                itemBinding.delView.singleClick {
                    delItem(data)
                }
                // Makes the field focusable only on tap, then opens the keyboard on it.
                itemBinding.inputView.singleClick {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    KeyboardUtils.showSoftInput(it)
                }
            }
        }
    }

    // Dropping the Clue from the adapter also drops its text from what release submits.
    private fun delItem(data: Clue) {
        adapter.remove(data)
    }

    // Read once when the fragment is created, and used as the bottom edge when deciding whether
    // the keyboard covers the focused field.
    private val appScreenHeight: Int = ScreenUtils.getScreenHeight()

    // Sets up the image picker with a limit of 9, then the text, clue and label views, and only
    // then loads data; initItem must run before initData, which replaces its three blank rows.
    override fun initView() {
        super.initView()
        binding.mSelectImageView.initEvent(this, true, true)
        binding.mSelectImageView.initData()
        binding.mSelectImageView.setMaxSelectCount(9)
        binding.mSelectImageView.isPreview = false
        initEdit()
        initVideo()
        initItem()
        initTag()
        if ((id ?: 0L) > 0) {
            initData()
        } else {
            initTagHistory()
        }
    }

    // Restores the labels saved after the last successful release, keeping only ids the server
    // still returns for the user's current location. For example, saved ids [3, 7] with a server
    // reply of [7, 9] show only label 7.
    private fun initTagHistory() {
        launch {
            val tp = object : TypeToken<ArrayList<TreasureHuntLabel>>() {}.type
            val data: ArrayList<TreasureHuntLabel> =
                Gson().fromJson(MMKVUser.postGoldHistory, tp)
            if (data.isEmpty()) {
                return@launch
            }
            // Without a known location nothing is requested, and no history is shown.
            val location = UserLocationManager.get()?.currentLocation ?: return@launch
            val response = TelnonorRepo.api.getTreasureHuntLabel(
                TreasureHuntLabelRequest(
                    longitude = location.longitude.toString(),
                    latitude = location.latitude.toString()
                )
            )
            when (response) {
                is ApiResult.Success -> {
                    val existsId = response.data.map {
                        it.id
                    }
                    //只保留服务端仍存在的标签
                    data.iterator().let {
                        while (it.hasNext()) {
                            val next = it.next()
                            val indexOf = existsId.indexOf(next.id)
                            if (indexOf == -1) {
                                it.remove()
                            }
                        }
                    }
                    tagAdapter.setList(data)
                }

                else -> {
                }
            }

        }
    }

    private fun initTag() {
        binding.tagList.adapter = tagAdapter
        binding.tagList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initData() {
        launch {
            // The non-null assertion relies on initView calling this only when id is positive.
            var response = TelnonorRepo.api.getGoldReleaseData(id!!)
            when (response) {
                is ApiResult.Success -> {
                    run {
                        // The server stores WGS84; the point is converted into the current map
                        // type's frame, and the result array is read as [0] = lat and [1] = lng.
                        val latLng =
                            GeometryUtils.wgs2gcj(
                                response.data.latitude.toDouble(),
                                response.data.longitude.toDouble(),
                                MapTypeStore.getCurrMapType()
                            )
                        latAndLng = LatAndLng(
                            lat = latLng[0],
                            lng = latLng[1]
                        )
                        binding.loctionText.text = i18n("treasure_hunting_hide_3")
                        binding.loctionText.setTextColor(Color.WHITE)
                    }
                    run {

                        val photos = ArrayList<PictureItem>()
                        response.data.clues.images.forEach { (k, v) ->
                            photos.add(
                                PictureItem(k, 0, null, 2, v, v)
                            )
                        }
                        binding.mSelectImageView.showData(photos)
                        // Seeds images too, so a loaded record passes release's image count
                        // without any new picks.
                        images.addAll(photos)
                    }
                    run {
                        if (response.data.clues.videos.isNotEmpty()) {
                            // Reads key 0 of the videos map, the same key release writes.
                            val clues = response.data.clues.videos[0]!!
                            video = VideoEntity().apply {
                                url = clues.videoUrl
                            }
                            videoLength = clues.videoTime
                            firstFrameFromVideo = clues.coverUrl
                        }
                    }
                    run {
                        //金币编号
                        goldNumber = response.data.coinNo
                    }
                    run {
                        // Clears the three blank rows added by initItem before adding the loaded
                        // clues.
                        adapter.setList(arrayListOf<Clue>())
                        response.data.clues.texts.forEach { (k, v) ->
                            val value = v[LanguageMgr.currLang]
                            if (value.isNullOrBlank()) {
                                adapter.addData(Clue(v["en"] ?: "", true))
                            } else {
                                adapter.addData(Clue(value, true))
                            }
                        }
                    }
                    // The duration is in milliseconds and is shown as minutes and seconds. For
                    // example, 65000 shows "01:05".
                    binding.videoTimeTv.text = formatVideoTime(videoLength)
                    //更新UI
                    binding.editView.setText(goldNumber)
                    binding.videoSelect.url(video?.url, corner = 16.0f)
                    binding.videoDelBnt.whenVisible(videoLength > 0)
                    binding.videoRoot.whenVisible((video?.url?.length ?: 0) > 0)
                    binding.videoSubtitle.whenVisible((video?.url?.length ?: 0) > 0)
                    binding.videoTitle.whenVisible((video?.url?.length ?: 0) > 0)
                    tagAdapter.setList(response.data.coinLabelList)
                    when (response.data.reviewState) {
                        // States 0 and 1 lock the form: the number, submit button, images, clue
                        // rows, add-row and video delete are all disabled, and the label button's
                        // click becomes a no-op.
                        0, 1 -> {
                            binding.editView.isEnabled = false
                            binding.commitBnt.isEnabled = false
                            binding.mSelectImageView.setIsEdit(false)
                            adapter.data.forEach {
                                it.isDel = false
                                it.isEdit = false
                            }
                            binding.itemAdd.whenVisible(false)
                            binding.videoDelBnt.whenVisible(false)
                            binding.selectTagBnt.singleClick {
                            }
                        }

                        2 -> {
                            // In state 2, image editing is turned back on only when fewer than 3
                            // images are shown; the video area is shown with a placeholder when
                            // there is no video.
                            if (binding.mSelectImageView.getData().size < 3) {
                                binding.mSelectImageView.setIsEdit(true)
                            }
                            binding.videoRoot.whenVisible(true)
                            binding.videoSubtitle.whenVisible(true)
                            binding.videoTitle.whenVisible(true)
                            if ((video?.url ?: "").isEmpty()) {
                                binding.videoSelect.url(R.drawable.ic_video_release_glod)
                                binding.videoTimeTv.text = ""
                            }
                        }
                    }
                    this@ReleaseGoldFragment.reviewState = response.data.reviewState
                    // The submit button's label follows the same review state.
                    when (response.data.reviewState) {
                        0 -> {
                            binding.commitBnt.textId = "group_under_review"
                        }
                        1 -> {
                            binding.commitBnt.textId = "treasure_hunting_hide_3"
                        }
                        2 -> {
                            binding.commitBnt.textId = "treasure_hunting_button_resubmit"
                        }
                    }

                }
                else -> {

                }

            }
        }

    }

    private fun initItem() {
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        // Three blank clue rows are offered by default; the add button appends more.
        adapter.addData(Clue("", true))
        adapter.addData(Clue("", true))
        adapter.addData(Clue("", true))
    }

    // Hides the keyboard, asks for media permission, and only once that completes opens a picker
    // for one item with select type 2 and no GIFs; the choice comes back in onResult.
    private fun selectVideo() {
        KeyboardUtils.hideSoftInput(requireActivity())
        MediaPermissionManage.requestPermission(this,
            -1,
            arrayListOf<MediaPermissionManage.PermissionType>(
                MediaPermissionManage.PermissionType.MEDIA
            ),
            object : PermissionCallBack {
                override fun onComplete() {
                    MediaSelectManger.create(requireActivity())
                        .isShowGIF(false)
                        .setSelectType(2)
                        .setMaxCount(1)
                        .beginSelect(this@ReleaseGoldFragment)
                }
            })
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // The focused view is used because the keyboard may have opened from any field, including
        // a clue row.
        val currentEditText = requireActivity().currentFocus
        currentEditText?.let {
            changCommentView(it, height)
        }
    }

    // Moves the scroll view up by the part of the focused view the keyboard covers, plus 20dp. For
    // example, with a screen height of 2000, a view bottom of 1500 and a keyboard of 800, diff is
    // 500 and the shift is -(300 + 20dp); it does not move when diff is at least the keyboard
    // height.
    private fun changCommentView(currentReplyView: View, keyboardHeight: Int) {
        val location = IntArray(2)
        currentReplyView.getLocationInWindow(location)
        val bottom = location[1] + currentReplyView.height
        val diff = appScreenHeight - bottom
        if (diff < keyboardHeight) {
            binding.mNestedScrollView.translationY = -((keyboardHeight - diff) + 20.dp).toFloat()
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // Undoes any shift made by changCommentView.
        binding.mNestedScrollView.translationY = 0f
    }

    private fun initEdit() {
        binding.mNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> })
        binding.editView.hint = i18n("common_pleaseEnter_placeholder")
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps goldNumber in step with every edit, which release reads instead of the
                // view.
                goldNumber = s.toString()
                updateBnt()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun initListener() {
        super.initListener()
        binding.loctionRootView.singleClick {
            selectMap()
        }
        binding.videoSelect.singleClick {
            selectVideo()
        }
        // Rebuilds images from the picker after every change rather than patching the list, so
        // removals are reflected too.
        binding.mSelectImageView.viewDataChange = {
            val photos =
                binding.mSelectImageView.getData().filter { it.type != 1 && it.state == 2 }
            images.clear()
            images.addAll(photos)
            updateBnt()
        }
        binding.itemAdd.singleClick {
            adapter.addData(Clue("", true))
        }
        binding.commitBnt.singleClick {
            release()
        }
        // Clears video and videoLength, so release stops sending a video clue; firstFrameFromVideo
        // is left as it is but is only sent together with a video.
        binding.videoDelBnt.singleClick {
            videoLength = 0L
            video = null
            binding.videoTimeTv.text = ""
            binding.videoDelBnt.whenVisible(false)
            binding.videoSelect.setImageResource(R.drawable.ic_video_release_glod)
        }
        // Opens the label picker with a copy of the current labels, and its callback replaces the
        // whole list.
        binding.selectTagBnt.singleClick {
            TreasureHuntSelectLabelFragment.start(
                this@ReleaseGoldFragment,
                tagAdapter.data.toArrayList()
            )
                .onCallBack = {
                    tagAdapter.setList(it)
                }
        }

    }


    // Checks run in order: at least two images and a location, then a non-blank number, at least
    // one label and one non-empty text clue; both failures show the same toast.
    private fun release() {
        when {
            images.size < 2
                    || latAndLng == null
            -> {
                i18n("treasure_hunting_hide_18").toast()
                return
            }
            goldNumber.isBlank() || tagAdapter.data.isEmpty() || getTextClue().isEmpty() -> {
                i18n("treasure_hunting_hide_18").toast()
                return
            }
            goldNumber.isEmpty()
                    || latAndLng == null
                    || images.isEmpty() -> {
                return
            }
        }

        launch {
            // Only key 0 is written, which matches what initData reads back.
            var videoClues = mutableMapOf<Int, VideoClues>()
            video?.let {
                videoClues[0] = VideoClues(
                    videoUrl = it.url ?: "",
                    coverUrl = firstFrameFromVideo,
                    videoTime = videoLength
                )
            }
            var imageClues = mutableMapOf<Int, String>()
            // Images are keyed 0, 1, 2, … in list order.
            images.forEachIndexed { index, mediaEntity ->
                imageClues[index] = mediaEntity.imageUrl ?: ""
            }
            var textClues = mutableMapOf<Int, MutableMap<String, String>>()
            // Text clues are keyed from 1 and carry only the current language. For example, clues
            // "a" and "b" become {1: {lang: "a"}, 2: {lang: "b"}}.
            getTextClue().forEachIndexed { index, s ->
                textClues[index + 1] = mutableMapOf<String, String>(
                    LanguageMgr.currLang to s
                )
            }
            val clues = Clues(
                videos = videoClues,
                images = imageClues,
                texts = textClues
            )
            //提交前转换回 WGS84 坐标
            val gcjLatAndLng = GeometryUtils.gcj2wgs(
                latAndLng!!.lat,
                latAndLng!!.lng,
                MapTypeStore.getCurrMapType()
            )
            val wgsLatAndLng = LatAndLng(
                lng = gcjLatAndLng[1],
                lat = gcjLatAndLng[0]
            )
            val locs = tagAdapter.data.map {
                it.id
            }.toArrayList()
            var ze = ReleaseGoldData(
                goldNumber,
                wgsLatAndLng.lng,
                wgsLatAndLng.lat,
                clues,
                locs
            )
            val response = TelnonorRepo.api.releaseGold(ze)
            when (response) {
                is ApiResult.Success -> {
                    i18n("treasure_hunting_hide_21").toast()
                    // Saves the submitted labels as JSON, which initTagHistory reads the next time
                    // an empty form opens.
                    MMKVUser.postGoldHistory = Gson().toJson(tagAdapter.data)
                    // Posts an empty payload on the "RELEASE_GOLD" channel before closing, so
                    // other screens can react to the new release.
                    LiveEventBus.get<Any>("RELEASE_GOLD").post("")
                    closeModalFragment()
                }
                is ApiResult.ApiError -> {
                    // Codes 10008 and 10009 each get their own message; any other error code, and
                    // any non-API failure, shows the generic one.
                    when (response.code) {
                        10008 -> {
                            i18n("treasure_hunting_hide_20").toast()
                        }
                        10009 -> {
                            i18n("treasure_hunting_hide_19").toast()
                        }
                        else -> {
                            i18n("treasure_hunting_hide_22").toast()
                        }
                    }
                }
                else -> {
                    i18n("treasure_hunting_hide_22").toast()
                }
            }
        }
    }

    fun updateBnt() {
    }

    // Registers the result listener before navigating, so the point chosen on the map screen is
    // received here.
    fun selectMap() {
        KeyboardUtils.hideSoftInput(requireActivity())
        setFragmentResultListener("ReleaseGoldMapSelectFragment_RESULT_KEY") {
            val result =
                it.getParcelable<Parcelable>("ReleaseGoldMapSelectFragment_DATA_KEY") as? LatAndLng
            binding.loctionText.text = i18n("treasure_hunting_hide_3")
            binding.loctionText.setTextColor(Color.WHITE)
            latAndLng = result
            updateBnt()
        }
        val fragment = ReleaseGoldMapSelectFragment()
        navToFrag(fragment)
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        // Videos shorter than 5000 ms are rejected before any upload; only the first picked item
        // is used.
        if (result.first().duration < 5 * 1000) {
            i18n("treasure_hunting_hide_17").toast()
            return
        }
        ViewLoading.show(requireContext())
        val file = result.first().getFile()
        val task = FileUploadTask(file, FileUploadTask.FileType.VIDEO, emptyMap())
        task.progressListener = this
        // Works on IO: it saves a cover frame, uploads it, and uploads the video only if the cover
        // upload returned a URL. UI updates switch back to Main.
        launch(Dispatchers.IO) {
            val downloadPath = getFirstFrameFromVideo(file.path)
            val imgUlr = updateImg(downloadPath)
            if (imgUlr.isBlank()) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showNetWorkError()
                    ViewLoading.dismiss(requireContext())
                }
                return@launch
            }
            val response = task.execute()
            withContext(Dispatchers.Main) {
                ViewLoading.dismiss(requireContext())
                // The fields change only on a successful upload, so a failure keeps the earlier
                // video.
                if (response.data?.video != null) {
                    video = response.data?.video
                    firstFrameFromVideo = imgUlr
                    videoLength = result.first().duration
                    binding.videoTimeTv.text = formatVideoTime(videoLength)
                    binding.videoSelect.url(result.first().path, corner = 16.0f)
                    binding.videoDelBnt.whenVisible(videoLength > 0)
                } else {
                    //上传视频失败了
                    ToastUtils.showNetWorkError()
                }

            }

        }

    }

    // Returns the uploaded image URL, or an empty string on any failed call or missing URL;
    // onResult treats a blank result as failure.
    private suspend fun updateImg(firstPicture: String): String {
        val deferred = async { UploadRepo.uploadImg(firstPicture) }
        val result = deferred.await()
        var url = ""
        when (result) {
            is ApiResult.Success -> {
                url = result.data.img?.url ?: ""
            }
            else -> {
            }
        }
        return url
    }

    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }

    private fun initVideo() {
    }

    override val mBaseModalStyle: Int
        get() = 4

    /**
     * The frame is saved as PNG under DCIM/TelnonorVideoThumbnail, using the current time in
     * milliseconds as the file name. The folder is created on first use.
     */
    suspend fun getFirstFrameFromVideo(videoPath: String): String = withContext(Dispatchers.IO) {
        // The result is the PNG path that onResult uploads as the cover; this runs on IO because
        // it decodes a bitmap and writes a file.
        val bitmap = BaseApplication.getAppContext().downloadImageAsBitmap(videoPath)
        val path =
            "${PathUtils.getExternalStoragePath()}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}TelnonorVideoThumbnail"
        val file = File(path)
        if (file.exists().not()) {
            file.mkdirs()
        }
        val fileName = "${path}/${System.currentTimeMillis()}.png"
        ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.PNG)
        fileName
    }

}
