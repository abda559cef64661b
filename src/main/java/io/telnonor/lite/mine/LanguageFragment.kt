package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.telnonor.compose.theme.ColorSecondaryD2
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.nav.ex.finish
import io.cybezo.core.common.LanguageItem
import io.cybezo.core.common.LanguageManager
import io.cybezo.core.common.LanguageMgr
import io.cybezo.utwidget.utils.i18n

/**
 * The app language choice: lists the offered languages with the current one marked; choosing
 * another stores it (LanguageMgr broadcasts the change) and closes the page.
 */
class LanguageFragment : BaseComposeModalFragment() {

    override val mBaseModalStyle: Int = 4

    @Composable
    override fun ComposeContent() {
        val languages = LanguageManager.listOfLanguages()
        val currLang = LanguageMgr.currLang
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(horizontal = 16.dp)
        ) {
            item {
                UTText(
                    text = i18n("common_setting_system_title"),
                    style = UTTextStyle.H2_Bold,
                    modifier = Modifier.padding(top = 10.dp, bottom = 24.dp),
                    color = Color.White
                )
            }
            items(languages) { item ->
                LanguageRow(item, item.code.equals(currLang, true))
            }
        }
    }

    @Composable
    private fun LanguageRow(item: LanguageItem, selected: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (selected) Color(0xFF2A2A2A) else Color(0xFF141414))
                .clickable { choose(item) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                UTText(text = item.title, style = UTTextStyle.H5_SemiBold, color = Color.White)
                UTText(text = item.subtitle, style = UTTextStyle.B2, color = ColorSecondaryD2)
            }
            if (selected) {
                UTText(text = "✓", style = UTTextStyle.H5_SemiBold, color = Color.White)
            }
        }
    }

    private fun choose(item: LanguageItem) {
        if (!item.code.equals(LanguageMgr.currLang, true)) {
            LanguageMgr.setLanguage(item.code.lowercase())
        }
        finish()
    }
}
