package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 硬币基本数据
 */
@Parcelize
data class CoinBaseData(val coinInfoAppVo: CoinData) : Parcelable
