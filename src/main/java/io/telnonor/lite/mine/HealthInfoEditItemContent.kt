/*
 * Renders a height input inside a lazy list item: a localized heading, then a rounded dark box
 * holding a text field and the centimeter unit label. The text field is controlled: it shows the
 * height string passed in, and each accepted edit goes to viewModel.updateHeight, so the displayed
 * value changes only when the caller passes a new height. Typed text is cleaned (spaces removed,
 * fraction trimmed to one character), then checked against decimalPattern, a non-blank rule and a
 * five-character cap before it reaches the view model.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n

import java.util.regex.Pattern

/**
 * decimalPattern sets the accepted number format; this function adds only the blank and length
 * checks on top of it.
 */
@Composable
internal fun LazyItemScope.HealthInfoEditItemContent(
    height: String,
    viewModel: PersonalHealthInfoViewModel,
    decimalPattern: Pattern,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UTText(
            text = i18n("run_map_data_height"),
            style = UTTextStyle.H6_SemiBold,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
        )
        // Clipping before the background makes the fill follow the 12dp rounded corners, and the
        // border uses the same shape so the outline lines up with the fill.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF141414))
                    .border(2.dp, Color(0xFF3B3B3B), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 0.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextField(
                    value = height,
                    onValueChange = { content ->
                        if (content == "") {
                            // Only an exactly empty string skips validation, so the user can clear
                            // the field; input made only of spaces becomes empty after stripping
                            // and is then dropped by the blank check below.
                            viewModel.updateHeight(content)
                        } else {
                            // Strip spaces and keep at most one digit after the decimal point
                            var newContent = content.replace(" ", "")
                            // Splitting on '.' turns "175.25" into ["175", "25"].
                            val sp = newContent.split(".")
                            // The fraction is trimmed only when a non-blank part follows the last
                            // dot; "175." gives ["175", ""] and passes through unchanged, so a
                            // trailing dot survives while the user types the next digit.
                            if (sp.size > 1 && !sp[sp.size - 1].isBlank()) {
                                // The result keeps sp[0] plus the first character of the last
                                // segment, so "175.25" becomes "175.2" and any segments between
                                // them are dropped.
                                val afterFirstDot = sp[sp.size - 1].substring(0, 1)
                                newContent = sp[0] + "." + afterFirstDot
                            }
                            // The five-character cap allows "175.5" but rejects "1755.5"; a
                            // rejected edit sends no update to the view model.
                            if (decimalPattern.matcher(newContent).matches() &&
                                newContent.isNotBlank() &&
                                newContent.length <= 5
                            ) {
                                viewModel.updateHeight(newContent)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    placeholder = {},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors =
                        TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            disabledTextColor = Color.White,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    textStyle =
                        TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                )
                // The unit text comes from MetersUnitUtils.getCmUnit(); because the text field
                // takes the remaining width through weight(1f), the label sits at the right end of
                // the row.
                UTText(
                    text = MetersUnitUtils.getCmUnit(),
                    style = UTTextStyle.B1,
                    modifier = Modifier.padding(end = 16.dp),
                    color = Color.White,
                )
            }
        }
    }
}
