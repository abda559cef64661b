/*
 * Lists blocked users and lets each one be unblocked. handleData loads the first page of up to 20
 * users from the user API into the adapter. A tap on a row's icon asks the registered
 * ContactModule to unblock that user; on success the row is dropped, and either way a toast
 * reports the outcome.
 */
package io.cybezo.ui.mine.blacklist

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FgBlacklistLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * 黑名单页面
 */
class BlacklistFragment : BaseBindModalFragment<FgBlacklistLayoutBinding>() {

    private val blackList: RecyclerView by lazy { binding.blacklistRv }
    private var pageNumber = 0
    internal val blackListAdapter: BlackListAdapter by lazy { BlackListAdapter() }

    override fun getLayout(): Int = R.layout.fg_blacklist_layout

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()

        blackList.layoutManager = LinearLayoutManager(requireContext())
        blackList.adapter = blackListAdapter
        // With no item animator, removeAt drops the row at once instead of animating it.
        blackList.itemAnimator = null
        // The adapter shows this view whenever its data is empty, both before the first page loads
        // and after the last user is unblocked.
        blackListAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_blank, null))
    }

    override fun initListener() {
        blackListAdapter.setOnItemChildClickListener { _, view, position ->
            val item = blackListAdapter.data[position]
            when (view.id) {
                R.id.blacklist_icon -> {
                    launch {
                        //解除黑名单
                        val unBlockRet = context?.let {
                            val moduleClass = ContactModule::class
                            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                CTLog.e("GETModule", "no module:$moduleClass")
                                throw RuntimeException("no module:$moduleClass reg")
                            }
                            (IMMgr.moduleMap[moduleClass] as ContactModule).unBlockUser(item.userId)
                        }
                        when (unBlockRet) {
                            is ApiResult.Success -> {
                                // Removes the tapped user's row at its current position, if it is
                                // still listed.
                                val currentPosition = blackListAdapter.data.indexOf(item)
                                if (currentPosition >= 0) blackListAdapter.removeAt(currentPosition)
                                i18n("common_blacklist_removed_toast").toast()
                            }

                            else -> {
                                i18n("common_operation_failed_toast").toast()
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun handleData() {
        // This always starts from page 0, so at most 20 blocked users are shown.
        getData(0)
    }

    private fun getData(pageNumber: Int) {
        launch {
            val requestParams = hashMapOf(
                "size" to 20, "number" to pageNumber
            )
            val apiResult = TelnonorRepo.userApi.getBlockList(requestParams)
            when (apiResult) {
                is ApiResult.Success -> {
                    // This replaces the current rows with the page's content rather than appending
                    // to them.
                    blackListAdapter.setNewInstance(apiResult.data.content.toMutableList())
                }
                else -> {}
            }
        }
    }

}
