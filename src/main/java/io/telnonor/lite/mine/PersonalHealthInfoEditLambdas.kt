package io.telnonor.lite.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.telnonor.compose.theme.ColorSecondaryD2
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.utwidget.utils.i18n

// The capture-free composable bodies of the health info edit screen, shared through
// ComposableSingletonsPersonalHealthInfoEditFragment.

/** The skip button's label. */
internal val personalHealthInfoEditLambda1: @Composable RowScope.() -> Unit = {
    UTText(text = i18n("common_skip_title"), style = UTTextStyle.Btn1, color = Color.White)
}

/** The page title row. */
internal val personalHealthInfoEditLambda2: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        UTText(text = i18n("profile_health_title"), style = UTTextStyle.Title1, color = Color.White)
    }
}

/** The description under the title. */
internal val personalHealthInfoEditLambda3: @Composable LazyItemScope.() -> Unit = {
    UTText(
        text = i18n("profile_health_desc"),
        style = UTTextStyle.Title4,
        color = ColorSecondaryD2,
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
    )
}

/** The height field's empty placeholder. */
internal val personalHealthInfoEditLambda4: @Composable () -> Unit = {}

/** The weight field's empty placeholder. */
internal val personalHealthInfoEditLambda5: @Composable () -> Unit = {}

/** The blank space below the fields. */
internal val personalHealthInfoEditLambda6: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
