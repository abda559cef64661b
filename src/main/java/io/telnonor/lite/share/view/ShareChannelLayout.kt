/*
 * Shows a horizontal gallery of share channels and reports a tapped channel to a caller-supplied
 * callback. shareChannel discovers IShareWay providers through ServiceLoader, matches and filters
 * them against the given sources on the IO dispatcher, then hands the sorted result to the inner
 * adapter on the main thread. The gallery layout manager and a transformer scale each icon by its
 * offset from the centre, while share stores the callback that the item click listener invokes.
 */
package io.telnonor.lite.share.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.modules.share.R
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.view.recycler.GalleryLayoutManager
import io.cybezo.utwidget.utils.i18n
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareChannelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val mWayContainer: RecyclerView
    private var shareClick: ((IShareWay) -> Unit)? = null
    lateinit var manager: GalleryLayoutManager
    private lateinit var shareItemAdapter: ShareItemAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.there_share_animate_way, this)
        orientation = VERTICAL
        mWayContainer = findViewById(R.id.shareWayRv)
        manager = GalleryLayoutManager(HORIZONTAL)
            .apply { attach(mWayContainer) }
            .apply {
                setItemTransformer(ShareItemTransformer())
            }
        shareItemAdapter = ShareItemAdapter()
        mWayContainer.adapter = shareItemAdapter
        // The clicked position is mapped back to its IShareWay through the adapter's own item
        // list, so it stays in the sorted order set in shareChannel.
        shareItemAdapter.setOnItemClickListener { adapter, _, position ->
            val way = (adapter as ShareItemAdapter).getItem(position)
            shareClick?.invoke(way)
        }
    }

    fun share(callback: (IShareWay) -> Unit) {
        // Only one callback is kept and a new call replaces it; taps made before any call are
        // dropped because shareClick is still null.
        shareClick = callback
    }

    /**
     * Resolves the given sources against the [IShareWay] services, keeps the visible ones
     * and shows them ordered by their sort value.
     */
    fun shareChannel(list: List<ShareWaySource>) {
        MainScope().launch {
            val loader =
                ServiceLoader.load(IShareWay::class.java)

            val showList = arrayListOf<IShareWay>()
            withContext(Dispatchers.IO) {
                list.forEach { source ->
                    loader?.find { it.shareWayInfo().source == source.sourceName }
                        ?.apply {
                            if (isShow(this@ShareChannelLayout.context)) {
                                showList.add(this)
                            }
                        }
                }
            }
            // The adapter and layout manager are only touched after switching back to the main
            // thread.
            withContext(Dispatchers.Main) {
                shareItemAdapter.setList(showList.sortedBy { it.shareWayInfo().sort })
                // Position 1 is the second item in sort order, not the first.
                manager.selectToPosition(1)
            }

        }

    }

    inner class ShareItemAdapter :
        BaseQuickAdapter<IShareWay, BaseViewHolder>(R.layout.share_item) {

        override fun convert(holder: BaseViewHolder, item: IShareWay) {
            holder.setImageResource(R.id.itemIm, item.shareWayInfo().icon)
            holder.setText(R.id.itemTxt, i18n(item.shareWayInfo().title))
            holder.setTextColor(
                R.id.itemTxt, context.resources.getColor(R.color.light_100)
            )

        }

    }

    // Scales the icon up around its bottom centre as the item approaches the middle of the gallery.
    private class ShareItemTransformer : GalleryLayoutManager.ItemTransformer {

        override fun transformItem(
            layoutManager: GalleryLayoutManager?, item: View?, fraction: Float
        ) {
            val view = item?.findViewById<ImageView>(R.id.itemIm)!!
            view.apply {
                pivotX = view.width / 2.0f
                pivotY = view.height.toFloat()
            }
            // Scale falls linearly from 1.28 at the centre to 1.0 at an offset of 0.5, so the two
            // branches meet; for example, a fraction of 0.25 gives 1.28 - 0.14 = 1.14.
            var s = if (Math.abs(fraction) < 0.5f) {
                1.28f - 0.55999994f * Math.abs(fraction)
            } else {
                1f
            }
            view.scaleX = s
            view.scaleY = s
        }
    }
}
