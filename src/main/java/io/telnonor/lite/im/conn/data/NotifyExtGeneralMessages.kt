/*
 * Holds a general notification's payload and builds its display content. A non-empty contentKey is
 * preferred over raw content. When contentParams are also present, each param is resolved to a
 * string and passed as an argument to the translated contentKey template.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

data class NotifyExtGeneralMessages(
    val title: String? = null,
    val titleKey: String? = null,
    val content: String? = null,
    val contentKey: String? = null,
    val img: String? = null,
    val jumpUrl: String? = null,
    val jumpType: String? = null,
    val label: String? = null,
    val titleParams: ArrayList<NotifyExtParams>? = null,
    val contentParams: ArrayList<NotifyExtParams>? = null,
    val showPushBanner: Boolean? = false,
    val extData: NotifyExtData? = null,
    val buttonKey: String? = null
) {
    companion object {

        /**
         * 般通知消息content
         */
        fun getGeneralSystemMessagesContent(mNotifyExtGeneralMessages: NotifyExtGeneralMessages): String? {
            // Formatting needs both a key and params. For example, a key with empty params yields
            // the plain translated key, and an empty key yields content.
            return if (mNotifyExtGeneralMessages.contentKey.isNullOrEmpty()
                || mNotifyExtGeneralMessages.contentParams.isNullOrEmpty()
            ) {
                if (mNotifyExtGeneralMessages.contentKey.isNullOrEmpty()) mNotifyExtGeneralMessages.content else mNotifyExtGeneralMessages.contentKey?.i18n()
            } else {
                val array = ArrayList<String>()
                mNotifyExtGeneralMessages.contentParams?.forEachIndexed { _, generalParams ->
                    if (generalParams.key.isNullOrEmpty()) {

                        // Each param adds one entry, in order, so a null text becomes an empty
                        // argument instead of shifting later ones.
                        array.add(generalParams.text ?: "")
                    } else {
                        array.add(generalParams.key?.i18n() ?: "")
                    }

                }
                mNotifyExtGeneralMessages.contentKey?.i18nArgs(
                    *array.toTypedArray()
                )
            }
        }
    }
}
