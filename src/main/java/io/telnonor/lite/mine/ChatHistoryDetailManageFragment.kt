package io.telnonor.lite.mine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.ui.im.provider.IMChatItemOperate
import io.cybezo.utwidget.utils.i18n

/**
 * The pictures and videos of one chat in a time range, grouped by month, with a mode to pick and
 * delete them.
 */
@FragmentProvider(link = ["chat_history_detail_manage"])
class ChatHistoryDetailManageFragment : BaseComposeModalFragment() {

    @Param(name = "sessionId")
    private var sessionId: String = ""

    @Param(name = "name")
    private var name: String = ""

    @Param(name = "sortStartTime")
    private var sortStartTime: Long? = null

    @Param(name = "sortEndTime")
    private var sortEndTime: Long? = null

    override val mBaseModalStyle: Int
        get() = 4

    internal val viewModel: ChatHistoryDetailManageViewModel by lazy {
        ViewModelProvider(this)[ChatHistoryDetailManageViewModel::class.java]
    }

    /**
     * Without a range the whole history is shown.
     */
    override suspend fun handleData() {
        viewModel.init(sessionId, sortStartTime ?: 0L, sortEndTime ?: System.currentTimeMillis())
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun ComposeContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                UTText(
                    text = i18n("common_cancel_button"),
                    style = UTTextStyle.Btn2,
                    color = Color.White,
                    modifier = Modifier.clickable { finish() }
                )
                UTText(text = name, style = UTTextStyle.H5_Bold, color = Color.White)
                UTText(
                    text = if (state.isEdit) i18n("common_cancel_title") else i18n("common_select_title"),
                    style = UTTextStyle.Btn2,
                    color = Color.White,
                    modifier = Modifier.clickable { viewModel.updateEditModel(!state.isEdit) }
                )
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                state.items.entries.forEach { entry ->
                    val item = entry.key to entry.value
                    val header = StickyHeaderItemContent(this@ChatHistoryDetailManageFragment, item)
                    val body = ItemByDateContent(this@ChatHistoryDetailManageFragment, item, state)
                    stickyHeader { header(this, it) }
                    item { body(this) }
                }
            }
            if (state.isEdit) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    val allSelected = state.totalCount > 0 && state.checkedCount == state.totalCount
                    UTText(
                        text = i18n("common_select_button"),
                        style = UTTextStyle.Btn2,
                        color = if (allSelected) Color(0xFF7DF9FF) else Color.White,
                        modifier = Modifier.clickable { viewModel.selectAll(!allSelected) }
                    )
                    UTButton(
                        onClick = {
                            if (state.checkedCount > 0) {
                                viewModel.cleanupSelected(requireContext(), this@ChatHistoryDetailManageFragment)
                            }
                        },
                        text = "${i18n("common_delete_title")} (${state.checkedCount})",
                        btnStyle = if (state.checkedCount > 0) UTBtnStyle.STYLE_PRIMARY else UTBtnStyle.STYLE_SECONDARY
                    )
                }
            }
        }
    }

    /**
     * A month's header; in pick mode a tap on it picks or unpicks the whole month.
     */
    @Composable
    fun StickyHeader(title: String) {
        val state by viewModel.state.collectAsStateWithLifecycle()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .clickable(enabled = state.isEdit) { viewModel.updateCheckedByDate(title) }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            UTText(text = title, style = UTTextStyle.H6_Bold, color = Color.White)
        }
    }

    /**
     * A month's pictures and videos, three a row, laid out in full inside the page's list.
     */
    @Composable
    fun ItemViewByDate(list: List<ChatHistoryDetailManageViewModel.Item>, isEdit: Boolean) {
        val rows = (list.size + 2) / 3
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            userScrollEnabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .height((rows * 117).dp)
                .padding(horizontal = 8.dp)
        ) {
            val itemContent = ItemsIndexedItem(list, this@ChatHistoryDetailManageFragment, isEdit)
            items(list.size) { itemContent(this, it) }
        }
    }

    /**
     * Opens the chat's pictures and videos in the previewer, at the tapped one.
     */
    fun openPreview(message: Message) {
        val messages = viewModel.getImageAndVideoList()
        val list = ArrayList<IMPreviewInfo>()
        var index = 0
        messages.forEach {
            if (it.message.clientMsgId == message.message.clientMsgId) {
                index = list.size
            }
            val url = if (it.message.msgType == ChatContentType.VIDEO) {
                IMChatItemOperate.getVideoUrl(requireContext(), it)
            } else {
                IMChatItemOperate.getImageUrl(it)
            }
            list.add(IMPreviewInfo(it.message.clientMsgId, it.message.msgType, url ?: ""))
        }
        PicturePreviewManager.Builder(list)
            .setImageIndex(index)
            .setShowType(PicturePreviewManager.ShowType.DEFAULT)
            .build()
    }
}
