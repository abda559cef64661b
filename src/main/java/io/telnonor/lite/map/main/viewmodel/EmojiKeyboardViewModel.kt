package io.telnonor.lite.map.main.viewmodel

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.resource.ResourceLoader
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.footsetp.widget.FootstepLayoutManager
import io.cybezo.ui.map.EmojiKeyboardAndFootStep
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.view.InteractiveKeyboardLayout
import kotlinx.coroutines.launch

/**
 * The emoji keyboard of the main map: opened on a friend's marker, it pages through the
 * friends (nearest first) to send them emojis, with the paged friend's footsteps above it.
 * It closes when the map moves.
 */
class EmojiKeyboardViewModel : BaseViewModel() {

    private var keyboard: InteractiveKeyboardLayout? = null
    private var parentView: ViewGroup? = null
    private val footstepViewModel by lazy { FootstepInfoViewModel() }

    /** The friend the keyboard shows now, or null while it is closed. */
    var currData: FriendLocationInfoResult? = null
        private set

    /** Holds the footsteps of the friend shown; faded with the keyboard. */
    lateinit var emojiFootstepLayout: FrameLayout
        private set

    /** The footsteps of the friend shown, or null before the keyboard first opened. */
    var emojiFootstepList: RecyclerView? = null
        private set

    private var event: InteractiveKeyboardLayout.InteractiveEvent? = null

    fun isShowEmojiKeyboard(): Boolean {
        val view = keyboard ?: return false
        return view.isAttachedToWindow && view.visibility == View.VISIBLE
    }

    /**
     * Opens the keyboard in [emojiLayout] on [markerData]'s user. [friends] gives the friends to
     * page through; the marker's user comes first. When the keyboard is already open, it only
     * turns to that user.
     */
    fun showEmoji(
        fragment: IMapMarker,
        emojiLayout: ViewGroup,
        listener: InteractiveKeyboardLayout.InteractiveEvent,
        soundHelper: SoundHelper?,
        currLocation: Location?,
        markerData: MarkerDataNew,
        fromType: Int,
        clickType: String = "",
        switch: Boolean = false,
        friends: () -> ArrayList<FriendLocationInfoResult>
    ) {
        val user = markerData.userData ?: return
        keyboard?.let {
            if (isShowEmojiKeyboard()) {
                it.setUserForMark(user)
                fetchFootStep(user)
                return
            }
        }
        val context = emojiLayout.context
        val list = ArrayList<FriendLocationInfoResult>()
        list.add(user)
        friends().forEach { if (it.userId != user.userId) list.add(it) }

        val footstepList = emojiFootstepList ?: RecyclerView(context).apply {
            val spanCount = if (FootstepLayoutManager.getMaxCount() == 5) 3 else 2
            layoutManager = FootstepLayoutManager(context, spanCount)
            adapter = FootstepAdapter()
        }
        emojiFootstepList = footstepList
        if (!this::emojiFootstepLayout.isInitialized) {
            emojiFootstepLayout = FrameLayout(context).apply {
                addView(footstepList, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ))
            }
        }
        (emojiFootstepLayout.parent as? ViewGroup)?.removeView(emojiFootstepLayout)

        val layout = InteractiveKeyboardLayout(context)
        this.event = listener
        layout.event = object : InteractiveKeyboardLayout.InteractiveEvent by listener {
            override fun onDetachedFromParent(isCloseByMove: Boolean) {
                keyboard = null
                listener.onDetachedFromParent(isCloseByMove)
            }
        }
        layout.fra = fragment
        layout.parentC = EmojiKeyboardAndFootStep(emojiLayout, layout, emojiFootstepLayout)
        layout.setFromType(fromType)
        layout.setFrom(clickType)
        layout.setUser(list)
        launch { ResourceLoader.getEmojiRes()?.let { layout.setEmojiData(it) } }
        parentView = emojiLayout
        emojiLayout.addView(emojiFootstepLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        emojiLayout.addView(layout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
        keyboard = layout
        currData = user
        fetchFootStep(user)
    }

    private fun removeViews() {
        parentView?.removeView(keyboard)
        if (this::emojiFootstepLayout.isInitialized) parentView?.removeView(emojiFootstepLayout)
        keyboard = null
        currData = null
    }

    fun changeCurrData(info: FriendLocationInfoResult?) {
        currData = info
    }

    /** Turns the open keyboard to [info]'s user. */
    fun changeData(info: FriendLocationInfoResult) {
        if (!isShowEmojiKeyboard()) return
        keyboard?.setUserForMark(info)
    }

    /** Shows [info]'s footsteps above the keyboard. */
    fun fetchFootStep(info: FriendLocationInfoResult) {
        val list = emojiFootstepList ?: return
        footstepViewModel.fetchFriendFootsteps(info.userId) { footsteps ->
            // A later page may have replaced the friend meanwhile.
            if (currData != null && currData?.userId != info.userId) return@fetchFriendFootsteps
            (list.adapter as? FootstepAdapter)?.setList(footsteps)
            list.post { event?.footstepRender(list) }
        }
    }

    /** The map started moving: the keyboard slides away. */
    fun onMapMove(closeByMove: Boolean = false, needCallback: Boolean = true) {
        keyboard?.onMapMoveStarted(closeByMove, needCallback)
    }

    /** The guide's emoji step: sends the first emoji (a long press sends a group). */
    fun sendGuideEmoji(isLongClick: Boolean) {
        val emojiView = keyboard?.pages?.firstOrNull()?.emojiRecyclerView?.getChildAt(0) ?: return
        if (isLongClick) emojiView.performLongClick() else emojiView.performClick()
    }

    fun cancelGuideEmoji() {
        keyboard?.pages?.firstOrNull()?.emojiRecyclerView?.getChildAt(0)?.cancelLongPress()
    }

    /** The guide's last step: opens the chat input of the friend shown. */
    fun clickInputView() {
        keyboard?.pages?.firstOrNull()?.inputView?.performClick()
    }

    override fun onCleared() {
        super.onCleared()
        removeViews()
        parentView = null
        event = null
    }
}
