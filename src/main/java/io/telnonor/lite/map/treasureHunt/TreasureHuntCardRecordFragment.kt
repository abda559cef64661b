/*
 * Shows a modal, scrollable list of the user's treasure-hunt card records fetched from the server.
 * Each row is drawn by the adapter's onBind from the record's way, recordType, cardNum and
 * createTime fields. When handleData gets a non-empty result, it clears the list, adds the footer,
 * looks up each helper's contact name on the IO dispatcher one record at a time, and appends each
 * record on the main thread. When the fragment is notified of back-stack changes, it logs the
 * topmost fragment and checks whether that fragment is itself.
 */
package io.telnonor.lite.map.treasureHunt

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThcRecordLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThcRecordLayoutBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.replaceBlank
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntCardRecordData
import io.cybezo.net.TelnonorRepo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The row adapter and footer view are lazy, so both are built from requireContext() on first use
 * in initView or handleData, never before the fragment is attached.
 */
@FragmentProvider(link = ["map/TreasureHuntCardRecordFragment"])
class TreasureHuntCardRecordFragment :
    BaseBindModalFragment<MapFragmentThcRecordLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    override fun getLayout() = R.layout.map_fragment_thc_record_layout

    /**
     * Created with an empty list and filled only by handleData. Each bound item is a
     * TreasureHuntCardRecordData whose way code picks the icon, title key and sign rule.
     */
    private val adapter: BaseBindAdapter<TreasureHuntCardRecordData, MapItemThcRecordLayoutBinding> by lazy {
        BaseBindAdapter<TreasureHuntCardRecordData, MapItemThcRecordLayoutBinding>(
            R.layout.map_item_thc_record_layout,
            arrayListOf()
        ).apply {
            // Rows are recycled, so every bind must set visibility, image, title, time and number
            // again; otherwise a row would keep a previous record's values.
            onBind { holder, item ->

                // Help records (way 3 and 6) show the helper's avatar, all others show an icon
                val showAvatar = item.way == 3 || item.way == 6
                // The visibility is written only when it differs from the current state. For
                // example, a recycled row going from way 3 to way 1 hides the avatar and shows the
                // icon.
                if (showAvatar != (holder.imageViewAvatar.visibility == View.VISIBLE)) {
                    holder.imageViewAvatar.visibility = if (showAvatar) View.VISIBLE else View.GONE
                }
                val showIcon = item.way != 3 && item.way != 6
                if (showIcon != (holder.imageView.visibility == View.VISIBLE)) {
                    holder.imageView.visibility = if (showIcon) View.VISIBLE else View.GONE
                }

                // Placeholder icon set before the when. Every icon branch replaces it, while ways
                // 3 and 6 leave it on the hidden image view.
                holder.imageView.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.icon_about_telnonor)
                // Date(Long) reads createTime as epoch milliseconds and formats it in the device's
                // default time zone, so 0 renders as 1970-01-01 00:00 only on a UTC device.
                holder.subtitle.text =
                    TimeUtils.date2String(Date(item.createTime), "yyyy-MM-dd HH:mm")

                // Maps each way code to an icon and a textId key. Codes 8 and 12 and anything
                // above 16 have no branch and fall to else.
                when (item.way) {
                    1 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_2)
                        holder.titleView.textId = "treasure_hunting_card_24"
                        // recordType 1 is shown as a white gain and any other value as an orange
                        // loss. For example, cardNum 3 with recordType 2 displays "-3" in #F65F2A.
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    2 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_4)
                        holder.titleView.textId = "treasure_hunting_card_26"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    3 -> {
                        // Help records bind the helper's avatar and nickname. helpNickName may
                        // already have been replaced by the contact name in handleData before this
                        // row was added.
                        holder.imageViewAvatar.setData(
                            item.helpUserAvatar,
                            item.helpNickName
                        )
                        holder.titleView.textId = "treasure_hunting_card_23"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    4 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_3)
                        holder.titleView.textId = "treasure_hunting_shrinking_1"
                        if (item.recordType == 1) {
                            // Only this branch passes the signed text through replaceBlank before
                            // display.
                            holder.numberTv.text =
                                "+${item.cardNum}".replaceBlank()
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text =
                                "-${item.cardNum}".replaceBlank()
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    5 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_1)
                        holder.titleView.textId = "treasure_hunting_card_30"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    6 -> {
                        holder.imageViewAvatar.setData(
                            item.helpUserAvatar,
                            item.helpNickName
                        )
                        holder.titleView.textId = "treasure_hunting_card_25"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    7 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_5)
                        holder.titleView.textId = "treasure_hunting_product_18"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    9 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_6)
                        holder.titleView.textId = "treasure_hunting_product_6"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    10 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_8)
                        holder.titleView.textId = "treasure_hunting_card_activity"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    11 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_7)
                        holder.titleView.textId = "treasure_hunting_card_redeem"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    13 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_9)
                        holder.titleView.textId = "treasure_hunting_virtual_4"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    14 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_10)
                        holder.titleView.textId = "treasure_hunting_virtual_28"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }

                    15 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_15)
                        holder.titleView.textId = "treasure_hunting_lucydraw_card"
                        // Ways 15 and 16 ignore recordType and always display a white "+cardNum".
                        holder.numberTv.text = "+${item.cardNum}"
                        holder.numberTv.setTextColor(Color.WHITE)
                    }

                    16 -> {
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_16)
                        holder.titleView.textId = "treasure_hunting_point_card_reward"
                        holder.numberTv.text = "+${item.cardNum}"
                        holder.numberTv.setTextColor(Color.WHITE)
                    }

                    else -> {
                        // Fallback for unlisted way codes, rendered exactly like way 7 with the
                        // same icon, title key and sign rule.
                        holder.imageView.setImageResource(R.drawable.ic_map_thc_record_5)
                        holder.titleView.textId = "treasure_hunting_product_18"
                        if (item.recordType == 1) {
                            holder.numberTv.text = "+${item.cardNum}"
                            holder.numberTv.setTextColor(Color.WHITE)
                        } else {
                            holder.numberTv.text = "-${item.cardNum}"
                            holder.numberTv.setTextColor(Color.parseColor("#F65F2A"))
                        }
                    }
                }

            }
        }
    }

    /**
     * Inflated with a null parent because the adapter attaches it as a footer. It is added only
     * when a load returns at least one record.
     */
    private val footView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(
            R.layout.map_release_gold_foot_layout_1,
            null
        )
    }

    override var isShowClose: Boolean = true

    /**
     * The adapter and layout manager are attached here, before handleData runs. The empty layout
     * is registered with the adapter for when the list holds no records.
     */
    override fun initView() {
        super.initView()
        binding.listView.adapter = adapter
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext())
        adapter.setEmptyView(
            LayoutInflater.from(requireContext())
                .inflate(R.layout.map_thc_record_def_layout, null)
        )
    }

    override val mBaseModalStyle: Int
        get() = 4

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A failed ApiResult changes nothing, so the list keeps whatever it held before.
     */
    override suspend fun handleData() {
        super.handleData()
        // The request runs on the caller's dispatcher. All adapter changes below are switched onto
        // Main, because the views must be touched on the UI thread.
        val result = TelnonorRepo.api.getTreasureHuntCardRecord()
        withContext(Dispatchers.Main) {
            if (result is ApiResult.Success) {
                if (result.data.isNotEmpty()) {
                    // Clearing first means a repeated load replaces the rows instead of appending
                    // duplicates.
                    adapter.setList(arrayListOf())
                    adapter.addFooterView(footView)
                    // Contact lookups run on IO, and control returns to Main for each adapter
                    // update.
                    withContext(Dispatchers.IO) {
                        result.data.forEach {
                            // Each async is awaited immediately, so lookups run one after another
                            // in server order, and rows appear in the same order as result.data.
                            val contact = async {
                                val moduleClass = ContactModule::class
                                // Without a registered ContactModule, the RuntimeException leaves
                                // handleData and stops the loop. Rows already added stay, and
                                // later records are never shown.
                                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                    CTLog.e("GETModule", "no module:$moduleClass")
                                    throw RuntimeException("no module:$moduleClass reg")
                                }
                                (IMMgr.moduleMap[moduleClass] as ContactModule).getContact(it.helpUserId.toLong())
                            }.await()
                            // A null contact or nickname becomes "" before name resolution, and
                            // the remark name is passed through as it is.
                            val name = BusinessUtils.getUserName(contact?.nickname ?: "", contact?.remarkName)
                            withContext(Dispatchers.Main) {
                                // A non-empty resolved name overwrites the server-sent
                                // helpNickName on the record itself. An empty result keeps the
                                // server value.
                                if (name.isNotEmpty()) {
                                    it.helpNickName = name
                                }
                                // Records are added one by one as their lookups finish, so the
                                // list grows row by row while loading.
                                adapter.addData(it)
                            }
                        }
                    }
                } else {
                    // A successful but empty response clears the list.
                    adapter.setList(null)
                }
            }
        }
    }

    /**
     * Reacts to back-stack changes by checking whether this fragment is the last entry in the
     * activity's fragment list.
     */
    override fun onBackStackChanged() {
        // requireActivity throws IllegalStateException when the fragment is detached. The catch
        // prints it instead of crashing.
        try {
            val fragmentList = requireActivity().supportFragmentManager.fragments
            if (fragmentList.isNotEmpty()) {
                // The last element of the fragments list is treated as the topmost fragment. For
                // example, with three fragments, index 2 is checked.
                val topFragment = fragmentList[fragmentList.size - 1]
                logi(
                    "topFragment = " + topFragment.javaClass.name,
                    "PostFragment"
                )
                // Compares hashCode values, which for a class without its own hashCode is
                // identity-based, to decide whether this fragment is on top.
                if (topFragment.hashCode() == this.hashCode()) {
                    launch {

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
