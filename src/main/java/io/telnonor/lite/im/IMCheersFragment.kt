/*
 * Runs a shake-to-search feature in a modal fragment. A shake sensor calls onShake, which counts
 * shakes and, past five while the activity back stack holds exactly two entries, calls
 * startSheers. That method shows a search animation and sends the last known location to the
 * nearby-cheers API in a coroutine. On success it plays a second Lottie animation whose end
 * listener opens the result screen with the stored response. The coroutine clears isOnShake and
 * shakeCount two seconds after the request ends, and onDestroyView releases the sensor and
 * back-stack listener that initView registers.
 */
package io.telnonor.lite.im

import android.animation.Animator
import android.view.View
import android.widget.Checkable

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ThreadUtils

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImCheersLayoutBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.NearbyCheersReq
import io.cybezo.data.NearbyCheersRes
import io.cybezo.net.CheersRepo
import io.cybezo.utils.SensorManagerHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/cheers"])
class IMCheersFragment : BaseBindModalFragment<FragmentImCheersLayoutBinding>(),
    SensorManagerHelper.OnShakeListener,
    FragmentManager.OnBackStackChangedListener {

    override val mBaseModalStyle: Int
        get() = 4

    private var mSensorManagerHelper: SensorManagerHelper? = null

    /**
     * Counts shakes since the last reset; the sixth shake while idle starts a search.
     */
    var shakeCount = 0

    /**
     * Stays true from the start of a search until two seconds after its request finishes, or is
     * cleared at once when there is no location; onShake ignores every shake while it is true.
     */
    var isOnShake = false

    private var backStackEntryCount = 0

    /**
     * Holds the activity back stack entry count as of the last back stack change, so it stays 0
     * and blocks shakes until the first change arrives.
     */
    private var fragmentCount = 0

    /**
     * 摇一摇结果 提交到后台 返回的状态值
     */
    var mNearbyCheersRes: NearbyCheersRes? = null

    override fun getLayout(): Int = R.layout.fragment_im_cheers_layout
    override fun initView() {
        super.initView()
        // A new helper is built for each view and is stopped in onDestroyView, paired with the
        // back-stack listener registered just below.
        mSensorManagerHelper = SensorManagerHelper(requireContext())
        mSensorManagerHelper?.setOnShakeListener(this)
        mSensorManagerHelper?.start()
        // 注册监听
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        KVUser.isFirstCheers = false
    }

    override fun initListener() {
        super.initListener()
        // Drives the result animation. When it ends, the result screen opens with
        // mNearbyCheersRes, and 100 ms later the idle animation and texts return underneath.
        binding.mLottieAnimationView1.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                IMCheersResultFragment.start(this@IMCheersFragment, mNearbyCheersRes)
                ThreadUtils.runOnUiThreadDelayed({
                    binding.mLottieAnimationView.visibility = View.VISIBLE
                    binding.mLottieAnimationView.playAnimation()
                    binding.mLottieAnimationView1.visibility = View.GONE
                    binding.textRootView.visibility = View.VISIBLE
                    binding.titleTv1.visibility = View.VISIBLE
                }, 100)
            }

            // A cancelled result animation restores the idle animation without opening the result
            // screen and without showing textRootView.
            override fun onAnimationCancel(animation: Animator) {
                binding.mLottieAnimationView.visibility = View.VISIBLE
                binding.mLottieAnimationView.playAnimation()
                binding.mLottieAnimationView1.visibility = View.GONE
                binding.titleTv1.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.helpCheersBnt.forbidSimulateClick()
        binding.helpCheersBnt.setOnClickListener {

            val lastClickTime = it.getLastClickTime()
            val currentTimeMillis = System.currentTimeMillis()
            // Throttles taps: a tap 500 ms after the last one is dropped, while one 900 ms later
            // passes. A Checkable view always passes, and the stamp is updated only for taps that
            // pass.
            if ((currentTimeMillis - lastClickTime > 800) || (it is Checkable)) {
                it.setLastClickTime(currentTimeMillis)

                navToFrag(WebViewFragment()) {
                    putString("url", "https://api.cheers-app.example/page/img-h5/75984ff7-c6d3-48d5-b5f7-2d3c98eaede3/cheers")
                    putBoolean("autoTitle", true)
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消监听
        requireActivity().supportFragmentManager
            .removeOnBackStackChangedListener(this)
        mSensorManagerHelper?.stop()
    }

    override fun onShake() {
        if (context == null) {
            return
        }
        // Shakes are handled only when the back stack has exactly two entries; any other count
        // drops them without touching shakeCount.
        if (fragmentCount != 2) {
            return
        }
        if (backStackEntryCount == 0) {
            if (isOnShake) {
                return
            }
            // Shakes one to five only count. The sixth makes shakeCount 6, which is greater than
            // 5, so the code locks further shakes, resets the count to 0 and starts the search.
            shakeCount++

            if (shakeCount > 5) {
                isOnShake = true
                shakeCount = 0
                logi("触发摇一摇", "onShake")
                startSheers()
            }
        } else {
            shakeCount = 0
            isOnShake = false
        }

    }

    private fun startSheers() {
        binding.cheersSearchAnim.visibility = View.VISIBLE
        binding.cheersSearchAnim.playAnimation()
        binding.searchCheersRoot.visibility = View.VISIBLE
        binding.textRootView.visibility = View.GONE

        // With no last known location, no request is sent and the search state is reset.
        val loc = LocationManage.getInstance(requireActivity()).lastLoc
        loc?.apply {
            val nearbyCheers = NearbyCheersReq(longitude, latitude)
            // The request runs in a coroutine, and every view change below waits for its response.
            launch {
                val netRes = CheersRepo.api.nearbyCheers(nearbyCheers)
                if (netRes is ApiResult.Success){
                    requireContext().vibrate(200L)
                    // 振动
                    mNearbyCheersRes = netRes.data
                    // mNearbyCheersRes is set before the result animation plays, because that
                    // animation's end listener in initListener passes the field to the result
                    // screen.
                    binding.mLottieAnimationView.cancelAnimation()
                    binding.mLottieAnimationView.visibility = View.GONE
                    binding.mLottieAnimationView1.visibility = View.VISIBLE
                    binding.titleTv1.visibility = View.GONE
                    binding.mLottieAnimationView1.playAnimation()
                    binding.searchCheersRoot.visibility = View.GONE
                } else {
                    // On failure only a toast appears and the idle text returns; mNearbyCheersRes
                    // keeps whatever value it held before.
                    toast(i18n("cheers_failed_toast"))
                    binding.textRootView.visibility = View.VISIBLE
                }
                binding.searchCheersRoot.visibility = View.GONE
                binding.cheersSearchAnim.visibility = View.GONE
                binding.cheersSearchAnim.cancelAnimation()
                // Keeps isOnShake true for two more seconds, so shaking right after a result
                // cannot start another search.
                delay(2000L)
                shakeCount = 0
                isOnShake = false
                logi("摇一摇结果 ${netRes is ApiResult.Success}", "IMCheersFragment")
            }
        } ?: run {
            binding.searchCheersRoot.visibility = View.GONE
            binding.cheersSearchAnim.visibility = View.GONE
            binding.cheersSearchAnim.cancelAnimation()
            binding.textRootView.visibility = View.VISIBLE
            shakeCount = 0
            isOnShake = false
        }
    }

    /**
     * The activity's FragmentManager calls this on each back stack change, and its count feeds the
     * fragmentCount check in onShake.
     */
    override fun onBackStackChanged() {
        // 获取当前前台Fragment的数量
        fragmentCount = requireActivity().supportFragmentManager.backStackEntryCount
        logi("onBackStackChanged == $fragmentCount", "IMCheersFragment")
    }

}
