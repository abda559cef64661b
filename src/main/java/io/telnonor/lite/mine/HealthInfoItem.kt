package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

import io.telnonor.compose.theme.ColorSecondaryD2
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle

import java.util.regex.Pattern

/**
 * One numeric input of the health info page: a label, its description and a field showing
 * `value`. An edit is passed to onValueChange only when it clears the field or matches `regex`.
 */
@Composable
internal fun HealthInfoItem(
    label: String,
    description: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    regex: Pattern,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UTText(
            text = label,
            style = UTTextStyle.H6_SemiBold,
            color = Color.White,
        )
        UTText(
            text = description,
            style = UTTextStyle.B2,
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = ColorSecondaryD2,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF141414))
                .border(2.dp, Color(0xFF3B3B3B), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.CenterStart,
        ) {
            TextField(
                value = value,
                onValueChange = { content ->
                    if (content.isEmpty() || regex.matcher(content).matches()) {
                        onValueChange(content)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    UTText(
                        text = placeholder,
                        style = UTTextStyle.B1,
                        color = ColorSecondaryD2,
                    )
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    disabledTextColor = Color.White,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}
