package io.cybezo.ui.now.comment

import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.map.data.place.PlaceInfo

/**
 * Opened with a user place's id under "no_top_minus": closes itself and shows that place's page
 * in the app's page stack.
 */
class NowActivity : BaseTelnonorActivity() {
    override fun initView() {
        super.initView()
        val placeId = intent.getIntExtra("no_top_minus", 0).toLong()
        finish()
        NowPublicPlaceActivity.jump(placeId, this, PlaceInfo.PLACE_TYPE_USER)
    }
}
