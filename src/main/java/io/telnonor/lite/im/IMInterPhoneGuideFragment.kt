/*
 * Runs a two-page walkie-talkie intro that plays a looping guide video on each page of a
 * ViewPager2, with a dot indicator and one button. Page changes drive three things in order:
 * updating the dots and button text, stopping every player and starting the new page's video, then
 * recording the position that the button reads. On the second page the button saves guide
 * completion to the server and, in a separate coroutine, posts the talkie status chosen from the
 * connected audio devices to two event-bus keys before closing the page.
 */
package io.telnonor.lite.im

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentInterPhoneGuideBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.player.view.TelnonorPlayerView
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/inter_phone_guide"])
class IMInterPhoneGuideFragment : BaseBindFragment<FragmentInterPhoneGuideBinding>() {
    /**
     * Current page index, written last in onPageSelected; the submit button's `when` reads it, and
     * only the values 0 and 1 have a branch.
     */
    var mPosition: Int = 0
    private var videoList: ArrayList<String> = ArrayList()
    private val mVideoAdapter by lazy { VideoAdapter() }
    override fun getLayout(): Int = R.layout.fragment_inter_phone_guide

    override fun initView() {
        super.initView()
        Analyze.openPage("walkie_talkie_intro")

        // Picks the two bundled asset videos: the chs pair when isNotCN is false, the eng pair
        // otherwise, so the list always holds two entries and the indicator gets two dots.
        if (!MapConstVal.isNotCN) {
            videoList.add("file:///android_asset/video/page01chs.mp4")
            videoList.add("file:///android_asset/video/page02chs.mp4")
        } else {
            videoList.add("file:///android_asset/video/page01eng.mp4")
            videoList.add("file:///android_asset/video/page02eng.mp4")
        }

        (mBinding.tvMsg.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Bottom margin is the navigation bar height plus 16dp, so the message stays clear of
            // the system navigation bar.
            bottomMargin = ImmersionBar.getNavigationBarHeight(this@IMInterPhoneGuideFragment) + 16.dp
            mBinding.tvMsg.layoutParams = this
        }

        initIndicator()

        //预取控制
        (mBinding.vViewPager.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled = false

        mBinding.vViewPager.adapter = mVideoAdapter
        mVideoAdapter.setNewInstance(videoList)

        mBinding.tvSubmit.setRoundRect(16f.dp)
    }

    override fun initListener() {
        super.initListener()
        // 拦截返回键行为
        activity?.onBackPressedDispatcher?.addCallback(this) {
        }

        mBinding.tvSubmit.forbidSimulateClick()
        // Clicks within 1000 ms are dropped; page 0 advances to page 1, and page 1 completes the
        // guide.
        mBinding.tvSubmit.singleClick(1000L) {
            when (mPosition) {
                0 -> {
                    mBinding.vViewPager.currentItem = 1
                }

                1 -> {
                    saveGuideComplete()
                    uploadStatus()
                }
            }
        }

        mBinding.vViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeSelected(position)
                playVideo(position)
                mPosition = position
            }
        })
    }

    private fun playVideo(position: Int) {
        releaseAll()
        // The 100 ms delay gives the RecyclerView time to lay out the newly selected page; if its
        // view holder is still missing, the video is simply not started and there is no retry.
        mBinding.vViewPager.postDelayed({
            val viewHolder =
                (mBinding.vViewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    position
                )
            if (viewHolder == null) return@postDelayed
            val viewById = viewHolder.itemView.findViewById<TelnonorPlayerView>(R.id.playerView)
            // The second argument is passed as true to the player's playVideo call along with the
            // page's asset URI.
            viewById.playVideo(videoList[position], true)
        }, 100)
    }

    private fun initIndicator() {
        mBinding.vpIndicator.removeAllViews()
        // A single video gets no dots; with the two videos loaded here, two 6 by 6 dots with
        // 2-unit side margins are added, and the first one starts white.
        if (videoList.size == 1) return
        for (i in videoList.indices) {

            val info = View(context).apply {
                setBackgroundResource(if (i == 0) io.telnonor.lite.sinkmodule.R.drawable.indicator_white else R.drawable.indicator_black)
                elevation = 2f.dp
                outlineSpotShadowColor = requireContext().toColor(io.telnonor.lite.sinkmodule.R.color.light_60)
            }
            val lp = LinearLayout
                .LayoutParams(6f.toPX, 6f.toPX)
                .apply {
                    leftMargin = 2f.toPX
                    rightMargin = 2f.toPX
                }
            mBinding.vpIndicator.addView(info, lp)
        }
    }

    private fun changeSelected(position: Int) {
        try {
            //修改原点的图片
            for (child in mBinding.vpIndicator.children) {
                child.setBackgroundResource(R.drawable.indicator_black)
            }
            // Every dot is reset to black first, then the dot at position modulo the list size
            // turns white; for example, position 1 with two videos marks dot 1.
            var index = position % videoList.size
            if (index < mBinding.vpIndicator.childCount) {
                // 修改选中点的图片
                mBinding.vpIndicator.getChildAt(index).setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.indicator_white)
            }
            // Page 0 shows the next-step label with the message hidden but still taking space; any
            // other page shows the trial label and the message.
            if (position == 0) {
                mBinding.tvSubmit.textId = "real_name_6"
                mBinding.tvMsg.visibility = View.INVISIBLE
            } else {
                mBinding.tvSubmit.textId = "im_talkie_trail_button"
                mBinding.tvMsg.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        // Runs before super so that mBinding and the pager's view holders can still be reached
        // while the players are released.
        releaseAll()
        super.onDestroyView()
    }

    private fun releaseAll() {
        // Only view holders that currently exist are released; pages without a holder are skipped.
        for (i in videoList.indices) {
            val viewHolder =
                (mBinding.vViewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                    i
                )
            if (viewHolder != null) {
                viewHolder.itemView.findViewById<TelnonorPlayerView>(R.id.playerView).release()
            }
        }
    }

    /**
     * Returns true only when a default Bluetooth adapter exists and some audio device, input or
     * output, is of A2DP or BLE headset type.
     */
    private fun getBluetoothStatus(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        var isEnable = false
        if (bluetoothAdapter != null) {
            val audioManager =
                (requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager)!!
            var devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
            for (device in devices) {
                val type = device.type
                // The first matching device is enough, so the loop stops there.
                if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                    isEnable = true
                    break
                }
            }
        }
        return isEnable
    }

    private fun uploadStatus() {
        launch {
            UserCenter.setAutoPlayVoice(true)
            // The route type is BLUETOOTH when a Bluetooth audio device is found and PUT_OUTSIDE
            // otherwise; the other constructor values are fixed.
            var statusInfo = InterPhoneStatusEventInfo(
                1,
                0,
                if (getBluetoothStatus()) InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH else InterPhoneStatusEventInfo.InterPhoneStatusType.PUT_OUTSIDE,
                0
            )
            // The UI key receives the full event, and the service key receives only whether the
            // status equals 1.
            LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
                .post(statusInfo)
            LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service")
                .post(statusInfo.status == 1)
            finish()
        }
    }

    private fun saveGuideComplete() {
        launch {
            var data = HashMap<String, Any>()
            data["guideBusiness"] = 1
            // The guideBusiness value of 1 is sent, and the local flag is set only on Success; any
            // other result shows a network error toast and leaves the flag as it was.
            when (val apiResult = TelnonorRepo.userApi.saveGuideComplete(data)) {
                is ApiResult.Success -> {
                    KVUser.showInterPhoneGuideStatus = true
                }
                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    class VideoAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_intophone_video_guide) {
        override fun convert(holder: BaseViewHolder, item: String) {
        }
    }
}
