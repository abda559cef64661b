package io.telnonor.lite.map.footstep.life

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepIntroBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider

/**
 * Route target of the life-footprint entries (the Me page, the daily bonus). It asks for the
 * photos and their places, as the love-track intro does, then gives way to the footstep page,
 * passing on where it was opened from.
 */
@FragmentProvider(link = ["map/life_footstep_intro"])
class LifeFootstepIntroFragment : BaseBindFragment<FragmentLifeFootstepIntroBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_life_footstep_intro
    }

    override fun initView() {
        super.initView()
        MediaPermissionManage.requestPermission(
            this,
            arrayListOf(MediaPermissionManage.PermissionType.MEDIA_INFO),
            object : PermissionCallBack {
                override fun onComplete() {
                    // finish() pops the top entry, this page, before the footstep page is added.
                    finish()
                    LifeFootstepFragment.open(this@LifeFootstepIntroFragment, autoFrom)
                }

                override fun onFault() {
                    finish()
                }
            })
    }
}
