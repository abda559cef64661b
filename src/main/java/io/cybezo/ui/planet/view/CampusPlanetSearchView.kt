/*
 * Shows planet search results in a full-screen overlay. search() queries TelnonorRepo.api in the
 * view's coroutine scope and then either fills the inner adapter's list or switches to an
 * empty-state panel; a failed call only raises a toast. Each row renders one MapStyleInfo. Row
 * taps are posted on the "key_switch_planet" LiveEventBus channel, while child-button taps and
 * empty-panel taps go to the onItemChild and onSearchEmpty callbacks. Call setSearchStr before
 * search, because the empty panel shows the stored searchStr rather than the query passed to
 * search.
 */
package io.cybezo.ui.planet.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemCampusPlanetSearchBinding
import io.telnonor.lite.sinkmodule.databinding.ViewCampusPlantSearchBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.BaseView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.TextSizeUtils
import io.cybezo.utils.NumberUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.BottomCloseItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CampusPlanetSearchView : BaseView {
    /**
     * Created on first use in initView, which binds it to the RecyclerView; every later data
     * change goes through this one instance.
     */
    private val mSearchAdapter by lazy { SearchCampusPlanetContactAdapter() }
    /**
     * Set only by setSearchStr and reused by searchEmpty.
     */
    private var searchStr: String = ""
    /**
     * search cancels this job before starting a new one, so an older response cannot overwrite the
     * view after a newer query has begun.
     */
    private var searchJob: Job? = null
    var onSearchEmpty: (() -> Unit)? = null
    /**
     * Receives taps on btnAdd, btnJoined and the introduction icon, with the row's item and the
     * tapped view so the host can tell which control was tapped.
     */
    var onItemChild: ((MapStyleInfo, View) -> Unit)? = null
    lateinit var mBinding: ViewCampusPlantSearchBinding

    inner class SearchCampusPlanetContactAdapter :
        BaseQuickAdapter<MapStyleInfo, BaseDataBindingHolder<ItemCampusPlanetSearchBinding>>(R.layout.item_campus_planet_search) {
        init {
            // Only these ids report through the child-click listener set in initEvent; other taps
            // on the row go to the item-click listener.
            addChildClickViewIds(R.id.btnAdd, R.id.btnJoined, R.id.ivCampusPlanetTopIntroduction)
        }

        override fun convert(
            holder: BaseDataBindingHolder<ItemCampusPlanetSearchBinding>,
            item: MapStyleInfo
        ) {
            holder.dataBinding?.let { dataBinding ->
                dataBinding.tvCampusPlanetTopName.text = item.name
                val paint: TextPaint =
                    holder.getView<UTTextView>(R.id.tvCampusPlanetTopName).paint
                // The name is measured with the row's own paint against 132f.toPX; a result above
                // 2 picks size 12f, above 1 picks 15f, and anything else picks 18f, so 1.4 gives
                // 15f.
                val measureText = TextSizeUtils.measureText(
                    paint,
                    item.name,
                    132f.toPX
                )
                holder.getView<UTTextView>(R.id.tvCampusPlanetTopName).setTextSize(
                    if (measureText > 2) 12f else (if (measureText > 1) 15f else 18f)
                )

                dataBinding.tvCampusPlanetContent.text = item.searchName
                //高亮关键字
                val keywordLightMap = mutableMapOf<Int, List<TextViewUtils.SpannableText>>()
                val alarmKeywordLight = mutableListOf<TextViewUtils.SpannableText>()
                item.highlightWords?.forEach { word ->
                    alarmKeywordLight.add(TextViewUtils.SpannableText(word))
                }
                // The color entry is added only when highlightWords has words, so with no words
                // the map is passed empty.
                if (!item.highlightWords.isNullOrEmpty())
                    keywordLightMap[R.color.key_green] = alarmKeywordLight
                TextViewUtils.setHighLightKeyWord(
                    context,
                    dataBinding.tvCampusPlanetContent,
                    dataBinding.tvCampusPlanetContent.text.toString(),
                    false,
                    null,
                    keywordLightMap
                )

                dataBinding.tvCampusPlanetTopOnline.text = NumberUtils.numberInsertComma(item.onlineCount)
                // Exactly one of btnAdd and btnJoined is visible, chosen by item.joined, which
                // updateItem can flip in place.
                dataBinding.btnAdd.visibility = if (item.joined) View.GONE else View.VISIBLE
                dataBinding.btnJoined.visibility = if (item.joined) View.VISIBLE else View.GONE
                dataBinding.tvJoinedTime.text = "common_planet_button_day".i18nArgs(item.getJoinDay())
                dataBinding.ivCover.load(item.icon) {
                    this.error(R.mipmap.bg_planet_item_card_image)
                    this.placeholder(R.mipmap.bg_planet_item_card_image)
                }
                dataBinding.ivCampusPlanetTopIntroduction.visibility =
                    if (item.publicity.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToParent set to true, so the layout becomes this view's child and
        // mBinding is ready before initView and initEvent run.
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_campus_plant_search, this, true
        )

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        background = AppCompatResources.getDrawable(
            context,
            R.color.dark_100
        )

        // A clickable view consumes touches, so taps on the overlay do not reach the views beneath
        // it.
        isClickable = true
        initView()
        initEvent()
    }

    private fun initView() {
        mBinding.tvCampusMessage.textId = "plant_campus_no"
        val itemDecoration = BottomCloseItemDecoration()
        mBinding.rvPlantCampusSearch.addItemDecoration(itemDecoration)
        mBinding.rvPlantCampusSearch.adapter = mSearchAdapter
    }

    private fun initEvent() {
        mBinding.clSearchEmpty.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            var lastClickTime = 0L
            setOnClickListener {
                // lastClickTime starts at 0, so the first tap always passes; for taps at t, t+500
                // and t+900 ms, the second is dropped and the third fires.
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 800L) {
                    lastClickTime = now
                    onSearchEmpty?.invoke()
                }
            }
        }

        // Hides the keyboard on any touch of the list; returning false leaves the event to the
        // RecyclerView, so scrolling and taps still work.
        mBinding.rvPlantCampusSearch.setOnTouchListener { v, _ ->
            KeyboardUtils.hideKeyboard(v)
            false
        }

        mSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter.getItem(position)) as MapStyleInfo
            onItemChild?.invoke(item, view)

        }
        mSearchAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter.getItem(position)) as MapStyleInfo
            LiveEventBus.get<MapStyleInfo>("key_switch_planet").post(item)
        }
    }

    /**
     * Updates every item whose plantId matches, refreshing each changed row by index without
     * reloading the list.
     */
    fun updateItem(planetId: Long, joined: Boolean) {
        mSearchAdapter.data.forEachIndexed { index, info ->
            if (info.plantId == planetId) {
                info.joined = joined
                mSearchAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Empties the list and restores the list-visible state, undoing any empty panel left by an
     * earlier search.
     */
    fun resetView() {
        mSearchAdapter.setNewInstance(arrayListOf())
        mBinding.rvPlantCampusSearch.isVisible = true
        mBinding.clSearchEmpty.isVisible = false
    }

    fun setSearchStr(str: String) {
        searchStr = str
        mBinding.tvCampusTopName.text = searchStr
    }

    /**
     * On Success with no data, the empty panel is shown; with data, the list is shown and its
     * contents are replaced with a mutable copy. Any other result only shows a toast and leaves
     * the previous list or panel on screen.
     */
    fun search(str: String) {
        searchJob?.cancel()
        searchJob = launch {

            when (val result = TelnonorRepo.api.searchPlanetList(str, true)) {
                is ApiResult.Success -> {
                    if (result.data.isEmpty()) {
                        searchEmpty()
                    } else {
                        showDataView()
                        mSearchAdapter.setNewInstance(result.data.toMutableList())
                    }

                }

                else -> {
                    ToastUtils.showNetWorkError()
                }

            }

        }
    }

    /**
     * Reapplies searchStr, so the panel shows the last value given to setSearchStr.
     */
    private fun searchEmpty() {
        mBinding.rvPlantCampusSearch.isVisible = false
        mBinding.clSearchEmpty.isVisible = true
        mBinding.tvCampusTopName.text = searchStr
    }

    private fun showDataView() {
        mBinding.rvPlantCampusSearch.isVisible = true
        mBinding.clSearchEmpty.isVisible = false
    }
}
