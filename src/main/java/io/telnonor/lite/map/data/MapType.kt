package io.telnonor.lite.map.data

object MapType {
    //主页
    const val MAP_MAIN = 1

    //个人世界
    const val MAP_PERSONAL_WORLD = 2

    //足迹
    const val MAP_FOOTSTEP = 3

    //足迹排名
    const val MAP_FOOTSTEP_RANK = 4

    //群
    const val MAP_USER_GROUP = 5

    //星球
    const val MAP_PLANET = 6

    //选址
    const val MAP_CHOOSE_PLACE = 7

    //展示地址
    const val MAP_SHOW_TARGET = 8

    //爱心轨迹
    const val MAP_LOVE_TRACK = 9

    //放一个图钉
    const val MAP_PLACE_PIN = 10

    //虚拟金币抓取
    const val MAP_VIRTUAL_COIN_CATCH = 11

    //设置围栏
    const val MAP_CHOOSE_PLACE_FENCE = 12

    /**
     * Unlike the constants, this is mutable and shared by every caller. It stays 0 until assigned.
     */
    var CLUSTER_ZOOM = 0f
}
