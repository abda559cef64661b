/*
 * Declares what a board list screen supplies: data setup and loading, analytics hooks, forwarded
 * RecyclerView scroll events, and its empty and end views.
 */
package io.telnonor.lite.bbs.interfaces

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.bbs.ChatBoardData

interface BusinessInterface {
    fun initData()

    fun loadData()

    fun onAnalyzeRequest(list: ArrayList<ChatBoardData>?)

    fun onAnalyzeExposure()

    fun onRecyclerScrollStateChanged(recyclerView: RecyclerView, newState: Int)

    fun onRecyclerScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)

    fun getEmptyView(): View

    fun getEndView(): View
}
