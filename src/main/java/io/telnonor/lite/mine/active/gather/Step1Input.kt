package io.telnonor.lite.mine.active.gather

/**
 * 第一个界面输入内容
 */
data class Step1Input(
    var gatherName:String?,
    //聚会详情
    var gatherDetail:String?,
)
