/*
 * Shows the entries returned by getNowLikes for one post, each with avatar, name, emoji image and
 * time, and plays a falling-emoji animation tied to the device tilt. start passes the post data
 * and a source string as arguments. initView reads them back, wires the buttons, links the header
 * to the sticky scroll progress, logs an analytics event and calls initData. The fetched list goes
 * both to LikeAdapter and to updateBody, which ticks a counter and drops up to 50 PhysicsBody
 * views into bodyContainer. Accelerometer readings steer that container's gravity only between
 * onResume and onPause, and onDestroyView clears every callback still queued on mHandler.
 */
package io.cybezo.ui.now

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentLikeListBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.data.EmojiData
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.utwidget.UTTextView
import io.cybezo.widget.lib.R as WidgetR

import kotlin.math.max

import kotlinx.coroutines.launch

class LikeListFragment : BaseBindFragment<FragmentLikeListBinding>(), SensorEventListener {

    companion object {
        private const val KEY_NOW_DATA = "key_now_data"
        private const val KEY_NOW_FROM = "key_now_from"
        /**
         * Pushes a new instance with the data as a parcelable and the source string, stored under
         * the same keys that initView reads back.
         */
        fun start(
            fragment: BaseFragment,
            data: NowLocationResult,
            from: String
        ) {
            fragment.navToFrag(LikeListFragment()) {
                putParcelable(KEY_NOW_DATA, data)
                putString(KEY_NOW_FROM, from)
            }
        }
    }

