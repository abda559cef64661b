/*
 * Adaptive helper for FinAppHomeActivity that turns the host's loading page into callbacks and
 * waits for the app configuration. onAttach either adds an initialize callback to an already set
 * appConfig, or passes a Host.a_2 to appHost.a whose callback posts a page listener registration
 * through b1.a() and adds an initialize callback; every delivery stores the config and calls
 * onAppConfigReady. When the loading page is a FrameLayout it also watches the page being attached
 * and detached: attach snapshots the layout visibilities, reports loading start and adds a layout
 * listener; detach reports success and removes it. The page callbacks and hooks are left empty for
 * subclasses.
 */
package com.syvonix.lib.applet.adaptive

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.j.g
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.e
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.b1

internal open class MainAdaptive(activity: FinAppHomeActivity) : BaseAdaptive(activity),e.s {

    companion object

    val appHost: AppHost by lazy {
        activity.a()
    }

    private  var loadingVisibility = View.VISIBLE
    private var failureVisibility = View.VISIBLE
    val loadingPage: IFinAppletLoadingPage?
        get() = appHost.x()

    open fun onAppletLoadingSuccess(){
        FLog.d("MainAdaptive","onAppletLoadingSuccess")
    }
    open fun onAppletLoadingStart(){
        FLog.d("MainAdaptive","onAppletLoadingStart")
    }
    open fun onAppletLoadingError(){
        FLog.d("MainAdaptive","onAppletLoadingError")
    }

    /**
     * Reports an error only on a change into VISIBLE: a failure layout hidden at attach that later
     * shows calls onAppletLoadingError once, and later layouts while it stays visible do nothing
     * because failureVisibility then equals VISIBLE; a null visibility never reports.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            val visibility = loadingPage?.failureLayout?.visibility
            if ((visibility==null||visibility!=failureVisibility)&&visibility==View.VISIBLE){
                onAppletLoadingError()
                failureVisibility = visibility
            }
        }

    }
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            loadingPage?.apply {
                loadingVisibility = loadingLayout.visibility
                failureVisibility = failureLayout.visibility
            }
            onAppletLoadingStart()
            v.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }

        // Any detach of the loading page is reported as success; removing the listener stops later
        // layouts of this tree from checking the failure layout.
        override fun onViewDetachedFromWindow(v: View) {
            onAppletLoadingSuccess()
            v.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }

    }


    override fun onAttach() {
        // appConfig is lateinit, so this check chooses the path; reading it before assignment
        // would throw UninitializedPropertyAccessException.
        if (::appConfig.isInitialized) {
            appConfig.addOnInitializeCallback(object : AppConfig.c {
                override fun a(config: AppConfig) {
                    appConfig = config
                    onAppConfigReady(config)
                }
            })
        } else {
            appHost.a(object : Host.a_2{
                override fun a(appConfig: AppConfig) {
                    //注册页面变化回调
                    b1.a().post{
                        // this@MainAdaptive is required because plain this here is the Host.a_2
                        // object; the adaptive itself is the e.s handed to appHost.z().
                        appHost.z()?.a(this@MainAdaptive)
                    }
                    appConfig.addOnInitializeCallback(object : AppConfig.c {
                        override fun a(config: AppConfig) {
                            this@MainAdaptive.appConfig = config
                            onAppConfigReady(config)
                        }
                    })

                }
            })
        }
        (loadingPage as? FrameLayout)?.run {
            //监听加载页的挂载与移除
            addOnAttachStateChangeListener(attachStateListener)
        }
    }


    lateinit var appConfig: AppConfig

    open fun onAppConfigReady(appConfig: AppConfig) {
    }


    override fun a(page: g) {

    }

    override fun b(page: g) {

    }

    override fun a(page: g, topPage: g) {
    }

    open fun onHostDestroy(){

    }

}
