/*
 * Provides one shared Material Shapes value: small and medium shapes get 8dp rounded corners, and
 * large gets 6dp.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object ButtonPaddings {
    @JvmField
    val buttonPadding = Shapes(
        RoundedCornerShape(8.dp),
        RoundedCornerShape(8.dp),
        RoundedCornerShape(6.dp)
    )
}
