package io.telnonor.lite.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R

/**
 * The list footer for load-more: one image per state (loading, complete, end, failed) from
 * layout_planet_loadmore; the adapter shows the one for the current state.
 */
class TelnonorLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.layout_planet_loadmore, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.imgLoading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.imgComplete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.imgEnd)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.imgFailed)
}
