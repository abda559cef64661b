/*
 * Modal screen, opened through the "drop-treasure-record" link, that lists the user's gold release
 * records. handleData fetches the records and then switches to the main thread to fill the
 * adapter. An empty or failed result clears the rows, and a non-empty one also attaches the footer
 * once. A "RELEASE_GOLD" bus event triggers a fresh load. The add button opens the release screen
 * with no id, while tapping a row opens it with that record's id. The views and the adapter are
 * created lazily from requireContext, so they must not be touched before the fragment is attached.
 */
package io.telnonor.lite.map.treasureHunt.release

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGoldMainLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemGlodReleaseRecordLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.GoldReleaseRecordData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

@FragmentProvider(link = ["drop-treasure-record"])
class ReleaseGoldMainFragment : BaseBindModalFragment<MapFragmentReleaseGoldMainLayoutBinding>() {

    override fun getLayout(): Int {
        return R.layout.map_fragment_release_gold_main_layout
    }

    override fun initView() {
        super.initView()
        // The first access creates the adapter and its bind logic here.
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setEmptyView(emptyView)
    }

    override fun initListener() {
        super.initListener()
        val addBnt = binding.addBnt
        addBnt.singleClick {
            NavService.mapNav.openReleaseGold()

        }
        // The observer is tied to this fragment's lifecycle, and each event reloads the list from
        // the server.
        LiveEventBus.get<Any>("RELEASE_GOLD").observe(this){
            launch {
                handleData()
            }
        }
    }

    /**
     * Clears stale rows so that an empty or failed reload shows no old records.
     */
    private fun setEmptyView(){
        adapter.setList(null)
    }

    override suspend fun handleData() {
        super.handleData()
        val result = TelnonorRepo.api.getGoldReleaseRecord()
        // Adapter and view changes are made on the main thread, whatever thread the request
        // finished on.
        withContext(Dispatchers.Main){
            when (result){
                is ApiResult.Success ->{
                    if (result.data.isEmpty()){
                        setEmptyView()
                    }else{
                        adapter.setList(result.data)
                        // The same footer view is reused across reloads. Adding it again while it
                        // still has a parent would throw, so it is added only on the first
                        // non-empty load.
                        if (footView.parent == null) {
                            adapter.addFooterView(footView)
                        }
                    }
                }
                else ->{
                    setEmptyView()
                }
            }
        }
    }


    override val mBaseModalStyle: Int
        get() = 4

    /**
     * Inflated once on first use and kept for the fragment's life.
     */
    internal val footView : View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_release_gold_foot_layout,null)
    }

    private val emptyView : View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_release_gold_empty_layout,null)
    }

    /**
     * Starts with an empty list, and handleData replaces it. onBind fills each row from its
     * record.
     */
    internal val adapter : BaseBindAdapter<GoldReleaseRecordData, MapItemGlodReleaseRecordLayoutBinding> by lazy{
        BaseBindAdapter<GoldReleaseRecordData, MapItemGlodReleaseRecordLayoutBinding>(R.layout.map_item_glod_release_record_layout, ArrayList())
            .apply {
                onBind { itemBinding, data ->
                    itemBinding.imageView.setImageResource(BusinessUtils.getCoinImg(data.coinType))
                    itemBinding.root.singleClick {
                        NavService.mapNav.openReleaseGold(data.id)
                    }
                    itemBinding.goldNumber.text = data.coinNo
                    // createTime is taken as epoch milliseconds.
                    itemBinding.timeTv.text=TimeUtils.date2String(Date(data.createTime),"yyyy/MM/dd HH:mm")
                    // Codes 0 and 1 each get their own background and text. Any other value,
                    // including an unknown code, falls to the third style.
                    when(data.reviewState){
                        0 ->{
                            itemBinding.stateTv.setBackgroundResource(R.drawable.bg_item_glod_record2)
                            itemBinding.stateTv.text=i18n("group_under_review")
                        }
                        1 ->{
                            itemBinding.stateTv.setBackgroundResource(R.drawable.bg_item_glod_record1)
                            itemBinding.stateTv.text=i18n("treasure_hunting_hide_3")
                        }
                        else ->{
                            itemBinding.stateTv.setBackgroundResource(R.drawable.bg_item_glod_record3)
                            itemBinding.stateTv.text=i18n("treasure_hunting_hide_4")
                        }
                    }
                }
            }
    }
}
