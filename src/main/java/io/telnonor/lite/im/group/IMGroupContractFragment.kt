package io.telnonor.lite.im.group

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.IMGroupContractAdapter
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupContractLayoutBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.im.IMGroupChatFragment

/**
 * The groups the user saved to their contacts (the group about page's switch), opened from the chat list's groups
 * entry; a group's row opens its chat.
 */
@FragmentProvider(link = ["im/group_contract"])
class IMGroupContractFragment : BaseBindModalFragment<FragmentImGroupContractLayoutBinding>() {
    private val mAdapter = IMGroupContractAdapter()

    override fun getLayout(): Int = R.layout.fragment_im_group_contract_layout

    override fun initView() {
        super.initView()
        (binding.root as ViewGroup).addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            IMGroupChatFragment.startGroupChatFragment(mAdapter.data[position].sessionId ?: return@setOnItemClickListener, "group_contract")
        }
    }

    override suspend fun handleData() {
        super.handleData()
        mAdapter.setList(IMMgr.getModule<GroupModule>().getSavedGroupList())
    }
}
