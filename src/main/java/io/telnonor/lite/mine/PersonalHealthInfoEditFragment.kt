/*
 * Shows a modal screen where the user enters height and weight, backed by
 * PersonalHealthInfoViewModel, whose uiState drives every branch of ComposeContent. While loading
 * only a spinner is drawn; an error is cleared as soon as it appears; a success closes the page;
 * otherwise HealthInfoEditScreen renders the form. Typed text goes to the view model through
 * updateHeight and updateWeight, and the screen reads the values back from uiState rather than
 * keeping its own state. Save sends both values to updateHealthInfo, and Skip updates the local
 * height and then opens the running main page.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.telnonor.compose.theme.ColorSecondaryD2
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n
import java.util.regex.Pattern

/**
 * 个人健康信息编辑Fragment
 * 继承基类，处理导航和页面生命周期
 */
@FragmentProvider(link = ["LINK_USER_HEALTH_INFO_EDIT"])
class PersonalHealthInfoEditFragment : BaseComposeModalFragment() {
    override val mBaseModalStyle: Int
        get() = 4
    /**
     * Scoped to this fragment by viewModels(), so the state survives recomposition and
     * configuration change and is shared by the form, the save handler and the skip handler.
     */
    private val viewModel: PersonalHealthInfoViewModel by viewModels()
    override var isShowClose = false
    override var isShowRainbowView = true

    /**
     * Filled from the route parameter; it is nullable and always tested with == true, so both null
     * and false hide the skip button and skip the jump to the running main page after a save.
     */
    @Param(name = "LINK_USER_HEALTH_INFO_EDIT_IS_GOTO_RUNNING_MAIN")
    var isGotoRunningMain: Boolean? = false

    override fun initView() {
        super.initView()
        // Logs the page open with the caller's autoFrom value, which falls back to an empty string
        // when it is null.
        Analyze.openPage(
            "health_info", mutableMapOf<String, Any>().apply {
                put("from", autoFrom ?: "")
            })
    }

