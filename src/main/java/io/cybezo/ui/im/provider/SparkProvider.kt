/*
 * Renders a spark streak notice row. convert parses the message's JSON content into
 * SparkInteractDaySyncItem, then picks the text, highlight colors, an inline icon and an optional
 * tap action from its interrupted flag, recovery value, type and num. showNormal and showRecovery
 * follow one sequence: make the notice visible, set its text, apply colored spans through
 * TextViewUtils.setHighLightKeyWord, then decode the resource chosen by ChatSparkView.getSparkRes,
 * scale it and set it as the left compound drawable. If decoding or scaling throws, the whole
 * notice is hidden instead of being shown without its icon. Cases that match no rule also hide the
 * notice.
 */
package io.cybezo.ui.im.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.SparkInteractDaySyncItem
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.ui.im.view.ChatSparkView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.TopGravityDrawable
import java.util.Locale

class SparkProvider(
    private val itemActions: IChatItemActions,
) : BaseItemProvider<Message>() {
    override val layoutId: Int = R.layout.item_im_chat_spark
    override val itemViewType: Int = R.layout.item_im_chat_spark

    override fun convert(helper: BaseViewHolder, item: Message) {
        val mTvMessage = helper.getView<UTTextView>(R.id.tv_notice)

        val sparkInteractDaySyncItem =
            Gson().fromJson(item.message.content, SparkInteractDaySyncItem::class.java)
        // num chooses the icon and, for type 3, how many more sparks remain.
        val sparkCount = sparkInteractDaySyncItem.num
        // An interrupted streak branches on recovery. Exactly 0 goes to the recovery text; any
        // other value, including null, goes to showNormal with isInterrupted true and the value
        // formatted into spark_message_6, with null becoming 0.
        if (sparkInteractDaySyncItem.interrupted) {
            if (sparkInteractDaySyncItem.recovery == 0) {
                var recoveryContent = i18n("spark_message_7")
                mTvMessage.text = recoveryContent
                // showRecovery then replaces the text set just above with the count followed by
                // the same content.
                showRecovery(mTvMessage, recoveryContent, sparkInteractDaySyncItem.num)
                return
            }
            // The empty trailing lambda means tapping the button text here does nothing.
            showNormal(
                mTvMessage,
                sparkCount,
                true,
                i18nArgs("spark_message_6", sparkInteractDaySyncItem.recovery ?: 0),
                i18n("spark_message_button1"),
            ) {
            }
        } else {
            // Type 3 depends on num. Below 3 it shows how many remain (num 1 formats 2 into
            // spark_message_1). Exactly 3 shows a fixed "3 " text with an icon and no button.
            // Above 3 it hides the notice.
            if (sparkInteractDaySyncItem.type == 3) {
                if (sparkCount < 3) {
                    mTvMessage.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }

                    showNormal(
                        mTvMessage,
                        sparkCount,
                        false,
                        i18nArgs("spark_message_1", 3 - sparkCount),
                        i18n("spark_message_button"),
                    ) {
                        itemActions?.skipToSparkListFragment()
                    }
                } else if (sparkCount == 3) {
                    // Here a null recovery is passed as -1, the same value showNormal passes.
                    val sparkRes = ChatSparkView.getSparkRes(sparkCount, false, sparkInteractDaySyncItem.recovery ?: -1)
                    mTvMessage.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    val recoveryContent = i18n("spark_message_2")
                    mTvMessage.text = "3 $recoveryContent"
                    // The "3 " prefix and the content get separate colors, and the empty action
                    // leaves the text without any tap behaviour.
                    TextViewUtils.setHighLightKeyWord(context, mTvMessage, mTvMessage.text.toString(), action = {
                    }, keyMap = mapOf(R.color.color_f5a835 to listOf(TextViewUtils.SpannableText("3 ")), R.color.light_40 to listOf(TextViewUtils.SpannableText(recoveryContent))))
                    try {
                        val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mTvMessage.resources, sparkRes.first), getToPX(14f), getToPX(16f), true)
                        mTvMessage.setCompoundDrawablesWithIntrinsicBounds(TopGravityDrawable(mTvMessage.resources, bitmap), null, null, null)
                        mTvMessage.compoundDrawablePadding = 6
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mTvMessage.apply {
                            if (visibility == View.VISIBLE) {
                                visibility = View.GONE
                            }
                        }
                    }
                } else {
                    mTvMessage.apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                }
            } else if (sparkInteractDaySyncItem.type == 0) {
                showNormal(mTvMessage, sparkCount, false, i18n("spark_message_4"), i18n("spark_achievement3")) {
                    itemActions?.skipToSparkDetailFragment(sparkInteractDaySyncItem.type)
                }
            } else if (sparkInteractDaySyncItem.type == 1) {
                showNormal(mTvMessage, sparkCount, false, i18n("spark_message_3"), i18n("spark_achievement2")) {
                    itemActions?.skipToSparkDetailFragment(sparkInteractDaySyncItem.type)
                }
            } else if (sparkInteractDaySyncItem.type == 2) {
                showNormal(mTvMessage, sparkCount, false, i18n("spark_message_5"), i18n("spark_achievement4")) {
                    itemActions?.skipToSparkDetailFragment(sparkInteractDaySyncItem.type)
                }
            } else {
                // Unknown types hide the notice, which also clears a visible state left over from
                // a recycled holder.
                mTvMessage.apply {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Used only for an interrupted streak whose recovery is 0.
     */
    private fun showRecovery(mTvMessage: UTTextView, content: String, count: Int) {
        mTvMessage.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        // The text is a leading space, then the count, then the content; count 5 gives " 5"
        // followed by the content. The count takes the color in the second value of the
        // getSparkRes result, and the content takes light_60.
        mTvMessage.text = " $count$content"
        val sparkRes = ChatSparkView.getSparkRes(count, false, 0)
        TextViewUtils.setHighLightKeyWord(context, mTvMessage, mTvMessage.text.toString(), action = {
        }, keyMap = mapOf(sparkRes.second to listOf(TextViewUtils.SpannableText(count.toString())), R.color.light_60 to listOf(TextViewUtils.SpannableText(content))))
        // The icon is scaled to the pixel sizes getToPX returns for 14 and 16. The padding of 6 is
        // in raw pixels. Any exception here hides the whole notice.
        try {
            val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mTvMessage.resources, sparkRes.first), getToPX(14f), getToPX(16f), true)
            mTvMessage.setCompoundDrawablesWithIntrinsicBounds(TopGravityDrawable(mTvMessage.resources, bitmap), null, null, null)
            mTvMessage.compoundDrawablePadding = 6
        } catch (e: Exception) {
            e.printStackTrace()
            mTvMessage.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Joins content and buttonText with a space, then colors the content light_60 and the button
     * text color_a989ff. The recovery argument to getSparkRes is -1 here.
     */
    private fun showNormal(
        mTvMessage: UTTextView,
        count: Int,
        isInterrupted: Boolean,
        content: String,
        buttonText: String,
        action: (() -> Unit)?,
    ) {
        val sparkRes = ChatSparkView.getSparkRes(count, isInterrupted, -1)
        mTvMessage.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        mTvMessage.text = "$content $buttonText"
        TextViewUtils.setHighLightKeyWord(context, mTvMessage, mTvMessage.text.toString(), action = {
            if (!TextUtils.isEmpty(it) && it == buttonText.uppercase(Locale.getDefault())) {
                action?.invoke()
            }
        }, keyMap = mapOf(R.color.light_60 to listOf(TextViewUtils.SpannableText(content)), R.color.color_a989ff to listOf(TextViewUtils.SpannableText(buttonText))))
        // Failing to decode or scale the icon hides the whole notice, not only the icon.
        try {
            val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mTvMessage.resources, sparkRes.first), getToPX(14f), getToPX(16f), true)
            mTvMessage.setCompoundDrawablesWithIntrinsicBounds(TopGravityDrawable(mTvMessage.resources, bitmap), null, null, null)
            mTvMessage.compoundDrawablePadding = 6
        } catch (e: Exception) {
            e.printStackTrace()
            mTvMessage.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }
}
