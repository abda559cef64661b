/*
 * Names each share target by the source string that loaded share ways report in shareWayInfo, and
 * builds ordered lists of these targets.
 */
package io.telnonor.lite.share

enum class ShareWaySource(val sourceName: String) {
    //WhatsApp
    WHATSAPP("whatsapp"),

    //Facebook
    FACEBOOK("facebook"),

    //Twitter
    TWITTER("twitter"),

    //Instagram
    INS("instagram"),

    //Line
    LINE("line"),

    //Kakao Talk
    KAKAO("kakao"),

    //Wechat
    WECHAT("wechat"),

    //Wechat Moments
    MOMENTS("moments"),

    //qq
    QQ("qq"),

    //qZone
    QZONE("qzone"),

    //weibo
    WEIBO("weibo"),

    //复制链接
    LINK("link"),

    //contacts
    CONTACTS("contact"),

    //邮箱
    EMAIL("mail"),

    //所有APP
    MORE("share"),

    //所有好友
    FRIENDS("friend"),

    //zalo
    ZALO("Zalo"),

    //messenger
    MESSENGER("messenger");

    companion object {
        /**
         * Starts with MORE then FRIENDS, leaves out CONTACTS and EMAIL, and builds a new list on
         * each call.
         */
        fun allWay(): List<ShareWaySource> = arrayListOf(
            MORE,
            FRIENDS,
            WHATSAPP,
            FACEBOOK,
            TWITTER,
            INS,
            LINE,
            KAKAO,
            WECHAT,
            MOMENTS,
            QQ,
            QZONE,
            WEIBO,
            LINK,
            ZALO,MESSENGER
        )

        /**
         * Returns allWay minus every given entry; passing none gives the full list, and duplicate
         * arguments change nothing.
         */
        fun allWayBut(vararg way: ShareWaySource): List<ShareWaySource> {
            return allWay().toMutableList().apply {
                removeAll(way.toSet())
            }
        }
    }
}
