/*
 * Shows one user's world as a stack of swipeable cards, using a RecyclerView with
 * CardLayoutManager and an ItemTouchHelper built on CardItemTouchHelperCallback. The caller must
 * call setData with a FriendInfo and a fragment before any card appears. setData rebuilds the
 * adapter and touch helper, shows one unlock card at once, then fetches the user's places and
 * replaces the list, putting an enter card first for the current user when unknown places exist.
 * Swipe progress goes to the setSwipedListener callback. Taps either post TYPE_ENTER on
 * LiveEventBus for the current user or lead toward the personal world screen.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewWorldBannerBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.ui.mine.view.swipecard.CardItemTouchHelperCallback
import io.cybezo.ui.mine.view.swipecard.CardLayoutManager
import io.cybezo.ui.mine.view.swipecard.OnSwipeListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WorldCardBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    /**
     * Inflated in init with attachToRoot true, so the banner layout becomes this view's child.
     */
    private val binding: ViewWorldBannerBinding
    /**
     * The same list instance goes to CardItemTouchHelperCallback and to the adapter, so every
     * setData clears and refills it in place.
     */
    private val data: MutableList<WorldCardData> = mutableListOf()
    /**
     * Kept so initView can detach the previous helper before making a new one; it is null before
     * the first setData.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Only checked for null in the unlock card's click handler, where null blocks navigation.
     */
    private var fragment: BaseFragment? = null
    var isMarked = false
    private var swipeCallback: ((Boolean) -> Unit)? = null
    /**
     * Both jobs are cancelled before relaunching, so repeated setData calls leave at most one
     * places fetch and one countdown running.
     */
    private var placesJob: Job? = null
    private var countdownJob: Job? = null

    init {
        binding = ViewWorldBannerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Disable child clipping across the whole view tree
        binding.root.traverseViewTree {
            // With clipping off, any child may draw outside its parent's bounds.
            if (it is ViewGroup) {
                it.clipChildren = false
            }
        }
        LogUtils.e(TAG, "init:${isMarked}")
    }

    /**
     * Pre-order depth-first walk, so action sees each parent before its children.
     */
    private fun View.traverseViewTree(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.traverseViewTree(action)
            }
        }
    }

    fun setSwipedListener(callback: (Boolean) -> Unit) {
        this.swipeCallback = callback
    }

    private fun initView() {
        // Removes the old helper's touch handling from the RecyclerView so two helpers never act
        // on it at once.
        itemTouchHelper?.attachToRecyclerView(null)
        val adapter = CardAdapter()
        val callback = CardItemTouchHelperCallback(adapter, data)
        callback.setOnSwipedListener(object : OnSwipeListener {
            override fun onSwiping(
                viewHolder: RecyclerView.ViewHolder,
                ratio: Float,
                direction: Int
            ) {
                // Called repeatedly while a card is dragged, so the listener gets true many times
                // before one false.
                swipeCallback?.invoke(true)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, t: WorldCardData?, direction: Int) {
                swipeCallback?.invoke(false)
            }

            override fun onSwipedClear() {

            }
        })
        // The helper must exist before CardLayoutManager, which takes it as an argument, and it is
        // attached only after the layout manager is set.
        itemTouchHelper = ItemTouchHelper(callback)
        val layoutManager = CardLayoutManager(binding.recyclerView, itemTouchHelper!!)
        binding.recyclerView.layoutManager = layoutManager
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each call starts from an empty list and a fresh adapter, so cards from the previous user
     * never remain.
     */
    fun setData(friendInfo: FriendInfo, fragment: BaseFragment) {
        this.fragment = fragment
        data.clear()
        initView()
        // Placeholder card with no places, shown until the fetch below succeeds; on failure it
        // stays.
        data.add(WorldCardData(TYPE_UNLOCK, friendInfo, null))
        (binding.recyclerView.adapter as CardAdapter).setList(data)
        placesJob?.cancel()
        placesJob = launch {
            val result = UserRepo.api.userPlaces(friendInfo.userId)
            if (result is ApiResult.Success) {
                if (UserCenter.getInstance(context).isSelf(friendInfo.userId)) {
                    data.clear()
                    // Example: unknownPlaceCount 3 gives [ENTER, UNLOCK]; 0 gives [UNLOCK] only.
                    if (result.data.unknownPlaceCount > 0) {
                        data.add(WorldCardData(TYPE_ENTER, friendInfo, result.data))
                    }
                    data.add(WorldCardData(TYPE_UNLOCK, friendInfo, result.data))
                    (binding.recyclerView.adapter as CardAdapter).setList(data)
                } else {
                    // Other users get only the unlock card, now carrying the fetched places.
                    data.clear()
                    data.add(WorldCardData(TYPE_UNLOCK, friendInfo, result.data))
                    (binding.recyclerView.adapter as CardAdapter).setList(data)
                }
            }
        }
        if (UserCenter.getInstance(context).isSelf(friendInfo.userId)) {

        }
        // Counts worldUnlockTime down by one per second on the shared FriendInfo object, so views
        // reading it see it fall; 5 reaches 0 after about five ticks.
        if (friendInfo.worldUnlockTime > 0) {
            countdownJob?.cancel()
            countdownJob = launch {
                while (friendInfo.worldUnlockTime > 0) {
                    delay(1000)
                    --friendInfo.worldUnlockTime
                }
            }
        }
    }

    inner class CardAdapter :
        BaseQuickAdapter<WorldCardData, BaseViewHolder>(R.layout.item_card_swipe) {

        override fun convert(holder: BaseViewHolder, item: WorldCardData) {
            // Every item layout holds both views; the item type picks which one is visible.
            val worldCardView = holder.getView<WorldCardView>(R.id.worldCardView)
            val placesCardView = holder.getView<PlacesCardView>(R.id.placesCardView)
            if (item.type == TYPE_UNLOCK) {
                worldCardView.visibility = VISIBLE
                worldCardView.setData(
                    item.friendInfo, item.userPlace,
                    getItemPosition(item) == 0
                )
                placesCardView.visibility = GONE
                val itemView = holder.itemView
                itemView.forbidSimulateClick()
                itemView.setOnClickListener {
                    val curentStamp = System.currentTimeMillis()
                    // Debounce: a tap at 1000 ms after one at 500 ms is ignored (500 ≤ 800); one
                    // at 1400 ms passes. Checkable views skip the check.
                    if (curentStamp - itemView.lastClickTime > 800 || itemView is Checkable) {
                        itemView.lastClickTime = curentStamp
                        if (UserCenter.getInstance(context)
                                .isSelf(item.friendInfo.userId)
                        ) {
                            // The current user's card opens no screen; it posts TYPE_ENTER for
                            // whoever listens on KEY_WORLD_CARD_BANNER.
                            LiveEventBus.get<Int>(KEY_WORLD_CARD_BANNER).post(TYPE_ENTER)
                        } else {
                            if (fragment != null) {
                                // When isCNAndNoPerm is true, a permission request event is posted
                                // instead of navigating.
                                if (PermissionHelper.isCNAndNoPerm(context)) {
                                    LiveEventBus.get<Boolean>("key_cn_perm_req")
                                        .post(true)
                                } else {
                                    // The stranger flag comes from the friend relation;
                                    // "user_card" is passed as the last argument.
                                    NavService.mapNav.openPersonalWorld(
                                        item.friendInfo.userId,
                                        UserRelation.isStranger(item.friendInfo.friendRelation),
                                        false,
                                        false,
                                        false,
                                        null,
                                        "user_card"
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Enter cards show the places view and hide the world view.
                worldCardView.visibility = GONE
                placesCardView.visibility = VISIBLE
                placesCardView.setData(
                    item.friendInfo, item.userPlace,
                    getItemPosition(item) == 0
                )
                val itemView = holder.itemView
                itemView.forbidSimulateClick()
                itemView.setOnClickListener {
                    val curentStamp = System.currentTimeMillis()
                    if (curentStamp - itemView.lastClickTime > 800 || itemView is Checkable) {
                        itemView.lastClickTime = curentStamp
                        if (UserCenter.getInstance(placesCardView.context)
                                .isSelf(item.friendInfo.userId)
                        ) {
                            LiveEventBus.get<Int>(KEY_WORLD_CARD_BANNER).post(TYPE_ENTER)
                        } else {
                            // This branch checks the places card's own fragment field, not the
                            // banner's fragment.
                            if (placesCardView.fragment != null) {
                                if (PermissionHelper.isCNAndNoPerm(placesCardView.context)) {
                                    LiveEventBus.get<Boolean>("key_cn_perm_req")
                                        .post(true)
                                } else {
                                    NavService.mapNav.openPersonalWorld(
                                        item.friendInfo.userId,
                                        UserRelation.isStranger(item.friendInfo.friendRelation),
                                        false,
                                        false,
                                        false,
                                        null,
                                        "user_card"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Event key used to post TYPE_ENTER when the current user's card is tapped.
         */
        const val KEY_WORLD_CARD_BANNER = "key_world_card_banner"
        private const val TAG = "WorldCardBanner"
        /**
         * Item types stored in WorldCardData.type; CardAdapter treats any type other than
         * TYPE_UNLOCK as a places card.
         */
        const val TYPE_UNLOCK = 0
        const val TYPE_ENTER = 1
        const val TYPE_SPACES = 2
        const val TYPE_FRIEND = 3
        const val TYPE_FIRST = 4
    }
}
