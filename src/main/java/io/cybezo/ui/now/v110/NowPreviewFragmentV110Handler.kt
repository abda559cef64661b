/*
 * Starts video playback for the item currently shown in the nested pagers when a message arrives.
 * It walks from the outer ViewPager2 to the page at fragment.currentParentIndex, then to that
 * page's inner ViewPager2 and its current item, and plays only if the item is a video and the hint
 * overlay is not visible; the message contents are not read.
 */
package io.cybezo.ui.now.v110

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowPerviewV110LayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.cybezo.ui.im.adapter.BaseBindAdapter

class NowPreviewFragmentV110Handler(
    private val fragment: NowPreviewFragmentV110,
    looper: Looper
) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which is why
        // child 0 is cast here and below.
        val parentFirstChild =
            (fragment.mBinding as FragmentNowPerviewV110LayoutBinding).viewPager.getChildAt(
                0
            ) as RecyclerView

        // Returns quietly if the page has been scrolled out or not yet bound.
        val parentItem =
            parentFirstChild.findViewHolderForAdapterPosition(fragment.currentParentIndex)
                ?: return
        val viewRoot = parentItem.itemView
        //查出出子Item对应的ViewHolder
        val childViewPager = viewRoot.findViewById<ViewPager2>(R.id.viewPager)
        val childFirstChild = childViewPager.getChildAt(0) as RecyclerView

        //获取当前位置
        val currentItem = childViewPager.currentItem
        //获取适配器
        val adapterChild =
            childFirstChild.adapter as? BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
                ?: return
        if (!adapterChild.data.isNullOrEmpty()) {
            val data = adapterChild.data[currentItem]
            val itemViewHolders =
                childFirstChild.findViewHolderForAdapterPosition(currentItem)
            if (itemViewHolders != null) {
                if (data.isVideo) {
                    val mListPlayerView = itemViewHolders.itemView.findViewById<ListPlayerView>(
                        R.id.mListPlayerView
                    )
                    if ((fragment.mBinding as FragmentNowPerviewV110LayoutBinding).hintRootView.visibility != View.VISIBLE) {
                        mListPlayerView.startPlayLogic()
                    }
                }
            }
        }
    }
}
