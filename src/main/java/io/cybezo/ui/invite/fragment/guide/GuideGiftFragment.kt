/*
 * Shows a full-screen gift greeting that addresses the current user by nickname and closes itself
 * when its button is tapped. The companion's open pushes it from any BaseFragment with an animated
 * navigation. initView makes the status and navigation bars transparent with light status-bar
 * icons. After the base teardown, onDestroyView reapplies the same bar setup with dark icons.
 */
package io.cybezo.ui.invite.fragment.guide

import android.view.View
import android.widget.Checkable
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentGuideGiftBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs

class GuideGiftFragment: BaseBindFragment<FragmentGuideGiftBinding>() {

    companion object {
        fun open(fragment: BaseFragment) {
            fragment.navToFragWithAnimate(GuideGiftFragment())
        }
    }

    override fun getLayout(): Int = R.layout.fragment_guide_gift

    override fun initView() {
        super.initView()
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .transparentStatusBar() // 透明状态栏，不写默认透明色
            .transparentNavigationBar() // 透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
            .statusBarDarkFont(false)
            .fullScreen(true)  // 有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
            .init()

        context?.let {
            // The nickname is read only when the fragment still has a context. A missing user,
            // profile or nickname falls back to an empty string, so the greeting is formatted with
            // no name.
            val currUser = UserCenter.getInstance(it).currUser
            val nickName = currUser?.profile?.nickname?:""
            mBinding.tvName.text = i18nArgs("common_hey_name", nickName)
        }
    }

    override fun initListener() {
        super.initListener()
        val btnOpen: View = mBinding.btnOpen
        btnOpen.forbidSimulateClick()
        btnOpen.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - btnOpen.lastClickTime > 800L || btnOpen is Checkable) {
                btnOpen.lastClickTime = currentTimeMillis
                // Closing goes through navigation, so onDestroyView's bar reset follows once the
                // view is destroyed.
                finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after the base teardown and switches the status-bar icons back to dark,
        // undoing the light setting made in initView.
        ImmersionBar.with(this)
            .transparentStatusBar() // 透明状态栏，不写默认透明色
            .transparentNavigationBar() // 透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
            .statusBarDarkFont(true)
            .fullScreen(true)  // 有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
            .init()
    }
}
