/*
 * A popup shows a list of safety tips and a tappable safety-terms line. The constructor sets the
 * layout, finds the views, fills the list and wires the clicks. The caller supplies both the tips
 * and a block that runs when the main button is tapped. Tapping the terms line opens a web page
 * whose link comes from the treasure-hunt config.
 */
package io.telnonor.lite.map.treasureHunt.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils

import io.telnonor.lite.map.data.treasureHunt.SecurityContent
import io.telnonor.lite.map.treasureHunt.adapter.THSafeAdapter
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewActivity

import razerdp.basepopup.BasePopupWindow

class THSafeTips(
    context: Context,
    val list: List<SecurityContent>,
    private val block: () -> Unit
) : BasePopupWindow(context) {

    private val adapter by lazy {
        THSafeAdapter()
    }

    /**
     * The order matters: initUI finds views in the layout set just before, and initListener uses
     * those lateinit views.
     */
    init {
        setContentView(R.layout.layout_safe_tips)
        setOverlayNavigationBarMode(805306368)
        initUI()
        initListener()
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvSafeTerm: UTTextView
    private lateinit var btn: UTTextView

    private fun initUI() {
        recyclerView = findViewById(R.id.recycler_view)
        tvSafeTerm = findViewById(R.id.tv_safe_term)
        btn = findViewById(R.id.btn)

        // Builds a two-colour line, with the first string in translucent white and the second in
        // red.
        SpanUtils.with(tvSafeTerm)
            .append(i18n("treasure_hunting_safe_3"))
            .setForegroundColor(Color.parseColor("#CCFFFFFF"))
            .append(i18n("treasure_hunting_safe_4"))
            .setForegroundColor(Color.parseColor("#FF434B"))
            .create()

        initList()
    }

    private fun initListener() {
        // If the config or its link is null, the tap does nothing.
        tvSafeTerm.singleClick {
            ConfigUtil.getThConfig()?.safeInstrLink?.let {
                val context = ActivityUtils.getTopActivity()
                val i = Intent(context, WebViewActivity::class.java)
                // WebViewActivity reads the page address from the "url" extra.
                i.putExtra("url", it)
                this.context.startActivity(i)
            }
        }
        btn.singleClick {
            // The caller decides what happens; this popup does not dismiss itself here.
            block.invoke()
        }
    }

    private fun initList() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@THSafeTips.adapter
        }

        // The adapter gets a mutable copy, so it never changes the caller's list.
        adapter.setNewInstance(list.toMutableList())
    }
}
