/*
 * Debug screen, registered under the router link "th_test", that shows a banner of the three
 * strings "1", "2" and "3" using a BannerTransformer. An inner adapter draws each page and paints
 * it a random background color. initView fills the banner, and initListener sets up btn1 with
 * forbidSimulateClick and singleClick.
 */
package io.telnonor.lite.map.treasureHunt.test

import android.graphics.Color
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.banner.ViewBannerAdapter
import io.telnonor.lite.component.holder.BaseViewHolder
import io.telnonor.lite.component.transformer.BannerTransformer
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThTestBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import kotlin.random.Random

@FragmentProvider(link = ["th_test"])
class TestFragment : BaseBindFragment<FragmentThTestBinding>() {
    /**
     * The base binding, through which banner1 is reached.
     */
    private val binding by lazy {
        mBinding
    }

    override fun getLayout(): Int {
        return R.layout.fragment_th_test
    }


    override fun initView() {
        super.initView()


        initBanner1()
    }

    override fun initListener() {
        super.initListener()
        mBinding.btn1.forbidSimulateClick()
        mBinding.btn1.singleClick {
            btn1()
        }
    }

    private fun btn1() {

    }

    private fun initBanner1(){
        binding.banner1.setData(
            arrayListOf("1", "2", "3"),
            TestAdapter(R.layout.item_test),
            true,
            false,
            true,
            transformer = BannerTransformer()
        )
    }


    private inner class TestAdapter(layoutId: Int):ViewBannerAdapter<String>(layoutId){
        override fun convert(holder: BaseViewHolder, item: String) {
            // getRandomColorHex runs on every convert call, so a page that is bound again gets a
            // new color.
            holder.setText(R.id.tv, item)
                .setBackgroundColor(R.id.root_layout, getRandomColorHex())
        }
    }

    /**
     * Each channel is drawn from 0 to 255 inclusive, because the bound 256 is exclusive. Color.rgb
     * packs the channels with full alpha, so (255, 0, 16) gives 0xFFFF0010.
     */
    fun getRandomColorHex(): Int {
        val random = Random
        val r = random.nextInt(256)
        val g = random.nextInt(256)
        val b = random.nextInt(256)

        // Round-trip the packed color value through its hex string
        return Color.parseColor("#" + Integer.toHexString(Color.rgb(r, g, b)))
    }
}
