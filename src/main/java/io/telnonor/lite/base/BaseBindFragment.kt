/*
 * Inflates the fragment layout into a background container, binds it with data binding, and keeps
 * it hidden until showOpenAnimate. When the arguments carry a rect, opening and closing run
 * through FragmentAnimationManager, and a back callback plays the closing animation before popping
 * the back stack. It also listens for soft keyboard changes.
 */
package io.telnonor.lite.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.cybezo.core.R
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.FragmentAnimationManager
import io.cybezo.core.common.FragmentOptions
import io.cybezo.core.common.addOnBackPressed
import io.cybezo.core.utils.SoftKeyBoardListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseBindFragment<DB : ViewDataBinding> : BaseSceneFragment(),
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    lateinit var mBinding: DB
    private var mBackPressedCallback: OnBackPressedCallback? = null
    private var lastClickTime: Long = 0L
    var mRootViewBg: View? = null
    open fun isBindingInitialized(): Boolean {
        return this::mBinding.isInitialized
    }

    override fun initView() {
        super.initView()
        // Relies on initRootView having set mRootView; tying the binding to viewLifecycleOwner
        // stops its LiveData updates with the view.
        mBinding = DataBindingUtil.bind<DB>(mRootView)!!
        mBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mFlRootView = inflater.inflate(R.layout.layout_fragment_bg, container, false)
        mRootView = layoutInflater.inflate(getLayout(), null)
        // Stays hidden until showOpenAnimate shows it, either at once or after the open animation.
        mRootView.visibility = View.INVISIBLE
        (mFlRootView as ViewGroup).addView(mRootView)
    }

    override fun announcementAction() {
        super.announcementAction()
        launch {
            // Posts this fragment's class name on the announcementAction channel 200 ms later.
            delay(200L)
            LiveEventBus.get<String>("announcementAction").post(this@BaseBindFragment::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftKeyBoardListener.setListener(
            this,
            activity,
            this@BaseBindFragment
        )
    }

    override fun showOpenAnimate() {
        super.showOpenAnimate()
        val options = FragmentOptions.fromBundle(arguments)
        // Without a rect the content shows at once and no back callback is added.
        if (options?.rect == null) {
            mRootView.visibility = View.VISIBLE
            return
        }
        mRootViewBg = mFlRootView.findViewById(R.id.bg_root_view)
        mRootViewBg?.bringToFront()
        mRootView.visibility = View.INVISIBLE
        // The content comes in front of the background and becomes visible only in the second
        // callback given to showOpenAnimate.
        mRootView.postDelayed({
            FragmentAnimationManager.showOpenAnimate(arguments, mRootViewBg, {
            }, {
                mRootView.bringToFront()
                mRootView.visibility = View.VISIBLE
            }, {})
        }, 10)
        mBackPressedCallback = requireActivity().addOnBackPressed(this) {
            // Only the topmost BaseFragment animates; a repeat press within 800 ms is consumed
            // without animating again, and other cases return false.
            if (options.rect != null && getTopBaseFragment() == this) {
                if (isFastDoubleClick()) {
                    return@addOnBackPressed true
                }
                mRootView.visibility = View.INVISIBLE
                mRootViewBg?.bringToFront()
                FragmentAnimationManager.fragmentFinishAnimate(arguments, mRootViewBg) {
                    requireActivity().supportFragmentManager.apply {
                        // Skips the pop once state is saved, since popping then would throw.
                        if (!isStateSaved) {
                            popBackStack()
                        }
                    }
                }
                return@addOnBackPressed true
            }
            return@addOnBackPressed false
        }
    }

    override fun onKeyBoardShow(height: Int) {

    }

    override fun onKeyBoardHide() {

    }

    /**
     * 是否快速点击
     * @param delay Int 快速点击间隔
     * @return Boolean
     */
    fun isFastDoubleClick(delay: Int = 800): Boolean {
        // Every call updates lastClickTime, so calls at 1000 and 1500 ms differ by 500, at most
        // 800, giving true; the first call compares against 0 and gives false.
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        lastClickTime = time
        return timeD <= delay
    }

    private fun getTopBaseFragment(): BaseFragment? {
        // The cast needs the top activity to be a FragmentActivity; the last BaseFragment in its
        // list counts as topmost.
        val fragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity
        val list: List<Fragment> = fragmentActivity.supportFragmentManager.fragments
        val baseFragmentList: List<BaseFragment> = list.filterIsInstance<BaseFragment>()
        return when {
            baseFragmentList.isEmpty() -> {
                null
            }

            else -> {
                baseFragmentList[baseFragmentList.size - 1]
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback stops a destroyed view from handling back presses.
        mBackPressedCallback?.remove()
    }
}
