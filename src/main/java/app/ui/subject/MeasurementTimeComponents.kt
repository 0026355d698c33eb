/*
 * Shows a measurement time as one centred line of text. The first span holds
 * MeasurementTimeFormat.prefix(5, measurementTime) at spacing60 size. When showUnit is set, a
 * second span holds MeasurementTimeFormat.suffix of the same string at the smaller spacing36 size.
 */
package app.ui.subject

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.theme.SpacingTokens

object MeasurementTimeComponents {
    @Composable
    fun MeasurementTime(
        measurementTime: String,
        modifier: Modifier = Modifier.fillMaxSize(),
        showUnit: Boolean = false
    ) {
        // With the default fillMaxSize modifier, the text is centred in all the space the parent
        // offers; callers pass another modifier to bound it.
        Box(
            modifier = modifier,
            contentAlignment = Center
        ) {
            // Span font sizes override the h4 size for their text, while the other h4 attributes
            // still apply. maxLines = 1 keeps prefix and unit on a single line.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = SpacingTokens.spacing60
                        )
                    ) {
                        append(MeasurementTimeFormat.prefix(5, measurementTime))
                    }
                    // Without showUnit the suffix is never appended, so only the prefix is shown.
                    if (showUnit) {
                        withStyle(
                            SpanStyle(
                                fontSize = SpacingTokens.spacing36
                            )
                        ) {
                            append(MeasurementTimeFormat.suffix(measurementTime))
                        }
                    }

                },
                maxLines = 1,
                style = MaterialTheme.typography.h4
            )
        }
    }
}
