/*
 * Contract for a card view that is set up with a position and a CardData, then reports snapshots,
 * map bitmaps and map touches back through callbacks.
 */
package io.cybezo.ui.mine.social.view

import android.graphics.Bitmap
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean

interface ICardView {

    fun init(index: Int, data: CardData)

    // 截图回调
    fun getSnapshotBitmap(block: (Bitmap) -> Unit)

    // 传递回调让外部拦截地图滑动
    fun mapTouchDown(block: () -> Unit)

    // 更新二维码
    fun updateQRCode(content: String?)

    fun getMapBitmap(block: (Bitmap, lifeFootstepMsgBean: LifeFootstepMsgBean) -> Unit)
}
