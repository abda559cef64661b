/*
 * A FrameLayout that shows the users of one FenceData as a horizontal row and reports taps,
 * together with that FenceData, to a FenceUserListener. Until setData supplies both values, taps
 * are dropped because fenceData and listener are still null.
 */
package io.telnonor.lite.map.fence.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.map.fence.adapter.FenceUserAdapter
import io.telnonor.lite.map.fence.listener.FenceUserListener
import io.telnonor.lite.modules.map.databinding.ViewFenceUserBinding

class FenceUserView : FrameLayout {

    constructor(context: Context) : this(context, null)

    private val adapter by lazy {
        FenceUserAdapter()
    }
    /**
     * Property initializers run after the super call and before the constructor body, so the
     * binding already exists when initList touches recyclerView.
     */
    private val binding: ViewFenceUserBinding =
        ViewFenceUserBinding.inflate(LayoutInflater.from(context), this)
    private var fenceData: FenceData? = null
    private var listener: FenceUserListener? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        initUI()
        initList()
    }

    private fun initUI() {

    }

    private fun initList() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as FenceUserData

            fenceData?.let { fenceData ->
                listener?.onItemClickUser(fenceData, item)
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = this@FenceUserView.adapter
        }
    }

    fun setData(fenceData: FenceData, listener: FenceUserListener) {
        this.fenceData = fenceData
        this.listener = listener

        // Show at most the first six users
        val sub =
            if ((fenceData.users?.size ?: 0) > 6) fenceData.users?.subList(0, 6) else fenceData.users
        adapter.setNewInstance(sub)
    }

}
