/*
 * Shows a modal grid of spark achievement medals for one contact, picked by the routed user_id.
 * When the base class calls handleData, it fetches the achievement list from the IM API and builds
 * four fixed medal beans in display order. Each server item is mapped onto one of those beans by
 * its type field, and one type fills the day counter instead. The code waits for the enter
 * animation to finish before it hands the list to the adapter and shows both avatars. Tapping a
 * lit medal opens its detail page, and tapping an unlit one shows a toast.
 */
package io.telnonor.lite.im.spark

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.IMSparkAchievementAdapter
import io.telnonor.lite.im.adapter.ImSparkAchievementBean
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImSparkAchievementListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay

@FragmentProvider(link = ["im/spark/achievement_list"])
class IMSparkAchievementListFragment : BaseBindModalFragment<FragmentImSparkAchievementListBinding>() {

    /**
     * Filled from the route's user_id parameter. If the parameter is absent, the fetch and contact
     * lookup run with 0.
     */
    @Param(name = "user_id")
    var userId: Long = 0
    private val adapter = IMSparkAchievementAdapter()
    override var isShowRainbowView: Boolean = true

    override fun getLayout(): Int = R.layout.fragment_im_spark_achievement_list

    override suspend fun handleData() {
        super.handleData()
        initList()
    }

    override fun initView() {
        super.initView()
        initListView()
        Analyze.openPage(
            "spark_medals", mapOf(
                "from" to (autoFrom ?: "")
            )
        )
    }

    private fun initListView() {
        // Three columns, so the four medals lay out as a row of three and a row of one.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, i ->
            val bean = quickAdapter.data[i] as ImSparkAchievementBean
            // light only becomes true when a server item updated the bean, and that same step also
            // sets type, so the detail page gets the server's type.
            if (bean.light) {
                NavService.imNav.openIMSparkAchievementDetailFragment(
                    userId,
                    bean.type,
                    "spark_medals"
                )
            } else {
                i18n("design_telnonor_note2").toast()
            }
        }
    }

    /**
     * Kept as a field and cleared on each load, so a second handleData call does not duplicate the
     * medals.
     */
    private val list: MutableList<ImSparkAchievementBean> = mutableListOf()

    private suspend fun initList() {
        ViewLoading.show(context)
        val res = IMRepo.api.getSparkAchievementList(userId)
        // Dismissed before the result is inspected, so the loading view closes on failure as well
        // as on success.
        ViewLoading.dismiss(context)
        list.clear()
        val achievement1Bean = ImSparkAchievementBean(
            i18n("spark_achievement1"),
            i18n("spark_txt_achievement1"),
            0,
            R.mipmap.ic_im_spark_fire1,
            R.mipmap.ic_im_spark_fire_unlock,
            0,
            false
        )
        val achievement3Bean = ImSparkAchievementBean(
            i18n("spark_achievement3"),
            i18n("spark_txt_achievement3"),
            0,
            R.mipmap.ic_im_spark_fire2,
            R.mipmap.ic_im_spark_fire_unlock,
            0,
            false
        )
        val achievement2Bean = ImSparkAchievementBean(
            i18n("spark_achievement2"),
            i18n("spark_txt_achievement2"),
            0,
            R.mipmap.ic_im_spark_fire3,
            R.mipmap.ic_im_spark_fire_unlock,
            0,
            false
        )
        val achievement4Bean = ImSparkAchievementBean(
            i18n("spark_achievement4"),
            i18n("spark_txt_achievement4"),
            0,
            R.mipmap.ic_im_spark_fire4,
            R.mipmap.ic_im_spark_fire_unlock,
            0,
            false
        )
        // Insertion order sets the grid position, with icons fire1 to fire4 in the order first to
        // fourth.
        list.add(achievement1Bean)
        list.add(achievement3Bean)
        list.add(achievement2Bean)
        list.add(achievement4Bean)
        val user = context?.let { UserCenter.getInstance(it).currUser }
        val moduleClass = ContactModule::class
        // If ContactModule is not registered, this throws and ends the load before any list or
        // avatar is shown.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as ContactModule
        // Can yield null. The other avatar then falls back to an empty name and a null image.
        val entity = module.getContactById(userId, true)
        // On anything but Success, all four medals stay unlit with zero counts and the day counter
        // is left unchanged.
        when (res) {
            is ApiResult.Success -> {
                val data = res.data
                for (item in data) {
                    // Server type to grid cell: 4 goes to the first cell, 0 to the second, 1 to
                    // the third, and 2 to the fourth. Type 3 is the day count, and any other type
                    // is ignored. If a type repeats, the last item wins.
                    when (item.type) {
                        0 -> {
                            achievement3Bean.light = item.light
                            achievement3Bean.getNumber = item.num
                            achievement3Bean.type = item.type
                        }

                        1 -> {
                            achievement2Bean.light = item.light
                            achievement2Bean.getNumber = item.num
                            achievement2Bean.type = item.type
                        }

                        2 -> {
                            achievement4Bean.light = item.light
                            achievement4Bean.getNumber = item.num
                            achievement4Bean.type = item.type
                        }

                        3 -> {
                            binding.tvNumDays.text = item.num.toString()
                        }

                        4 -> {
                            achievement1Bean.light = item.light
                            achievement1Bean.getNumber = item.num
                            achievement1Bean.type = item.type
                        }
                    }
                }
            }

            else -> {}
        }
        // wait until the enter animation is done before showing the content
        while (!isInitAnimationFinish()){
            // Polls every 100 ms. The loop ends only when the animation reports finished or the
            // coroutine is cancelled.
            delay(100)
        }
        adapter.setList(list)
        binding.imgAvatarSelf.showAvatar(
            user?.profile?.nickname ?: "", user?.profile?.imgData?.avatar
        )
        binding.imgAvatarOther.showAvatar(entity?.showUserName ?: "", entity?.avatar)
        // The avatar frame is revealed only after both avatars have been given their data.
        if (binding.flAvatar.visibility != View.VISIBLE) {
            binding.flAvatar.visibility = View.VISIBLE
        }
    }

    override val mBaseModalStyle: Int
        get() = 3
}
