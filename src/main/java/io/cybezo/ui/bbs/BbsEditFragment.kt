/*
 * Builds the screen for writing a board post: text of at most 2000 characters, either images (nine
 * at most) or one video, an optional vote and an optional topic, all packed into a TaskBbsModel
 * for BbsReleaseTaskManager. Text, vote and topic are copied into KVUser draft fields as they
 * change. initDraft restores them on start unless a topic id was passed in, in which case they are
 * cleared. currSelectState decides both which media section is visible and which media is sent, so
 * updateSelectState must run after every change to it. The root view starts hidden and transparent
 * until show() fades it in.
 */
package io.cybezo.ui.bbs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.core.view.updateLayoutParams

import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.Vote
import io.telnonor.lite.bbs.VoteItem
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.TaskBbsModel
import io.telnonor.lite.bbs.release.TaskBbsModelVote
import io.telnonor.lite.data.PictureItem
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentBbsEditLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.takePicture.im.IMSelectMediaPreviewFragment
import io.cybezo.utils.Keyboard4Utils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.lib.R as utWidgetR

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["app/bbs_post"])
class BbsEditFragment : BaseTelnonorFragment<FragmentBbsEditLayoutBinding>(), Keyboard4Utils.KeyboardHeightListener {

    /**
     * When true, hide() keeps the fragment alive, fading the root view out and calling onFinish;
     * when false, hide() finishes the fragment.
     */
    var isStaticAdd = false;
    //是否跳过地图
    @Param(name = "not_map")
    var notMap: Boolean? = false

    /**
     * -1 means no preset topic; any other value, null included, makes initTopic clear every draft
     * and look the topic up by id.
     */
    @Param(name = "post_topic_id")
    var topicId: Long? = -1L

    /**
     * Computed once on first use; it is the base height of the bottom spacer in every keyboard and
     * pause handler.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_bbs_edit_layout
    }

    override fun initView() {
        super.initView()
        // Starting at alpha 0 and GONE lets show() fade from fully transparent; without notMap the
        // view stays hidden until a host calls show().
        mBinding.rootView.alpha = 0f
        mBinding.rootView.visibility = View.GONE
        if (notMap == true) {
            show()
        }
        mBinding.editView.setHint(i18n("bbs_edit_post_note"))
        mBinding.mbar.initStatusBarHeight()
        mBinding.sendBnt.setRoundRect(8.getDp())
        mBinding.hintTv.setText(i18nArgs("bbs_distance_tip", 100))

        // initEdit runs before initTopic, so draft text set by initDraft already passes through
        // the 2000-character watcher and is written back to the draft.
        initEdit()
        initImage()
        initVideo()
        initTopic()
    }


    /**
     * A preset topic wins over saved drafts: content, vote and topic drafts are wiped before the
     * topic is fetched; otherwise every draft is restored.
     */
    private fun initTopic() {
        if (topicId != -1L) {
            KVUser.postContentDraft = ""
            KVUser.postVoteDraft = ""
            KVUser.postVoteTitleDraft = ""
            KVUser.postVoteCache = ""
            KVUser.postTopicDraft = -1L
            checkTopic()
        } else {
            initDraft()
        }
    }

    private fun analyze() {
        Analyze.event(
            "op_chat_board", mapOf(
                "from" to autoFrom
            )
        )
    }

    /**
     * setText triggers the watcher first, which can cut the text to 2000 characters; min keeps the
     * cursor inside that, e.g. a 2100-character draft puts the cursor at 2000.
     */
    private fun initDraft() {
        mBinding.editView.setText(KVUser.postContentDraft)
        mBinding.editView.setSelection(min(KVUser.postContentDraft.length, 2000))
        // The vote draft is the JSON list written by updateVote; calling updateVote again shows
        // the vote block and rewrites the same draft.
        if (KVUser.postVoteDraft.isNotBlank()) {
            val type = object : TypeToken<ArrayList<VoteItem>>() {}.type
            val list = Gson().fromJson<ArrayList<VoteItem>>(KVUser.postVoteDraft, type)
            this.voteList.clear()
            this.voteList.addAll(list)
            this.voteTitle = KVUser.postVoteTitleDraft
            updateVote()
        }
        // Only positive ids count as a saved topic, because initTopicUI stores -1 when no topic is
        // chosen.
        if (KVUser.postTopicDraft > 0) {
            this.topicId = KVUser.postTopicDraft
            checkTopic()
        }
    }

