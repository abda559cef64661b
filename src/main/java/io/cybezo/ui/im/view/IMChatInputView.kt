/*
 * Builds a chat input bar with an edit field, photo, voice, sticker, more and send buttons, a
 * reply preview strip and a switchable panel that holds the sticker and voice views. Keyboard and
 * panel changes arrive through the host's onKeyBoardShow and onKeyBoardHide calls and through the
 * callbacks given to JTKPSwitchConflictUtils.attach. Each change updates keyboardH, sets or
 * animates the bottom padding of the input root, and reports heights through
 * OnInputBoxClickListener. Button visibility is recomputed by updateInputStatus,
 * adjustInputContent and isDisplaySend from the stripped text, isOpenKeyboard, sessionType,
 * isFriend and isBanned. The listener is nullable, so no events reach the host until
 * setOnInputBoxClickListener is called; bindFragment passes the sid to the voice and sticker
 * views.
 */
package io.cybezo.ui.im.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.kbswitch.entity.JTPanelTriggerEntity
import io.telnonor.kbswitch.utils.JTKPSwitchConflictUtils
import io.telnonor.kbswitch.widget.JTPanelSwitchFrameLayout
import io.telnonor.lite.im.data.msg.MissYouMessageInfo
import io.telnonor.lite.im.data.msg.SosMessageInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.im.IMSystemEmojiFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.InterPhoneTouchVIew

class IMChatInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Set true by a click on the edit field and by onKeyBoardShow, set false by onKeyBoardHide,
     * and re-read from KeyboardUtils.isSoftShowing after every text change and in
     * showReplyMessage. adjustInputContent shows send only while it is true.
     */
    var isOpenKeyboard: Boolean = false

    lateinit var mIvPhoto: ImageView
    lateinit var mIvSticker: ImageView
    private lateinit var mIvSend: ImageView
    lateinit var mEtInput: AppCompatEditText
    lateinit var mIvVoice: ImageView
    lateinit var mIvMore: ImageView
    lateinit var mJTPanelSwitchFrameLayout: JTPanelSwitchFrameLayout
    lateinit var mPanelFrameLayout: FrameLayout
    private lateinit var viewInterPhoneStatus: View

    /**
     * Holds the last panel-shown result the switcher reported for the sticker trigger; showMissYou
     * reads it right after clicking the sticker button.
     */
    private var switchToPanel = false
    private lateinit var mFlInputRootView: FrameLayout

    var isTyping = false


    private lateinit var mStickerRootView: IMChatStickerView

    private var listener: OnInputBoxClickListener? = null
    /**
     * Current bottom height reported to the host. It starts at the navigation bar height and is
     * replaced by the default panel height, the reported keyboard height or the navigation bar
     * height, depending on which event last ran.
     */
    var keyboardH = 0

    private lateinit var viewVoice: InterPhoneTouchVIew

    private lateinit var mTvIMReplyMessage: UTTextView
    internal lateinit var mClIMReplyMessage: ConstraintLayout
    private lateinit var mIVIMReplyClose: ImageView
    /**
     * Passed to onSend and then cleared. It is also cleared by the close button and by a recall
     * whose clientMsgId matches.
     */
    internal var mReplyMessage: Message? = null

    /**
     * Stays -1 until setSessionType is called; only the value 0, together with !isFriend, hides
     * the extra actions.
     */
    private var sessionType = -1
    private var isBanned = false
    private var isFriend = false
    private var mSid : String = ""

    /**
     * When false, onKeyBoardShow and onKeyBoardHide return at once and leave all state untouched.
     */
    var isListenerKeyboard = true

    /**
     * init stores this colour, but nothing applies it to the root until setInputBackground is
     * called.
     */
    private var defaultBackgroundColor = 0

    /**
     * The colour is read first, the layout must be inflated before initView looks up views, and
     * initEvent runs last because it attaches listeners to those views.
     */
    init {
        defaultBackgroundColor = context.getColor(R.color.background_12)
        FrameLayout.inflate(context, R.layout.view_im_chat_input, this)
        initView()
        initEvent()
    }

    private fun initView() {
        keyboardH = ImmersionBar.getNavigationBarHeight(context)
        // Lets child views draw outside this layout's bounds.
        clipChildren = false
        mFlInputRootView = findViewById(R.id.fl_input_root_view)
        viewInterPhoneStatus = findViewById(R.id.viewInterPhoneStatus)
        mIvPhoto = findViewById(R.id.iv_chat_photo)
        mIvMore = findViewById(R.id.iv_chat_more)
        mIvSend = findViewById(R.id.iv_send)
        mEtInput = findViewById(R.id.et_input)
        mIvVoice = findViewById(R.id.iv_chat_voice)
        mIvSticker = findViewById(R.id.iv_sticker)
        mStickerRootView = findViewById(R.id.view_sticker)
        viewVoice = findViewById(R.id.viewVoice)
        viewVoice.normalSize()
        mTvIMReplyMessage = findViewById(R.id.tvImReplyMessage)
        mClIMReplyMessage = findViewById(R.id.clImReplyMessage)
        mIVIMReplyClose = findViewById(R.id.ivImReplyClose)
        mJTPanelSwitchFrameLayout = findViewById(R.id.switch_root_view)
        mPanelFrameLayout = findViewById(R.id.fl_keyboard_plate)

        mEtInput.hint = i18n("common_im_input_placeholder")
        // Asks for the soft keyboard as soon as the view is built.
        KeyboardUtils.showKeyboard(mEtInput)


        mIvSend.setRoundRect(8f.toPX)

        val typeface: Typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins)
        mEtInput.typeface = typeface

        // The switch area is sized to the navigation bar height plus the default keyboard height,
        // then hidden until a panel is opened.
        mJTPanelSwitchFrameLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ImmersionBar.getNavigationBarHeight(context) + getShowPanelHeight()
        }
        mJTPanelSwitchFrameLayout.visibility = View.GONE
        // The first callback gets the trigger view and whether its panel is now shown; the second
        // gets a keyboard height. The two trigger entities pair the sticker view with the sticker
        // button and the voice view with the voice button, with different boolean flags.
        JTKPSwitchConflictUtils.attach(
            { view, switchPanelResult ->
                if (view?.id == R.id.iv_sticker) {
                    // The sticker button shows the keyboard icon while the sticker panel is shown
                    // and the sticker icon otherwise.
                    switchToPanel = switchPanelResult
                    if (switchToPanel) {
                        mIvSticker.setImageResource(R.mipmap.ic_im_chat_keyboard)
                    } else {
                        mIvSticker.setImageResource(R.mipmap.ic_im_chat_keyboard_sticker)
                    }
                    if (switchPanelResult) {
                        // Opening the sticker panel uses the default keyboard height as the panel
                        // height and refreshes the sticker tab list.
                        keyboardH = getShowPanelHeight()
                        listener?.openSticker(keyboardH)
                        mStickerRootView.notifyStickerTabList()
                    }
                    // The padding animates down to 0 whether the sticker panel opened or closed.
                    adjustKeyboardHeight(0,true)
                } else if (view?.id == R.id.iv_chat_voice) {
                    if (switchPanelResult) {
                        keyboardH = getShowPanelHeight()
                        // When state is not 1, the height comes from collapsedView() instead of
                        // the default panel height.
                        if (mJTPanelSwitchFrameLayout.state != 1) {
                            keyboardH = mJTPanelSwitchFrameLayout.collapsedView()
                        }
                        listener?.openSticker(keyboardH)
                        listener?.updateHeight(keyboardH)
                        adjustKeyboardHeight(0,true)
                    } else {
                        // Closing the voice panel resets the height to the navigation bar, closes
                        // the panel and animates the padding from 0 up to that height.
                        keyboardH = ImmersionBar.getNavigationBarHeight(context)
                        mJTPanelSwitchFrameLayout.closePanel(true)
                        adjustKeyboardHeight(keyboardH,true)
                    }
                } else {
                    // For any other trigger, the padding animates to 0 after a 50 ms delay posted
                    // on the sticker view.
                    mStickerRootView.postDelayed({
                        adjustKeyboardHeight(0,true)
                    }, 50)
                }
            }, { height ->
                keyboardH = height
                // Keyboard heights from the switcher are stored and forwarded unchanged.
                listener?.updateHeight(height)
            }, mJTPanelSwitchFrameLayout, mEtInput, mStickerRootView.viStickerBar,
            JTPanelTriggerEntity(mStickerRootView, mIvSticker, true),
            JTPanelTriggerEntity(viewVoice, mIvVoice, false))


        mIVIMReplyClose.forbidSimulateClick()
        mIVIMReplyClose.setOnClickListener(SingleClickListener(mIVIMReplyClose) {
            // Closing the reply strip drops the pending reply, so the next send carries no reply.
            mClIMReplyMessage.visibility = View.GONE
            mReplyMessage = null
        })
        mIvMore.forbidSimulateClick()
        mIvMore.setOnClickListener(SingleClickListener(mIvMore) {
            listener?.onOpenMore()
        })
    }


    fun setStickerEnabled(isEnabled: Boolean) {
        mStickerRootView.setStickerViewEnabled(isEnabled)
    }

    /**
     * switchToPanel is read right after the click, so page 0 is selected only if the switcher has
     * already reported the panel as shown by then.
     */
    fun showMissYou() {
        mIvSticker.performClick()
        if (switchToPanel) {
            mStickerRootView.setCurrentItem(0)
        }
    }

    /**
     * Stores the sid and passes it on to the voice recorder and the sticker view.
     */
    fun bindFragment(fragment: Fragment, mSid: String) {
        this.mSid = mSid
        viewVoice.initAudio(mSid)
        mStickerRootView.bindFragment(fragment, mSid)
    }

    fun showVoice() {
        mIvVoice.performClick()
    }

    fun getData() {
        mStickerRootView.getData()
    }

    fun setRelationShip(relationShip: Int) {
        mStickerRootView.setRelationShip(relationShip)
    }

    /**
     * Builds a one-line preview "name: text" from msgType. Codes with JSON content are parsed with
     * a new Gson on each call, the other codes map to fixed i18n strings, and unknown codes show
     * im_type_unknown.
     */
    fun showReplyMessage(message: Message) {
        mReplyMessage = message
        mClIMReplyMessage.visibility = View.VISIBLE
        val msgType = message.message.msgType
        val showTitle = when (msgType) {
            1001 -> {
                // Any "im_member_all_title" inside the text is replaced with its translation, and
                // the whole text is then passed through i18n. One specific result is swapped for
                // an Android-specific key.
                val title = Gson().fromJson(
                    message.message.content, TextMessageInfo::class.java
                ).text?.replace(
                    "im_member_all_title", i18n("im_member_all_title")
                )?.let { i18n(it) }
                if (title == "status_remind_to_open_mes") {
                    i18n("status_remind_to_open_mes_andriod")
                } else {
                    title
                }
            }
            1002 -> {
                i18n("im_type_image")
            }
            1004 -> {
                i18n("im_video_title")
            }
            1003 -> {
                // A missing duration becomes 0, and the value is multiplied by 1000 before
                // formatting; for example, 65 becomes 65000.
                val duration = Gson().fromJson(
                    message.message.content, VoiceMessageInfo::class.java
                ).duration ?: 0L
                i18n("im_audio_type") + TimeUtils.getFormatMSTime(duration * 1000)
            }

            1008 -> {
                i18n("im_location_type")
            }
            1060 -> {
                Gson().fromJson(
                    message.message.content, SosMessageInfo::class.java
                ).text
            }
            1057 -> {
                // A missing text becomes an empty argument to i18nArgs.
                Gson().fromJson(
                    message.message.content, MissYouMessageInfo::class.java
                ).text.let { i18nArgs("bbs_miss_message", it ?: "") }
            }

            1012 -> {
                i18n("im_sticker_title")
            }

            1041 -> {
                i18n("circle_notice_reply_note")
            }

            1046 -> {
                "[" + i18n("event_per_title") + "]"
            }

            1047 -> {
                i18n("event_creat_txt")
            }

            1049 -> {
                "[" + i18n("gather_per_title") + "]"
            }

            else -> i18n("im_type_unknown")
        }
        // A null user gives an empty name, so the line starts with ": ".
        mTvIMReplyMessage.text = "${message.user?.shortUserName.orEmpty()}: $showTitle"

        val s = mEtInput.text.toString().trim()
        // The cursor goes to the trimmed length, so for "hi " (length 3) it lands at index 2.
        mEtInput.setSelection(s.length)

        // isOpenKeyboard is read from the real soft keyboard state, so a draft keeps the send
        // button while the keyboard is open.
        isOpenKeyboard = KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity())
        adjustInputContent(s)
    }

    /**
     * Hides the reply strip only when the recalled message's clientMsgId equals the pending
     * reply's. With no pending reply, the compared id is null, so only a null recalled id matches.
     */
    fun handRecallReplyMessage(message: Message) {
        val clientMsgId = message.message.clientMsgId
        val clientMsgId1 = mReplyMessage?.message?.clientMsgId
        if (clientMsgId == clientMsgId1) {
            mClIMReplyMessage.visibility = View.GONE
            mReplyMessage = null
        }
    }

    private fun initEvent() {
        mStickerRootView.mIMEmojiClickListener = object : IMSystemEmojiFragment.IMEmojiClickListener {
            override fun onSystemEmoji(emoji: String) {
                // The emoji is inserted at selectionStart, before any selected text; the selection
                // is not replaced.
                val selectionStart = mEtInput.selectionStart
                mEtInput.text?.insert(selectionStart, emoji)
            }
        }

        mEtInput.forbidSimulateClick()
        mEtInput.setOnClickListener(SingleClickListener(mEtInput) {
            // The keyboard is requested only when it is not already marked open.
            // updateInputStatus(true) then focuses the field and moves the caret to the end.
            if (!isOpenKeyboard) {
                isOpenKeyboard = true
                KeyboardUtils.showSoftInput(it.context, mEtInput, 0)
            }

            updateInputStatus(true)
        })
        mIvSend.forbidSimulateClick()
        mIvSend.setOnClickListener(SingleClickListener(mIvSend) {
            // Whitespace-only input is ignored, but the untrimmed text is what gets sent.
            if (mEtInput.text.toString().trim().isEmpty()) return@SingleClickListener
            val s = mEtInput.text.toString()
            // Texts over 5555 characters show a toast and stay in the field.
            if (s.length > 5555) {
                ToastUtils.showAppToast(i18n("im_input_max_toast"))
                return@SingleClickListener
            }
            // clear() fires afterTextChanged, so the listener receives onTextChanged("") before
            // onSend.
            clear()
            listener?.onSend(s, mReplyMessage)
            mReplyMessage = null
            mClIMReplyMessage.visibility = View.GONE
        })
        mIvPhoto.forbidSimulateClick()
        mIvPhoto.setOnClickListener(SingleClickListener(mIvPhoto) {
            listener?.onPickPhoto()
        })

        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reports the trimmed text, re-reads the keyboard state and refreshes the buttons
                // with isSelectIndex false, so typing in the middle of the text keeps the caret
                // where it is.
                val inputText = mEtInput.text.toString().trim()
                listener?.onTextChanged(inputText)
                if (s != null) {
                    isOpenKeyboard = KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity())
                    updateInputStatus(true, false)
                }
            }
        })

        // Starts in the closed state: focus is cleared, and send is hidden unless the field
        // already holds text.
        updateInputStatus(false)

        // Forwards the recording as onSendVoice(duration, sendBack) and vibrates for 80 ms.
        viewVoice.setSendListener { sendBack, duration ->
            listener?.onSendVoice(duration, sendBack)
            context.vibrate(80)
        }

        viewVoice.setRecordStatusListener {
            // The status view is toggled only when its visibility differs, but the listener is
            // notified on every change.
            val flag = viewInterPhoneStatus.isVisible
            if (it != flag) {
                viewInterPhoneStatus.isVisible = it
            }
            listener?.onVoiceRecordStatus(it)
        }
    }

    fun closeStickerVew() {
        // Acts only while the switch area is not GONE, and sets the padding straight to the
        // navigation bar height without animation.
        if (mJTPanelSwitchFrameLayout.visibility != GONE) {
            mJTPanelSwitchFrameLayout.closePanel(false)
            mIvSticker.setImageResource(R.mipmap.ic_im_chat_keyboard_sticker)
            keyboardH = ImmersionBar.getNavigationBarHeight(context)
            adjustKeyboardHeight(ImmersionBar.getNavigationBarHeight(context))
        }
    }

    fun adjustKeyboardHeight(height: Int, isShowAnimation: Boolean? = false) {
        // A null flag counts as false. The animation starts from the current padding when the
        // target is 0 and from 0 otherwise. For example, padding 48 with target 0 runs 48→0, and
        // target 48 runs 0→48 whatever the current padding is; each run lasts 100 ms.
        if (isShowAnimation == true) {
            val animator = ValueAnimator.ofInt(
                if (height == 0) {
                    mFlInputRootView.paddingBottom
                } else {
                    0
                }, height
            )
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Int
                mFlInputRootView.setPadding(0, 0, 0, value)
            }
            animator.duration = 100
            animator.start()
        }else{
            mFlInputRootView.setPadding(0, 0, 0, height)
        }
    }

    /**
     * Newlines and spaces are removed before the emptiness check, so "  \n " counts as empty.
     * isDisplaySend runs first in both branches, and the lines after it then override send, voice
     * and photo, and set the sticker button VISIBLE in both cases.
     */
    private fun adjustInputContent(content: String) {
        val text = content.trim()
            .replace("\n", "")
            .replace(" ", "")
        if (!TextUtils.isEmpty(text.trim()) && isOpenKeyboard) {
            isDisplaySend()
            mIvSend.visibility = View.VISIBLE
            mIvSticker.visibility = View.VISIBLE
            setVoiceAndPhotoVisible(View.GONE)
        } else {
            isDisplaySend()
            mIvSend.visibility = View.GONE
            setVoiceAndPhotoVisible(View.VISIBLE)
            mIvSticker.visibility = View.VISIBLE
        }
    }

    private fun setVoiceAndPhotoVisible(state: Int) {
        mIvVoice.visibility = state
        mIvPhoto.visibility = state
    }

    fun setSessionType(sessionType: Int) {
        this.sessionType = sessionType
    }

    fun showFriendAction(isFriend: Boolean) {
        this.isFriend = isFriend
        CTLog.d("showFriendAction===isFriend==$isFriend")
        // A friend gets every action back, and the buttons are then recomputed from the current
        // text. A non-friend loses sticker, more, voice and photo, and the panel is closed only
        // while the soft keyboard is not showing.
        if (isFriend) {
            mIvSticker.visibility = View.VISIBLE
            mIvMore.visibility = View.VISIBLE
            setVoiceAndPhotoVisible(View.VISIBLE)
            adjustInputContent(mEtInput.text.toString())
        } else {
            mIvSticker.visibility = View.GONE
            mIvMore.visibility = View.GONE
            setVoiceAndPhotoVisible(View.GONE)
            if (!KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity())) {
                mJTPanelSwitchFrameLayout.closePanel(true)
            }
        }
    }

    fun updateGroupStatus(isBanned: Boolean) {
        this.isBanned = isBanned
        // A banned group disables the field and swaps its hint. Lifting the ban restores the hint,
        // the field and all actions, then recomputes the buttons from the text.
        if (isBanned) {
            mIvSticker.visibility = View.GONE
            mIvMore.visibility = View.GONE
            mEtInput.isEnabled = false
            mEtInput.hint = i18n("circle_unable_message")
            setVoiceAndPhotoVisible(View.GONE)
            if (!KeyboardUtils.isSoftShowing(ActivityUtils.getTopActivity())) {
                mJTPanelSwitchFrameLayout.closePanel(true)
            }
        } else {
            mEtInput.hint = i18n("common_im_input_placeholder")
            mEtInput.isEnabled = true
            mIvMore.visibility = View.VISIBLE
            mIvSticker.visibility = View.VISIBLE
            setVoiceAndPhotoVisible(View.VISIBLE)

            adjustInputContent(mEtInput.text.toString())
        }
    }


    /**
     * The host passes the keyboard height. The sticker icon is reset, the buttons are refreshed
     * without moving the caret, the height is reported and the padding animates to 0.
     */
    fun onKeyBoardShow(height: Int) {
        if (!isListenerKeyboard) return
        isOpenKeyboard = true
        mIvSticker.setImageResource(R.mipmap.ic_im_chat_keyboard_sticker)
        keyboardH = height
        updateInputStatus(true, false)
        listener?.updateHeight(keyboardH)
        adjustKeyboardHeight(0,true)
    }

    /**
     * The padding is set without animation: to 0 when mIsHide is set, otherwise to the navigation
     * bar height. keyboardH keeps the passed height when mIsHide is clear and falls back to the
     * default panel height when it is set.
     */
    fun onKeyBoardHide(height: Int) {
        if (!isListenerKeyboard) return
        isOpenKeyboard = false
        updateInputStatus(false, false)
        if (mJTPanelSwitchFrameLayout.mIsHide) {
            adjustKeyboardHeight(0)
        } else {
            adjustKeyboardHeight(ImmersionBar.getNavigationBarHeight(context))
        }
        keyboardH = if (!mJTPanelSwitchFrameLayout.mIsHide) {
            mIvSticker.setImageResource(R.mipmap.ic_im_chat_keyboard_sticker)
            height
        } else getShowPanelHeight()
    }

    /**
     * Empty stripped text delegates action visibility to isDisplaySend. Non-empty text shows send,
     * hides voice and photo, and also hides sticker and more for a non-friend session of type 0 or
     * a banned group.
     */
    internal fun updateInputStatus(isOpen: Boolean, isSelectIndex: Boolean = true) {
        val s = mEtInput.text.toString().trim()
            .replace("\n", "")
            .replace(" ", "")
        if (isOpen) {
            mIvSticker.visibility = View.VISIBLE
            if (s.isEmpty()) {
                mIvSend.visibility = View.GONE
                isDisplaySend()
                mEtInput.isFocusable = true
            } else {
                mIvSend.visibility = View.VISIBLE
                setVoiceAndPhotoVisible(View.GONE)
                mEtInput.isFocusable = true

                if ((sessionType == 0 && !isFriend)
                    || isBanned
                ) {
                    mIvSticker.visibility = View.GONE
                    mIvMore.visibility = View.GONE
                    setVoiceAndPhotoVisible(View.GONE)
                }
            }
            mEtInput.let {
                // setLines(1) fixes the height at one line, then maxLines = 5 lets the field grow
                // up to five lines.
                it.setLines(1)
                it.maxLines = 5
                it.isFocusableInTouchMode = true
                mEtInput.requestFocus()
                if (isSelectIndex) {
                    // The caret moves to the end only when isSelectIndex is true.
                    mEtInput.setSelection(mEtInput.text?.length ?: 0)
                }
            }
        } else {
            if (s.isEmpty()) {
                mIvSend.visibility = View.GONE
                isDisplaySend()
            } else {
                mIvSend.visibility = View.VISIBLE
                setVoiceAndPhotoVisible(View.GONE)

                if ((sessionType == 0 && !isFriend) ||
                    isBanned
                ) {
                    mIvSticker.visibility = View.GONE
                    mIvMore.visibility = View.GONE
                    setVoiceAndPhotoVisible(View.GONE)
                }
            }
            mEtInput.let {
                it.isFocusable = true
                // The closed state drops focus but leaves the field focusable for the next tap.
                mEtInput.clearFocus()
            }
        }
    }

    /**
     * Touches only the sticker, more, voice and photo buttons, never send. They are hidden for a
     * non-friend session of type 0 or a banned group, and shown otherwise.
     */
    private fun isDisplaySend() {
        if ((sessionType == 0 && !isFriend) || isBanned) {
            mIvSticker.visibility = View.GONE
            mIvMore.visibility = View.GONE
            setVoiceAndPhotoVisible(View.GONE)
        } else {
            mIvSticker.visibility = View.VISIBLE
            mIvMore.visibility = View.VISIBLE
            setVoiceAndPhotoVisible(View.VISIBLE)
        }
    }

    fun setInputBackground(@ColorInt defaultBackgroundColor: Int) {
        this.defaultBackgroundColor = defaultBackgroundColor
        // Stores the colour and applies it to the input root at once.
        mFlInputRootView.setBackgroundColor(this.defaultBackgroundColor)
    }


    /**
     * The default keyboard height doubles as the panel height for the sticker and voice panels.
     */
    private fun getShowPanelHeight(): Int {
        // This is the kbswitch KeyboardUtils, not io.cybezo.core.utils.KeyboardUtils.
        return io.telnonor.kbswitch.utils.KeyboardUtils.getDefKeyboardHeight(context)
    }

    fun clear() {
        // Setting empty text fires the text watcher, which refreshes the buttons and reports the
        // empty text.
        mEtInput.setText("")
    }

    fun setOnInputBoxClickListener(listener: OnInputBoxClickListener) {
        this.listener = listener
    }

    /**
     * Callbacks the host implements; every call site here uses a safe call, so events are dropped
     * until a listener is set.
     */
    interface OnInputBoxClickListener {
        fun onSend(message: String, replyMessage: Message?)
        fun onSendVoice(time: Long, filePath: String?)
        fun onPickPhoto()
        fun onVoiceRecordStatus(status: Boolean)
        fun onClose()
        fun onWhatsUp()
        fun onOpenMore()
        fun onTextChanged(message: String?)
        fun openSticker(h: Int)
        fun updateHeight(h: Int)
    }

    /**
     * Ignores clicks on [target] that follow the previous accepted click within [delay] ms,
     * unless [target] is [Checkable].
     */
    private class SingleClickListener(
        private val target: View, private val delay: Long = 800L, private val block: (View) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // With an 800 ms delay, clicks at 1000 and 1500 accept only the first, since 500 ≤
            // 800, while a click at 1900 is accepted, since 900 > 800. The time is measured from
            // the last accepted click and stored on the target view.
            if (currentTime - target.getLastClickTime() > delay || target is Checkable) {
                target.setLastClickTime(currentTime)
                block(target)
            }
        }
    }

}
