/*
 * Shows a two-tab header on a user card and reports tab clicks to analytics. Which tab holds the
 * drawer and which holds the "now" list depends on whether the shown user is the signed-in user. A
 * post count arrives over LiveEventBus events and is kept in nowCount, so that delete events can
 * lower it. isSelf, set by setUser, decides which tab's count views receive that count and which
 * analytics label each tab click sends. Call setUser before setTabContent and selected, because
 * isSelf stays true until then.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewUserCardTabBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class UserCardTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding: ViewUserCardTabBinding =
        ViewUserCardTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Passed to Analyze.getAnalyzeFriendType on each tab click; it stays 0 until setUser is
     * called.
     */
    private var userId: Long = 0
    /**
     * Starts as true, so the selected(0) call in init and any count event that arrives before
     * setUser use the own-profile layout.
     */
    private var isSelf: Boolean = true
    /**
     * Kept locally because the DEL_DYNAMIC event carries no count; for example, a broadcast of 3
     * followed by two deletes shows 1.
     */
    private var nowCount: Int = 0

    init {
        setRedDotShow(false)
        selected(0)
        // Each broadcast replaces nowCount. The own profile writes it to tab 0's count views and
        // other users write it to tab 1's.
        LiveEventBus.get("key_user_card_now_count", Int::class.java)
            .observe(this, {
                nowCount = it
                if (isSelf) {
                    setMeNowCount(it)
                } else {
                    setOtherNowCount(it)
                }
            })

        // Each event lowers the count by one whatever Long it carries; if the count drops to 0 or
        // below, the setters hide the count views.
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(this) {
            --nowCount
            if (isSelf) {
                setMeNowCount(nowCount)
            } else {
                setOtherNowCount(nowCount)
            }
        }
    }

    fun setRedDotShow(show: Boolean) {
        if (show) {
            binding.imgRedDot1.visibility = VISIBLE
        } else {
            binding.imgRedDot1.visibility = GONE
        }
    }

    /**
     * Both tabs are first reset to the dimmed light_60 colour with hidden indicators, and then the
     * chosen tab is highlighted; any position other than 0 or 1 leaves both tabs dimmed.
     */
    fun selected(position: Int) {
        binding.tvName0.setTextColor(resources.getColor(R.color.light_60))
        binding.imgDot0.alpha = 0.6f
        binding.tvCount0.setTextColor(resources.getColor(R.color.light_60))
        binding.imgIndicator0.visibility = INVISIBLE

        binding.tvName1.setTextColor(resources.getColor(R.color.light_60))
        binding.imgIndicator1.visibility = INVISIBLE

        if (isSelf) {
            when (position) {
                0 -> {
                    binding.tvName0.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgDot1.alpha = 1.0f
                    binding.tvCount1.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgIndicator0.visibility = VISIBLE
                }
                1 -> {
                    binding.tvName1.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgIndicator1.visibility = VISIBLE
                    binding.imgDot0.alpha = 1.0f
                    binding.tvCount0.setTextColor(resources.getColor(R.color.light_100))
                }
            }
        } else {
            when (position) {
                0 -> {
                    binding.tvName0.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgDot1.alpha = 1.0f
                    binding.tvCount1.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgIndicator0.visibility = VISIBLE
                }
                1 -> {
                    binding.tvName1.setTextColor(resources.getColor(R.color.light_100))
                    binding.imgIndicator1.visibility = VISIBLE
                    binding.imgDot1.alpha = 0.6f
                    binding.tvCount1.setTextColor(resources.getColor(R.color.light_60))
                }
            }

        }
    }

    /**
     * The text is always set, but the dot and count are visible only for counts above zero, so 0
     * or a negative count left after deletes shows nothing.
     */
    fun setMeNowCount(count: Int) {
        binding.tvCount0.text = count.toString()
        if (count <= 0) {
            binding.imgDot0.visibility = GONE
            binding.tvCount0.visibility = GONE
        } else {
            binding.imgDot0.visibility = VISIBLE
            binding.tvCount0.visibility = VISIBLE
        }
    }

    fun setOtherNowCount(count: Int) {
        binding.tvCount1.text = count.toString()
        if (count <= 0) {
            binding.imgDot1.visibility = GONE
            binding.tvCount1.visibility = GONE
        } else {
            binding.imgDot1.visibility = VISIBLE
            binding.tvCount1.visibility = VISIBLE
        }
    }

    /**
     * Each tab passes a click on only if more than 800 ms have passed since its last accepted
     * click, or if the view is Checkable. It then stores the time, calls click with the tab index
     * and sends an analytics event. The analytics label follows the tab's content: for the own
     * profile tab 0 is "drawer", and for other users tab 0 is "now_tab", which matches
     * setTabContent.
     */
    fun onClick(click: (position: Int) -> Unit) {
        binding.tab0.forbidSimulateClick()
        binding.tab0.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                click.invoke(0)
                launch {
                    val tabType = if (isSelf) "drawer" else "now_tab"
                    analyzeClick(tabType, Analyze.getAnalyzeFriendType(userId))
                }
            }
        }

        binding.tab1.forbidSimulateClick()
        binding.tab1.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                click.invoke(1)
                launch {
                    val tabType = if (isSelf) "now_tab" else "drawer"
                    analyzeClick(tabType, Analyze.getAnalyzeFriendType(userId))
                }
            }
        }
    }

    fun hideDrawer() {
        // INVISIBLE keeps the tab's space, so tab 0 does not move.
        binding.tab1.visibility = INVISIBLE
    }

    private fun analyzeClick(type: String, friend_type: String) {
        val map = hashMapOf<String, String>()
        map["friend_type"] = friend_type
        map["type"] = type
        Analyze.event("user_card_tab_switch", map)
    }

    /**
     * Only stores state; the labels and styling change only when setTabContent and selected are
     * called afterwards.
     */
    fun setUser(userId: Long) {
        this.userId = userId
        isSelf = UserCenter.getInstance(context).isSelf(userId)
    }

    /**
     * The own profile lists the drawer first and other users list the now list first, which is the
     * order that onClick's analytics labels assume.
     */
    fun setTabContent() {
        if (isSelf) {
            binding.tvName0.text = "user_drawer".i18n()
            binding.tvName1.text = "common_now_title".i18n()
        } else {
            binding.tvName0.text = "common_now_title".i18n()
            binding.tvName1.text = "user_drawer".i18n()
        }
    }

}
