/*
 * Builds the contact panel: it inflates the layout, wires the contact text to the onContactClicked
 * callback, then picks an ordered list of third-party app views for the country from
 * CountryUtils.matchCountry(). Each candidate's install check runs on Dispatchers.IO. Only
 * installed ones are added to lytGM, with one main-thread switch per view, so the panel fills in
 * after construction and keeps the chosen order.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GMView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseView(context, attrs) {
    /**
     * Container for the installed app views; it starts empty and is filled only by the coroutine
     * in initView.
     */
    private val lytGM: LinearLayoutCompat

    /**
     * Null by default, so tapping the contact text does nothing until a caller assigns it; it is
     * read at tap time, so it may be set after construction.
     */
    var onContactClicked: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_mine_gm, this)
        lytGM = findViewById(R.id.lytGM)
        findViewById<UTTextView>(R.id.tvContact).apply {
            forbidSimulateClick(this)
            singleClick {
                onContactClicked?.invoke()
            }
        }
        // Runs last because the coroutine it starts adds views to lytGM, which must already be
        // found.
        initView()
    }

    private fun initView() {
        val gmList = mutableListOf<AbsThirdApp>()
        // The order of adds is the display order; for example, for Indonesia with only TikTok and
        // X installed, the panel shows TikTok then X.
        CountryUtils.matchCountry().let {
            CTLog.d("GMView", it)
            if (it == CountryCode.China.code) {
                gmList.add(TikTokView(context))
                gmList.add(RedView(context))
            } else {
                if (it == CountryCode.Taiwan.code) {
                    gmList.add(TikTokView(context))
                    gmList.add(InsView(context))
                    gmList.add(FaceBookView(context))
                    gmList.add(XView(context))
                } else if (it == CountryCode.Japan.code) {
                    gmList.add(TikTokView(context))
                    gmList.add(InsView(context))
                    gmList.add(XView(context))
                    gmList.add(FaceBookView(context))
                } else if (it == CountryCode.Indonesia.code) {
                    gmList.add(InsView(context))
                    gmList.add(TikTokView(context))
                    gmList.add(XView(context))
                    gmList.add(FaceBookView(context))
                    gmList.add(ThreadsView(context))
                } else if (it == CountryCode.Vietnam.code) {
                    gmList.add(TikTokView(context))
                    gmList.add(FaceBookView(context))
                    gmList.add(InsView(context))
                    gmList.add(XView(context))
                } else {
                    gmList.add(TikTokView(context))
                    gmList.add(InsView(context))
                    gmList.add(FaceBookView(context))
                    gmList.add(XView(context))
                }
            }
        }

        // Check installed apps off the main thread, then add their views on the main thread
        launch(Dispatchers.IO) {
            gmList.filter {
                it.isInstalled(context)
            }.forEach {
                withContext(Dispatchers.Main) {
                    lytGM.addView(it)
                }
            }
        }
    }
}
