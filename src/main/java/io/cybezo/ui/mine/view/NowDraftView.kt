/*
 * Shows a rounded summary card for saved Now drafts, hidden when created. update shows the draft
 * count and a blurred image of the first draft, or hides the card when there are no drafts.
 * Tapping the card logs an event and navigates the given fragment to NowDraftFragment. Taps within
 * 800 ms of the last accepted one are dropped.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import jp.wasabeef.glide.transformations.BlurTransformation

class NowDraftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseView(context, attrs) {

    private val imgNow: AppCompatImageView
    private val tvDraft: UTTextView

    init {
        val root = inflate(context, R.layout.view_now_draft, this)
        imgNow = root.findViewById(R.id.imgNow)
        tvDraft = root.findViewById(R.id.tvDraft)
        root.findViewById<FrameLayout>(R.id.item).setRoundRect(16f.dp)
        // The card stays hidden until update finds at least one draft.
        visibility = View.GONE
    }

    /**
     * Call this again whenever the drafts may have changed. Each call rereads NowDraftManage and
     * replaces the click listener, so the fragment passed in most recently is the one that
     * navigates.
     */
    fun update(fragment: BaseFragment) {
        if (NowDraftManage.getAllNowDraft().list.isNotEmpty()) {
            visibility = View.VISIBLE
            tvDraft.text = i18nArgs(
                "common_now_draft",
                NowDraftManage.getAllNowDraft().list.size
            )
            val item = NowDraftManage.getAllNowDraft().list[0]
            // BlurTransformation with radius 2 and sampling 4 blurs the first draft's image before
            // it is shown in imgNow.
            Glide.with(context)
                .load(item.file)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(2, 4)))
                .into(imgNow)
        } else {
            visibility = View.GONE
        }
        // The listener is set even while the card is hidden, so it is ready once a later update
        // shows the card.
        forbidSimulateClick()
        setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                Analyze.event("now_draft_click")
                fragment.navToFrag(NowDraftFragment())
            }
        }
    }
}
