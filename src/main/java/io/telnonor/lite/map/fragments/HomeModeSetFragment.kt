/*
 * Shows a modal where the user picks one of two home map modes, friends or nearby, and saves the
 * choice. initView selects the image that matches the stored flag and moves the save button into
 * the modal's bottom area. initListener makes the two images act as a pair through their selected
 * state. On save, only the friend image's selected state decides the mode: it is logged, stored
 * through HomeIndexUtils and posted on the "home_is_friends" channel, and then the modal closes.
 */
package io.telnonor.lite.map.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentHomeModeSetBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * 切换定位模式弹框
 */
@FragmentProvider(link = ["map/homeModeSet"])
@Deprecated("不再使用单独页面设置，在MapSetting里统一设置")
class HomeModeSetFragment : BaseBindModalFragment<MapFragmentHomeModeSetBinding>() {

    /**
     * Lateinit: it is assigned in dealBottomBtn, and initListener reads it, so reading it before
     * dealBottomBtn runs throws.
     */
    private lateinit var btnSave: View

    override fun getLayout() = R.layout.map_fragment_home_mode_set

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        dealBottomBtn()
        // Exactly one image starts selected: true selects the friend image and false selects the
        // nearby one.
        val isFriend = HomeIndexUtils.homeIsFriends()
        binding.imgModeFriend.isSelected = isFriend
        binding.imgModeNearby.isSelected = !isFriend
    }

    /**
     * 把保存按钮从布局中移到弹框底部
     */
    private fun dealBottomBtn() {
        btnSave = binding.btnSave
        (btnSave.parent as? ViewGroup)?.removeView(btnSave)
        addCustomBottomView(btnSave)
    }

    override fun initListener() {
        super.initListener()
        binding.imgModeFriend.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    // A click counts only if more than 800 ms have passed since the last accepted
                    // click on this view. For example, clicks at 1000 ms and then 1500 ms differ
                    // by 500, so the second is ignored. Checkable views bypass the check.
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        // The time is recorded only for accepted clicks, so ignored taps do not
                        // extend the window.
                        setLastClickTime(this@apply, nowTime)
                        // Selecting one image always clears the other, which lets save() read the
                        // friend image alone.
                        binding.imgModeFriend.isSelected = true
                        binding.imgModeNearby.isSelected = false
                    }
                }
            })
        }
        binding.imgModeNearby.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        setLastClickTime(this@apply, nowTime)
                        binding.imgModeFriend.isSelected = false
                        binding.imgModeNearby.isSelected = true
                    }
                }
            })
        }
        btnSave.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        setLastClickTime(this@apply, nowTime)
                        save()
                        closeModalFragment()
                    }
                }
            })
        }
    }

    fun save() {
        val isFriends = binding.imgModeFriend.isSelected!!
        // The analytics type is "friends" or "nearby", taken from the same value that is stored
        // next.
        Analyze.event("map_mode_set", hashMapOf("type" to if (isFriends) "friends" else "nearby"))
        HomeIndexUtils.setHomeIsFriends(isFriends)
        // Subscribers on "home_is_friends" receive exactly the boolean just written by
        // setHomeIsFriends.
        LiveEventBus.get<Boolean>("home_is_friends").post(isFriends)
    }

}
