package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.AppUtils
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.common.MarketUtil
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * 版本更新: shows the installed version; the update button asks the server for the package of
 * this install channel and opens it in the market (the market page of the app when none is given).
 */
class VersionFragment : BaseComposeModalFragment() {

    override val mBaseModalStyle: Int = 4

    @Composable
    override fun ComposeContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UTText(
                text = "Version ${AppUtils.getAppVersionName()}",
                style = UTTextStyle.H2_Bold,
                modifier = Modifier.padding(top = 32.dp),
                color = Color.White
            )
            UTButton(
                text = i18n("common_update_button"),
                txtStyle = UTTextStyle.Btn1,
                btnStyle = UTBtnStyle.STYLE_PRIMARY,
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = { checkVersion() },
                shape = RoundedCornerShape(16.dp)
            )
        }
    }

    private fun checkVersion() {
        launch {
            val packResult =
                when (val result = TelnonorRepo.api.checkVersion(MarketUtil.getChannelName())) {
                    is ApiResult.Success -> result.data.result
                    else -> null
                }
            MarketUtil.openMarket(context ?: return@launch, packResult)
        }
    }
}
