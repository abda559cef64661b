/*
 * Binds a list of location posts (NowLocationResult) to a RecyclerView and starts playback of the
 * topmost video once scrolling stops. init stores the fragment, RecyclerView and NowFeedViewModel,
 * then attaches the lazily built adapter and a scroll listener. On each bind the adapter sizes the
 * card, fills its views, attaches click handlers, launches analysis work and reports a look
 * through sendLook. When the list comes to rest, the scroll listener releases every video and
 * sends message 0 to playHandle, which starts the ListPlayerView of the first visible item. init
 * must run before any bind, because requireContext and several click paths dereference
 * baseFragment with !!.
 */
package io.cybezo.ui.now.feed

import kotlinx.coroutines.launch
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.addSchoolTag
import io.telnonor.lite.utils.ex.getMediaSize
import io.telnonor.lite.utils.ex.loga
import io.telnonor.lite.utils.ex.setMaxLinWithOmit
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.adapter.EmojiCount
import io.cybezo.ui.now.adapter.UpdateComment
import io.cybezo.utwidget.utils.i18n
import kotlin.math.abs

/**
 * The references set by init are kept for the life of this view model. Nothing in this class sets
 * them back to null.
 */
class NowFeedAdapterViewModel : BaseViewModel() {

    private var mRecyclerView: RecyclerView? = null
    internal var nowFeedViewModel: NowFeedViewModel? = null
    internal var baseFragment: BaseFragment? = null
    private var from: String = ""

    /**
     * Built on first access, which happens in init when it is assigned to the RecyclerView. It
     * starts with an empty list, so rows appear only after data is added to it.
     */
    val adapter: BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding> by lazy {
        BaseBindAdapter<NowLocationResult, ItemNowFeedLayoutBinding>(
            R.layout.item_now_feed_layout,
            arrayListOf(),
        ).apply {
            // All five steps run on every full bind, including sendLook. An item that is bound
            // again, for example after scrolling back to it, therefore reports its look again.
            onBind { vb, data ->
                initFeedSize(vb, data)
                initAdapterUI(vb, data)
                initAdapterEvent(vb, data)
                initAnalyze(data)
                nowFeedViewModel?.sendLook(data.emotionDataId)
            }
            // Only the first payload is inspected. Any further payloads in the same list are
            // ignored, and payload types other than UpdateComment and EmojiCount change nothing.
            onPartialRefresh { vb, data, payloads ->
                when (payloads[0]) {
                    is UpdateComment -> {
                        vb.commentCountTv.isVisible = data.commentCount > 0
                        vb.commentCountTv.text = data.commentCountStr
                    }

                    is EmojiCount -> {
                        vb.emojiCountTv.isVisible = data.likedCount > 0
                        vb.emojiCountTv.text = data.likedCountStr
                        val emoji = EmojiMgr.createByEmojiId(data.lastEmojiId.toInt())
                        // With lastEmojiId 3, the emoji image is loaded into the button. With 0 or
                        // less, the default tool icon is restored. The emoji object is created in
                        // both cases but only used in the first.
                        if (data.lastEmojiId.toInt() > 0) {
                            vb.emojiBnt.load(emoji.imgUri)
                        } else {
                            vb.emojiBnt.setImageResource(R.drawable.ic_now_tools2)
                        }
                    }
                }
            }
        }
    }


    /**
     * Attaches the adapter, the scroll listener and a vertical LinearLayoutManager to the given
     * RecyclerView. isShowHead controls whether the chat button, header row and avatar show on
     * every card.
     */
    fun init(
        baseFragment: BaseFragment,
        mRecyclerView: RecyclerView,
        from: String,
        nowFeedViewModel: NowFeedViewModel,
        isShowHead: Boolean = true
    ) {

        // Stored before any bind, because initAdapterUI reads it to decide whether the header
        // views are shown.
        this.isShowHead = isShowHead
        this.baseFragment = baseFragment
        this.mRecyclerView = mRecyclerView
        this.nowFeedViewModel = nowFeedViewModel
        this.from = from
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnScrollListener(mOnScrollListener)
        // Load more starts switched off. The auto-load, preload-distance (4) and not-full-page
        // flags only matter once isEnableLoadMore is turned on.
        adapter.loadMoreModule.let {
            it.preLoadNumber = 4
            it.isAutoLoadMore = true
            it.isEnableLoadMore = false
            it.isEnableLoadMoreIfNotFullPage = true
        }
        // findFirstVisibleItemView relies on this being a LinearLayoutManager. With any other
        // manager it returns null, and no video is started.
        mRecyclerView?.layoutManager =
            LinearLayoutManager(baseFragment.requireContext())
    }