    private fun initVideo() {
        updateSelectState()
    }

    /**
     * With IMAGE only the video placeholder shows, with VIDEO the photo placeholder and the video
     * block show, and with DEF none of the three are visible.
     */
    private fun updateSelectState() {
        mBinding.selectPhotoDefView.visibility =
            if (currSelectState != BBSSelectType.IMAGE && currSelectState != BBSSelectType.DEF)
                View.VISIBLE
            else
                View.GONE
        mBinding.selectVideoDefView.visibility =
            if (currSelectState != BBSSelectType.VIDEO && currSelectState != BBSSelectType.DEF)
                View.VISIBLE
            else
                View.GONE
        mBinding.videoRootView.visibility =
            if (currSelectState == BBSSelectType.VIDEO) View.VISIBLE else View.GONE
    }


    private fun initImage() {
        mBinding.selectImageView.initEvent(this, true, true)
        updateSelectState()
        // A data list of one entry or fewer counts as no images: the view is reset to an empty
        // list and the state returns to DEF; any larger list sets IMAGE.
        mBinding.selectImageView.viewDataChange = {
            if (mBinding.selectImageView.getData().size <= 1) {
                mBinding.selectImageView.showData(arrayListOf())
                currSelectState = BBSSelectType.DEF
            } else {
                currSelectState = BBSSelectType.IMAGE
            }
            updateSelectState()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.selectPhotoDefView.forbidSimulateClick()
        mBinding.selectPhotoDefView.setOnClickListener(SingleClickListener(800) {
        })
        mBinding.selectVideoDefView.forbidSimulateClick()
        mBinding.selectVideoDefView.setOnClickListener(SingleClickListener(800) {
        })
        mBinding.backBnt.forbidSimulateClick()
        mBinding.backBnt.setOnClickListener(SingleClickListener(800) {
            finish()
        })
        // Each image pick scrolls the page to the bottom after the delay in fullScrollToBottom.
        mBinding.selectImageView.onSelectImageCall = {
            fullScrollToBottom(true)
        }
        mBinding.videoImage.forbidSimulateClick()
        // Opens the chosen video alone in the previewer; deleting it there only resets the state
        // to DEF, which hides the video block, while videoLocalMedia keeps its value but is read
        // for sending only in VIDEO state.
        mBinding.videoImage.setOnClickListener(SingleClickListener(800) { mView ->
            KeyboardUtils.hideSoftInput(requireActivity())
            val url = videoLocalMedia?.path ?: ""
            val data = arrayListOf(IMPreviewInfo("0", 1004, url))
            PicturePreviewManager.Builder(data)
                .setShowType(PicturePreviewManager.ShowType.DEFAULT)
                .setImageIndex(0)
                .setSlideClose(true)
                .setShowTitle(false)
                .build(object : PicturePreviewManager.PicturePreviewCallBack {
                    override fun onDelete(info: IMPreviewInfo) {
                        currSelectState = BBSSelectType.DEF
                        updateSelectState()
                    }
                })
        })

        mBinding.selectPhotoBnt.forbidSimulateClick()
        // Media permission comes first; only on success does the image picker open, and a refusal
        // does nothing.
        mBinding.selectPhotoBnt.setOnClickListener(SingleClickListener { mView ->
            KeyboardUtils.hideSoftInput(mBinding.editView)

            MediaPermissionManage.requestPermission(
                this, -1, arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        startSelectImage()
                    }

                    override fun onFault() {
                    }
                }
            )
        })

