package io.telnonor.lite.mine.active.gather

/**
 * 第二个界面输入内容
 */
data class Step2Input(
    //选中的群ID
    var groupId:Long?,
    //群名
    var groupName:String?,
    //是否公开
    var openAudit:Boolean
)
