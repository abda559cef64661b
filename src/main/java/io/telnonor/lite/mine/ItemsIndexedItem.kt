/*
 * Draws one grid cell for an image or video message: a 109 dp thumbnail loaded from the message's
 * URL, a checkbox in edit mode, a video badge with its duration, and the message's disk size. The
 * cell reads the shared item list by index, so that list must hold only view model Items. Taps go
 * back to the fragment. Outside edit mode, a thumbnail tap opens a preview. In edit mode, the
 * checkbox flips the item's checked flag through the view model.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.GlideImage
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.modules.user.R
import io.cybezo.ui.im.provider.IMChatItemOperate

class ItemsIndexedItem(
    private val items: List<Any>,
    private val fragment: ChatHistoryDetailManageFragment,
    private val isEdit: Boolean
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The cast throws ClassCastException if the list holds any other type at this index.
        val item = items[index] as ChatHistoryDetailManageViewModel.Item
        // 1004: video message
        val isVideo = item.message.message.msgType == ChatContentType.VIDEO
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            //url
            val url = if (isVideo) {
                // Video URLs need a Context, and requireContext throws IllegalStateException when
                // the fragment is not attached.
                IMChatItemOperate.getVideoUrl(fragment.requireContext(), item.message)
            } else {
                IMChatItemOperate.getImageUrl(item.message)
            }

            //缩略图
            GlideImage(
                url, modifier = Modifier
                    .size(109.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // The thumbnail stays clickable in edit mode, but the tap does nothing
                        // then, so selection happens only through the checkbox.
                        if (!isEdit) {
                            fragment.openPreview(item.message)
                        }
                    }
            )

            //选择按钮
            if (isEdit) {
                // Declared after the thumbnail, so it is drawn on top of it in the top-end corner.
                // Its drawable follows item.isCheck.
                Image(
                    painter = painterResource(
                        id = if (item.isCheck) {
                            R.drawable.icon_storage_space_checked
                        } else {
                            R.drawable.icon_storage_space_check_not
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The new value is the negation of the item's current flag, so each
                            // tap flips it.
                            fragment.viewModel.updateChecked(!item.isCheck, item)
                        }
                        .size(30.dp)
                        .clip(RoundedCornerShape(7.dp))
                )
            }

            //视频时长
            if (isVideo) {
                Image(
                    painter = painterResource(id = R.drawable.ic_storage_space_vedio),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .size(20.dp)
                        .clip(RoundedCornerShape(7.dp))
                )
                // The duration is treated as milliseconds and formatted in UTC so no zone offset
                // is added. For example, 95000 shows as 01:35. Hours are dropped, so 3725000 also
                // shows as 02:05. The 28 dp start padding places the text just past the icon's 4
                // dp padding and 20 dp width.
                UTText(
                    SimpleDateFormat("mm:ss", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(item.message.videoDuration),
                    UTTextStyle.Btn3,
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 28.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                    color = Color(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            io.telnonor.lite.sinkmodule.R.color.light_100
                        )
                    )
                )
            }

            // Text size and resource size are added before formatting, so the corner shows one
            // total figure.
            UTText(
                StorageSpaceChatDataHelper.formatFileSize(item.message.textDiskSize + item.message.resDiskSize),
                UTTextStyle.Btn3,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
                color = Color(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        io.telnonor.lite.sinkmodule.R.color.light_100
                    )
                )
            )


        }
    }
}
