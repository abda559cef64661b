/*
 * Drives one chat screen: it reads the session id from the arguments, wires up the message list,
 * input box, "more" panel and event-bus listeners, and streams the session's paged messages from
 * MessageModule through chatMessageHelper into IMChatAdapter. Data reaches the list two ways:
 * paging generations submitted by getMessageList, and module flows and LiveEventBus events that
 * find rows by clientMsgId in the adapter snapshot, patch them and rebind them. The down button is
 * shared state: while mReplayMessage is set it jumps back to a replying message, otherwise it
 * scrolls to the newest row at position 0. Sending, typing, photo, sticker and several display
 * reactions are left to subclasses as empty open methods. initView must run before initListener,
 * because the adapter, the item operator and mCid are created there.
 */
package io.cybezo.ui.im

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.sticker.StickerInfoEvent
import io.telnonor.lite.im.IMChat
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.WordEggModule
import io.telnonor.lite.im.module.model.LastAckMessage
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.player.im.IMVoicePlayerLifecycleManger
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.adapter.IMChatAdapter
import io.cybezo.ui.im.provider.IMChatItemOperate
import io.cybezo.ui.mine.active.ActiveNameFragment
import io.cybezo.ui.im.view.IMChatInputView
import io.cybezo.ui.im.view.IMChatRecyclerView
import io.cybezo.ui.im.viewmodel.BaseChatViewModel
import io.cybezo.ui.im.viewmodel.IMChatViewModel
import io.cybezo.ui.im.viewmodel.IMGroupViewModel
import io.cybezo.ui.takePicture.im.IMMediaSelectManger
import io.cybezo.utwidget.utils.i18nArgs
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