    /**
     * Both are filled in initView from the arguments; when data is null, every later read falls
     * back to 0, 0L or false.
     */
    var from = ""
    var data: NowLocationResult? = null
    override fun getLayout() = R.layout.fragment_like_list
    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null
    private lateinit var mHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The accelerometer is looked up once here, but listening only starts in onResume.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    /**
     * Set by the first counter tick so the slide-in animation runs only once, however many ticks
     * are posted.
     */
    private var isAnimated = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        from = arguments?.getString(KEY_NOW_FROM) ?: ""
        data = arguments?.getParcelable(KEY_NOW_DATA)
        mHandler = Handler(Looper.getMainLooper())
        val btnClose = mBinding.btnClose
        btnClose.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        btnClose.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Accepts the click when more than 800 ms have passed since the last accepted one; a
            // Checkable view skips the interval check.
            if (currentTime - btnClose.lastClickTime > 800L || btnClose is Checkable) {
                btnClose.lastClickTime = currentTime
                finish()
            }
        }
        // The comment count is hidden when it is zero or data is missing, though its text is still
        // set on the next line.
        if ((data?.commentCount ?: 0L) == 0L) {
            mBinding.tvCommentCount.visibility = View.GONE
        }
        mBinding.tvCommentCount.text = data?.commentCountStr
        val btnComment = mBinding.btnComment
        btnComment.forbidSimulateClick()
        btnComment.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - btnComment.lastClickTime > 800L || btnComment is Checkable) {
                btnComment.lastClickTime = currentTime
                finish()
            }
        }

        // Starting state matches scroll progress 0: menu shown, reset button and title hidden.
        mBinding.lytMenu.visibility = View.VISIBLE
        mBinding.btnReset.visibility = View.GONE
        mBinding.stickyNestedScrollView.setStickyPin(true)
        val btnReset = mBinding.btnReset
        btnReset.forbidSimulateClick()
        btnReset.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - btnReset.lastClickTime > 800L || btnReset is Checkable) {
                btnReset.lastClickTime = currentTime
                finish()
            }
        }
        mBinding.lytTitle.visibility = View.GONE
        // Between the ends, only alphas change: at progress 0.4 the reset button is shown at alpha
        // 0.4 and the menu and cover at alpha 0.6. The pin bar and title swap only at exactly 0 or
        // 1.
        mBinding.stickyNestedScrollView.setOnStickyListener { view, progress ->
            if (progress == 0f) {
                mBinding.pinBar.visibility = View.VISIBLE
                mBinding.lytTitle.visibility = View.GONE
            } else if (progress == 1f) {
                mBinding.pinBar.visibility = View.INVISIBLE
                mBinding.lytTitle.visibility = View.VISIBLE
            }
            if (progress > 0) {
                mBinding.btnReset.alpha = progress
                mBinding.btnReset.visibility = View.VISIBLE
            } else {
                mBinding.btnReset.visibility = View.GONE
            }

            if (progress == 1f) {
                mBinding.lytMenu.visibility = View.INVISIBLE
                mBinding.imgCover.visibility = View.INVISIBLE
            } else {
                mBinding.lytMenu.visibility = View.VISIBLE
                mBinding.imgCover.visibility = View.VISIBLE
                mBinding.lytMenu.alpha = 1 - progress
                mBinding.imgCover.alpha = 1 - progress
            }
        }

        // Works out the viewer relation in priority order: self first, then a contact with star ==
        // 1, then the post's friend flag, otherwise stranger.
        launch {
            val userId = data?.userId ?: 0L
            val moduleClass = ContactModule::class
            // Throws when no ContactModule is registered, so the coroutine ends before any event
            // is logged.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val contact = contactModule.getContactById(userId)
            var friendType = ""
            if (UserCenter.getInstance(requireContext()).isSelf(userId)) {
                friendType = "self"
            } else {
                if (contact != null && contact.star == 1) {
                    friendType = "star_friend"
                } else {
                    friendType = if (data?.friend == true) "friend" else "stranger"
                }
            }
            // A positive tagId selects the picture event, which carries tag_id. Otherwise the now
            // event carries the source string. planet_id is added in either case only when plantId
            // is positive.
            if ((data?.tagId ?: 0) > 0) {
                val map = hashMapOf<String, Any>(
                    "friend_type" to friendType,
                    "tag_id" to (data?.tagId ?: 0)
                )
                if ((data?.plantId ?: 0L) > 0L) {
                    map["planet_id"] = data?.plantId ?: 0L
                }
                Analyze.event("picture_emoji_check", map)
            } else {
                val map = hashMapOf<String, Any>(
                    "friend_type" to friendType,
                    "from" to from
                )
                if ((data?.plantId ?: 0L) > 0L) {
                    map["planet_id"] = data?.plantId ?: 0L
                }
                Analyze.event("now_emoji_check", map)
            }
        }

        // A missing emotionDataId is sent as 0.
        initData(data?.emotionDataId ?: 0L)
    }


    /**
     * Sets up the list with an empty 48 dp footer so the last row is not flush with the bottom,
     * then loads every entry in a single request.
     */
    private fun initData(emotionId: Long) {
        mBinding.rvLike.adapter = LikeAdapter()
        mBinding.rvLike.layoutManager = LinearLayoutManager(context)
        val view = FrameLayout(requireContext())
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            48f.getDp().toInt()
        )
        view.layoutParams = layoutParams
        (mBinding.rvLike.adapter as LikeAdapter).addFooterView(view)
        launch {
            // Uses the same tagId split as the analytics: type 2 for a tagged post, otherwise type
            // 1.
            val apiResult = TelnonorRepo.discoverApi.getNowLikes(
                hashMapOf<String, Any>(
                    "emotionId" to emotionId,
                    "size" to 10000
                ).also {
                    if ((data?.tagId ?: 0) > 0) {
                        it["type"] = 2
                    } else {
                        it["type"] = 1
                    }
                }
            )
            // When the result is not a Success, the list, the counter and the bodies all stay
            // empty.
            if (apiResult is ApiResult.Success) {
                // Counts distinct users, not entries: entries from users 5, 5 and 9 give 2. That
                // count is posted together with emotionId, while the adapter still gets every
                // entry.
                val count = apiResult.data.list.distinctBy { it.userId }.size.toLong()
                LiveEventBus.get<Pair<Long, Long>>("UPDATE_EMOJI_COUNT")
                    .post(Pair(emotionId, count))

                updateBody(apiResult.data.list)
                (mBinding.rvLike.adapter as LikeAdapter).setList(apiResult.data.list)
            }
        }
    }

    /**
     * Produces two timed sequences on mHandler: counter ticks, one per distinct user, and falling
     * bodies, capped at 50.
     */
    internal fun updateBody(emojiData: List<EmojiData>) {
        val list = emojiData.distinctBy { it.userId }
        // Tick delay is index times (3000 / max(12, total entries)) in integer math, using the
        // full list size. With 30 entries the step is 100 ms, so index 4 fires at 400 ms. With 5
        // entries the step is 250 ms.
        list.forEachIndexed { index, emoji ->
            val time = (3000L / max(12, emojiData.size)) * index
            mHandler.postDelayed({
                // The first tick slides tvCount up from 400 dp below over 600 ms, switches it to
                // the bold font and makes it visible.
                if (!isAnimated) {
                    isAnimated = true
                    val tvCount = ObjectAnimator.ofFloat(
                        mBinding.tvCount,
                        "translationY",
                        400f.getDp(),
                        0.0f
                    )
                    mBinding.tvCount.typeface = resources.getFont(WidgetR.font.poppins_bold)
                    AnimatorSet().apply {
                        playTogether(tvCount)
                        duration = 600
                    }.start()
                    mBinding.tvCount.visibility = View.VISIBLE
                }
                // The shown number is index + 1. Values 1 to 9 are zero-padded, as in 07, and 100
                // or more becomes 99+ at text size 240.
                var realCount = "${index + 1}"
                if (index + 1 < 10) {
                    realCount = "0${index + 1}"
                }
                if (index + 1 > 99) {
                    mBinding.tvCount.textSize = 240f
                    realCount = "99+"
                }
                mBinding.tvCount.text = "${realCount}"
            }, time)
        }

        // At most 50 bodies, one per user
        val bodyMap = HashMap<Long, EmojiData>()
        // Only the first entry per user is kept; later entries from the same user, and all users
        // past the 50th, are skipped.
        for (emoji in emojiData) {
            if (bodyMap.size < 50 && !bodyMap.containsKey(emoji.userId)) {
                bodyMap[emoji.userId] = emoji
            }
        }
        // HashMap values come out in hash order, not list order. Body n falls at 58 × (n + 1) ms,
        // so the 50th falls at 2900 ms.
        bodyMap.values.forEachIndexed { index, emoji ->
            mHandler.postDelayed({
                val physicsBody = PhysicsBody(requireContext())
                physicsBody.setAvatarPadding(0)
                physicsBody.setTransparentBackground()
                val layoutParams = FrameLayout.LayoutParams(
                    66f.getDp().toInt(),
                    66f.getDp().toInt()
                )
                val iconUri = EmojiMgr.createByEmojiId(emoji.emojiId).imgUri.toString()
                physicsBody.setData(iconUri)
                physicsBody.layoutParams = layoutParams
                // x is picked from 0 to container width minus the 66 dp body, so the body starts
                // fully inside the container horizontally, with y 0 placing it at the top.
                val randomX = (0..(mBinding.bodyContainer.width - layoutParams.width)).random()
                physicsBody.x = randomX.toFloat()
                physicsBody.y = 0f
                mBinding.bodyContainer.addView(physicsBody)
            }, 58L * (index + 1))
        }
    }


    /**
     * An inner class, so the click handler can read the fragment's from value.
     */
    inner class LikeAdapter() :
        BaseQuickAdapter<EmojiData, BaseViewHolder>(R.layout.item_now_like) {
        override fun convert(holder: BaseViewHolder, item: EmojiData) {
            val imgAvatarOnline = holder.getView<AvatarOnlineImageView>(R.id.imgAvatar)
            imgAvatarOnline.setAvatarPadding(0)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            val tvTime = holder.getView<UTTextView>(R.id.tvTime)
            val imgEmoji = holder.getView<AppCompatImageView>(R.id.imgFace)
            imgAvatarOnline.setData(item.avatar, item.showName())
            imgAvatarOnline.forbidSimulateClick()
            // Opens the user's profile, passing the source string in both source positions, with
            // the same 800 ms click guard.
            imgAvatarOnline.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - imgAvatarOnline.lastClickTime > 800L || imgAvatarOnline is Checkable) {
                    imgAvatarOnline.lastClickTime = currentTime
                    NavService.userNav.openUserInfo(from, item.userId, "", from)
                }
            }
            tvName.text = item.showName()

            // The emoji image is resolved from emojiId through EmojiMgr, the same way updateBody
            // builds the body icons.
            imgEmoji.load(EmojiMgr.createByEmojiId(item.emojiId).imgUri)

            tvTime.text = TimeUtils.formatNowEmojiTime(item.createTime)
        }

    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Ignores events from any sensor other than the accelerometer.
        if (event!!.sensor.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }

        // Readings are scaled by 10. x is negated and y kept to match screen axes, where y grows
        // downward: a phone held upright reads about 9.8 on y, giving a downward pull of about 98.
        val xLean = (event.values[0]) * 10
        val yLean = (event.values[1]) * 10
        mBinding.bodyContainer.setGravity(-xLean, yLean)
    }

    /**
     * Accuracy changes have no effect on the gravity.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Listens only while resumed, at the UI delay rate; onPause unregisters so the sensor is
        // not read in the background.
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending counter ticks and body drops so none of them touch the binding after the
        // view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

}