    @Composable
    override fun ComposeContent() {
        // Collected with the lifecycle, so state changes are not drawn while the fragment is below
        // the started state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // 显示加载状态
        if (uiState.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color.White)
            }
            // Returning early keeps the form out of the tree while loading, so no other branch
            // runs until isLoading becomes false.
            return
        }

        // 出现错误时清除错误状态
        if (uiState.error != null) {
            // Keyed on the error value, so each new error restarts the effect and clears it once;
            // nothing on this screen displays the error before it is cleared.
            LaunchedEffect(uiState.error){
                viewModel.clearError()
            }
        }

        // 监听更新成功状态
        if (uiState.isSuccess) {
            // Keyed on Unit, so it runs once for as long as this branch stays in composition.
            // resetSuccess comes first so the next state no longer has isSuccess set, then the
            // page closes, and the running main page opens only when the route asked for it.
            LaunchedEffect(Unit) {
                viewModel.resetSuccess()
                finish()
                if (isGotoRunningMain == true) {
                    NavService.mapNav.openRunningMain("")
                }
            }
            // Skips drawing the form during the frame in which the page is closing.
            return
        }

        // 显示健康信息编辑页面
        HealthInfoEditScreen(
            viewModel = viewModel,
            uiState = uiState,
            onSave = { height, weight ->
                Analyze.clickBtn(
                    "health_save", "health_info"
                )
                viewModel.updateHealthInfo(height, weight)
            },
            onSkip = {
                Analyze.clickBtn(
                    "health_skip", "health_info"
                )
                viewModel.updateLocalUserHeight()
                finish()
                NavService.mapNav.openRunningMain("")
            }
        )
    }

    /**
     * 健康信息编辑页面
     */
    @Composable
    fun HealthInfoEditScreen(
        viewModel: PersonalHealthInfoViewModel,
        uiState: HealthInfoState,
        onSave: (Float, Float) -> Unit,
        onSkip: () -> Unit
    ) {
        // 表单状态
        val height = uiState.height
        // Both values are strings taken straight from uiState, so whatever the view model stores
        // is exactly what is shown and what is later parsed.
        val weight = uiState.weight

        // 验证表单
        val isFormValid = height.toFloatOrNull() != null &&
                weight.toFloatOrNull() != null
        // Lets the Compose list take part in nested scrolling with the hosting modal view.
        val nestedScrollInterop = rememberNestedScrollInteropConnection()
        // Matches digits with at most one dot: "70", "70.5" and the empty string match, while
        // "7.0.1" and "-3" do not; the same compiled pattern is passed to both input fields.
        val regx = "^\\d*(\\.\\d*)?$"
        val pattern: Pattern = Pattern.compile(regx)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black)
                .nestedScroll(nestedScrollInterop),
            contentAlignment = Alignment.TopStart
        ) {
            // The skip button is drawn only on the onboarding path to the running main page;
            // zIndex keeps it above the list, which fills the same Box.
            if (isGotoRunningMain == true) {
                // 跳过按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .zIndex(1f),
                    contentAlignment = Alignment.TopEnd
                ) {
                    OutlinedButton(
                        onClick = onSkip,
                        shape = RoundedCornerShape(8.dp),
                    ) {
                        UTText(
                            text = io.cybezo.utwidget.utils.i18n("common_skip_title"),
                            style = UTTextStyle.Btn1,
                            color = Color.White,
                        )
                    }
                }
            }

            // The 120dp bottom content padding lets the last items scroll clear of the save
            // button, which overlaps the list at the bottom of the Box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 32.dp, bottom = 32.dp)
                    .imePadding(),
                contentPadding = PaddingValues(bottom = 120.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        UTText(
                            text = io.cybezo.utwidget.utils.i18n("profile_health_title"),
                            style = UTTextStyle.Title1,
                            color = Color.White
                        )
                    }
                }

                // 描述
                item {
                    UTText(
                        text = io.cybezo.utwidget.utils.i18n("profile_health_desc"),
                        style = UTTextStyle.Title4,
                        color = ColorSecondaryD2,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )
                }

                // 高度输入
                item {
                    HealthInfoItem(
                        label = io.cybezo.utwidget.utils.i18n("profile_health_height_title"),
                        description = io.cybezo.utwidget.utils.i18n("profile_health_height_tip"),
                        placeholder = io.cybezo.utwidget.utils.i18n("profile_health_height_placeholder"),
                        value = height,
                        onValueChange = {
                            viewModel.updateHeight(it)
                        },
                        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                        regex = pattern
                    )
                }

                // 体重输入
                item {
                    HealthInfoItem(
                        label = io.cybezo.utwidget.utils.i18n("profile_health_weight_title"),
                        description = io.cybezo.utwidget.utils.i18n("profile_health_weight_tip"),
                        placeholder = io.cybezo.utwidget.utils.i18n("profile_health_weight_placeholder"),
                        value = weight,
                        onValueChange = {
                            viewModel.updateWeight(it)
                        },
                        regex = pattern
                    )
                }

                // 底部留白
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }

            }

            // Drawn after the list inside the same Box, so the button sits on top of it, 80dp
            // above the navigation bar inset.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 80.dp)
                    .navigationBarsPadding()
            ) {
                UTButton(
                    text = io.cybezo.utwidget.utils.i18n("common_save_button"),        // 保存
                    txtStyle = UTTextStyle.Btn1,
                    btnStyle = if (isFormValid) {
                        UTBtnStyle.STYLE_PRIMARY
                    } else {
                        UTBtnStyle.STYLE_SECONDARY
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = isFormValid,
                    onClick = {
                        onSave(height.toFloatOrNull() ?: 0f, weight.toFloatOrNull() ?: 0f)
                    },
                    shape = RoundedCornerShape(16.dp)
                )
            }

        }
    }

    @Preview
    @Composable
    fun Preview() {
        // The preview builds its own view model and an empty default state, and passes empty
        // handlers, so Save and Skip do nothing here.
        val viewModel = PersonalHealthInfoViewModel()
        val testUiState = HealthInfoState()
        HealthInfoEditScreen(viewModel, testUiState, { _, _ -> }, {})
    }
}
