/*
 * Lets the user pick one of eight moods from a grid, previews the pick by swapping a bitmap inside
 * a Lottie animation, and saves it to the server. On handleData the grid is filled and the first
 * mood is flagged selected. A marker for the current user is then built through a MapInterface
 * found by ServiceLoader, and the user's move effect is fetched and applied to that marker. The
 * item click listener writes the adapter's choiceView and choiceItem, and updateMood reads
 * choiceItem. After a successful save it posts mood and avatar events on LiveEventBus, then closes
 * the modal.
 */
package io.cybezo.ui.mine

import android.animation.Animator
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.MyMoodLayBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserEmotion
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.data.MineEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ServiceLoader

@FragmentProvider(link = ["app/meMood"])
class MyMoodFr : BaseBindModalFragment<MyMoodLayBinding>() {
    /**
     * Binds each mood icon and highlights rows whose item is flagged selected; the fragment's
     * click listener sets choiceItem.
     */
    class MoodAdapter : BaseQuickAdapter<MoodItem, BaseViewHolder>(R.layout.item_mood) {
        var choiceView: View? = null
        var choiceItem: MoodItem? = null
        override fun convert(holder: BaseViewHolder, item: MoodItem) {
            val mood = holder.getView<ImageView>(R.id.moodIm)
            val bk = holder.getView<View>(R.id.bkView)
            bk.setRoundRect(12f.getDp())
            if (item.isSelected) {
                // Only the first selected row bound is kept, so a view the click listener has
                // stored is not overwritten by later binds.
                if (choiceView == null) {
                    choiceView = holder.itemView
                }
                holder.itemView.setBackgroundResource(R.drawable.choice_mood_bk)
            } else {
                // Resource 0 clears the background, because a recycled view may still carry the
                // highlight from an item bound earlier.
                holder.itemView.setBackgroundResource(0)
            }
            mood.setImageResource(item.itemRes)
        }
    }

    /**
     * Supplied by the router and sent unchanged as userEmotionId; when null it is sent as null but
     * becomes 0 in the posted UserEmotion.
     */
    @Param(name = "userEmotionCode")
    var userEmotionCode: Int? = null
        private set
    private val mAdapter = MoodAdapter()
    /**
     * Holds the composition's last frame, read before the max frame is clamped to 150, so the loop
     * range can reach the real end later.
     */
    var maxFra = 0f
    /**
     * The ids 1 to 8 match the branches of the when in the click listener.
     */
    private val moodList = mutableListOf(
        MoodItem(R.mipmap.ic_mood_1, 1, false),
        MoodItem(R.mipmap.ic_mood_2, 2, false),
        MoodItem(R.mipmap.ic_mood_3, 3, false),
        MoodItem(R.mipmap.ic_mood_4, 4, false),
        MoodItem(R.mipmap.ic_mood_5, 5, false),
        MoodItem(R.mipmap.ic_mood_6, 6, false),
        MoodItem(R.mipmap.ic_mood_7, 7, false),
        MoodItem(R.mipmap.ic_mood_8, 8, false)
    )

    override fun getLayout(): Int {
        return R.layout.my_mood_lay
    }

    data class MoodItem(
        val itemRes: Int,
        val id: Int,
        var isSelected: Boolean
    )

    /**
     * Takes the first registered MapInterface; next() throws NoSuchElementException if none is
     * registered.
     */
    private val mapInterface by lazy { ServiceLoader.load(MapInterface::class.java).iterator().next() }

    override fun initView() {
        super.initView()
        binding.mineMarkerLayout.addView(
            context?.let { mapInterface.getMoodMineMarker(it) }
        )
    }

