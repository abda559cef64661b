/*
 * A comment input bar that collects up to 555 characters of text and at most one picked image,
 * then hands them to SendClickListener, which builds the CommentSendData passed to onSend. A
 * TextWatcher moves the hint in and out of cacheHint and updates the send button. onKeyBoardShow
 * expands the field to four lines and onKeyBoardHide collapses it to one, keeping the typed text
 * in currText in between. setHint picks between a top-level comment and a reply to a
 * CommentItemData or CommentItemCommentData, which is held in currData until the send clears it.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.CommentItemData
import io.telnonor.lite.bbs.CommentSendData
import io.telnonor.lite.bbs.CommentTypeInterface
import io.telnonor.lite.bbs.cache.CacheUtils
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.component.kxt.ellipsizeText
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.component.utils.KeyBoardUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.now.databinding.ViewCommentViewBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.replaceBlank
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.toPx
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.lib.R

/**
 * The onSoftInputChanged override is empty, so keyboard changes reach this view only through
 * onKeyBoardShow and onKeyBoardHide.
 */
class CommentView : LinearLayoutCompat, KeyboardUtils.OnSoftInputChangedListener {

    var onAuth: (() -> Unit)? = null
    var onSend: ((CommentSendData) -> Unit)? = null
    var onClickImg: ((LocalMedia) -> Unit)? = null

    private var chatBoardData: ChatBoardData? = null
    /**
     * This resolves to the top activity's window on first use. registerKeyBoard and
     * onDetachedFromWindow both use this cached window, so the unregister targets the same window
     * as the register.
     */
    private val topWindow by lazy {
        ActivityUtils.getTopActivity().window
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, 0
    ) {
        // Property initializers such as limitMaxLength and defaultHint run before this constructor
        // body, so initUI can read them once binding has been inflated here.
        binding = ViewCommentViewBinding.inflate(
            LayoutInflater.from(context), this
        )
        this.orientation = VERTICAL
        initUI()
    }

