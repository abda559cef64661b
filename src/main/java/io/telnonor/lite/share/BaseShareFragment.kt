/*
 * Provides a base share popup. During initView it inflates a layout chosen by the subclass into a
 * ViewStub, and it hides the title on screens no taller than 800 converted with toPX. In
 * handleData it shows a loading view around the share-channel and friends-and-group loading calls.
 */
package io.telnonor.lite.share

import android.view.View
import android.view.ViewStub
import io.telnonor.lite.modules.share.R
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX

open class BaseShareFragment : ShareFragmentPopup() {
    companion object {
        const val CB_KEY = "SUCCESS"
    }

    open override val mBaseModalStyle = 5
    open override var isShowRainbowView = false
    open override var modalStyleWrapLazyDisplay = false
    open override var isShowClose = false

    open override fun getLayout() = R.layout.fragment_share_n
    private val tvShareTitle by lazy { findViewById<View>(R.id.tv_share_title) }

    private val log = CTLog("ShareFragment")

    /**
     * Subclasses override this with the layout resource that initView inflates into the stub.
     */
    open val share_layout:Int = 0

    val shareView: ViewStub by lazy { findViewById(R.id.view_stub) }
    lateinit var shareRootView : View

    open override fun initView() {
        super.initView()

        shareView.setLayoutResource(share_layout)
        // This is the only place shareRootView is assigned, so reading it before initView runs
        // throws.
        shareRootView = shareView.inflate()

        setCloseBg(R.color.transparent)
        log.i("screenHeight:${ScreenUtils.screenHeight}, 800height:${(800f).toPX}")
        if (ScreenUtils.screenHeight <= (800f).toPX) {
            tvShareTitle.visibility = View.INVISIBLE
        }
    }

    override suspend fun handleData() {
        ViewLoading.show(context)
        shareChannel(emptyList())
        handleFriendsAndGroup()
        ViewLoading.dismiss(context)
    }

}
