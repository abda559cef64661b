/*
 * Shows a modal list of one group's member tags so the user can pick which tags to filter by, then
 * posts that choice. initView decodes the tag category's localized name, loads its tags, appends a
 * "no tag" entry and counts members per tag. Previously chosen ids are read from UTSPStore under a
 * key built from the group id. The check listener compares the current checks with that cached
 * list to enable Save. Save posts the group id and the checked ids on LiveEventBus, then closes
 * the fragment.
 */
package io.telnonor.lite.im.group

import android.view.View
import android.widget.Checkable

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.GroupLabelScreenAdapter
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelScreenBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group_label_screen"])
class IMGroupLabelScreenFragment : BaseBindModalFragment<FragmentImGroupLabelScreenBinding>() {

    /**
     * Injected by the router; when it or its tagCategory is null, no name or list is loaded.
     */
    @Param(name = "group_info")
    var groupInfo: GroupRet.GroupInfoResult? = null

    private val adapter = GroupLabelScreenAdapter()

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 4
    override fun getLayout(): Int = R.layout.fragment_im_group_label_screen

    override fun initView() {
        super.initView()
        setNeedInterceptRecyclerviewScroll(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Save stays disabled until the checks differ from the cached selection.
        binding.btnSave.isEnabled = false
        groupInfo?.tagCategory?.let { info ->
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // categoryName holds a JSON object keyed by language code; when the current language's
            // entry is missing or empty, the "en" entry is used.
            val languageMap: HashMap<String, String> = Gson().fromJson(info.categoryName, type)
            var labelName = languageMap[LanguageMgr.currLang]
            if (labelName.isNullOrEmpty() || labelName == "") {
                //index to en
                labelName = languageMap["en"]
            }
            binding.tvLabelName.text = labelName
            launch {
                ViewLoading.show(requireContext())
                // The non-null assertion holds because this runs inside the let on tagCategory.
                val result = IMRepo.api.getGroupTagList(groupInfo?.tagCategory?.categoryId!!)
                if (result is ApiResult.Success) {
                    // A synthetic entry with tagId -1 stands for members with no label and is
                    // always appended last.
                    val noTagitem =
                        GroupTagItem(-1, -1, i18n("circle_no_tag_title"), null, false, "#61606C,#61606C", 0)
                    val data = result.data.toArrayList()
                    data.add(noTagitem)
                    val moduleClass = GroupModule::class
                    // A missing GroupModule registration aborts the load with an exception instead
                    // of returning silently.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val module = IMMgr.moduleMap[moduleClass] as GroupModule
                    // A missing groupId is looked up as 0L.
                    val memberLabelList = module.getGroupMember(groupInfo?.groupId?:0L)
                    val defaultSelectIds = getCacheLabelScreen()
                    // Each tag's memberCount is raised once per matching member, and null labelIds
                    // count toward the -1 entry; for example, members labelled 5, 5 and null add 2
                    // to tag 5 and 1 to the no-tag entry.
                    data.forEach {
                        if (defaultSelectIds.contains(it.tagId)) {
                            it.isSelect = true
                        }
                        memberLabelList?.forEach {member ->
                            if(member.groupMember.labelId == it.tagId || (member.groupMember.labelId == null && it.tagId == -1)) it.memberCount = it.memberCount + 1
                        }
                    }
                    adapter.setList(data)
                    // Because the no-tag entry is always added, Reset is visible whenever the
                    // request succeeds.
                    binding.tvReset.isVisible = adapter.data.isNotEmpty()
                    ViewLoading.dismiss(requireContext())
                } else {
                    // On failure only the loading view is dismissed, and the list stays empty.
                    ViewLoading.dismiss(requireContext())
                }

            }
        }
    }

    /**
     * A missing value becomes "", which Gson parses to null, so the !! throws; that and malformed
     * JSON both yield an empty list.
     */
    private fun getCacheLabelScreen(): List<Int> {
        val key = "group_label_screen" + groupInfo?.groupId
        return try {
            val str = UTSPStore.getString(key) ?: ""
            val type = object : TypeToken<List<Int>>() {}.type
            Gson().fromJson<List<Int>>(str, type)!!
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<Int>()
        }
    }

    override fun initListener() {
        super.initListener()
        val tvReset: View = binding.tvReset
        tvReset.forbidSimulateClick()
        tvReset.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the 800 ms debounce.
            if (currentTimeMillis - tvReset.lastClickTime > 800L || tvReset is Checkable) {
                tvReset.lastClickTime = currentTimeMillis
                adapter.data.forEach {
                    it.isSelect = false
                }
                // Reset clears the checks; Save is enabled when the cache was not already empty.
                binding.btnSave.isEnabled = getCacheLabelScreen().isNotEmpty()
                adapter.notifyDataSetChanged()
            }
        }
        adapter.setOnItemCheckListener {
            val newSelectlabelIds = mutableListOf<Int>()
            adapter.data.forEach {
                if(it.isSelect) newSelectlabelIds.add(it.tagId)
            }
            val newSelectIdSort = newSelectlabelIds.sorted()
            val cacheSelectIdSort = getCacheLabelScreen().sorted()
            // The lists match when they have equal sizes and the new list contains every cached
            // id; for example, cached [3,7] and new [7,3] match and Save is disabled, while new
            // [3] differs in size and enables it.
            val isSame =  if(cacheSelectIdSort.size != newSelectIdSort.size) false
            else newSelectIdSort.containsAll(cacheSelectIdSort)
            binding.btnSave.isEnabled = !isSame
        }
        val btnSave: View = binding.btnSave
        btnSave.forbidSimulateClick()
        btnSave.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnSave.lastClickTime > 800L || btnSave is Checkable) {
                btnSave.lastClickTime = currentTimeMillis
                val list = mutableListOf<Int>()
                adapter.data.forEach {
                    if(it.isSelect) list.add(it.tagId)
                }
                // The receiver gets 0L when groupId is null, and the list includes -1 when the
                // no-tag entry is checked.
                LiveEventBus.get<Pair<Long, MutableList<Int>>>("update_group_member_label_screen").post(Pair(groupInfo?.groupId?:0L, list))
                finish()
            }
        }
    }
}