    private fun initUI() {
        // Caps input at limitMaxLength characters. The incoming length is end - start, and the
        // replaced range dstart..dend is subtracted from the existing text.
        val textFilter =
            InputFilter { source, start, end, dest, dstart, dend ->
                var text = source
                val str = dest.toString()
                val dLength = str.length - (dend - dstart)
                val sLength = end - start
                // For example, with 550 characters present, none replaced and 10 pasted, 550 + 10
                // exceeds 555, so only the first 5 pasted characters are kept. If 555 or more
                // characters already remain, the insert becomes empty.
                if ((dLength + sLength) > limitMaxLength) {
                    toast(i18n("now_comments_wordlimit_toast"))
                    if (dLength >= limitMaxLength) {
                        text = ""
                    } else {
                        val cutLength = limitMaxLength - dLength
                        text = source.subSequence(start, start + cutLength)
                    }
                }
                return@InputFilter text
            }

        binding.etComment.apply {
            hint = defaultHint
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val t18 = resources.getFont(R.font.poppins_semibold)
            setTypeface(t18)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    val str = s.toString().replaceBlank()
                    // While there is text, the visible hint is parked in cacheHint and cleared.
                    // When the text empties, the hint is restored. SendClickListener therefore
                    // checks both places for defaultHint.
                    if (str.isNotEmpty()) {
                        val hint = binding.etComment.hint.toString()
                        if (hint.isNotBlank()) {
                            cacheHint = hint
                            binding.etComment.hint = ""
                        }
                    } else if (cacheHint.isNotBlank()) {
                        binding.etComment.hint = cacheHint
                        cacheHint = ""
                    }
                    checkShowSendBtn()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // This replaces any filters already set on the field, leaving textFilter as the only
            // one.
            filters = arrayOf(textFilter)
            setLimitMaxLength(limitMaxLength) {
                toast(i18n("now_comments_wordlimit_toast"))
            }
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // When the operation check fails, viewFocus is shown over the input, and taps on it go to
        // onAuth instead of the field.
        changeUIBySchoolStatus()
        binding.etComment.onDown = {
            chatBoardData?.let {
                BBSAnalyzeUtils.bbsCommentInputClick(it)
            }
        }
        binding.viewFocus.forbidSimulateClick()
        binding.viewFocus.singleClick {
            onAuth?.invoke()
        }
        binding.btnSend.apply {
            setRoundRect(8f.dp)
            forbidSimulateClick()
            // Taps within 800 ms of the previous accepted tap are dropped by SendClickListener.
            setOnClickListener(SendClickListener(this, 800L, this@CommentView))
        }
        binding.imgChoice.forbidSimulateClick()
        binding.imgChoice.singleClick {
            selectImage()
        }
        binding.imgComment.forbidSimulateClick()
        binding.imgComment.singleClick {
            // When no image is attached, the tap is ignored.
            onClickImg?.invoke(localMedia ?: return@singleClick)
        }
        binding.ivDelete.forbidSimulateClick()
        binding.ivDelete.singleClick {
            removeImage()
        }
    }

    fun initView(chatBoardData: ChatBoardData?) {
        this.chatBoardData = chatBoardData
    }

    /**
     * This is the maximum width of the reply hint, in pixels. It is computed once, when the view
     * is created.
     */
    private val contentW = ScreenUtils.getScreenWidth() - 64.toPx

    private val limitMaxLength = 555
    internal val defaultHint = i18n("now_comments_input_placehoder")

    /**
     * cacheHint holds the hint while text hides it.
     */
    internal var cacheHint = ""
    /**
     * currText holds the draft while the field is collapsed, because the collapsed field shows a
     * different string.
     */
    internal var currText = ""
    /**
     * null means a top-level comment. Otherwise it is the item being replied to.
     */
    internal var currData: CommentTypeInterface? = null
    /**
     * This is true while the media picker is open, so setHint(null) does not wipe the hint then.
     */
    private var isSelect = false

    private val imgText = i18n("common_type_image")

    private fun checkSchoolAuth(): Boolean {
        return CacheUtils.bbsOperationPass()
    }

    fun changeUIBySchoolStatus() {
        val checkSchool = checkSchoolAuth()
        val isShow = binding.viewFocus.visibility == VISIBLE
        // Equal values mean the overlay is out of step: auth passed but the overlay is visible, or
        // auth failed but it is hidden. Only then is it flipped. For example, pass = true with the
        // overlay visible sets it to GONE.
        if (checkSchool == isShow) {
            binding.viewFocus.visibility = if (checkSchool) GONE else VISIBLE
        }
    }

    fun registerKeyBoard(rootView: ViewGroup) {
        KeyBoardUtils.fixAndroidBug5497(
            topWindow,
            rootView,
            (-20f).toPX
        )

        KeyboardUtils.registerSoftInputChangedListener(
            topWindow, this
        )
    }

    override fun onSoftInputChanged(height: Int) {

    }

    /**
     * Shows the image-picker button and expands the field.
     */
    fun onKeyBoardShow(height: Int) {
        if (binding.imgChoice.visibility != VISIBLE) {
            binding.imgChoice.visibility = VISIBLE
        }
        changeEtComment(isShow = true)
    }

    /**
     * Hides the image-picker button and collapses the field.
     */
    fun onKeyBoardHide() {
        if (binding.imgChoice.visibility == VISIBLE) {
            binding.imgChoice.visibility = GONE
        }
        changeEtComment(isShow = false)
    }

    fun setHint(
        data: CommentTypeInterface? = null,
        reset: Boolean = false,
        hideKeyBoard: Boolean = false
    ) {
        val schoolAuth = checkSchoolAuth()
        // Without auth, only onAuth runs, unless the caller is just hiding the keyboard.
        if (!schoolAuth && !hideKeyBoard) {
            onAuth?.invoke()
            return
        }
        val et = binding.etComment
        // Reset drops the image, text, draft and reply target, restores defaultHint and hides the
        // keyboard. It does not hide imgComment or ivDelete.
        if (reset) {
            localMedia = null
            clearText()
            et.hint = defaultHint
            currData = null
            currText = ""
            KeyboardUtils.hideSoftInput(et)
        } else {
            if (data == null) {
                // The default hint comes back only when no text, image or open picker is pending,
                // so an unfinished draft keeps its reply target.
                if (et.text.isNullOrBlank() && localMedia == null && !isSelect) {
                    et.hint = defaultHint
                    currData = null
                }
            } else {
                var commentSchoolName = ""
                var commentUserNum = ""
                var commentAuthor = false
                var same = false
                if (data is CommentItemData) {
                    commentSchoolName = data.commentSchoolName
                    commentUserNum = data.commentUserNum
                    commentAuthor = data.isCommentAuthor
                    // Tapping the same comment again keeps the current draft and image. A
                    // different target clears them.
                    if (currData is CommentItemData && (currData as CommentItemData).commentId == data.commentId) {
                        same = true
                    }
                }
                if (data is CommentItemCommentData) {
                    commentSchoolName = data.schoolNameValue
                    commentUserNum = data.userNumValue
                    commentAuthor = data.isAuthorValue
                    if (currData is CommentItemCommentData) {
                        same = ((currData as CommentItemCommentData).id == data.id)
                    }
                }
                currData = data
                if (!same) {
                    localMedia = null
                    binding.imgComment.visibility = GONE
                    binding.ivDelete.visibility = GONE
                    clearText()
                    currText = ""
                    val str = i18nArgs(
                        key = "now_comments_imput_reply", BusinessUtils.getCommentName(
                            commentSchoolName, commentUserNum, commentAuthor
                        )
                    )
                    // The reply hint is shortened to contentW using the field's own paint, so it
                    // fits on one line.
                    et.hint = str.ellipsizeText(et.paint, contentW.toFloat())
                }
                showKeyBoard()
            }
        }
    }

    fun clearText() {
        binding.etComment.text = null
    }

    fun resetSendBtnStatus() {
        binding.btnSend.isClickable = true
    }

    fun showKeyBoard() {
        if (!KeyboardUtils.isSoftInputVisible(ActivityUtils.getTopActivity())) {
            KeyboardUtils.showSoftInput(binding.etComment)
        }
    }

    internal fun hideKeyBoard() {
        if (KeyboardUtils.isSoftInputVisible(ActivityUtils.getTopActivity())) {
            KeyboardUtils.hideSoftInput(binding.etComment)
        }
    }

    /**
     * The button shows only while the keyboard is up and there is non-blank text or an image. For
     * example, empty text with an image and the keyboard shown gives VISIBLE. With the keyboard
     * hidden it is always GONE.
     */
    private fun checkShowSendBtn(isKeyboardShow: Boolean = true) {
        val isEtTextBlank = binding.etComment.text.isNullOrBlank()
        val isHasImage = localMedia != null
        val isCanShowSendBtn = isKeyboardShow && (!isEtTextBlank || isHasImage)
        val currSendBtnVisible = binding.btnSend.visibility == VISIBLE
        if (isCanShowSendBtn != currSendBtnVisible) {
            binding.btnSend.visibility = if (isCanShowSendBtn) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    private fun changeEtComment(isShow: Boolean = true) {
        val et = binding.etComment
        et.isSingleLine = !isShow
        et.maxLines = if (isShow) 4 else 1
        if (!isShow) et.clearFocus()
        if (isShow) {
            // Restoring currText also drops the image-label prefix that was added on collapse.
            et.setText(currText)
            val isHaveImg = getImagePath().isNotEmpty()
            val currVisible = binding.imgComment.visibility == VISIBLE
            if (isHaveImg != currVisible) {
                binding.imgComment.visibility = if (isHaveImg) VISIBLE else GONE
            }
            val currDeleteVisible = binding.ivDelete.visibility == VISIBLE
            if (isHaveImg != currDeleteVisible) {
                binding.ivDelete.visibility = if (isHaveImg) VISIBLE else GONE
            }
        } else {
            if (binding.imgComment.visibility == VISIBLE) {
                binding.imgComment.visibility = GONE
            }
            if (binding.ivDelete.visibility == VISIBLE) {
                binding.ivDelete.visibility = GONE
            }
            // The draft has to be read before setText below overwrites the field with the
            // collapsed label.
            currText = et.text.toString()
            // When the field is collapsed with an image attached, it reads imgText followed by the
            // draft, for example the image label plus "hi".
            val show = if (getImagePath().isNotBlank()) {
                "$imgText$currText"
            } else {
                currText
            }
            et.setText(show)
        }
        // The caret goes to the end when expanded and to the start when collapsed, so the single
        // line shows its beginning.
        et.setSelection(if (isShow) et.text?.length ?: 0 else 0)
        // This must run after setText, because the TextWatcher's checkShowSendBtn call assumes the
        // keyboard is shown. This call applies the real state.
        checkShowSendBtn(isShow)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardUtils.unregisterSoftInputChangedListener(topWindow)
    }

    internal lateinit var binding: ViewCommentViewBinding


    private fun selectImage() {
        hideKeyBoard()
        isSelect = true
        // This requires the view's context to be a FragmentActivity, otherwise the cast throws.
        // The picker is limited to one image with no GIFs.
        MediaSelectManger.create(context as FragmentActivity).setMaxCount(1)
            .setSelectType(SelectMimeType.ofImage()).isShowGIF(false).beginSelect(object :
                MediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        localMedia = result[0]
                        binding.imgComment.setRoundRect(8f.dp)
                        // Content, file and resource URIs are loaded as a Uri, and anything else
                        // as a plain path string.
                        if (isImageUri(getImagePath())) {
                            binding.imgComment.load(Uri.parse(getImagePath()))
                        } else {
                            binding.imgComment.load(getImagePath())
                        }
                        if (binding.imgComment.visibility != VISIBLE) {
                            binding.imgComment.visibility = VISIBLE
                        }
                        if (binding.ivDelete.visibility != VISIBLE) {
                            binding.ivDelete.visibility = VISIBLE
                        }
                        showKeyBoard()
                    }
                    // isSelect is cleared on both result and close, so setHint(null) works again
                    // afterwards.
                    isSelect = false
                }

                override fun onClose() {
                    super.onClose()
                    showKeyBoard()
                    isSelect = false
                }
            })
    }

    fun isImageUri(uriString: String?): Boolean {
        if (uriString == null) return false

        val validPrefixes = listOf(
            "content://", "file://", "android.resource://", "drawable://"
        )

        return validPrefixes.any { uriString.startsWith(it) }
    }

    internal var localMedia: LocalMedia? = null

    /**
     * This returns an empty string when no image is attached. changeEtComment and
     * SendClickListener test that emptiness.
     */
    internal fun getImagePath() = localMedia?.path ?: ""

    fun removeImage() {
        if (binding.imgComment.visibility == VISIBLE) {
            binding.imgComment.visibility = GONE
        }
        if (binding.ivDelete.visibility == VISIBLE) {
            binding.ivDelete.visibility = GONE
        }
        localMedia = null
        // The actual keyboard state is passed, so removing the image while collapsed keeps the
        // send button hidden.
        checkShowSendBtn(KeyboardUtils.isSoftInputVisible(ActivityUtils.getTopActivity()))
        showKeyBoard()
    }
}
