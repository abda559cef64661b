/*
 * Shows one leaderboard page for the PlantRank passed in at construction, in one of two modes: a
 * user ranking when rankType is 4 and a planet ranking otherwise. initView binds every view, sets
 * up the list and then calls setData. setData fills the shared header (score title with its tips
 * popup, last update time, refresh rule, active period and totals) and hands off to
 * setUserRankInfo or setOtherRankInfo. Each of those puts a new adapter on the same RecyclerView
 * and fills the single self row, switching which of its views show so one layout serves both
 * modes. Taps on list items open a user profile or a map planet, and getRankType gives a text
 * label for the page's rank type.
 */
package io.cybezo.ui.planet

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.plantrank.Plant
import io.cybezo.data.plantrank.PlantRank
import io.cybezo.data.plantrank.RankUser
import io.cybezo.ui.planet.adapter.PlantRankAdapter
import io.cybezo.ui.planet.adapter.UserRankAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import scrollnumber.MultiScrollNumber

/**
 * The ranking data arrives through the constructor and is read again by setOtherRankInfo,
 * getRankType and the rankType check in setData, so it must be set before initView runs.
 */
class PlantRankItemFragment(
    private val plantRank: PlantRank,
) : BaseLayoutFragment() {

    override fun getLayout() = R.layout.fragment_plant_rank_item

    /**
     * Every view field below is lateinit and assigned only in initView; touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvSelfIdx: UTTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvType3: UTTextView
    private lateinit var scrollNum: MultiScrollNumber
    private lateinit var tvRankPlantNum: UTTextView
    private lateinit var imgSelfplantIcon: ImageView
    private lateinit var tvSelfPlantName: UTTextView
    private lateinit var tvSelfContributeScore: UTTextView
    private lateinit var imgSelfIdx: ImageView
    private lateinit var tvSelfPlantSource: UTTextView
    private lateinit var tvUpdateTime: UTTextView
    private lateinit var tvFreshRule: UTTextView
    private lateinit var tvActiveTime: UTTextView
    private lateinit var llMyContribution: LinearLayout
    private lateinit var tvType2: UTTextView
    private lateinit var imgSelfAvatar: AvatarImageView
    private lateinit var llScoreTips: LinearLayout

    /**
     * Binding must finish before setData, since setData and the two rank helpers write to every
     * bound view.
     */
    override fun initView() {
        super.initView()
        tvSelfIdx = findViewById(R.id.tvSelfIdx)
        recyclerView = findViewById(R.id.recyclerView)
        tvType3 = findViewById(R.id.tvType3)
        scrollNum = findViewById(R.id.scrollNum)
        llScoreTips = findViewById(R.id.llScoreTips)
        tvRankPlantNum = findViewById(R.id.tvRankPlantNum)
        imgSelfplantIcon = findViewById(R.id.imgSelfplantIcon)
        tvSelfPlantName = findViewById(R.id.tvSelfPlantName)
        tvSelfContributeScore = findViewById(R.id.tvSelfContributeScore)
        llMyContribution = findViewById(R.id.llMyContribution)
        imgSelfIdx = findViewById(R.id.imgSelfIdx)
        tvSelfPlantSource = findViewById(R.id.tvSelfPlantSource)
        tvUpdateTime = findViewById(R.id.tvUpdateTime)
        tvFreshRule = findViewById(R.id.tvFreshRule)
        tvActiveTime = findViewById(R.id.tvActiveTime)
        tvType2 = findViewById(R.id.tvType2)
        imgSelfAvatar = findViewById(R.id.imgSelfAvatar)
        // Nested scrolling is turned off for the list, so it does not take part in nested
        // scrolling with an ancestor view; rows are laid out vertically by the
        // LinearLayoutManager.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        setData(plantRank)
    }

    private fun setUserRankInfo(data: PlantRank) {
        // The adapter gets the viewer's own userId, or 0 when rankUser is null, so it can tell the
        // viewer's row apart from the others.
        val rankUserAdapter = UserRankAdapter(data.rankUser?.userId ?: 0L)
        recyclerView.adapter = rankUserAdapter
        // Taps closer together than 500 ms are dropped by singleItemClickListener; an accepted tap
        // opens that row's user profile.
        rankUserAdapter.singleItemClickListener(500) { _, _, position ->
            openPersonal(rankUserAdapter.getItem(position))
        }

        rankUserAdapter.setList(data.rankUsers)

        // The self row is filled only when rankUser is present; if it is null, the self row keeps
        // whatever it showed before.
        data.rankUser?.let { rankUser ->
            when (data.rankUser.idx) {
                // Ranks 1 to 3 show a medal image in place of the number and paint the score in
                // #FBE865. Any other rank hides the image and shows the number in opaque white.
                // For example, idx 7 shows "7" in white, and idx 2 shows the rank2 medal.
                1 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank1)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                2 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank2)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                3 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank3)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                else -> {
                    if (imgSelfIdx.visibility == View.VISIBLE) {
                        imgSelfIdx.visibility = View.GONE
                    }

                    if (tvSelfIdx.visibility != View.VISIBLE) {
                        tvSelfIdx.visibility = View.VISIBLE
                    }
                    tvSelfIdx.text = data.rankUser.idx.toString()
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
            }

            // An idx of 0 first goes through the else branch, which sets the text to "0", and is
            // then overwritten here with "-" in the H6_Medium style.
            if (data.rankUser.idx == 0) {
                tvSelfIdx?.text = "-"
                tvSelfIdx?.setStyle(UTTextView.UTStyle.H6_Medium)
            }

            tvSelfPlantName.text = data.rankUser.nikeName
            tvSelfPlantSource.text = data.rankUser.score.toString()
            // 自己行星信息
            if (llMyContribution.visibility == View.VISIBLE) {
                llMyContribution.visibility = View.GONE
            }

            if (imgSelfAvatar.visibility != View.VISIBLE) {
                imgSelfAvatar.visibility = View.VISIBLE
            }
            imgSelfAvatar.showAvatar(data.rankUser.nikeName, data.rankUser.avatar)

            if (imgSelfplantIcon.visibility == View.VISIBLE) {
                imgSelfplantIcon.visibility = View.INVISIBLE
            }
        }
    }

    private fun setOtherRankInfo(data: PlantRank) {
        // The highlight id is read from the constructor's plantRank, not from the data parameter.
        // initView passes that same object in, so both give the same id; 0 is used when self is
        // null.
        val plantRankAdapter = PlantRankAdapter(plantRank.self?.plantId ?: 0L)
        recyclerView.adapter = plantRankAdapter

        plantRankAdapter.singleItemClickListener(500) { _, _, position ->
            val item = plantRankAdapter.getItem(position)
            // Skeleton items are placeholder rows, so taps on them are ignored and no planet is
            // opened.
            if (item.skeleton) {
                return@singleItemClickListener
            }

            openPlanet(item)
        }

        plantRankAdapter.setList(data.plants)

        // When self is null, the self row is not touched and keeps whatever it showed before.
        data.self?.let { self ->
            when (data.self.idx) {
                1 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank1)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                2 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank2)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                3 -> {
                    if (imgSelfIdx.visibility != View.VISIBLE) {
                        imgSelfIdx.visibility = View.VISIBLE
                    }

                    if (tvSelfIdx.visibility == View.VISIBLE) {
                        tvSelfIdx.visibility = View.GONE
                    }
                    imgSelfIdx.setImageResource(R.mipmap.ic_star_rank3)
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FBE865"))
                }
                else -> {
                    if (imgSelfIdx.visibility == View.VISIBLE) {
                        imgSelfIdx.visibility = View.GONE
                    }

                    if (tvSelfIdx.visibility != View.VISIBLE) {
                        tvSelfIdx.visibility = View.VISIBLE
                    }
                    tvSelfIdx.text = data.self.idx.toString()
                    tvSelfPlantSource.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
            }

            if (data.self.idx == 0) {
                tvSelfIdx?.text = "-"
                tvSelfIdx?.setStyle(UTTextView.UTStyle.H6_Medium)
            }
            // The icon is center-cropped and then given 8 dp rounded corners, converted to pixels
            // by toPX.
            Glide.with(requireContext()).load(data.self.plantIcon)
                .transform(CenterCrop(), RoundedCorners(8f.toPX))
                .into(imgSelfplantIcon)
            tvSelfPlantName.text = self.plantName
            tvSelfContributeScore.text = self.contributeScore.toString()
            // 自己行星信息
            if (llMyContribution.visibility != View.VISIBLE) {
                llMyContribution.visibility = View.VISIBLE
            }

            tvSelfPlantSource.text = self.score.toString()

            if (imgSelfAvatar.visibility == View.VISIBLE) {
                imgSelfAvatar.visibility = View.GONE
            }
        }
    }

    private fun setData(data: PlantRank) {
        tvType3.text = data.scoreTitle
        // Two guards limit the popup. Clicks within 800 ms of the last accepted one are ignored.
        // For example, an accepted click at t=1000 and another at t=1500 gives 500, which is not
        // over 800, so it is dropped; a click at t=1900 gives 900 and opens the popup. A Checkable
        // view skips the time check.
        forbidSimulateClick(llScoreTips)
        llScoreTips.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                val llClickTime = llScoreTips.lastClickTime
                if (time - llClickTime > 800 || llScoreTips is Checkable) {
                    llScoreTips.lastClickTime = time
                    // The popup shows the score title and its explanation, and its OK button only
                    // dismisses it.
                    TipsPopup(requireContext(), this@PlantRankItemFragment).setTitle(data.scoreTitle)
                        .setContent(data.scoreExplain)
                        .setType(1)
                        .setOk(i18n("common_ok_button"))
                        .setOkClick {
                            it.dismiss()
                        }.showPopupWindow()
                }
            }
        })
        // The scroll speed is set here, before setNumber in the planet branch animates the total.
        scrollNum.setScrollVelocity(50)

        // 更新时间
        tvUpdateTime.text =
            i18n("common_last_update_time") + data.lastUpdateTime.toTime("yyyy-MM-dd HH:mm:ss")

        // 刷新规则
        when (data.refreshType) {
            // Type 1 hides the rule. Types 2 to 5 build the text from the rule prefix, an hourly,
            // daily, weekly or monthly phrase, and the ranking suffix. Any other refreshType
            // leaves the rule view's visibility and text as they were. A null day or time is
            // passed to the format as "".
            1 -> {
                if (tvFreshRule.visibility == View.VISIBLE) {
                    tvFreshRule.visibility = View.GONE
                }
            }
            2 -> {
                if (tvFreshRule.visibility != View.VISIBLE) {
                    tvFreshRule.visibility = View.VISIBLE
                }
                tvFreshRule.text = i18n("common_update_rule") + i18n("common_update_hour") +
                    i18n("common_ranking_50")
            }
            3 -> {
                if (tvFreshRule.visibility != View.VISIBLE) {
                    tvFreshRule.visibility = View.VISIBLE
                }
                tvFreshRule.text = i18n("common_update_rule") + i18nArgs(
                        "common_update_day",
                        data.refreshTime.time ?: ""
                    ) + i18n("common_ranking_50")
            }
            4 -> {
                if (tvFreshRule.visibility != View.VISIBLE) {
                    tvFreshRule.visibility = View.VISIBLE
                }
                tvFreshRule.text = i18n("common_update_rule") + i18nArgs(
                    "common_update_week",
                    data.refreshTime.day ?: "",
                    data.refreshTime.time ?: ""
                ) + i18n("common_ranking_50")
            }
            5 -> {
                if (tvFreshRule.visibility != View.VISIBLE) {
                    tvFreshRule.visibility = View.VISIBLE
                }
                tvFreshRule.text = i18n("common_update_rule") + i18nArgs(
                    "common_update_month",
                    data.refreshTime.day ?: "",
                    data.refreshTime.time ?: ""
                ) + i18n("common_ranking_50")
            }
        }

        // 生效时间
        if (data.effectiveStartTime != null && data.effectiveEndTime != null) {
            // The active period shows only when both start and end times are non-null; if either
            // is missing, the view is hidden.
            if (tvActiveTime.visibility != View.VISIBLE) {
                tvActiveTime.visibility = View.VISIBLE
            }
            tvActiveTime.text = i18nArgs(
                "common_ranking_duration",
                data.effectiveStartTime.toTime("yyyy-MM-dd HH:mm"),
                data.effectiveEndTime.toTime("yyyy-MM-dd HH:mm")
            )
        } else {
            if (tvActiveTime.visibility == View.VISIBLE) {
                tvActiveTime.visibility = View.GONE
            }
        }

        // This mode check reads rankType from the constructor's plantRank; data is that same
        // object when called from initView.
        if (plantRank.rankType == 4) { // 用户排行
            // A null plantName becomes "" and a null totalUser becomes 0, so the note can always
            // be formatted.
            tvRankPlantNum.text = i18nArgs(
                "common_ranking_user_note",
                data.plantName ?: "",
                data.totalUser ?: 0L
            )

            // 滚动数字
            if (scrollNum.visibility == View.VISIBLE) {
                scrollNum.visibility = View.GONE
            }
            tvType2.text = i18n("common_user_title")
            setUserRankInfo(data)
        } else {
            // 滚动数字
            if (scrollNum.visibility != View.VISIBLE) {
                scrollNum.visibility = View.VISIBLE
            }
            // A null totalPlants shows as 0 on the scrolling counter.
            scrollNum.setNumber(data.totalPlants?:0)
            tvRankPlantNum.text = i18n("common_ranking_number")
            tvType2.text = i18n("common_planet_title")
            // 排行榜信息
            setOtherRankInfo(data)
        }
    }


    /**
     * Maps rankType to a text label: 1 and any unknown value give the same label, 2 and 4 give
     * their own, and 3 uses the region itself. No caller appears in this class.
     */
    fun getRankType(): String {
        return when (plantRank.rankType) {
            1 -> i18n("common_ranking_cn")
            2 -> i18n("common_ranking_global")
            4 -> i18n("common_ranking_user")
            3 -> {
                // The comparison is done after uppercasing, so "other", "Other" and "OTHER" all
                // map to the shared others label. A null region skips this label and yields "".
                if (plantRank.region?.uppercase() == "OTHER") {
                    i18n("common_others_title")
                } else {
                    plantRank.region ?: ""
                }
            }
            else -> i18n("common_ranking_cn")
        }
    }

    private fun openPlanet(item: Plant) {
        // If findMapMain returns null, the `?.` call is skipped and the tap does nothing.
        findMapMain()?.showMapPlanetById(item.plantId, "ocat_invite_pop", null)
    }

    private fun openPersonal(item: RankUser) {
        // The source tag "rank_individual" is passed both before and after the userId, with an
        // empty string in between.
        NavService.userNav.openUserInfo("rank_individual", item.userId, "", "rank_individual")
    }

    companion object {
        /**
         * This factory only calls the constructor, so the fragment holds the given PlantRank
         * object directly.
         */
        fun newInstance(plantRank: PlantRank): PlantRankItemFragment {
            return PlantRankItemFragment(plantRank)
        }
    }
}
