/*
 * Maps a coin's state checks and its type string to drawable IDs for the coin icon, its background
 * and its number badge. Each function tests conditions in a fixed order: ready or waiting to throw
 * first, then abandoned, then exchanged or virtual. A coin that matches several checks therefore
 * gets the earliest branch. Type strings other than "copper", "silver" or "gold" fall back to the
 * default drawable.
 */
package io.telnonor.lite.map.main.utils

import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.R

/**
 * 根据金币属性获取资源 ID
 */
fun CoinData.getCoinResId(): Int {
    // Because this check comes first, a coin that is both ready and abandoned shows the ready
    // icon.
    return if (isReadyCoin() || isWaitThrow()) {
        // 准备投掷（准备拾取金币）
        R.drawable.ic_coin_ready
    } else if (isAbandon()) {
        // 废弃金币
        R.drawable.ic_coin_abandon
    } else {
        // Exchange is tested before the virtual check, so an exchanged virtual coin is drawn by
        // its type and never as virtual.
        if (isExchange()) {
            // 已兑换的
            when (this.type) {
                "copper" -> R.drawable.ic_coin_copper
                "silver" -> R.drawable.ic_coin_silver
                "gold" -> R.drawable.ic_coin_gold
                else -> R.drawable.ic_coin_default
            }
        } else if (isVirtualCoin()) {
            // 隐藏金币
            if (isPreRelease()) {
                // 未达到释放时间的
                R.drawable.ic_coin_virtual_prerelease
            } else {
                // 达到释放时间的
                R.drawable.ic_coin_virtual
            }
        } else {
            // Reached by coins that are neither ready, abandoned, exchanged nor virtual.
            R.drawable.ic_coin_default
        }
    }
}

/**
 * 已经兑换的金币资源 ID
 *
 * @receiver CoinData
 * @return Int
 */
fun CoinData.getExchangedCoinResId(): Int {
    // Unlike getCoinResId, there is no exchange check here, so every coin that is not ready,
    // waiting or abandoned gets its type's exchanged drawable.
    return if (isReadyCoin() || isWaitThrow()) {
        R.drawable.ic_coin_ready
    } else if (isAbandon()) {
        // 废弃金币
        R.drawable.ic_coin_abandon
    } else {
        // 已兑换的
        when (this.type) {
            "copper" -> R.drawable.ic_coin_copper_exchanged
            "silver" -> R.drawable.ic_coin_silver_exchanged
            "gold" -> R.drawable.ic_coin_gold_exchanged
            else -> R.drawable.ic_coin_default
        }
    }
}

/**
 * Follows getCoinResId's order, but abandoned coins get the default background, and virtual coins
 * get one background whatever their release state.
 */
fun CoinData.getCoinBgResId(): Int {
    return if (isReadyCoin() || isWaitThrow()) {
        // 准备投掷（准备拾取金币）
        R.drawable.bg_coin_ready
    } else if (isAbandon()) {
        // 废弃金币
        R.drawable.bg_coin_default
    } else {
        if (isExchange()) {
            // 已兑换的
            when (this.type) {
                "copper" -> R.drawable.bg_coin_copper
                "silver" -> R.drawable.bg_coin_silver
                "gold" -> R.drawable.bg_coin_gold
                else -> R.drawable.bg_coin_default
            }
        } else if (isVirtualCoin()) {
            // 隐藏金币
            R.drawable.bg_coin_virtual
        } else {
            R.drawable.bg_coin_default
        }
    }
}

/**
 * 已经兑换的金币背景资源 ID
 *
 * @receiver CoinData
 * @return Int
 */
fun CoinData.getExchangeCoinBgResId(): Int {
    return if (isReadyCoin() || isWaitThrow()) {
        // 准备投掷（准备拾取金币）
        R.drawable.bg_coin_ready
    } else if (isAbandon()) {
        // 废弃金币
        R.drawable.bg_coin_default
    } else {
        // 已兑换的
        when (this.type) {
            "copper" -> R.drawable.bg_coin_copper_exchanged
            "silver" -> R.drawable.bg_coin_silver_exchanged
            "gold" -> R.drawable.bg_coin_gold_exchanged
            else -> R.drawable.bg_coin_default
        }
    }
}

/**
 * The abandon test sits inside the exchanged condition, so an abandoned exchanged coin falls
 * through to the default badge, while a ready abandoned coin still gets the ready badge.
 */
fun CoinData.getCoinNumBgResId(): Int {
    return if (isReadyCoin() || isWaitThrow()) {
        // 准备投掷（准备拾取金币）
        R.drawable.bg_coin_ready_num
    } else if (isExchange() && !isAbandon()) {
        // 已兑换的
        when (this.type) {
            "copper" -> R.drawable.bg_coin_copper_num
            "silver" -> R.drawable.bg_coin_silver_num
            "gold" -> R.drawable.bg_coin_gold_num
            else -> R.drawable.bg_coin_default_num
        }
    } else {
        R.drawable.bg_coin_default_num
    }
}