    override suspend fun handleData() {
        super.handleData()
        Analyze.openPage("my_mood_set")
        // Four columns lay the eight moods out as two rows.
        binding.moodRr.layoutManager = GridLayoutManager(context, 4)
        binding.moodRr.adapter = mAdapter
        mAdapter.setNewInstance(moodList)
        moodList[0].isSelected = true
        // buildMarker must come first: setEffectId only acts on markerData, which stays null when
        // there is no current user.
        buildMarker()
        updateEffect()

        // Fills the animation's image_0 slot with mood 1, matching the first item shown as
        // selected.
        binding.lottieIm.addLottieOnCompositionLoadedListener {
            binding.lottieIm.updateBitmap(
                "image_0", BitmapFactory.decodeResource(
                    resources, R.mipmap.ic_mood_1
                )
            )
            maxFra = binding.lottieIm.maxFrame
            // Play the intro up to frame 150 first; on the first repeat switch to looping the remaining frames
            binding.lottieIm.setMaxFrame(150)
            // Acts only on the first repeat and then removes itself, so the range switch happens
            // once.
            binding.lottieIm.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.e("xwb", "onAnimationEnd")
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                // With a maxFrame of 300, the intro plays up to frame 150 once, then playback
                // restarts in the range 150 to 300.
                override fun onAnimationRepeat(animation: Animator) {
                    // Listeners are removed before cancel so this callback cannot run a second
                    // time.
                    binding.lottieIm.removeAllAnimatorListeners()
                    binding.lottieIm.cancelAnimation()
                    binding.lottieIm.setMinAndMaxFrame(
                        150, maxFra.toInt()
                    )
                    binding.lottieIm.playAnimation()
                    Log.e("xwb", "onAnimationRepeat")
                }

            })
            binding.lottieIm.playAnimation()
        }
    }

    override fun initListener() {
        super.initListener()
        // position indexes moodList directly, since the adapter was given this same list in the
        // same order.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.choiceItem = moodList[position]
            mAdapter.choiceView?.setBackgroundResource(0)
            view.setBackgroundResource(R.drawable.choice_mood_bk)
            binding.lottieIm.cancelAnimation()
            // A null choiceItem maps to 0, and 0 or any unknown id falls through to mood 1.
            val bitmap = when (mAdapter.choiceItem?.id ?: 0) {
                1 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)
                2 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_2)
                3 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_3)
                4 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_4)
                5 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_5)
                6 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_6)
                7 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_7)
                8 -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_8)
                else -> BitmapFactory.decodeResource(resources, R.mipmap.ic_mood_1)
            }
            binding.lottieIm.updateBitmap(
                "image_0", bitmap
            )
            // This restarts within whatever frame range is set, which after the first repeat is
            // 150 to maxFra.
            binding.lottieIm.playAnimation()
            // Stored so the next click can clear this view's highlight.
            mAdapter.choiceView = view
        }
        binding.saveBtn.forbidSimulateClick()
        binding.saveBtn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            // Ignores clicks that come within 800 ms of the previous one
            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first click always passes; clicks at 1000 ms
                // and 1500 ms would save only once.
                if (now - lastClickTime > 800L) {
                    lastClickTime = now
                    updateMood()
                }
            }
        })
    }

    private var mineData: FriendLocationInfoResult? = null
    private var markerData: MarkerDataNew? = null

    /**
     * Merges the cached location of the current user id with the profile; without a cache entry,
     * battery 0, speed 0.0, the current time and status 1 are used. With no current user nothing
     * is built and mineData and markerData stay null.
     */
    private fun buildMarker() {
        val user =
            UserLocationManager.get()?.getLocalCacheUserData(KVUser.getUserId())
        val currentUser =
            UserCenter.getInstance(requireContext()).currUser
        currentUser?.let {
            mineData = FriendLocationInfoResult(
                nickname = it.profile.nickname,
                avatar = it.profile.imgData?.avatar ?: "",
                battery = user?.battery ?: 0,
                speed = user?.speed ?: 0.0,
                direction = 270,
                timestamp = user?.timestamp ?: System.currentTimeMillis(),
                userStatus = user?.userStatus ?: 1,
            )
            markerData = MarkerDataNew(
                it.id, 1, mineData!!, 0, PointD(0.0, 0.0), Rect(), Rect(), Rect(), 1, 0, 0, false, false,
                0f, false, 0, 0f, false, false, 1
            )
            mapInterface.buildMoodMineMarker(markerData!!)
        }
    }

    /**
     * Any result other than Success falls back to effect id 1.
     */
    private fun updateEffect() {
        launch {
            val result = TelnonorRepo.mineApi.getSelfEffect()
            if (result is ApiResult.Success) {
                setEffectId((result.data as MineEffect).moveEffectId)
            } else {
                setEffectId(1)
            }
        }
    }

    /**
     * Sets the id on the marker's FriendLocationInfoResult and passes the whole marker to
     * mapInterface again; does nothing while markerData is null.
     */
    private fun setEffectId(id: Int) {
        (markerData?.data as? FriendLocationInfoResult)?.let {
            it.moveEffectId = id
            markerData?.let { markerData ->
                mapInterface.moodMineMarkerUpdate(markerData)
            }
        }
    }

    /**
     * The loading view is dismissed after the request whatever its result; on failure the error is
     * only logged and the modal stays open.
     */
    fun updateMood() {
        ViewLoading.show(context)
        launch {
            // Falls back to 1 when no item was clicked, which matches the first mood shown as
            // selected.
            val moodId = mAdapter.choiceItem?.id ?: 1
            val params = HashMap<String, Any?>()
            params["emotionCode"] = moodId
            params["userEmotionId"] = userEmotionCode
            Analyze.event("my_mood_set", hashMapOf("id" to moodId))

            val result = TelnonorRepo.mineApi.updateMood(params)
            ViewLoading.dismiss(context)
            if (result !is ApiResult.Success) {
                Log.e("xwb", "设置-> error")
            } else {
                // The expiry is now plus 86,400,000 ms, that is 24 hours.
                UserEmotion(moodId, userEmotionCode ?: 0, System.currentTimeMillis() + 24 * 60 * 60 * 1000).apply {
                    userId = UserCenter.currUid
                }.let {
                    LiveEventBus.get<UserEmotion>("update_mood").post(it)
                    LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                }
                // Waits 200 ms after posting the events before the modal closes.
                delay(200)
                closeModalFragment()
            }
        }
    }

    override val mBaseModalStyle: Int = 4
}