        mBinding.selectVodeoBnt.forbidSimulateClick()
        // Same permission flow as the photo button; startSelectVideo hides the keyboard itself.
        mBinding.selectVodeoBnt.setOnClickListener(SingleClickListener { mView ->
            MediaPermissionManage.requestPermission(
                this, -1, arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        startSelectVideo()
                    }
                }
            )
        })

        mBinding.selectVoteBnt.forbidSimulateClick()
        mBinding.selectVoteBnt.setOnClickListener(SingleClickListener(800) {
            showVote()
        })
        mBinding.voteRootView.forbidSimulateClick()
        // Tapping an existing vote reopens the editor prefilled with the current title and items.
        mBinding.voteRootView.setOnClickListener(SingleClickListener(800) {
            showVote()
        })
        mBinding.videoDelBnt.forbidSimulateClick()
        // Only the state changes; the thumbnail and videoLocalMedia stay but are ignored outside
        // VIDEO.
        mBinding.videoDelBnt.setOnClickListener(SingleClickListener(800) {
            currSelectState = BBSSelectType.DEF
            updateSelectState()
        })

        mBinding.topicRootView.forbidSimulateClick()
        // The chosen topic comes back through the "code_topic_result" listener below; the event
        // records whether a topic was already set before opening.
        mBinding.topicRootView.setOnClickListener(SingleClickListener { mView ->
            KeyboardUtils.hideSoftInput(requireActivity())
            NavService.nowNav.startTopicSelect()
            val isTopic = if (topicData == null) "no" else "yes"
            Analyze.event("post_topic_choose_click", mapOf("choice" to isTopic))
        })
        setFragmentResultListener("code_topic_result") {
            // A missing value or one of another type gives null, which initTopicUI shows as the
            // empty topic and saves as -1.
            val topic = it.getParcelable<Parcelable>("data") as? TopicContentData
            initTopicUI(topic)
        }
        mBinding.voteColes.forbidSimulateClick()
        mBinding.voteColes.setOnClickListener(SingleClickListener { it ->
            KeyboardUtils.hideSoftInput(requireActivity())
            // Nothing is removed until the right button is pressed; the cancel button only closes
            // the popup.
            TipsPopup(requireContext(), this@BbsEditFragment).apply {
                setContent(i18n("bbs_vote_delete_note"))
                setType(2)
                setTitle(i18n("bbs_vote_delete_title"))
                setLeftText(i18n("pg_privacy_location_popup_cancel"))
                setRightText(i18n("common_popup_confirm_button"))
                setLeftClick {
                    it.dismiss()
                }
                // Resets the vote to the same two empty items with indexes 0 and 1 that voteList
                // starts with, and blanks the title, so releasePost will send no votes.
                setRightClick {
                    it.dismiss()
                    this@BbsEditFragment.mBinding.voteRootView.visibility = View.GONE
                    voteList.clear()
                    voteList.add(VoteItem(0, ""))
                    voteList.add(VoteItem(1, ""))
                    voteTitle = ""
                    KVUser.postVoteDraft = ""
                    KVUser.postVoteDraft = ""
                    KVUser.postVoteTitleDraft = ""
                    KVUser.postVoteCache = ""
                }
                setCancelable(false)
                showPopupWindow()
            }
        })
        mBinding.sendBnt.forbidSimulateClick()
        mBinding.sendBnt.setOnClickListener(SingleClickListener(800) {
            // All checks and the actual send happen in releasePost.
            releasePost()
        })
    }

    /**
     * Fetches the whole topic list, skips groups with null content and applies every topic whose
     * id matches on the main thread; a failed call or no match leaves the topic view unchanged.
     */
    private fun checkTopic() {
        launch {
            when (val model = TelnonorRepo.api.getTopicList()) {
                is ApiResult.Success -> {
                    for (topicItem in model.data) {
                        val content = topicItem.content ?: continue
                        for (topic in content) {
                            if (topicId == topic.topicId) {
                                withContext(Dispatchers.Main) {
                                    initTopicUI(topic)
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }

    }

    /**
     * Keeps the selection and its draft in step: a null topic or null id stores -1, otherwise the
     * topic id.
     */
    private fun initTopicUI(it: TopicContentData?) {
        topicData = it
        KVUser.postTopicDraft = if (topicData?.topicId == null) -1L else topicData?.topicId ?: -1L
        if (topicData == null) {
            mBinding.topicTv.setText(i18n("bbs_post_topic_empty"))
            mBinding.topicImage.setImageResource(R.drawable.ic_bbs_edti_topic_def)
        } else {
            mBinding.topicTv.text = it?.topicName
            mBinding.topicImage.url(it?.avatar, radius = 5f)
        }
    }

    /**
     * The editor gets the current title and items copied into its adapter before navigation.
     * onVoteChang replaces list and title, redraws and saves the drafts; onVoteItemChang replaces
     * only the list, so the drafts are refreshed only at the next onVoteChang.
     */
    private fun showVote() {
        KeyboardUtils.hideSoftInput(requireActivity())
        VoteFragment().apply {
            onVoteChang = { voteList, voteTitle ->
                this@BbsEditFragment.voteList.clear()
                this@BbsEditFragment.voteList.addAll(voteList)
                this@BbsEditFragment.voteTitle = voteTitle
                updateVote()
                fullScrollToBottom(true)
                logi("add list", "start voteFragment")
            }

            onVoteItemChang = {
                this@BbsEditFragment.voteList.clear()
                this@BbsEditFragment.voteList.addAll(it)
            }
        }.also {
            it.adapter.data.clear()
            it.voteTitle = voteTitle
            it.adapter.data.addAll(voteList)
            navToFrag(it)
        }

    }

    /**
     * Blank text does nothing. A missing current location shows a toast and stops; otherwise the
     * send button stays disabled until BbsReleaseTaskManager refuses the post.
     */
    private fun releasePost() {
        KeyboardUtils.hideSoftInput(requireActivity())
        val content = mBinding.editView.text.toString()
        if (content.isNotBlank()) {
            val location = UserLocationManager.get()?.currentLocation
            if (location == null) {
                toast("拿不到位置(无多语言)")
                return
            }
            mBinding.sendBnt.isEnabled = false
            val imageList = mBinding.selectImageView.getLocalMediaList()
            var selectMediaList = ArrayList<LocalMedia>()
            // The state picks the media: IMAGE sends every picked image, VIDEO the single video if
            // one is set, DEF nothing.
            when (currSelectState) {
                BBSSelectType.IMAGE -> {
                    selectMediaList.clear()
                    selectMediaList.addAll(imageList)
                }

                BBSSelectType.VIDEO -> {
                    selectMediaList.clear()
                    videoLocalMedia?.also { media ->
                        selectMediaList.add(media)
                    }
                }

                BBSSelectType.DEF -> {}
            }
            val voteItemList = arrayListOf<Vote>()
            // Votes go out only with a non-blank title, and only items with non-blank names, e.g.
            // a title with items "a", "" and "b" sends two votes.
            if (voteTitle.isNotBlank()) {
                for (s in voteList) {
                    if (s.name.isNotBlank()) {
                        voteItemList.add(Vote(itemName = s.name))
                    }
                }
            }
            // is_picture looks only at the first media in the image view, while is_video needs
            // VIDEO state and a media that is a video.
            val isPhotoFlag = if (imageList.isNotEmpty() && imageList.first().isImage) "yes" else "no"
            val isVoteFlag = if (voteTitle.isNotBlank()) "yes" else "no"
            val isVideoFlag = if (currSelectState == BBSSelectType.VIDEO && videoLocalMedia?.isVideo == true) "yes" else "no"
            val params = mutableMapOf<String, String>().apply {
                this["is_picture"] = isPhotoFlag
                this["is_vote"] = isVoteFlag
                this["is_video"] = isVideoFlag
                topicData?.also {
                    this["topic_id"] = "${it.topicId}"
                }
            }
            Analyze.event("post_publish", params)

            // Local copies freeze the current values for the model; the later fields can still
            // change.
            val voteTitle = voteTitle
            val voteItems = voteItemList.map {
                TaskBbsModelVote(it.itemName)
            }.toArrayList()
            val longitude = location.longitude
            val latitude = location.latitude
            val from = autoFrom ?: ""
            // -1 is sent when no topic is chosen, matching the draft convention.
            val topicId = topicData?.topicId ?: -1L

            val model = TaskBbsModel(
                content = content,
                media = selectMediaList,
                voteTitle = voteTitle,
                votes = voteItems,
                lon = longitude,
                lat = latitude,
                form = from,
                is_picture = isPhotoFlag,
                is_vote = isVoteFlag,
                is_video = isVideoFlag,
                topicId = topicId,
                topicData = topicData
            )
            // Success wipes every draft and closes the screen; a refusal re-enables the send
            // button and shows the upload-limit toast.
            if (BbsReleaseTaskManager.releasePost(model)) {
                KVUser.postContentDraft = ""
                KVUser.postVoteDraft = ""
                KVUser.postVoteTitleDraft = ""
                KVUser.postVoteCache = ""
                KVUser.postTopicDraft = -1L
                finish()
            } else {
                mBinding.sendBnt.isEnabled = true
                toast(i18n("bbs_upload_limit_toast"))
            }
        }
    }

    /**
     * Null means no topic; set only through initTopicUI.
     */
    private var topicData: TopicContentData? = null
    /**
     * Always holds at least the two items the vote editor starts from; cleared and refilled, never
     * replaced.
     */
    private val voteList = arrayListOf(
        VoteItem(0, ""),
        VoteItem(1, ""),
    )
    private var voteTitle = ""
    /**
     * Drives both updateSelectState and the media choice in releasePost.
     */
    private var currSelectState = BBSSelectType.DEF

    /**
     * The last video confirmed in the preview; set only in gotoVideoPreView.
     */
    private var videoLocalMedia: LocalMedia? = null

    /**
     * Shows the vote block, paints the title with a two-color style through TextViewUtils, and
     * saves the list as JSON plus the title, the same format initDraft reads back.
     */
    private fun updateVote() {
        mBinding.voteRootView.visibility = View.VISIBLE
        mBinding.voteTitleView.setText(voteTitle)
        TextViewUtils.setTextViewColorStyles(mBinding.voteTitleView, Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
        val json = Gson().toJson(voteList)
        KVUser.postVoteDraft = json
        KVUser.postVoteTitleDraft = voteTitle
    }

    /**
     * One video, no GIFs, 30000L as the length limit; the first picked item goes to the preview
     * before it is accepted.
     */
    private fun startSelectVideo() {
        KeyboardUtils.hideSoftInput(requireActivity())
        MediaSelectManger.create(requireActivity())
            .setMaxCount(1)
            .setSelectType(SelectMimeType.ofVideo())
            .isShowGIF(false)
            .setVideoMaxLength(30000L)
            .beginSelect(object : MediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    gotoVideoPreView(result.first())
                }
            })
    }

    /**
     * The picked item travels in the bundle; confirming sets the thumbnail, the duration after
     * integer division by 1000 (45300 becomes 45), stores the media and switches to VIDEO before
     * updateSelectState.
     */
    private fun gotoVideoPreView(data: LocalMedia) {
        IMSelectMediaPreviewFragment().apply {
            selectMimeType = SelectMimeType.ofVideo()
            maxSelectCount = 1
            selectBntTitle = i18n("common_done_button")
            mIMMediaSelectListener = (object : IMMediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    fullScrollToBottom(true)
                    Analyze.event("post_upload_click")
                    val media = result.first() ?: return
                    this@BbsEditFragment.mBinding.videoImage.url(media.path, radius = 10f)
                    this@BbsEditFragment.mBinding.videoTimeTv.text =
                        VideoTimeTools.formatSeconds((media.duration / 1000L))
                    videoLocalMedia = media
                    currSelectState = BBSSelectType.VIDEO
                    this@BbsEditFragment.mBinding.videoProgress.visibility = View.GONE
                    updateSelectState()
                }
            })
            onComplete = {

            }
        }.also {
            navToFrag(it) {
                putParcelableArrayList("IMSelectMediaPreviewFragment_SELECT_MEDIA", arrayListOf(data))
            }
        }
    }

    /**
     * Entries of type 0 count as images already chosen, so the picker allows 9 minus that, e.g.
     * four chosen leaves five.
     */
    private fun startSelectImage() {
        KeyboardUtils.hideSoftInput(requireActivity())
        val list = mBinding.selectImageView.getData()
        val imageList = arrayListOf<PictureItem>()
        var picOpt = 0
        for (bbsLocalView in list) {
            if (bbsLocalView.type == 0
            ) picOpt += 1
        }
        MediaSelectManger.create(requireActivity())
            .setMaxCount(9 - picOpt)
            .setSelectType(SelectMimeType.ofImage())
            .isShowGIF(false)
            .beginSelect(object : MediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    gotoMediaPreView(result)
                }
            })
    }

    /**
     * The spacer covers keyboard plus navigation bar when the keyboard is taller than the bar,
     * e.g. 800 + 48 = 848; a smaller reported height leaves just the 48.
     */
    override fun onKeyBoardShow(keyboardHeight: Int) {
        super.onKeyBoardShow(keyboardHeight)
        logi("onKeyBoardShow", "BbsEditFragment")
        if (keyboardHeight > navigationBarHeight) {
            mBinding.bottomDefView.layoutParams = mBinding.bottomDefView.layoutParams?.also {
                it.height = keyboardHeight + navigationBarHeight
            }
        } else {
            mBinding.bottomDefView.layoutParams = mBinding.bottomDefView.layoutParams?.also {
                it.height = navigationBarHeight
            }
        }
    }

    /**
     * Without the keyboard only the navigation bar height remains below the content.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        mBinding.bottomDefView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = navigationBarHeight
        }
        logi("onKeyBoardHide", "BbsEditFragment")
    }


    /**
     * The 300 ms delay lets new content be laid out before the child's height is read; scrolling
     * to that height lands at the bottom. Without isForce it scrolls only when the activity's last
     * fragment is a PostFragment; every call here passes true.
     */
    private fun fullScrollToBottom(isForce: Boolean = false) {
        if (isForce) {
            mBinding.mNestedScrollView.postDelayed({
                val distance = mBinding.mNestedScrollView.getChildAt(0).height
                mBinding.mNestedScrollView.scrollTo(0, distance)
            }, 300)
        } else {
            //判断当前页面事不是在发帖页面
            val fragmentList = requireActivity().supportFragmentManager.fragments
            if (fragmentList.last() is PostFragment) {
                mBinding.mNestedScrollView.postDelayed({
                    val distance = mBinding.mNestedScrollView.getChildAt(0).height
                    mBinding.mNestedScrollView.scrollTo(0, distance)
                }, 300)
            }
        }
    }

    /**
     * The limit is 9 minus the images already selected. The preview gets its own copy, so clearing
     * data afterwards leaves what it receives unchanged.
     */
    private fun gotoMediaPreView(data: ArrayList<LocalMedia>) {
        val count = 9 - mBinding.selectImageView.getSelectCount()
        IMSelectMediaPreviewFragment().apply {
            selectMimeType = SelectMimeType.ofImage()
            maxSelectCount = count
            selectBntTitle = i18n("common_done_button")
            mIMMediaSelectListener = (object : IMMediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Analyze.event("post_upload_click")
                    // The confirmed images go into the image view, whose viewDataChange then
                    // decides between IMAGE and DEF.
                    this@BbsEditFragment.mBinding.selectImageView.updatePictureData(result)
                    fullScrollToBottom(true)
                }
            })
            onComplete = {

            }
        }.also {
            val resList = arrayListOf<LocalMedia>()
            resList.addAll(data)
            navToFrag(it) {
                putParcelableArrayList("IMSelectMediaPreviewFragment_SELECT_MEDIA", resList)
            }
        }
        data.clear()
    }

    /**
     * Logs the open event, fades the root view in over 1000 ms, and after 100 ms focuses the
     * editor and opens the keyboard.
     */
    fun show() {
        analyze()
        mBinding.rootView.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(mBinding.rootView, "alpha", 0f, 1f)
        animator.duration = 1000
        animator.start()
        mBinding.editView.postDelayed({
            mBinding.editView.requestFocus()
            KeyboardUtils.showSoftInput(mBinding.editView)
        }, 100)
    }

    /**
     * Called by hide() only when isStaticAdd is true.
     */
    var onFinish: (() -> Unit)? = null
    /**
     * In static mode the fade takes 300 ms and sets GONE when it ends, but onFinish runs right
     * away rather than after the fade; otherwise the keyboard is hidden and the fragment finishes.
     */
    fun hide() {
        if (isStaticAdd) {
            val animator = ObjectAnimator.ofFloat(mBinding.rootView, "alpha", 1f, 0f)
            animator.duration = 300
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    mBinding.rootView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            animator.start()
            KeyboardUtils.hideSoftInput(mBinding.editView)
            onFinish?.also {
                it.invoke()
            }
        } else {
            KeyboardUtils.hideSoftInput(mBinding.editView)
            finish()
        }
    }

    /**
     * Sets 16 sp text in the poppins_regular font, attaches the line-break filter and the length
     * watcher, then registers the keyboard listener.
     */
    private fun initEdit() {
        mBinding.editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mBinding.editView.typeface = mBinding.editView.resources.getFont(utWidgetR.font.poppins_regular)
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val content = mBinding.editView.text.toString()
            // Returning "" drops the insert and returning source keeps it, e.g. with text "ab\n"
            // and the cursor at 3, pressing Enter sees "\n" at index 2 and is ignored.
            if (source == "\n" && dstart != 0) {
                // Ignore a line break typed right after another one
                val code = content.substring(dstart - 1, dstart)
                if (code == "\n") {
                    return@InputFilter ""
                }
            }
            source

        }
        // Assigning the array replaces any filters the view already had.
        mBinding.editView.filters = arrayOf(filter)
        mBinding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //不能超过2000字
                val content = mBinding.editView.text.toString()
                // Text over 2000 characters is cut to its first 2000 with the cursor at the end;
                // the setText call re-enters this method, but at exactly 2000 it does not cut
                // again.
                if (content.length > 2000) {
                    toast(i18n("bbs_edit_wordlimit_toast"))
                    mBinding.editView.setText(content.substring(0, 2000))
                    mBinding.editView.setSelection(mBinding.editView.text?.length ?: 0)
                }
                // Runs on every change, so the draft always matches what the editor shows.
                KVUser.postContentDraft = mBinding.editView.text.toString()
            }
        })
        initKeyboard()
    }

    private fun initKeyboard() {
        // Only logs the reported height here; the listener is removed in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity().window,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    logi("height = $height", "onKeyboardHeightChanged")
                    if (height == 0) {
                        notMap == false
                    }
                }
            })
    }

    override fun onKeyboardHeightChanged(height: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids requireActivity throwing once the fragment is detached; both keyboard
        // listeners are unregistered there.
        if (activity != null) {
            Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
            KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (activity != null) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        // Resets the spacer to the navigation bar height so no keyboard-sized gap remains once the
        // keyboard is hidden here.
        mBinding.bottomDefView.layoutParams = mBinding.bottomDefView.layoutParams?.also {
            it.height = navigationBarHeight
        }
    }
}

// Ignores clicks that come within [time] ms of the previous one, except on checkable views
private class SingleClickListener(
    private val time: Long = 800L,
    private val block: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The stamp is updated only when the block runs, so with 800 ms, clicks at 1000 and 1500
        // run once, and a click at 1900 runs again; Checkable views always pass.
        if (currentTimeMillis - view.lastClickTime > time || view is Checkable) {
            view.lastClickTime = currentTimeMillis
            block(view)
        }
    }
}
