package io.telnonor.lite.view

import android.content.Context
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import io.telnonor.lite.modules.common.databinding.ViewRefreshBinding

/**
 * The pull-to-refresh header of the lists: the round spinner of view_refresh, moving with the
 * pull.
 */
class SRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    init {
        ViewRefreshBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Releases the header before its list's screen goes: the spinner is taken off, which stops
     * its animation.
     */
    fun onDestroy() {
        removeAllViews()
    }
}