open class BaseChatFragment : BaseBindFragment<FragmentChatBinding>(),
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
    FragmentManager.OnBackStackChangedListener, IMChat {
    /**
     * Argument keys. Only PARAM_CID, IS_AUTO_SEND_CLOCK_MSG and SKIP_CLIENT_MSG_ID are read in
     * this class, and PARAM_CID must be non-empty or the screen finishes itself in initView.
     */
    companion object {
        const val PARAM_CID = "cid"
        const val FROM_TYPE = "fromType"
        const val GROUP_CONVENER = "groupConvener"
        const val AUTO_FROM = "autoFrom"
        const val IS_AUTO_SEND_CLOCK_MSG = "isAutoSendClockMsg"
        const val IS_TO_WHATS_UP = "isToWhatsUp"
        const val GROUP_IS_BANNED = "is_banned"
        const val SKIP_CLIENT_MSG_ID = "skip_client_msg_id"
    }

    /**
     * Both are created in initView; because they are lateinit, touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: IMChatAdapter
    lateinit var mItemOperate: IMChatItemOperate
    /**
     * The message whose reply-back jump is pending. While it is set, the down button means "return
     * to this message". It is cleared whenever the button is hidden, reused for new messages, or
     * the list scrolls to the bottom.
     */
    var mReplayMessage: Message? = null

    open var friendRelation: Int? = null
    /**
     * Assigned in initView only after the argument check. When the id is missing the fragment
     * finishes first and this stays unset.
     */
    lateinit var mCid: String
    open var sessionType: Int = 0
    open var singleFriendId: Long? = null
    private var isAutoSendClockMsg: Boolean = false
    /**
     * A message to scroll to once the first page arrives. feedInit consumes it and sets it back to
     * null, so the jump happens only once.
     */
    private var skipClientMsgId: String? = null
    /**
     * Set once by feedInit when the first paging generation is collected. The auto clock message
     * polls it before sending.
     */
    open var isFeedInit = false

    /**
     * The paged query for mCid, kept so onDestroyView can drop the reference.
     */
    private var mDataFlow: Flow<PagingData<Message>>? = null

    /**
     * clientMsgIds already checked for a word egg while this view lives. It stops a row from being
     * checked again on every rebind, and onDestroyView writes each id to the database as shown.
     */
    private val hasShowWordEggSet = mutableSetOf<String>()
    /**
     * Registered for this session in initView and paused on every back stack change.
     */
    private val voicePlayerManger: IMVoicePlayerLifecycleManger = IMVoicePlayerLifecycleManger()

    /**
     * Not assigned in this class. Reads go through ?. or a type check, so without a view model the
     * unread, read-count and background features do nothing.
     */
    var mBaseViewModel: BaseChatViewModel? = null

    /**
     * The last generation handed to the adapter by getMessageList.
     */
    lateinit var mPageData: PagingData<Message>

    val bindingView: FragmentChatBinding
        get() = mBinding

    /**
     * Hook called in initView after the system bar insets are applied and before the adapter
     * exists.
     */
    open fun titleView() {}

    override fun getLayout(): Int {
        return R.layout.fragment_chat
    }

    // Looks up a registered IM module and fails loudly when it is missing
    private inline fun <reified T : AbsModule> getModule(): T {
        // T::class works only because the function is inline with a reified type. The map is keyed
        // by the module's KClass, and the result is cast unchecked to T.
        val moduleClass = T::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as T
    }

    override fun initView() {
        super.initView()
        // A missing argument bundle and an empty string both lead to the finish branch below.
        val cid = arguments?.getString(PARAM_CID, "")
        skipClientMsgId = arguments?.getString(SKIP_CLIENT_MSG_ID)
        if (cid.isNullOrEmpty()) {
            LogUtils.e("mCid is  null")
            // Returns before mCid, the adapter and the list are set up, so nothing else in
            // initView runs for this fragment.
            finish(true)
            return
        } else {
            voicePlayerManger.register(this, cid)
            // The title is padded by the status bar height and the bottom spacer is sized to the
            // navigation bar height, so the content sits between the system bars.
            mBinding.chatTitleView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
            val vBottomBar = mBinding.vBottomBar
            val layoutParams = vBottomBar.layoutParams
            layoutParams.height = ImmersionBar.getNavigationBarHeight(this)
            vBottomBar.layoutParams = layoutParams
        }
        titleView()
        mCid = cid
        isAutoSendClockMsg = arguments?.getBoolean(IS_AUTO_SEND_CLOCK_MSG, false) ?: false

        mBinding.chatRootPs.setAnimatorDuration(200)
        // Registered on the activity's manager, so a back stack change by any fragment there calls
        // onBackStackChanged; onDestroyView removes it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        // The item operator is built first because the adapter takes it, and it then gets the
        // adapter back. initRecyclerView needs mAdapter, so this order must stay.
        mItemOperate = IMChatItemOperate()
        context?.let {
            // Sets the notification manager's isShowNotification flag to false; nothing in this
            // class sets it back.
            TelnonorNotificationManager.isShowNotification = false
            mAdapter = IMChatAdapter(it, mItemOperate)
        }
        mItemOperate.setAdapter(mAdapter)
        mItemOperate.setFragment(this)
        mItemOperate.setSessionId(cid)

        initRecyclerView()
        // The input view gets the fragment and the session id last, after the list is wired.
        mBinding.chatInputView.bindFragment(this, cid)

    }

    /**
     * Attaches the decoration, the adapter and the scroll callbacks. The item animator is removed,
     * so the frequent notifyItemChanged and notifyDataSetChanged calls in this class rebind rows
     * without change animations.
     */
    private fun initRecyclerView() {
        context?.let {
            mBinding.rvMessageList.addItemDecoration(IMChatRecyclerView.ItemDecoration(mAdapter))
        }
        mBinding.rvMessageList.itemAnimator = null
        mBinding.rvMessageList.adapter = mAdapter
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // New rows keep the view pinned only if the user was already at the end, so a user
            // reading older messages is not pulled down. getFriendLastMessage is then called once
            // per insertion batch, whatever its size.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (mBinding.rvMessageList.isInEnd()) {
                    listViewScrollToBottom()
                }
                this@BaseChatFragment.getFriendLastMessage()
            }

            // Rows rebound in place follow the same pinning rule, since notifyItemChanged for
            // voice state or read counts arrives here.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                if (mBinding.rvMessageList.isInEnd()) {
                    listViewScrollToBottom()
                }

            }
        })
        // As the top of the view moves, this checks whether the replying message is back in view,
        // so the reply-back button can be dropped.
        mBinding.rvMessageList.onScrollFirstVisibleItem = {
            if (mReplayMessage != null) {
                isReplayMessageShow()
            }
        }
        // While an unread index exists, each change of the last visible row checks whether the
        // unread button can hide, then passes the position to the subclass hook.
        mBinding.rvMessageList.onScrollLastVisibleItem = {
            if ((mBaseViewModel?.unReadIndex ?: -1) >= 0) {
                checkNewMessageShow()
            }
            onScrollLastVisibleItem(it)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        val moreRoot = mBinding.includeImChatMore.imChatSelectSendMoreRoot
        // Tapping the panel's background closes it. Every entry below also closes the panel before
        // acting, and the position, background and call entries only close it.
        moreRoot.singleClick {
            moreViewVisible(false)
        }
        val tvMore = mBinding.chatTitleView.mBinding.chatTitleBack
        tvMore.singleClick {
            finish()
        }
        val tvEvent = mBinding.includeImChatMore.tvImcChatSelectEvent
        tvEvent.singleClick {
            moreViewVisible(false)
            ActiveNameFragment.open(this)
        }

        val tvWhatsUp = mBinding.includeImChatMore.tvImcChatSelectWhatsUp
        tvWhatsUp.singleClick {
            moreViewVisible(false)
            onWhatUp()
        }

        val tvSelectBottom = mBinding.includeImChatMore.tvImcChatSelectPosition
        tvSelectBottom.singleClick {
            moreViewVisible(false)
        }

        val changeBg = mBinding.includeImChatMore.tvImChatSelectChangeBackground
        changeBg.singleClick {
            moreViewVisible(false)
        }

        val llCall = mBinding.includeImChatMore.llImcChatSelectCall
        llCall.singleClick {
            moreViewVisible(false)
        }
        // Runs when the adapter hands out a row. Only messages of type 1001 from another user that
        // the database has not marked as shown are checked, and each id only once per view,
        // because isHitWordEgg adds it to hasShowWordEggSet.
        mAdapter.setItemDataCallback {
            if (it.message.msgType == 1001 && !it.message.hasShowWordEgg && it.message.senderId != UserCenter.currUid) {
                if (!hasShowWordEggSet.contains(it.message.clientMsgId)) {
                    isHitWordEgg(it.message.content, false, it.message.clientMsgId)
                }
            }
        }
        mBinding.chatVNetStatus.setOnClickListener(NetStatusClickListener(mBinding.chatVNetStatus, 800L, this))

        // The button has two roles. With a pending reply-back it scrolls to the replying message
        // and then leaves reply mode; otherwise it jumps straight to the newest row.
        mBinding.btnChatMessageDown.singleClick {
            if (mReplayMessage != null) {
                scrollToPositionMessage(mReplayMessage!!.message.clientMsgId) {
                    showBottomStatusVisible(View.VISIBLE, true)
                    closeReplayMessageDownView()
                }
            } else {
                listViewScrollToBottom(false)
            }

        }
        mBinding.rvMessageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops or settles, being unable to scroll further down means the
                // user reached the end, so the bottom status is shown and the list snaps to
                // position 0. Otherwise the status is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    val canScroll = recyclerView.canScrollVertically(1)
                    val isInEnd = canScroll.not()
                    if (canScroll.not()) {
                        showBottomStatusVisible(View.VISIBLE, isInEnd)
                        listViewScrollToBottom(false)
                    } else {
                        showBottomStatusVisible(View.GONE, isInEnd)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The 5 px band ignores tiny movements. Scrolling down into the end shows the
                // bottom status, and any upward scroll of more than 5 px hides it.
                if (dy > 5) {
                    val canScroll = recyclerView.canScrollVertically(1)
                    if (canScroll.not()) {
                        showBottomStatusVisible(View.VISIBLE, canScroll.not())
                    }
                } else if (dy < -5) {
                    showBottomStatusVisible(View.GONE, false)
                }

            }
        })
        // All bus observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again with each new view.
        LiveEventBus.get<Boolean>("reply_whats_up_message").observe(viewLifecycleOwner) {
            listViewScrollToBottom(true)
        }
        LiveEventBus.get<String>("im_clear_message").observe(viewLifecycleOwner) {
            mBinding.btnChatMessageUp.isVisible = false
            mBinding.btnChatMessageDown.isVisible = false
        }
        LiveEventBus.get<Any>("update_message").observe(viewLifecycleOwner) {
            updateMessage { }
        }
        // A reply request opens the reply preview and brings up the keyboard on the input field.
        LiveEventBus.get<Message>("im_reply_message").observe(viewLifecycleOwner) {
            if (it.message.sessionId == mCid) {
                showReplyMessage(it)
                KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
            }
        }
        LiveEventBus.get<Message>("im_recall_message").observe(viewLifecycleOwner) {
            if (it.message.sessionId == mCid) {
                // freshReplyMessageByMessage is suspend, so the recall handling runs in a
                // coroutine; the server takes the message back and the recalled row is updated
                // before the rows that quote it.
                launch {
                    recallReplyMessage(it)
                    freshReplyMessageByMessage(it)
                }
            }
        }
        // After the jump, the 50 ms post lets the list lay out before isReplayMessageShow reads
        // the first visible position.
        LiveEventBus.get<Message>("im_to_reply_message").observe(viewLifecycleOwner) {
            if (it.message.sessionId == mCid) {
                scrollToPositionMessage(it.message.clientMsgId) {
                    mBinding.chatInputView.postDelayed({
                        isReplayMessageShow()
                    }, 50)
                }
            }
        }
        // The pair holds the replying message and its adapter position. The jump is refused while
        // the down button is already up, so only one reply-back is kept at a time. After scrolling
        // to the quoted message, the back button appears only if the list moved past the reply:
        // with the reply at position 3 and the first visible row now 38, 38 > 3 shows it. A
        // message without a quote still sets mReplayMessage but does not scroll.
        LiveEventBus.get<Pair<Message, Int>>("to_reply_message").observe(viewLifecycleOwner) { tw ->
            val message = tw.first
            if (message.message.sessionId == mCid) {
                if (mBinding.btnChatMessageDown.isVisible) return@observe
                mReplayMessage = message
                val replyMessage = message.replyMessage
                if (replyMessage != null) {
                    scrollToPositionMessage(replyMessage.message.clientMsgId) {
                        mBinding.chatInputView.postDelayed({
                            if (mBinding.rvMessageList.getFirstVisibleItemPosition() > tw.second) {
                                mBinding.btnChatMessageDown.isVisible = true
                                mBinding.btnChatMessageDown.textId = "im_reply_back"
                            }
                        }, 100)
                    }
                }
            }
        }
        LiveEventBus.get<Message>("to_recall_message").observe(viewLifecycleOwner) {
            if (it.message.sessionId == mCid) {
                showEditRecallMessage(it)
            }
        }
        LiveEventBus.get<StickerInfoEvent>("im_send_sticker").observe(viewLifecycleOwner) {
            sendStickerMessage(it)
        }
        LiveEventBus.get<Boolean>("refresh_member_info").observe(viewLifecycleOwner) {
            if (it) {
                mBinding.chatInputView.getData()
            }

        }

        LiveEventBus.get<Any>("refresh_sticker").observe(viewLifecycleOwner) {
            mBinding.chatInputView.getData()
        }

        // Voice-to-text rows are found by clientMsgId in the loaded snapshot. A row that is not
        // loaded gives -1 and nothing is rebound; the hide event below works the same way.
        LiveEventBus.get<Message>("im_translate_voice_to_text").observe(viewLifecycleOwner) {
            launch {
                val index = mAdapter.snapshot().indexOfFirst { item ->
                    item?.message?.clientMsgId == it.message.clientMsgId
                }
                if (index >= 0) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        LiveEventBus.get<Message>("im_translate_voice_to_text_hide").observe(viewLifecycleOwner) {
            launch {
                val index = mAdapter.snapshot().indexOfFirst { item ->
                    item?.message?.clientMsgId == it.message.clientMsgId
                }
                if (index >= 0) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }

        // Withdraw notices of this type only trigger a full rebind, whatever their payload.
        launch {
            getModule<NotifyModule>().regNotifyDataFlow<Any>(NotifyType.WITHDRAW_SPECIAL_MSG.type)
                .collect {
                    updateMessage { }
                }
        }

        // Read acks are handled 400 ms later on the list's thread, and only for single chats. The
        // session id is rebuilt from the ack's user and the current user and must equal mCid, and
        // acks from the current user are ignored. isInEnd is read before the counts change, so the
        // pin decision reflects where the user was.
        getModule<NotifyModule>().regFlow<LastAckMessage>(NotifyType.ACK_READ_POSITION.type).onEach {
            mBinding.rvMessageList.postDelayed({
                if (it.sessionType == 0) {
                    val sessionId = ReqChatData.getSessionId(it.sessionType, it.userId,
                        UserCenter.currUid
                    )
                    if (mCid == sessionId) {
                        if (it.userId != UserCenter.currUid) {
                            val isInEnd = mBinding.rvMessageList.isInEnd()
                            updateReadMessageNum {
                                if (isInEnd) {
                                    listViewScrollToBottom()
                                }
                            }
                        }
                    }
                }
            }, 400)
        }.launchIn(this)

        if (isAutoSendClockMsg) {
            launch {
                val configList = IMMgr.db.wordEggConfigDao.getClockList()
                if (configList.isEmpty()) return@launch
                val langKeywords = configList[0].langKeywords
                if (langKeywords.isNullOrEmpty()) return@launch
                try {
                    // langKeywords is a JSON object mapping language codes to text. The current
                    // language wins, then "en"; with neither, the launch ends without sending. For
                    // example, a config with only "en" and "fr" keys used in "de" sends the "en"
                    // text. Only the first config row is read.
                    val mapType = object : TypeToken<HashMap<String, String>>() {}.type
                    val map: HashMap<String, String> =
                        Gson().fromJson(configList[0].langKeywords, mapType)
                    val fromJson: String = map[LanguageMgr.currLang] ?: map["en"] ?: return@launch
                    // This waits until the first page is handed to the adapter (feedInit), polling
                    // every 50 ms, then another 200 ms, so the sent message lands in a list that is
                    // already shown. Any parse or send failure is only printed.
                    while (!isFeedInit) {
                        delay(50)
                    }
                    delay(200)
                    sendMessage(fromJson, null)
                    isHitWordEgg(fromJson, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Observed only if the view model already exists at this point. After 1 s the unread
        // button shows when the first unread row lies past the last visible one: with 50 rows and
        // unReadIndex 10, 50 - 10 = 40 > lastPosition 20 shows it, labelled with the count from
        // it.second.
        mBaseViewModel?.unReadMsgLiveData?.observe(viewLifecycleOwner) {
            val layoutManager = mBinding.rvMessageList.layoutManager
            if (layoutManager is LinearLayoutManager) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    val count = mAdapter.itemCount
                    if ((count > 0) && (count - (mBaseViewModel?.unReadIndex ?: 0)) > lastPosition) {
                        mBinding.btnChatMessageUp.textId = i18nArgs("im_unread_note", it.second)
                        mBinding.btnChatMessageUp.isVisible = true
                    }
                }, 1000)

            }
        }

        // Live messages for this session are handled 300 ms after they arrive, and events whose
        // first element is 2 are dropped. Only messages from other users trigger onNewMessage and
        // a read mark, and the new-message button shows only when the user is not at the end.
        getModule<MessageModule>().msgFlow().filter {
            it.second.sessionId == mCid
        }.onEach {
            mBinding.rvMessageList.postDelayed({
                if (it.first == 2) return@postDelayed
                val chatData = it.second
                if (chatData.sender.userId != UserCenter.currUid) {
                    onNewMessage(chatData)
                    mBaseViewModel?.markMessageRead()
                    if (!mBinding.rvMessageList.isInEnd()) {
                        showDownNewMessageView()
                    }
                }
            }, 300)
        }.launchIn(this)
        // A second collector parses type 1001 content into TextMessageInfo and checks its text for
        // a word egg. Recording the id here makes the bind callback skip the row later.
        getModule<MessageModule>().msgFlow().filter {
            it.second.sessionId == mCid && it.second.contentType == 1001
        }.onEach {
            val text = Gson().fromJson(
                it.second.content as JsonElement, TextMessageInfo::class.java
            ).text
            if (text != null) {
                isHitWordEgg(text, false, it.second.clientMsgId)
            }
        }.launchIn(this)
        getModule<MessageModule>().msgFlow().onEach {
        }.launchIn(this)

        // The detector only watches touches on the list. Every callback that returns a value
        // returns false, so the touch listener normally returns false and the list keeps handling
        // scrolls and clicks.
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.OnGestureListener {
                // Any touch on the list closes the keyboard and the sticker panel.
                override fun onDown(e: MotionEvent): Boolean {
                    KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                    mBinding.chatInputView.closeStickerVew()
                    return false
                }

                override fun onShowPress(e: MotionEvent) {

                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {

                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent, distanceX: Float,
                    distanceY: Float
                ): Boolean {

                    return false
                }

                // A long press opens the chat background settings only in a single chat with a
                // friend. The saved backgroundUrl is used, falling back to selectedUrl, and a
                // missing user id becomes 0.
                override fun onLongPress(e: MotionEvent) {
                    if (mBaseViewModel?.mSessionType == 0) {
                        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                        mBinding.chatInputView.closeStickerVew()
                        if (mBaseViewModel is IMChatViewModel) {
                            val viewModel = mBaseViewModel as IMChatViewModel
                            if (viewModel.mUserInfo != null && viewModel.mUserInfo!!.friendRelation == UserRelation.Friend.value) {
                                var url = viewModel.mUserInfo?.backgroundInfo?.backgroundUrl
                                if (url == null) {
                                    url = viewModel.mUserInfo?.backgroundInfo?.selectedUrl
                                }
                                NavService.imNav.openBackgroundSettingFragment(
                                    viewModel.mUserInfo?.userId ?: 0L,
                                    url, "IM"
                                )
                            }
                        }

                    }
                }

                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent,
                    velocityX: Float, velocityY: Float
                ): Boolean {
                    return false
                }
            })

        mBinding.rvMessageList.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        mAdapter.setOnItemClickListener {
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            mBinding.chatInputView.closeStickerVew()
        }
        mBinding.chatInputView.setOnInputBoxClickListener(object :
            IMChatInputView.OnInputBoxClickListener {
            override fun onPickPhoto() {
                KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                mBinding.chatInputView.closeStickerVew()
                selectPicture()
            }

            override fun onWhatsUp() {
                KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                mBinding.chatInputView.closeStickerVew()
                onWhatUp()
            }

            override fun onClose() {
                this@BaseChatFragment.finish()
            }

            // The word egg check runs with isSend true and no id, so sent text is never added to
            // hasShowWordEggSet.
            override fun onSend(message: String, replyMessage: Message?) {
                sendMessage(message, replyMessage)
                isHitWordEgg(message, true)
            }

            // Every text change scrolls to the newest row; typing status is sent only while the
            // keyboard is open.
            override fun onTextChanged(message: String?) {
                listViewScrollToBottom(false)
                if (mBinding.chatInputView.isOpenKeyboard) {
                    sendTyping()
                }
            }

            override fun openSticker(h: Int) {
                listViewScrollToBottom(true, 200)
            }

            override fun onOpenMore() {
                KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                mBinding.chatInputView.closeStickerVew()
                moreViewVisible(true)
            }

            override fun updateHeight(h: Int) {
                if (h > 0) {
                    mBinding.imChatLottieAnimationView.updateMissLottie(h)
                }
            }

            // The recorded file is wrapped in a new LocalMedia, with the same path in all three
            // path fields and the recording length as its duration.
            override fun onSendVoice(time: Long, filePath: String?) {
                val localMedia = LocalMedia()
                localMedia.duration = time
                localMedia.originalPath = filePath
                localMedia.path = filePath
                localMedia.realPath = filePath
                sendVoice(localMedia)
            }

            // Visibility is written only when it actually changes.
            override fun onVoiceRecordStatus(status: Boolean) {
                val viewInterPhoneStatus = mBinding.viewInterPhoneStatus
                if (viewInterPhoneStatus.isVisible != status) {
                    viewInterPhoneStatus.isVisible = status
                }
            }

        })
        LiveEventBus.get<Message>("im_voice_play_state_fresh")
            .observe(viewLifecycleOwner) {
                if (it != null) {
                    freshVoicePlayInfo(it)
                }
            }
        // Half a second after setup, a message that is already playing is reflected in its row.
        launch {
            delay(500)
            val currentPlayMessage = AutoPlayScheduler.getInstance().getPlayingMessage()
            if (currentPlayMessage != null) {
                freshVoicePlayInfo(currentPlayMessage)
            }

        }
    }

    /**
     * Every loaded row that quotes the given message gets its reply data rebuilt by
     * handleReplyMessage and is rebound, so one recall can update several rows.
     */
    internal suspend fun freshReplyMessageByMessage(message: Message) {
        mAdapter.snapshot().forEachIndexed { index, m ->
            val clientMsgId = m?.replyMessage?.message?.clientMsgId
            if (m != null && clientMsgId == message.message.clientMsgId) {
                BaseChatViewModel.handleReplyMessage(m)
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Synchronized on the fragment, so play-state updates from different threads do not
     * interleave. Only the first loaded row with the same clientMsgId is updated. Its play info is
     * copied from the event and, when present, also stored in mItemOperate under that id.
     */
    @Synchronized
    private fun freshVoicePlayInfo(message: Message) {
        val adapter = mAdapter
        val list = adapter.snapshot()
        val findMessage = list.firstOrNull {
            it?.message?.clientMsgId == message.message.clientMsgId
        }
        if (findMessage != null) {
            val index = list.indexOf(findMessage)
            findMessage.voicePlayInfo = message.voicePlayInfo
            message.voicePlayInfo?.let {
                mItemOperate.setVoicePlayInfo(findMessage.message.clientMsgId, it)
            }
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Any back stack change on the activity, including another screen opening over this one,
     * pauses voice playback and then calls the hook.
     */
    override fun onBackStackChanged() {
        onFragmentBackStackChanged()
        voicePlayerManger.onPause()
    }

    open fun onFragmentBackStackChanged() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onKeyBoardShow(height: Int) {
        // The keyboard is handled only when the activity's top fragment is a chat fragment, so a
        // screen on top keeps its own layout. The input moves by the keyboard height plus the
        // navigation bar height, and the word egg view by half of that: 800 + 120 = 920 moves the
        // input by 920 and the view by 460.
        val fragments = requireActivity().supportFragmentManager.fragments
        if (fragments.size > 0) {
            val fragment: Fragment = fragments[fragments.size - 1]
            if (fragment !is BaseChatFragment) {
                return
            }
        }

        val bottomBarHeight = ImmersionBar.getNavigationBarHeight(this)
        val offsetHeight = height + bottomBarHeight
        mBinding.chatInputView.onKeyBoardShow(offsetHeight)
        listViewScrollToBottom(true, 150)
        mBinding.wordEggAnimationView.scrollY = offsetHeight / 2
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onKeyBoardHide() {
        // Hiding returns the offset to the navigation bar height; unlike onKeyBoardShow it does
        // not check which fragment is on top.
        val bottomBarHeight = ImmersionBar.getNavigationBarHeight(this)
        mBinding.chatInputView.onKeyBoardHide(bottomBarHeight)
        mBinding.wordEggAnimationView.scrollY = bottomBarHeight
    }


    open fun initData() {

    }

    override fun getSessionInfo(): Session? {
        return mBaseViewModel?.mConversation
    }

    /**
     * Runs in this order: the subclass initData, then the message query, then the input view's
     * data.
     */
    override suspend fun handleData() {
        super.handleData()
        initData()
        getMessageList()
        mBinding.chatInputView.getData()
    }

    /**
     * Runs on every collected generation but acts only once. A pending skip id is consumed here
     * and scrolled to after 500 ms, by which time the submitted page has been handed to the
     * adapter.
     */
    internal fun feedInit() {
        if (isFeedInit) return
        isFeedInit = true
        if (skipClientMsgId != null) {
            val clientMsgId = skipClientMsgId!!
            skipClientMsgId = null
            launch {
                delay(500)
                scrollToPositionMessage(clientMsgId) {}
            }
        }
    }

    /**
     * Each generation is decorated by chatMessageHelper, cached in the fragment's scope and
     * buffered up to 64 generations. collectLatest cancels an unfinished submitData when a newer
     * generation arrives. feedInit is called before submitData, so isFeedInit flips on the first
     * generation. A null flow leaves the list empty.
     */
    private fun getMessageList() {
        launch {
            mDataFlow = getModule<MessageModule>().queryMsgByCid(mCid)
            if (mDataFlow != null) {
                mDataFlow!!.map { chatMessageHelper(it) }
                    .cachedIn(this@BaseChatFragment)
                    .buffer(64)
                    .collectLatest {
                        mPageData = it
                        feedInit()
                        mAdapter.submitData(it)
                    }
            }
        }

    }

    /**
     * Rebinds every row and always reports true.
     */
    fun updateMessage(ret: (result: Boolean) -> Unit) {
        mAdapter.notifyDataSetChanged()
        ret(true)
    }

    /**
     * A row already marked VIP stays marked. Otherwise the flag comes from the current user's
     * membership for own messages and from the sender's user info for other messages, and missing
     * data counts as false. The flag is written into the snapshot's items and all rows are
     * rebound; a failed write is only printed.
     */
    fun updateMessageMember() {
        mAdapter.snapshot().forEachIndexed { index, item ->
            if (item != null) {
                val vipMessage: Boolean = if (item.message.isVipMessage) {
                    item.message.isVipMessage
                } else {
                    if (item.message.senderId == UserCenter.currUid) {
                        UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.profile?.member?.isMember()
                            ?: false
                    } else {
                        item.user?.isMember() ?: false
                    }
                }
                try {
                    mAdapter.snapshot().items[index].message.isVipMessage =
                        vipMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The last ack time is refreshed first. Group chats and view models that are not
     * IMChatViewModel skip the recount but still get the callback. For single chats, each loaded
     * row's readNum is recomputed. The callback always receives true, after the full rebind.
     */
    fun updateReadMessageNum(ret: (result: Boolean) -> Unit) {
        launch {
            mBaseViewModel?.updateSingleLastAckTime()
            if (mBaseViewModel?.mSessionType != 0) {
                ret(true)
                return@launch
            }
            val viewModel = mBaseViewModel
            if (viewModel !is IMChatViewModel) {
                ret(true)
                return@launch
            }
            mAdapter.snapshot().forEachIndexed { index, message ->
                if (message != null) {
                    val item = viewModel.handleReadMessageNum(message)
                    mAdapter.snapshot().items[index].readNum = item.readNum
                }
            }
            mAdapter.notifyDataSetChanged()
            ret(true)
        }

    }

    /**
     * The reply-back button is dropped once the replying message is back in view. Its database
     * index is looked up, and if the first visible position is at or below it (index 5, first
     * visible 4), the button hides and reply mode ends.
     */
    private fun isReplayMessageShow() {
        if (mReplayMessage != null && mBinding.btnChatMessageDown.visibility != View.GONE) {
            launch {
                val index = getModule<MessageModule>().getMsgIndexByClientMsgId(
                    mReplayMessage!!.message.clientMsgId, mCid
                )
                if (index != null && mBinding.rvMessageList.getFirstVisibleItemPosition() <= index.toInt()
                ) {
                    mBinding.btnChatMessageDown.isVisible = false
                    mReplayMessage = null
                }
            }
        }
    }

    /**
     * The distance from the end is itemCount minus the last visible position, and the unread
     * button hides once that is at most unReadIndex. For example, 100 rows with the last visible
     * at 92 gives 8, which hides it when unReadIndex is 10.
     */
    private fun checkNewMessageShow() {
        launch {
            val unReadIndex = mBaseViewModel?.unReadIndex
            if (unReadIndex != null) {
                val position: Int = mAdapter.itemCount - mBinding.rvMessageList.getLastVisibleItemPosition()
                if (position <= unReadIndex) {
                    if (mBinding.btnChatMessageUp.visibility == View.VISIBLE) {
                        mBinding.btnChatMessageUp.isVisible = false
                    }
                }
            }
        }

    }

    /**
     * Hides the tapped view and, 200 ms later, scrolls to itemCount - unReadIndex when there are
     * more rows than that index: 100 rows with unReadIndex 10 scroll to 90. A negative unReadIndex
     * does nothing.
     */
    fun toUpUnReadMessage(view: View) {
        if ((mBaseViewModel?.unReadIndex ?: -1) >= 0) {
            view.isVisible = false
            mBinding.chatTitleView.postDelayed({
                val count = mAdapter.itemCount
                if (count > mBaseViewModel!!.unReadIndex) {
                    mBinding.rvMessageList.scrollToPosition(count - mBaseViewModel!!.unReadIndex)
                }

            }, 200)

        }
    }

    /**
     * Marks the first row of each calendar day, formatted dd/MM/yyyy in the default locale, with
     * isShowTime. timeLine is shared by all rows of this generation, so rows on days A, A, B get
     * true, unchanged, true. isShowTime is only ever set, never cleared. Group view models also
     * recompute read counts; other rows pass through unchanged.
     */
    internal fun chatMessageHelper(mPageData: PagingData<Message>): PagingData<Message> {
        var timeLine: String? = null
        return mPageData.map {
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val timestamp = it.message.createAt
            val dataString = formatter.format(timestamp)
            if (timeLine != dataString) {
                timeLine = dataString
                it.isShowTime = true
            }
            (mBaseViewModel as? IMGroupViewModel)?.handleReadMessageNum(it) ?: it

        }.filter {
            // Rows without a clientMsgId are dropped, since every lookup, scroll and word egg
            // check in this class keys on it, and so are rows stored as never shown (a recall notice).
            !it.message.clientMsgId.isNullOrEmpty() && it.message.isShow
        }

    }

    /**
     * An empty name does nothing. Otherwise the view is shown and played from frame 0 at 15 fps
     * with cacheMode 0, then hidden again on the UI thread when the finish callback runs.
     */
    fun showFrameAnimation(name: String) {
        if (name.isNotEmpty()) {
            if (mBinding.frameAnimView.isVisible.not()) {
                mBinding.frameAnimView.isVisible = true
            }
            mBinding.frameAnimView.apply {
                cacheMode = 0
                setAnimName(name)
                fps = 15
                setFinishCallback {
                    activity?.runOnUiThread {
                        if (mBinding.frameAnimView.isVisible) {
                            mBinding.frameAnimView.isVisible = false
                        }
                    }
                }
                play(0)
            }
        }
    }


    open fun onNewMessage(chatData: ChatData) {
    }

    /**
     * Nicknames are shown in every session type other than 0.
     */
    internal fun isShowNickname(): Boolean {
        return sessionType != 0
    }

    internal fun closeReplayMessageDownView() {
        mBinding.btnChatMessageDown.isVisible = false
        mReplayMessage = null
    }

    /**
     * Reuses the down button for new messages. Clearing mReplayMessage makes a click on it scroll
     * to the newest row instead of back to a reply.
     */
    private fun showDownNewMessageView() {
        mBinding.btnChatMessageDown.isVisible = true
        mBinding.btnChatMessageDown.textId = "im_newmes_note"
        mReplayMessage = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun listViewScrollToBottom(isDelayed: Boolean = false, delay: Long? = 100L) {
        // Scrolls to position 0 with an offset of a full screen height. Every call also shows the
        // bottom status and ends reply-back mode. A null delay falls back to 100 ms.
        val layoutManager = mBinding.rvMessageList.layoutManager as LinearLayoutManager
        if (isDelayed) {
            mBinding.chatInputView.postDelayed({
                layoutManager.scrollToPositionWithOffset(0, ScreenUtils.getScreenHeight())
                showBottomStatusVisible(View.VISIBLE, true)
                closeReplayMessageDownView()
            }, delay ?: 100)
        } else {
            layoutManager.scrollToPositionWithOffset(0, ScreenUtils.getScreenHeight())
            showBottomStatusVisible(View.VISIBLE, true)
            closeReplayMessageDownView()
        }
    }

    open fun showBottomStatusVisible(visible: Int, isInEnd: Boolean) {
    }


    /**
     * The index comes from the database query and is used directly as the adapter position. An
     * unknown id scrolls nothing, and the callback is not called.
     */
    internal fun scrollToPositionMessage(clientMsgId: String, position: (pos: Int) -> Unit) {
        launch {
            val index = getModule<MessageModule>().getMsgIndexByClientMsgId(clientMsgId, mCid)
            if (index != null) {
                mBinding.rvMessageList.scrollToPosition(index)
                position(index)
            }
        }
    }

    open fun showReplyMessage(message: Message) {
    }

    open fun onRecallMessage(message: Message) {

    }

    open fun showEditRecallMessage(message: Message) {
    }

    open fun onScrollLastVisibleItem(position: Int) {
    }

    //相册
    fun selectPicture() {
        // Picked media go to sendPhoto with compression on. A cancel calls photoCancel, and any
        // exception it throws is swallowed.
        val beginSelect = IMMediaSelectManger.create(requireActivity())
        beginSelect.isCompress(true)
        beginSelect.setFragment(this)
        beginSelect.beginSelect(object : IMMediaSelectListener {
            override fun onResult(result: ArrayList<LocalMedia>) {
                this@BaseChatFragment.sendPhoto(result)
            }

            override fun onCancel() {
                super.onCancel()
                try {
                    this@BaseChatFragment.photoCancel()
                } catch (e: Exception) {
                }
            }

        })
    }

    open fun photoCancel() {

    }

    open fun sendPhoto(result: ArrayList<LocalMedia>) {

    }

    open fun sendVoice(localMedia: LocalMedia) {

    }

    open fun onWhatUp() {
    }

    open fun sendStickerMessage(stickerInfo: StickerInfoEvent) {

    }

    open fun sendMessage(message: String, replyMessage: Message?) {

    }

    open fun sendTyping() {

    }

    /**
     * While resumed, the notification manager gets this session as its current one and an
     * auto-play open event is posted; onStop and onDestroyView reset the current id.
     */
    override fun onResume() {
        super.onResume()
        if (context != null) {
            TelnonorNotificationManager.setCurrSessionId(mCid)
            LiveEventBus.get<Boolean>("im_voice_auto_play_session_open").post(true)
        }
    }

    open fun getFriendLastMessage() {

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The trimmed input text is saved as the session draft through runBlocking, so the main thread
     * waits for the write; any failure is ignored.
     */
    override fun onStop() {
        super.onStop()
        val text = mBinding.chatInputView.mEtInput.text.toString().trim()
        try {
            runBlocking { getModule<SessionModule>().updateConvDraft(mCid, text) }
        } catch (e: Exception) {
        }
        if (context != null) {
            TelnonorNotificationManager.setCurrSessionId("")
        }
    }

    /**
     * Opening slides the panel in over 230 ms, pops each entry out from its start offset, and
     * fades the root and background in from 0.2 alpha. Closing runs only while the root is
     * visible: it shrinks each entry away and fades both to 0.2, and only the first entry's
     * animation hides the root when it ends.
     */
    internal fun moreViewVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.includeImChatMore.imChatSelectSendMoreLl.animate().translationX(0f)
                .setDuration(230).start()
            val tvImcChatSelectWhatsUp = mBinding.includeImChatMore.tvImcChatSelectWhatsUp
            showImChatMoreAnimate(tvImcChatSelectWhatsUp, 120F.toPX.toFloat())
            val tvImcChatSelectPosition = mBinding.includeImChatMore.tvImcChatSelectPosition
            showImChatMoreAnimate(tvImcChatSelectPosition, 80F.toPX.toFloat())
            val llImcChatSelectCall = mBinding.includeImChatMore.llImcChatSelectCall
            showImChatMoreAnimate(llImcChatSelectCall, 40F)
            val tvImChatSelectChangeBackground =
                mBinding.includeImChatMore.tvImChatSelectChangeBackground
            showImChatMoreAnimate(tvImChatSelectChangeBackground, 20F)

            mBinding.includeImChatMore.imChatSelectSendMoreRoot.alpha = 0.2f
            mBinding.includeImChatMore.imChatSelectSendMoreRoot.animate().alpha(1f).setDuration(160).start()

            mBinding.includeImChatMore.imChatSelectSendMoreRoot.isVisible = true
            mBinding.includeImChatMore.imChatSelectSendBg.alpha = 0.2f
            mBinding.includeImChatMore.imChatSelectSendBg.animate().alpha(1f).setDuration(330).start()
        } else {
            if (mBinding.includeImChatMore.imChatSelectSendMoreRoot.isVisible) {
                val tvImcChatSelectWhatsUp = mBinding.includeImChatMore.tvImcChatSelectWhatsUp
                hideImChatMoreAnimate(tvImcChatSelectWhatsUp, 120F.toPX.toFloat(), true)
                val tvImcChatSelectPosition = mBinding.includeImChatMore.tvImcChatSelectPosition
                hideImChatMoreAnimate(tvImcChatSelectPosition, 80F.toPX.toFloat())
                val llImcChatSelectCall = mBinding.includeImChatMore.llImcChatSelectCall
                hideImChatMoreAnimate(llImcChatSelectCall, 40F.toPX.toFloat())
                val tvImChatSelectChangeBackground =
                    mBinding.includeImChatMore.tvImChatSelectChangeBackground
                hideImChatMoreAnimate(tvImChatSelectChangeBackground, 20F.toPX.toFloat())
                mBinding.includeImChatMore.imChatSelectSendMoreRoot.alpha = 1f
                mBinding.includeImChatMore.imChatSelectSendMoreRoot.animate().alpha(0.2f).setDuration(160).start()

                mBinding.includeImChatMore.imChatSelectSendBg.alpha = 1f
                mBinding.includeImChatMore.imChatSelectSendBg.animate().alpha(0.2f).setDuration(330)
                    .start()
            }
        }
    }

    /**
     * All five properties animate together over 260 ms toward the left. X moves to minus half the
     * screen width plus 32 dp (1080 px at density 3 gives -(540 - 96) = -444), and scale and alpha
     * go to 0. With isAddListener true, the root is hidden when the set ends.
     */
    private fun hideImChatMoreAnimate(
        mView: View,
        toTranslationY: Float,
        isAddListener: Boolean? = false
    ) {
        val animatorSet = AnimatorSet()
        val animatorSetTranslationY = ObjectAnimator.ofFloat(mView, "translationY", toTranslationY)
        val animatorSetTranslationX = ObjectAnimator.ofFloat(
            mView, "translationX",
            -(ScreenUtils.getAppScreenWidth() / 2 - 32F.toPX.toFloat())
        )
        val animatorSetScaleX = ObjectAnimator.ofFloat(mView, "scaleX", 0F)
        val animatorSetScaleY = ObjectAnimator.ofFloat(mView, "scaleY", 0F)
        val animatorSetAlpha = ObjectAnimator.ofFloat(mView, "alpha", 0F)

        animatorSet.duration = 260
        animatorSet.play(
            animatorSetTranslationY
        ).with(animatorSetTranslationX).with(animatorSetScaleX).with(animatorSetScaleY)
            .with(animatorSetAlpha)
        animatorSet.start()
        if (isAddListener == true) {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    mBinding.includeImChatMore.imChatSelectSendMoreRoot.isVisible = false
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })

        }
    }

    /**
     * Starts the entry collapsed at the same left offset and at its start Y, then grows it back
     * over 260 ms while it rises past rest by 5, 10, 15 or 20 dp, depending on which entry it is.
     * Once that stage ends it settles at 0 over 340 ms. A view not listed keeps its start Y until
     * the settle step.
     */
    private fun showImChatMoreAnimate(mView: View, translationY: Float) {
        mView.scaleX = 0F
        mView.scaleY = 0F
        mView.translationX = -(ScreenUtils.getAppScreenWidth() / 2 - 32F.toPX.toFloat())
        mView.translationY = translationY
        mView.alpha = 0f
        val transitionAnimator = mView.animate()
        transitionAnimator.alpha(1f).scaleY(1f).scaleX(1f).translationX(0F)

        when (mView.id) {
            mBinding.includeImChatMore.tvImChatSelectChangeBackground.id -> {
                transitionAnimator.translationY(-5F.toPX.toFloat())
            }

            mBinding.includeImChatMore.llImcChatSelectCall.id -> {
                transitionAnimator.translationY(-10F.toPX.toFloat())
            }

            mBinding.includeImChatMore.tvImcChatSelectPosition.id -> {
                transitionAnimator.translationY(-15F.toPX.toFloat())
            }

            mBinding.includeImChatMore.tvImcChatSelectWhatsUp.id -> {
                transitionAnimator.translationY(-20F.toPX.toFloat())
            }
        }
        transitionAnimator.setDuration(260).start()
        mView.postDelayed({
            mView.animate().translationY(0F.toPX.toFloat()).setDuration(340).start()
        }, 260)
    }

    /**
     * Resets the current session and removes the back stack listener only while attached to a
     * context. It then hides the keyboard, posts close_chat and drops the paging flow reference
     * before the base class tears down the view.
     */
    override fun onDestroyView() {

        if (context != null) {
            TelnonorNotificationManager.setCurrSessionId("")
            requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        }
        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
        LiveEventBus.get<Boolean>("close_chat").post(true)
        // MainScope is used rather than the fragment's scope, so marking the lines checked for a
        // word egg as shown still completes after the view is gone.
        MainScope().launch(Dispatchers.IO) {
            hasShowWordEggSet.forEach { IMMgr.db.messageDao().setHasShowWordEgg(it) }
        }
        mDataFlow = null
        super.onDestroyView()
    }

    private fun isHitWordEgg(msg: String, isSend: Boolean, messageId: String? = null) {
        // The id is recorded before the lookup, so a row rebound while the check runs does not
        // trigger it again. Sent messages pass no id. eggType 1 (a clock word) checks the clock-in,
        // 2 runs the word egg view, and any other result does nothing.
        messageId?.let { hasShowWordEggSet.add(it) }
        getModule<WordEggModule>().isHitWordEgg(msg) {
            if (it != null) {
                if (it.eggType == 1) {
                    launch {
                        checkWordEggHit(isSend, it, it)
                    }
                } else if (it.eggType == 2) {
                    mBinding.wordEggAnimationView.startAnimation(it)
                }
            }
        }
    }

}
