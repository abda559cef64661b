/*
 * A full-size vertical panel that lists rule rows, each with an icon, a title and a body text, in
 * a RecyclerView from the inflated binding. Building the view fills it with three coin rules.
 * updateVirtualUI and updateIntegralUI each replace those rows with their own fixed set. All three
 * sets go through the one RuleAdapter instance, which binds each TempRuleData to the
 * item_coin_rule layout. Every title and body is resolved through i18n at the moment its list is
 * built.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinRuleBinding
import io.cybezo.utwidget.utils.i18n

class CoinRuleView : LinearLayoutCompat {
    /**
     * Created lazily on first use in initUI. The same instance serves every later update, so the
     * update methods only swap its data.
     */
    private val ruleAdapter by lazy { RuleAdapter() }

    /**
     * Assigned in the two-argument constructor before initUI runs. Any access before that point
     * throws because the property is lateinit.
     */
    private lateinit var binding: ViewCoinRuleBinding

    /**
     * Passes null attributes so that both constructors share the same inflation and setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Passing this as the parent attaches the inflated layout as a child of this view.
        binding = ViewCoinRuleBinding.inflate(LayoutInflater.from(context), this)

        initUI()
    }

    private fun initUI() {
        // A value of -1 is MATCH_PARENT for both width and height. It overwrites any layout params
        // the view already had.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        orientation = VERTICAL

        // This is the default set of three coin rules. Each entry pairs a drawable with a
        // localized title and body text.
        val list = ArrayList<TempRuleData>()
        list.add(
            TempRuleData(
                R.drawable.icon_rule_1,
                i18n("treasure_hunting_coin_12"),
                i18n("treasure_hunting_coin_13")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_2,
                i18n("treasure_hunting_coin_14"),
                i18n("treasure_hunting_coin_15")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_3,
                i18n("treasure_hunting_coin_16"),
                i18n("treasure_hunting_coin_17")
            )
        )

        // The vertical LinearLayoutManager is attached along with the adapter, and only then is
        // the first list handed over.
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = ruleAdapter
            // setNewInstance replaces the adapter's data with this list rather than appending to
            // it.
            ruleAdapter.setNewInstance(list)
        }

    }

    /**
     * Replaces the rows with three virtual rules. The third row reuses icon_rule_3 from the coin
     * set.
     */
    fun updateVirtualUI() {
        val list = ArrayList<TempRuleData>()
        list.add(
            TempRuleData(
                R.drawable.icon_rule_4,
                i18n("treasure_hunting_virtual_10"),
                i18n("treasure_hunting_virtual_11")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_5,
                i18n("treasure_hunting_virtual_12"),
                i18n("treasure_hunting_virtual_13")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_3,
                i18n("treasure_hunting_virtual_14"),
                i18n("treasure_hunting_virtual_15")
            )
        )

        // The swap is posted to the RecyclerView's message queue, so it runs after the current
        // call returns rather than straight away.
        binding.recyclerView.post {
            ruleAdapter.setNewInstance(list)
        }
    }

    /**
     * Replaces the rows with four points rules, one more than the other sets. The last row again
     * uses icon_rule_3.
     */
    fun updateIntegralUI() {
        val list = ArrayList<TempRuleData>()
        list.add(
            TempRuleData(
                R.drawable.icon_rule_1,
                i18n("points_hunting_tips_title1"),
                i18n("points_hunting_tips_txt1")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_2,
                i18n("points_hunting_tips_title2"),
                i18n("points_hunting_tips_txt2")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_6,
                i18n("points_hunting_tips_title3"),
                i18n("points_hunting_tips_txt3")
            )
        )
        list.add(
            TempRuleData(
                R.drawable.icon_rule_3,
                i18n("points_hunting_tips_title4"),
                i18n("points_hunting_tips_txt4")
            )
        )

        binding.recyclerView.post {
            ruleAdapter.setNewInstance(list)
        }
    }

    class RuleAdapter : BaseQuickAdapter<TempRuleData, BaseViewHolder>(R.layout.item_coin_rule) {
        /**
         * Called for each row as it is bound. It sets the icon, title and content through chained
         * holder calls.
         */
        override fun convert(holder: BaseViewHolder, item: TempRuleData) {
            holder.setImageResource(R.id.iv_cover, item.icon)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
        }
    }

    /**
     * The row model. icon must be a drawable resource id, as the annotation states.
     */
    data class TempRuleData(
        @DrawableRes val icon: Int,
        val title: String,
        val content: String
    )
}
