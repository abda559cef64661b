package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.fragment.BottomOption
import io.telnonor.lite.mine.ChatHistoryManageViewModel.Companion.TIME_FILTER_CUSTOM
import io.telnonor.lite.nav.CommonNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.UserNavInterface
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.utwidget.utils.i18n

/**
 * The chats whose history the storage page measured, the biggest first, each with its size: a tap on a chat opens its
 * pictures and videos; the picked chats are cleared, with their files, once the person confirms. Its size and time
 * filters open the options sheet (bottom_options), whose choice (or the custom range page's) comes back here.
 */
@FragmentProvider(link = [UserNavInterface.CHAT_STORAGE_SETTING])
class ChatHistoryManageFragment : BaseComposeModalFragment() {

    override val mBaseModalStyle: Int = 4

    internal val viewModel: ChatHistoryManageViewModel by lazy {
        ViewModelProvider(this)[ChatHistoryManageViewModel::class.java]
    }

    override fun initListener() {
        super.initListener()
        // Pictures and videos cleared on a chat's detail page leave this list's sizes.
        LiveEventBus.get<List<String>>("key_storage_space_clear_msg").observe(this) { viewModel.clearImMsg(it) }
        // The filters' sheet (and the custom range page, whose choice is the custom one with its times) hand the choice back.
        setFragmentResultListener(CommonNavInterface.BOTTOM_OPTIONS_RESULT) { b ->
            val id = b.getInt("selected_id")
            val text = b.getString("selected_text") ?: ""
            val state = viewModel.state.value
            when {
                b.getString("result_type") == "size" -> viewModel.updateSizeFilter(id, text)
                id != TIME_FILTER_CUSTOM -> viewModel.updateTimeFilter(id, text)
                b.getLong("sortStartTime") == -1L -> NavService.userNav.openCustomTimeFilter("time", state.sortStartTime, state.sortEndTime)
                else -> viewModel.updateTimeFilter(id, text, b.getLong("sortStartTime"), b.getLong("sortEndTime"))
            }
        }
    }

    /** The filter's options, named [first] on, the chosen one checked. */
    private fun options(first: Int, ids: IntRange, chosen: Int) =
        ArrayList(ids.map { BottomOption(it, i18n("cache_record_choose${first + it}"), it == chosen) })

    override suspend fun handleData() {
        viewModel.fetchChatHistory(StorageSpaceChatDataHelper.getChatHistoryDataList())
    }

    @Composable
    override fun ComposeContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                UTText(
                    text = i18n("common_cancel_button"), style = UTTextStyle.Btn2, color = Color.White,
                    modifier = Modifier.clickable { finish() }
                )
                UTText(text = i18n("cache_loading_title2"), style = UTTextStyle.H5_Bold, color = Color.White)
                UTText(
                    text = state.sizeFilterText, style = UTTextStyle.Btn2, color = Color.White,
                    modifier = Modifier.clickable {
                        NavService.commonNav.openBottomOptions(options(5, 0..1, state.sizeFilterId), resultType = "size")
                    }
                )
                UTText(
                    text = state.timeFilterText, style = UTTextStyle.Btn2, color = Color.White,
                    modifier = Modifier.clickable {
                        NavService.commonNav.openBottomOptions(options(1, 0..3, state.timeFilterId), resultType = "time")
                    }
                )
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(state.items.size) { index ->
                    val item = state.items[index]
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.size(24.dp).clip(CircleShape)
                                .background(if (item.isSelected) Color(0xFF7DF9FF) else Color.DarkGray)
                                .toggleable(item.isSelected) { viewModel.toggleItemSelection(item.id, it) }
                        )
                        Row(
                            modifier = Modifier.weight(1f).padding(start = 12.dp).clickable {
                                NavService.userNav.openChatHistoryDetailManage(
                                    item.id, item.name, state.sortStartTime, state.sortEndTime
                                )
                            },
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            UTText(text = item.name, style = UTTextStyle.B1, color = Color.White)
                            UTText(
                                text = StorageSpaceChatDataHelper.formatFileSize(item.size),
                                style = UTTextStyle.B2, color = Color(0xFFAAAAAA)
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val allSelected = state.items.isNotEmpty() && state.selectedCount == state.items.size
                UTText(
                    text = i18n("common_select_button"), style = UTTextStyle.Btn2,
                    color = if (allSelected) Color(0xFF7DF9FF) else Color.White,
                    modifier = Modifier.clickable { viewModel.selectAll(!allSelected) }
                )
                UTButton(
                    onClick = {
                        if (state.selectedCount > 0) {
                            viewModel.cleanupSelected(requireContext(), this@ChatHistoryManageFragment)
                        }
                    },
                    text = "${i18n("common_delete_title")} (${StorageSpaceChatDataHelper.formatFileSize(state.totalSize)})",
                    btnStyle = if (state.selectedCount > 0) UTBtnStyle.STYLE_PRIMARY else UTBtnStyle.STYLE_SECONDARY
                )
            }
        }
    }
}
