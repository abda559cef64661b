/*
 * Shows a profile's joined plants as a three-column grid of at most three cells, hidden until
 * update is called. update picks the owner or visitor path, and each path fills PlanetAdapter with
 * plant cells (type 1), "add" placeholders (type -1) or one stacked summary cell (type 0). The
 * owner path also attaches drag support, wires the help icon and shows a first-visit popup or
 * second-visit bubble based on a persisted enter counter. PlanetAdapter draws each cell by its
 * type, reorders cells on drag and sends the resulting plant order to the server on drop.
 */
package io.cybezo.ui.mine.planet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.JoinPlants
import io.telnonor.lite.data.PlantWrapper
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LayoutMePlanetBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.view.SelfiePopup
import io.cybezo.ui.planet.PlanetListFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GridSpaceItemDecoration
import io.cybezo.webview.WebViewFragment
import java.util.Collections
import kotlinx.coroutines.launch

class PlanetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    /**
     * One adapter instance lives for the whole view; each update replaces its list and click
     * listener instead of creating a new adapter.
     */
    private val planetAdapter = PlanetAdapter()
    private val placeHolder = mutableListOf<View>()

    /**
     * Becomes true after the first owner update, so the popup, bubble and counter save happen at
     * most once per view instance even if update runs again.
     */
    private var isSetCount = false
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Declared before the init block so the layout is already inflated and attached to this view
     * when init walks the view tree.
     */
    internal val binding = LayoutMePlanetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once in init as the stored count plus one, so 1 means the first entry and 2 the second.
     */
    private var enterCount = 0

    init {
        // Turns off clipping on this view and every nested ViewGroup so children can draw outside
        // their parent's bounds.
        traverseViewTree(this) { view ->
            (view as? ViewGroup)?.clipChildren = false
        }
        enterCount = UserCenter.getInstance(context).enterCount() + 1
        binding.rvPlanet.layoutManager = GridLayoutManager(context, 3)
        binding.rvPlanet.adapter = planetAdapter
        binding.rvPlanet.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                12f.dp.toInt(),
                12f.dp.toInt(),
            )
        )
        // Stays hidden until update decides whether the section applies.
        visibility = GONE
    }

    /**
     * Pre-order recursion: action runs on the view itself, then on each child subtree in index
     * order.
     */
    private fun traverseViewTree(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                traverseViewTree(child, action)
            }
        }
    }

    fun update(fragment: BaseFragment, friendInfo: FriendInfo, joinPlants: JoinPlants) {
        // The owner always sees the section; for other users it is hidden when their account is
        // cancelled.
        if (UserCenter.getInstance(context).isSelf(friendInfo.userId)) {
            visibility = VISIBLE
            updateSelf(fragment, friendInfo, joinPlants)
        } else {
            if (friendInfo.cancellation) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                updateGuest(fragment, friendInfo, joinPlants)
            }
        }
    }

    private fun updateSelf(
        fragment: BaseFragment,
        friendInfo: FriendInfo,
        data: JoinPlants
    ) {
        friendInfo.userId

        binding.imgQuestion.visibility = VISIBLE
        with(binding.imgQuestion) {
            forbidSimulateClick()
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // Throttles clicks: a new click opens the page only when more than 800 ms have
                // passed since the last recorded click.
                if (currentTime - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTime
                    fragment.navToFrag(WebViewFragment()) {
                        putString(
                            "url",
                            "${TelnonorRepo.getHtmlUrl()}/ecology"
                        )
                        putBoolean("autoTitle", true)
                    }
                }
            }

        }
        val list = mutableListOf<PlantWrapper>()
        val planetItemCallback = PlanetItemTouchHelperCallback(planetAdapter)
        // Detaches any helper from an earlier call before attaching a new one, so repeated updates
        // leave a single drag handler on the grid.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(planetItemCallback).also {
            it.attachToRecyclerView(binding.rvPlanet)
        }
        planetAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PlantWrapper
            // Type -1 is an "add" placeholder, type 0 the stacked summary (opens the collection
            // with no preselected plant), and any other type a single plant opened by its id.
            if (item.type == -1) {
                PlanetListFragment.open(fragment)
                Analyze.event("album_add")
            } else {
                if (item.type == 0) {
                    PlanetCollectionFragment.open(fragment, friendInfo)
                    Analyze.event("album_list_enter", mapOf("friend_type" to "self"))
                } else {
                    PlanetCollectionFragment.open(fragment, friendInfo, item.plant.plantId)
                    Analyze.event("album_list_enter", mapOf("friend_type" to "self"))
                }
            }
        }
        // Up to three plants fill the grid and the rest is padded with placeholders; for example 1
        // plant gives 1 plant cell plus 2 "add" cells.
        if (data.list.size <= 3) {
            list.addAll(data.list.take(3).map {
                PlantWrapper().apply {
                    type = 1
                    plant = it

                }
            })
            val addSize = 3 - list.size
            for (i in 0 until addSize) {
                list.add(PlantWrapper().apply {
                    type = -1
                })
            }
            planetAdapter.setList(list)
        } else {
            // With more than three plants, two are shown and the third cell stacks the full
            // JoinPlants; for example 5 plants give 2 plant cells plus 1 stack cell.
            list.addAll(data.list.take(2).map {
                PlantWrapper().apply {
                    type = 1
                    plant = it
                }
            })
            list.add(PlantWrapper().apply {
                type = 0
                joinPlants = data
            })
            planetAdapter.setList(list)
        }

        // The selfie popup appears only on the first entry and only when the first plant has
        // layoutType 1.
        if (enterCount == 1 && isSetCount.not()) {
            if (data.list.isNotEmpty()) {
                if (data.list[0].layoutType == 1) {
                    SelfiePopup(fragment, data.list[0], friendInfo).showPopupWindow()
                    Analyze.event("album_popup")
                }
            }
        }

        if (data.list.isNotEmpty()) {
            if (data.list[0].layoutType == 1 && !data.list[0].uploadedAlbum) {
                if (enterCount == 2 && isSetCount.not()) {
                    // Runs after layout so rvPlanet.width is known; the bubble stays invisible
                    // until it has been measured and placed.
                    binding.rvPlanet.post {
                        binding.noticeView.visibility = INVISIBLE
                        // Width of one grid column: total width minus the two 12dp gaps, split by
                        // three; for example 348px with 12dp = 24px gives (348 - 48) / 3 = 100px.
                        val width = (binding.rvPlanet.width - 12f.dp * 2) / 3
                        binding.noticeView.apply {
                            visibility = VISIBLE
                            setMaxWidth(width.toInt())
                            showBottom(
                                "common_planet_uopload_bubble".i18n()
                            )
                        }
                        // A second post waits for the bubble's own measured size before centring
                        // it over the first column and lifting it by its full height via a
                        // negative top margin; a 60px-wide bubble in a 100px column gets a 20px
                        // left margin.
                        binding.noticeView.post {
                            binding.noticeView.apply {
                                (layoutParams as ViewGroup.MarginLayoutParams).also {
                                    it.leftMargin = ((width - binding.noticeView.width) / 2).toInt()
                                    it.topMargin = 0.dp - binding.noticeView.height
                                    layoutParams = it
                                }
                                visibility = VISIBLE
                            }
                        }
                        // Hides the bubble after 3000 ms.
                        binding.noticeView.postDelayed(300 * 10L) {
                            binding.noticeView.visibility = GONE
                        }
                    }
                }
            }
        }
        // Saves the counter only on the first owner update, so the next time the view is created
        // it reads this value plus one.
        if (isSetCount.not()) {
            UserCenter.getInstance(context).setEnterCount(enterCount)
            isSetCount = true
        }
    }

    private fun updateGuest(
        fragment: BaseFragment,
        friendInfo: FriendInfo,
        joinPlants: JoinPlants
    ) {

        val friendId = friendInfo.userId
        binding.imgQuestion.visibility = GONE
        // Visitors get no placeholders and no help icon; any non-zero type opens the collection at
        // that plant's id.
        planetAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PlantWrapper
            if (item.type == 0) {
                PlanetCollectionFragment.open(fragment, friendInfo)
            } else {
                PlanetCollectionFragment.open(fragment, friendInfo, item.plant.plantId)
            }
            Analyze.event(
                "album_list_enter",
                mapOf(
                    "friend_type" to when {
                        // The relation label is computed at click time from friendInfo and the
                        // current user, checked in this order.
                        UserCenter.getInstance(context).isSelf(friendId) -> "self"
                        friendInfo.star -> "star_friend"
                        friendInfo.friendRelation == 2 -> "friend"
                        else -> {
                            "stranger"
                        }
                    }
                )
            )
        }

        // Unlike the owner path, fewer than three plants leave the grid short instead of padding
        // it.
        if (joinPlants.list.size <= 3) {
            val list = joinPlants.list.take(3).map {
                PlantWrapper().apply {
                    type = 1
                    plant = it
                }
            }
            planetAdapter.setList(list)
        } else {
            val list = mutableListOf<PlantWrapper>()
            list.addAll(joinPlants.list.take(2).map {
                PlantWrapper().apply {
                    type = 1
                    plant = it
                }
            })
            list.add(PlantWrapper().apply {
                type = 0
                this.joinPlants = joinPlants
            })
            planetAdapter.setList(list)
        }
    }

    inner class PlanetAdapter : BaseQuickAdapter<PlantWrapper, BaseViewHolder>(
        R.layout.item_me_planet
    ) {
        /**
         * Each bind sets all three containers' visibility explicitly, because recycled holders may
         * still show a previous cell type's views.
         */
        override fun convert(holder: BaseViewHolder, item: PlantWrapper) {
            val itemLayout = holder.getView<FrameLayout>(R.id.itemView)
            val placeholderView = holder.getView<FrameLayout>(R.id.placeholder)
            val planetStack = holder.getView<PlanetStackView>(R.id.planetStackView)
            val imgPlanet = holder.getView<AppCompatImageView>(R.id.imgPlanet)
            val imgBadge = holder.getView<AppCompatImageView>(R.id.imgBadge)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            val tvHot = holder.getView<UTTextView>(R.id.tvHot)
            tvHot.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
            tvHot.setRoundRect(8f.dp)
            // The hot label depends only on the wrapped plant's layoutType, checked before the
            // cell type.
            if (item.plant.layoutType == 1) {
                tvHot.visibility = VISIBLE
            } else {
                tvHot.visibility = GONE
            }
            if (item.type == -1) {
                itemLayout.visibility = GONE
                placeholderView.visibility = VISIBLE
                planetStack.visibility = GONE
            } else if (item.type == 0) {
                itemLayout.visibility = GONE
                placeholderView.visibility = GONE
                planetStack.visibility = VISIBLE
                planetStack.setPlanetCount(item.joinPlants)
            } else {
                itemLayout.visibility = VISIBLE
                placeholderView.visibility = GONE
                planetStack.visibility = GONE
                imgPlanet.setRoundRect(16f.dp)
                imgPlanet.url(item.plant.icon)
                if (item.plant.completedTask) {
                    imgBadge.setImageResource(R.drawable.ic_me_planet_badge_1)
                } else {
                    imgBadge.setImageResource(R.drawable.ic_me_planet_badge_0)
                }
                tvName.text = item.plant.plantName
            }
        }

        /**
         * 判断当前Position是否是需要固定的Item
         *
         * @param position position
         * @return true 是 false 否
         */
        fun isFixedPosition(position: Int): Boolean {
            return true
        }

        /**
         * 交换拖动的Item数据并刷新列表
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            if (fromPosition < data.size && toPosition < data.size) {
                //禁止拖动指定位置的Item
                if (isFixedPosition(fromPosition) || isFixedPosition(toPosition)) {
                    return false
                }
                if (fromPosition < toPosition) {
                    // Moves the item by adjacent swaps; moving 0 to 2 swaps (0,1) then (1,2), so
                    // the dragged item lands at 2 and the ones between shift back by one.
                    for (i in fromPosition until toPosition) {
                        Collections.swap(data, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(data, i, i - 1)
                    }
                }
                notifyItemMoved(fromPosition, toPosition)
                return true
            } else {
                return false
            }
        }

        fun onItemDrop() {
            // Logs every cell's plant id in current order before the upload list is filtered.
            val dropList = data.map { it.plant.plantId }
            CTLog.d("PLANET_LOG", dropList.toString())
            launch {
                val updateList = mutableListOf<Int>()
                // Keeps grid order: plant cells add their own id, a stack cell adds the ids at
                // indexes 6 and 7 only when its list has exactly 7 or 8 entries, and placeholder
                // cells add nothing.
                data.forEach {
                    if (it.type == 1) {
                        updateList.add(it.plant.plantId)
                    }
                    if (it.type == 0) {
                        if (it.joinPlants.list.size == 7) {
                            updateList.add(it.joinPlants.list[6].plantId)
                        } else if (it.joinPlants.list.size == 8) {
                            updateList.add(it.joinPlants.list[6].plantId)
                            updateList.add(it.joinPlants.list[7].plantId)
                        }
                    }
                }
                TelnonorRepo.discoverApi.plantSetting(
                    mapOf("plantIds" to updateList)
                )
            }
        }
    }

}
