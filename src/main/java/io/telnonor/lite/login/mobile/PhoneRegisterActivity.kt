/*
 * Runs a two-step phone flow inside a ViewPager2, with PhoneFragment on page 0 and CodeFragment on
 * page 1. Swiping is disabled, so pages change only through onTab. Each time a page is selected,
 * the adapter calls onSelect on that page's fragment. The mode passed in the KEY_TYPE extra is
 * stored in the public type field.
 */
package io.telnonor.lite.login.mobile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.modules.usercenter.R
import io.cybezo.ui.login.mobile.CodeFragment
import io.cybezo.ui.login.mobile.PhoneFragment

class PhoneRegisterActivity : BaseTelnonorActivity() {

    companion object {
        const val KEY_TYPE = "KEY_TYPE"
        const val TYPE_LOGIN = "TYPE_LOGIN"
        const val TYPE_BIND = "TYPE_BIND"
        const val TYPE_CHANGE_BIND = "TYPE_CHANGE_BIND"
        const val TYPE_FORCE_BIND = "TYPE_FORCE_BIND" // 强制绑定

        const val RESULT_KEY_USER = "RESULT_KEY_USER"
        const val RESULT_KEY_PHONE = "RESULT_KEY_PHONE"
        const val RESULT_CODE_PHONE_LOGIN = 100

        const val SP_PHONE_REGISTER = "SP_PHONE_REGISTER"
    }

    var type = TYPE_LOGIN

    private lateinit var viewPager2:ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_phone_register)

        type = intent.getStringExtra(KEY_TYPE).toString()

        viewPager2 = findViewById(R.id.viewPager2)

        val adapter = PhonePagerAdapter(this)
        // A limit of 3 is larger than the two pages, so both fragments stay created while the user
        // moves between them.
        viewPager2.offscreenPageLimit = 3
        viewPager2.isUserInputEnabled = false
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.onPageSelected(position)
            }
        })
        viewPager2.adapter = adapter

    }

    inner class PhonePagerAdapter(activity: PhoneRegisterActivity) :
        FragmentStateAdapter(activity) {

        val mFragments: MutableList<Fragment> = ArrayList<Fragment>()

        init {
            // FragmentStateAdapter tags each fragment as f plus its item id, which defaults to the
            // position. After the activity is recreated, the restored fragments are reused, so the
            // casts in onPageSelected act on the instances actually shown.
            mFragments.add(activity.supportFragmentManager.findFragmentByTag("f0") ?: PhoneFragment())
            mFragments.add(activity.supportFragmentManager.findFragmentByTag("f1") ?: CodeFragment())
        }


        /**
         * Any position other than 0 or 1 is ignored.
         */
        fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    (mFragments[0] as PhoneFragment).onSelect()
                }

                1 -> {
                    (mFragments[1] as CodeFragment).onSelect()
                }
            }
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

        /**
         * Hands back the same prebuilt instance on every call instead of creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }


    }


    fun onTab(index:Int){
        viewPager2.setCurrentItem(index,true)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard as the activity is torn down.
        KeyboardUtils.hideSoftInput(this)
    }


}
