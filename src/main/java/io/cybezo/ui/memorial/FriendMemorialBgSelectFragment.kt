/*
 * Shows a three-column grid of memorial backgrounds and marks the one whose path equals the url
 * argument. Tapping a tile passes that path to onBack and closes the fragment. The back button
 * closes it without calling onBack. open creates the fragment, navigates to it with the url in its
 * arguments and returns it, so the caller can assign onBack.
 */
package io.cybezo.ui.memorial

import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialBgSelectLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemMemorialBgSelectLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.im.adapter.BaseBindAdapter

class FriendMemorialBgSelectFragment : BaseTelnonorFragment<FragmentFriendMemorialBgSelectLayoutBinding>() {

    /**
     * Bundle.getString returns the default when the key is absent or holds null, as it does when
     * open is given a null url.
     */
    private val url: String by lazy {
        requireArguments().getString(
            "io.cybezo.ui.memorial.FriendMemorialBgSelectFragment.url",
            MemorialBg.defBackground
        )
    }

    private val adapter by lazy {
        BaseBindAdapter<MemorialBackground, ItemMemorialBgSelectLayoutBinding>(
            R.layout.item_memorial_bg_select_layout,
            ArrayList<MemorialBackground>()
        ).also { adapter ->
            adapter.onBind { itemBinding, data ->
                initItem(itemBinding, data)
            }
        }
    }

    private fun initItem(itemBinding: ItemMemorialBgSelectLayoutBinding, data: MemorialBackground) {
        itemBinding.apply {
            selectImage.isVisible = data.isSelect
            imageView.url(data.path, corner = 12f)
            root.forbidSimulateClick()
            // Ignores repeated taps within 800 ms
            root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: taps at 1000 ms and 1500 ms are 500 ms apart, so the second is ignored
                // unless the root is Checkable.
                if (currentTimeMillis - root.lastClickTime > 800L || root is Checkable) {
                    root.lastClickTime = currentTimeMillis
                    // The path is handed to onBack before the fragment closes.
                    onBack?.invoke(data.path)
                    finish()
                }
            }
        }
    }

    override fun getLayout() = R.layout.fragment_friend_memorial_bg_select_layout

    override fun initView() {
        super.initView()
        initBar()
        initList()
    }

    private fun initList() {
        mBinding.mRecyclerView.adapter = adapter
        mBinding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        val list = MemorialBg.allBackground
        // Every entry whose path equals url is flagged. If none match, no tile shows a selection
        // mark.
        list.forEach {
            if (it.path == url) {
                it.isSelect = true
            }
        }
        adapter.setList(list)
    }

    override fun initListener() {
        super.initListener()

        val backBtn = mBinding.backBtn
        backBtn.forbidSimulateClick()
        // Ignores repeated taps within 800 ms
        backBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backBtn.lastClickTime > 800L || backBtn is Checkable) {
                backBtn.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    /**
     * Assigned by the caller after open. While it is null, picking a tile only closes the
     * fragment.
     */
    var onBack: ((String) -> Unit)? = null

    private fun initBar() {
        mBinding.mBar.initStatusBarHeight()
    }

    companion object {
        fun open(baseFragment: BaseFragment, url: String?): FriendMemorialBgSelectFragment {
            val f = FriendMemorialBgSelectFragment()
            baseFragment.navToFrag(f) {
                // Stored under the same key that the url property reads.
                putString("io.cybezo.ui.memorial.FriendMemorialBgSelectFragment.url", url)
            }
            // Returned so the caller can attach onBack.
            return f
        }
    }
}