    /**
     * Defaults to true until init overwrites it.
     */
    private var isShowHead = true

    /**
     * Returns null when there is no linear layout manager or the list is empty, because the
     * position is then -1. Example: with a header and position 0 on screen, it returns the view at
     * position 1, which is the first feed card.
     */
    private fun findFirstVisibleItemView(): View? {
        val layoutManager = mRecyclerView?.layoutManager
        var firstVisibleItem =
            (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        if (firstVisibleItem == -1) return null
        loga(
            TAG = "findFirstVisibleItemView",
            text = "找到了 下标 findFirstVisibleItemPosition$firstVisibleItem"
        )
        // When the first visible position is the header, the view is looked up one position after
        // it; otherwise the first visible position is used as is.
        return (layoutManager as? LinearLayoutManager)?.findViewByPosition(
            if (adapter.hasHeaderLayout() && firstVisibleItem == 0) firstVisibleItem + 1 else firstVisibleItem
        )
    }


    /**
     * 启动第一个可见条目的视频播放
     */
    val playHandle: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it can touch views. Only what == 0 does anything; other
        // message codes are ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                // The show type is set through a static GSYVideoType call, so it applies to all
                // GSY players, not just the one started below.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
                val firstVisibleItemView = findFirstVisibleItemView()
                firstVisibleItemView?.run {
                    findViewById<ListPlayerView>(R.id.playView)?.startPlayLogic()
                }
                loga(TAG = "playHandle", text = "正在尝试播放视频 ")
            }
        }
    }
    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Pending play messages are cleared first, so only one start request is queued.
                // All videos are then released, so the previous video stops before the new first
                // item starts. This class requests playback only here, so nothing starts until a
                // scroll comes to rest.
                RecyclerView.SCROLL_STATE_IDLE -> {//空闲状态
                    playHandle.removeCallbacksAndMessages(null)
                    GSYVideoManager.releaseAllVideos()
                    playHandle.sendMessage(Message().apply { what = 0 })
                }
            }
            loga(text = "newState = $newState", TAG = "sdsadsadsdas")
        }

        // Adds nothing beyond the default behaviour. Playback reacts only to scroll state changes.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

        }
    }
    /**
     * The card height is chosen from the media's first and second size values. Examples: 1080×1075
     * differ by 5, under 10, so the card is 343dp. 1920×1080 gives 257dp. 1080×1920 gives 457dp.
     * With no size available, the card is also 457dp.
     */
    private fun initFeedSize(vb: ItemNowFeedLayoutBinding, data: NowLocationResult) {
        val mediaSize = if (data.isVideo) {
            data.videoUrl.getMediaSize()
        } else {
            data.bgImg.getMediaSize()
        }
        if (mediaSize != null) {
            // The square test uses an absolute difference, not a ratio. So 100×91 (difference 9)
            // counts as square, but 2000×1980 (difference 20) does not.
            if (abs(mediaSize.first - mediaSize.second) < 10) {
                //正方形
                vb.feedRootView.layoutParams =
                    vb.feedRootView.layoutParams.apply { height = 343.getDp() }
            } else if (mediaSize.first > mediaSize.second) {
                //水平
                vb.feedRootView.layoutParams =
                    vb.feedRootView.layoutParams.apply { height = 257.getDp() }
            } else {
                //垂直
                vb.feedRootView.layoutParams =
                    vb.feedRootView.layoutParams.apply { height = 457.getDp() }
            }
        } else {
            //默认垂直
            vb.feedRootView.layoutParams =
                vb.feedRootView.layoutParams.apply { height = 457.getDp() }
        }
    }

    /**
     * Without a fragment, nothing is attached. A recycled row then keeps the listeners from its
     * previous bind.
     */
    private fun initAdapterEvent(vb: ItemNowFeedLayoutBinding, data: NowLocationResult) {

        if (baseFragment == null) return

        //点击头像
        vb.avatarImage.singleClick {
            // Uses the clicked view's context, so this route does not depend on baseFragment.
            RoutePath.User.homePage(it.context, data.userId)
        }

        //点击用户名
        vb.userName.singleClick {
            RoutePath.User.homePage(it.context, data.userId)
        }


        //点击聊天已打开默认聊天
        vb.chatBnt.singleClick {
            (baseFragment as? NowFeedFragment)?.let {
                // Non-VIP users are sent to the membership page. VIP users open a message page for
                // this post. If the fragment is not a NowFeedFragment, the click does nothing.
                if (!it.checkVip()) {
                    it.requireContext().let { context ->
                        RoutePath.IM.member().underVersion(context)
                    }
                } else
                    RoutePath.Text.messagePage(it.requireContext(), data)
            }
        }


        //点击评论
        vb.commentBnt.singleClick {
            // Only isCanReply == 0 blocks the comment. Any other value continues.
            if (data.isCanReply == 0) {
                //无法回复
                ToastUtils.showLong(baseFragment!!.getString(R.string.now_can_not_reply))
                return@singleClick
            }
            // Whichever way KVUser.isMember() answers, the steps are the same: a VIP check, a
            // fine-location permission request, then a what = 1 message carrying the post.
            if (KVUser.isMember()) {
                (baseFragment as? NowFeedFragment)?.let {
                    if (!it.checkVip()) {
                        it.requireContext().let { context ->
                            RoutePath.IM.member().underVersion(context)
                        }
                    } else
                        if (it.activity?.requestPermission(State.G_FINE_LOCATION) == true) {
                            // lastCommentData is set before the message is sent, so whatever
                            // handles the message can read the post from nowPlayerViewModel. A
                            // false result or a null activity only logs.
                            nowFeedViewModel?.nowPlayerViewModel?.lastCommentData = data
                            nowFeedViewModel?.sendCommentFeed(Message().apply {
                                obj = data
                                what = 1
                            })
                        } else {
                            loga("位置权限没有")
                        }
                }
            } else {
                (baseFragment as? NowFeedFragment)?.let {
                    if (!it.checkVip()) {
                        it.requireContext().let { context ->
                            RoutePath.IM.member().underVersion(context)
                        }
                    } else
                        if (it.activity?.requestPermission(State.G_FINE_LOCATION) == true) {
                            nowFeedViewModel?.nowPlayerViewModel?.lastCommentData = data
                            nowFeedViewModel?.sendCommentFeed(Message().apply {
                                obj = data
                                what = 1
                            })
                        } else {
                            loga("位置权限没有")
                        }
                }
            }
        }


        //点击备注
        vb.imageView.singleClick {
            // Same reply gate as the comment button. This path asks for camera permission instead
            // of location, resets lastCommentLen to 0, and sends what = 2 so it can be told apart
            // from the text comment (what = 1).
            if (data.isCanReply == 0) {
                //无法回复
                ToastUtils.showLong(baseFragment!!.getString(R.string.now_can_not_reply))
                return@singleClick
            }

            (baseFragment as? NowFeedFragment)?.let {
                if (!it.checkVip()) {
                    it.requireContext().let { context ->
                        RoutePath.IM.member().underVersion(context)
                    }
                } else
                    if (it.activity?.requestPermission(State.G_CAMERA) == true) {
                        nowFeedViewModel?.nowPlayerViewModel?.lastCommentData = data
                        nowFeedViewModel?.nowPlayerViewModel?.lastCommentLen = 0
                        nowFeedViewModel?.sendCommentFeed(Message().apply {
                            obj = data
                            what = 2
                        })
                    } else loga(text = "没有权限Camera")


            }
        }


        // 跳转详情
        vb.mFaceShowView.singleClick {
            (baseFragment as? NowFeedFragment)?.let {
                // Opens the detail page without a VIP check, unlike the text click handled in
                // initAdapterUI.
                RoutePath.Text.statusDetails(it.requireContext(), data)
            }
        }


        //点击表情
        vb.emojiBnt.singleClick {
            (baseFragment as? NowFeedFragment)?.let {
                // Non-VIP users go to the membership page and stop there. Members always get the
                // emoji dialog. Non-members get it on their own posts whose visibleType is not 2,
                // or when cupidStr is empty. Example: a non-member reacting to someone else's post
                // with a non-empty cupidStr goes to GameLauncher.likeCupidState instead.
                if (!it.checkVip()) {
                    it.requireContext().let { context ->
                        RoutePath.IM.member().underVersion(context)
                    }
                    return@singleClick
                }

                if (KVUser.isMember()) {
                    AddEmojiDialog(it.requireContext(), data).show()
                } else {
                    if (KVUser.getUserId() == data.userId && data.visibleType != 2) {
                        //点赞自己
                        AddEmojiDialog(it.requireContext(), data).show()
                    } else {
                        //限制emojo次数
                        if (data.cupidStr.isEmpty()) {
                            //免费emoji
                            AddEmojiDialog(it.requireContext(), data).show()
                        } else {
                            //消耗丘比币点赞
                            GameLauncher.likeCupidState(data)
                        }
                    }
                }
            }
        }


        //点击定位跳转地图
        vb.dynamicLocation.singleClick {
            // Opens the map history for the post's own coordinates and address, typed as TYPE_NOW.
            val latLng = LatAndLng(data.latitude, data.longitude)
            RoutePath.Map.frequencyHistory(it.context,
                FrequencyHistoryData(
                    userId = (data.userId),
                    type = FrequencyHistoryData.TYPE_NOW,
                    latAndLng = latLng,
                    addressData = data.addressData
                )
            )
        }

        //更多弹窗
        vb.moreImage.setOnClickListener(NowMoreClickListener(vb.moreImage, 800, this, data, vb))
    }

    /**
     * 初始化分析数据
     */
    private fun initAnalyze(data: NowLocationResult) = launch(block = initAnalyzeBlock(data, this))

    /**
     * Fills every view of a card from the post. A row can be recycled, so a view that a branch
     * leaves untouched keeps its state from the previous item.
     */
    private fun initAdapterUI(vb: ItemNowFeedLayoutBinding, data: NowLocationResult) {

        // 只在可见性变化时更新
        val showCamera = data.origin == 0
        // Visibility is written only when it actually changes.
        if (showCamera != vb.formCamera.isVisible) {
            vb.formCamera.isVisible = showCamera
        }
        if (isShowHead) {
            vb.chatBnt.isVisible = true
            vb.handRootView.isVisible = true
            vb.avatarImage.isVisible = true
        } else {
            vb.chatBnt.isVisible = false
            vb.handRootView.isVisible = false
            vb.avatarImage.isVisible = false
        }
        vb.lookCountTv.text = data.lookCount

        // The look count appears only on the current user's own posts whose visibleType is not 2.
        vb.lookCountRoot.isVisible = (data.userId == KVUser.getUserId() && data.visibleType != 2)

        vb.schoolTv.apply { this.addSchoolTag(data.school) }

        // Work launched here completes asynchronously, so it may update views after the
        // synchronous lines below have run.
        launch(block = initAdapterUIBlock(data, vb, this))
        vb.avatarImage.setData(data.avatar, data.name, 1000f, false)
        //用户名
        vb.userName.text = data.name
        vb.userName.showLottie(data.userMember?.isMember() ?: false)

        //性别
        if (data.sex == UserSex.FEMALE.sex) {
            vb.sexImage.setImageResource(R.mipmap.ic_user_gender_girl)
        } else if (data.sex == UserSex.MALE.sex) {
            vb.sexImage.setImageResource(R.mipmap.ic_user_gender_boy)
        } else if (data.sex == UserSex.OTHER.sex) {
            vb.sexImage.setImageResource(R.mipmap.ic_user_gender_other)
        }

        // The visibility badge appears only on the user's own posts. 0 shows the friends badge, 1
        // hides it, and 2 shows the only-me badge. Any other value leaves the badge as the
        // previous bind set it.
        if (data.userId == KVUser.getUserId()) {
            when (data.visibleType) {
                0 -> {//好友可见
                    vb.visibleRootView.isVisible = true
                    vb.visibleRootView.setBackgroundResource(R.drawable.bg_l_30_r4)
                    vb.visibleImage.url(R.drawable.ic_now_perview_friend)
                    vb.visibleTitle.text = i18n("now_feed_visible_friends")
                }

                1 -> {
                    vb.visibleRootView.isVisible = false
                }

                2 -> {//只有自已可见
                    vb.visibleRootView.isVisible = true
                    vb.visibleRootView.setBackgroundResource(R.drawable.bg_e_30_r4)
                    vb.visibleImage.url(R.drawable.ic_now_perview_myself)
                    vb.visibleTitle.text = i18n("now_feed_visible_me")
                }
            }
        } else {
            vb.visibleRootView.isVisible = false
        }

        // Type 0 shows the still image and hides the player and loading animation. Type 2 shows
        // the video cover and sets up the player. Other types leave these views as they were.
        when (data.emotionType) {
            0 -> {
                vb.imageView.url(data.bgImg, imageScaleType = ImageScaleType.CenterCrop)
                vb.imageView.isVisible = true
                vb.playView.isVisible = false
                vb.loadNowBigImage.cancelAnimation()
                vb.loadNowBigImage.isVisible = false
            }
            2 -> {
                vb.imageView.url(data.videoCoverImgUrl)
                vb.playView.isVisible = true
                initPlayView(vb, data)
            }
        }

        val emoji = EmojiMgr.createByEmojiId(data.lastEmojiId.toInt())
        if (data.lastEmojiId.toInt() > 0) {
            vb.emojiBnt.load(emoji.imgUri)
        } else {
            vb.emojiBnt.setImageResource(R.drawable.ic_now_tools2)
        }

        vb.commentCountTv.isVisible = data.commentCount > 0
        vb.emojiCountTv.isVisible = data.likedCount > 0

        vb.commentCountTv.text = data.commentCountStr
        vb.emojiCountTv.text = data.likedCountStr

        // A null plantId is treated as 0, so the planet label is hidden.
        if ((data.plantId ?: 0L) > 0L) {
            vb.planetTv.visibility = View.VISIBLE
            vb.planetTv.text = data.plantName
            vb.planetTv.setOnClickListener(PlanetTvClickListener(vb.planetTv, 800, this, vb, data))
        } else {
            vb.planetTv.visibility = View.GONE
        }

        // For type 1, the text falls back to the formatted address only when the public place name
        // is null. For type 2, it also falls back when the name is blank. Type 0 always uses the
        // address.
        when (data.placeType) {
            0 -> {
                vb.locationText.text = data.addressData?.formattedAddress
            }

            1 -> {
                vb.locationImage.whiteTint(data.publicPlaceRes?.discoloration ?: false)
                vb.locationText.text =
                    PlaceUtil.getNameByLanguage(data.publicPlaceRes?.name)
                vb.locationImage.url(data.publicPlaceRes?.icon)
                if (data.publicPlaceRes?.name == null)
                    vb.locationText.text = data.addressData?.formattedAddress
            }

            2 -> {
                vb.locationImage.whiteTint(data.userPlaceRes?.discoloration ?: false)
                vb.locationText.text = data.userPlaceRes?.name
                vb.locationImage.url(data.userPlaceRes?.icon)
                if (data.userPlaceRes?.name.isNullOrBlank())
                    vb.locationText.text =
                        data.addressData?.formattedAddress
            }
        }

        // This Location object only carries the post's latitude and longitude into the distance
        // calculations.
        val location = Location("")
        location.latitude = data.latitude
        location.longitude = data.longitude
        // Throws if init has not set baseFragment.
        val currUser: User? = UserCenter.getInstance(baseFragment?.requireContext()!!).currUser

        //当前用户的id 为 now动态的用户id
        val isMy = if (currUser != null && (data.userId == currUser.id)) true else false

        // With no last known device location, both distance labels are hidden and the location
        // chip keeps its previous styling.
        LocationManage.getInstance(requireContext()).lastLoc
            ?.let { tempLocation ->
                val distance = MapUtil.getGreatCircleDistance(
                    LatAndLng(location.latitude, location.longitude),
                    LatAndLng(tempLocation.latitude, tempLocation.longitude)
                )
                // A post within 50000 (in the units passed to MetersUnitUtils) gets the light chip
                // with black text. Anything farther gets the dark chip with white text.
                if (distance < 50000) {
                    vb.dynamicLocation.setBackgroundResource(
                        R.drawable.bg_chang_now_location
                    )
                    vb.locationImage.whiteTint(false)
                    vb.locationText.setTextColor(requireContext().getColor(R.color.black))
                    vb.distanceTv.setTextColor(requireContext().getColor(R.color.black))
                    // Only plain address posts (type 0) also get a black icon tint.
                    if (data.placeType == 0) {
                        vb.locationImage.imageTintList =
                            ContextCompat.getColorStateList(requireContext(), R.color.black)
                    }
                } else {
                    vb.dynamicLocation.setBackgroundResource(
                        R.drawable.bg_r65_10w
                    )
                    // Type 2 takes discoloration from userPlaceRes. Every other type, including 0,
                    // takes it from publicPlaceRes, and a missing value means false.
                    vb.locationImage.whiteTint(
                        if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                        else data.publicPlaceRes?.discoloration ?: false
                    )
                    vb.locationText.setTextColor(requireContext().getColor(R.color.white))
                    vb.distanceTv.setTextColor(requireContext().getColor(R.color.white))
                }
                // Shows the distance from the post's location to the device.
                vb.distanceTv.text = " · ${MetersUnitUtils.getShowDistance(distance)}"

                // The poster's cached location is preferred for the user distance. Without it,
                // userLat and userLon are used, with each missing value counted as 0.0.
                val localCacheUserData =
                    UserLocationManager.get()
                        ?.getLocalCacheUserData(data.userId)
                if (localCacheUserData != null) {
                    val distance2 = MapUtil.getGreatCircleDistance(
                        LatAndLng(
                            localCacheUserData.latitude, localCacheUserData.longitude
                        ),
                        LatAndLng(tempLocation.latitude, tempLocation.longitude)
                    )
                    MetersUnitUtils.showDistance(
                        vb.userDistanceTv,
                        distance2
                    )
                } else {
                    val distance3 = MapUtil.getGreatCircleDistance(
                        LatAndLng(data.userLat ?: 0.0, data.userLon ?: 0.0),
                        LatAndLng(tempLocation.latitude, tempLocation.longitude)
                    )
                    MetersUnitUtils.showDistance(
                        vb.userDistanceTv,
                        distance3
                    )
                }
                // Both distance labels are hidden on the current user's own posts.
                vb.distanceTv.isVisible = KVUser.getUserId() !=
                        data.userId
                vb.userDistanceTv.isVisible = KVUser.getUserId() !=
                        data.userId
            } ?: run {
            vb.distanceTv.isVisible = false
            vb.userDistanceTv.isVisible = false
        }

        vb.contentTv.text = data.text
        // The text is cut to two lines, with the view-button text appended where it is truncated.
        vb.contentTv.setMaxLinWithOmit(2, i18n("now_feed_view_button"))
        vb.contentTv.singleClick {
            (baseFragment as? NowFeedFragment)?.let {
                if (!it.checkVip()) {
                     it.requireContext().let { context ->
                         RoutePath.IM.member().underVersion(context)
                     }
                } else
                     RoutePath.Text.statusDetails(it.requireContext(), data)
            }
        }

        // The highlight shows for 3 seconds. The tag identity check stops a delayed callback from
        // hiding a recycled view that now shows another post. Example: post A is bound, and within
        // 3s the view is rebound to highlighted post B. A's callback sees tag B and leaves the
        // view visible. isHighlight is cleared on A either way, so A is not highlighted again when
        // rebound.
        vb.highlightView.isVisible = data.isHighlight
        if (data.isHighlight) {
            vb.highlightView.tag = data
            Handler(Looper.getMainLooper()).postDelayed({
                if (vb.highlightView.tag === data) vb.highlightView.isVisible = false
                data.isHighlight = false
            }, 3000)
        }
    }

    /**
     * Throws when baseFragment is null, so every caller depends on init having run.
     */
    private fun requireContext(): Context = baseFragment!!.requireContext()

    /**
     * One builder is shared by all rows. Each initPlayView call sets a new URL and callbacks on it
     * before building into that row's player.
     */
    private val gsyVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    /**
     * Configures the player for looping, cached playback without touch gestures or automatic
     * rotation.
     */
    private fun initPlayView(vb: ItemNowFeedLayoutBinding, data: NowLocationResult) = vb.playView.run {
        return@run gsyVideoOptionBuilder
            .setIsTouchWiget(false)
            .setUrl(data.videoUrl)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLooping(true)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                if (progress <= 0) return@setGSYVideoProgressListener
                // The video surface and rounded corners are shown only once progress above zero is
                // reported, so the cover image stays visible until then.
                this.surfaceContainer?.isVisible = true
                this.showRadius()
            }
            .setVideoAllCallBack(playViewCallBack(vb, this))
            .build(this)
    }

    /**
     * Passes straight through to NowFeedViewModel. If that view model is null, onResult is never
     * called.
     */
    internal fun downloadVideo(context: FragmentActivity, data: NowLocationResult, locationView: View, onResult: (Boolean) ->Unit) {
        nowFeedViewModel?.downloadVideo(context, data, locationView, onResult)
    }
}
