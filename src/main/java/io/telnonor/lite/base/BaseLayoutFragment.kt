/*
 * Inflates getLayout once per fragment instance and returns that same view on every later
 * onCreateView. The first call inflates through initRootView and logs the time it took. It then
 * runs showOpenAnimate, initView and initListener, plus announcementAction when
 * isAnnouncementAction is true. Every call runs updateUi, and each onViewCreated launches
 * handleData as a coroutine.
 */
package io.telnonor.lite.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog

import kotlinx.coroutines.launch

/**
 * 基类（pager 和 model 弹框）fragment
 */
open class BaseLayoutFragment : BaseFragment() {

    lateinit var mRootView: View
    open val isAnnouncementAction: Boolean = false
    private val log = CTLog("BaseLayoutFragment")

    /**
     * Lets callers check before using findViewById, which reads mRootView.
     */
    fun isRootViewInitialized(): Boolean {
        return this::mRootView.isInitialized
    }

    @LayoutRes
    open fun getLayout(): Int = 0
    fun <T : View> findViewById(id: Int): T = mRootView.findViewById<T>(id)

    /**
     * An override must assign mFlRootView, since onCreateView tests it and returns it.
     */
    open fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mFlRootView = inflater.inflate(getLayout(), container, false)
        mRootView = mFlRootView
    }

    lateinit var mFlRootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 重要
        super.onCreateView(inflater, container, savedInstanceState)
        log.d("fragment:$this oncreateview called")
        // mFlRootView outlives the view, so a second onCreateView on the same instance skips
        // inflation and the init hooks. updateUi still runs on every call.
        if (!this::mFlRootView.isInitialized) {
            var s = System.currentTimeMillis()
            initRootView(inflater, container)
            // Elapsed milliseconds spent in initRootView alone.
            s = System.currentTimeMillis() - s
            log.d("fragment:====$this init view: $s")
            showOpenAnimate()
            initView()
            initListener()
            if (isAnnouncementAction) {
                announcementAction()
            }
        }
        updateUi()
        paddingNavView(mFlRootView)
        return mFlRootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun paddingNavView(view: View) {
    }

    open fun announcementAction() {}

    open fun showOpenAnimate() {}

    open fun initView() {}

    open fun initListener() {}

    open fun updateUi() {}

    open suspend fun handleData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch { handleData() }
    }
}
