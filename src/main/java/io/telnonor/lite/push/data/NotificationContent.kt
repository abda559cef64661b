package io.telnonor.lite.push.data

/**
 * 推送通知的数据
 */
data class NotificationContent(
        /**
         * 通知的显示内容
         */
    val content:String,
    /**
     *  通知的自定义扩展内容
     */
    val ext: NotificationExt?,
    val clickBarToJumpPage:String?,
    /**
     * 跳转的页面
     */
    val jumpPage:String?,
    /**
     *  通知的大图
     */
    val image:String?,
    /**
     *  消息id
     */
    val messageId:Int,
    /**
     *  消息类型
     */
    val messageType:String?,
    /**
     * 消息发送的时间
     */
    val sendTime:Long,
    /**
     * 通知的标题
     */
    val title:String?,
    val pid:Int,
    /**
     * 奖励id
     */
    val rewardId:Int,
    /**
     * 币个数
     */
    val coins:Int,
    /**
     *  打点上报字段
     */
    val analyticsLabel:String?,
    /**
     * 静默推送
     */
    val silence:Boolean = false,
    /**
     * App前台时是否显示
     */
    val showInForeground:Boolean = false
)
