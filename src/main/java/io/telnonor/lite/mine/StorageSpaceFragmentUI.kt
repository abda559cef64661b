package io.telnonor.lite.mine

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.utwidget.utils.i18n

/**
 * The fixed rows of the storage space page between its sections: the page title, the 16dp gaps
 * before the cache, chat and other sections, and the 120dp space at the end.
 */
object StorageSpaceFragmentUI {

    @Composable
    fun TopBar() {
        UTText(
            text = i18n("cache_setting_word"),
            style = UTTextStyle.H2_Bold,
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 24.dp),
            color = Color.White
        )
    }

    @Composable
    fun TopTip() {
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun ImTip() {
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun CacheTip() {
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun BottomTip() {
        Spacer(modifier = Modifier.height(120.dp))
    }
}
