/*
 * Renders a learning subject as a coloured icon tile plus its name. The layout is either a column
 * with the name below the tile or a row with the name beside it. LearningSubjectCard resolves the
 * tile colour once per composition and hands it to the private SubjectImage and SubjectLabel
 * helpers. scaleFactor flows into both helpers, so the tile, the Glide-loaded remote image and the
 * label font grow together.
 */
package app.ui.subject

import androidx.compose.material.MaterialTheme
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.Top
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.SpacingDimens
import app.theme.SpacingTokens
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.skydoves.landscapist.glide.GlideImage
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.portal.R
import androidx.compose.ui.graphics.Color as ComposeColor

object SubjectCards {

    /**
     * Base sizes in dp, multiplied by scaleFactor where used. The image sits inside the larger
     * tile, so at scaleFactor 1.5 a 42dp image is centred in a 54dp tile.
     */
    private val iconSize = 28f
    private val largeIconSize = 36f

    @Composable
    fun LearningSubjectCard(
        entity: LearningSubjectEntity,
        modifier: Modifier,
        scaleFactor: Float,
        vertical: Boolean = true
    ) {
        // Color.parseColor throws on a colour string it cannot recognise. runCatching turns that
        // into the palette background instead of a crash. The result is not remembered, so parsing
        // repeats on each recomposition.
        val backgroundColor = runCatching {
            ComposeColor(Color.parseColor(entity.colorCode))
        }.getOrDefault(ColorPalette.background)
        if (vertical) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = CenterHorizontally,
                modifier = modifier.padding(start = SpacingDimens.cardPadding, end = SpacingDimens.cardPadding)
            ) {
                SubjectImage(
                    backgroundColor = backgroundColor,
                    modifier = Modifier
                        .size(largeIconSize.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(backgroundColor),
                    scaleFactor = scaleFactor,
                    imageUrl = entity.imageUrl
                )

                // Top padding grows with scaleFactor: if cardPadding were 8.dp, a scaleFactor of
                // 1.5 would give 12.dp. Up to two lines of the name are shown before the ellipsis.
                SubjectLabel(
                    text = entity.name,
                    modifier = Modifier.padding(top = (SpacingDimens.cardPadding.value * scaleFactor).dp),
                    scaleFactor = scaleFactor,
                    maxLines = 2
                )

            }
        } else {
            // Horizontal variant: the label is limited to one line, and its start gap uses
            // labelGap without scaling.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Top,
                modifier = modifier
                    .padding(start = SpacingDimens.cardPadding, end = SpacingDimens.cardPadding)
                    .wrapContentWidth(CenterHorizontally)
            ) {
                SubjectImage(
                    backgroundColor = backgroundColor,
                    modifier = Modifier
                        .wrapContentWidth(CenterHorizontally)
                        .size(largeIconSize.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(backgroundColor),
                    scaleFactor = scaleFactor,
                    imageUrl = entity.imageUrl,
                )

                SubjectLabel(
                    text = entity.name,
                    modifier = Modifier
                        .padding(start = SpacingDimens.labelGap)
                        .wrapContentHeight(CenterVertically),
                    scaleFactor = scaleFactor,
                    maxLines = 1,
                )

            }
        }
    }

    // The box builds its own scaled modifier; [modifier] is not applied.
    @Composable
    private fun SubjectImage(
        backgroundColor: ComposeColor,
        modifier: Modifier,
        scaleFactor: Float,
        imageUrl: String
    ) {
        // Tile and image both scale, so the margin on each side of the image is (largeIconSize -
        // iconSize) * scaleFactor / 2, which is 4dp at scaleFactor 1.
        Box(
            contentAlignment = Center,
            modifier = Modifier
                .size((largeIconSize * scaleFactor).dp)
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor)
        ) {
            // imageModel is passed as a lambda, so GlideImage reads imageUrl when it loads.
            // previewPlaceholder supplies the drawable that Compose previews show in place of a
            // network load.
            GlideImage(
                imageModel = { imageUrl },
                modifier = Modifier
                    .size((iconSize * scaleFactor).dp),
                requestOptions = SubjectImageSizeOverride,
                previewPlaceholder = R.drawable.ic_mood_bad
            )
        }
    }

    @Composable
    private fun SubjectLabel(
        text: String,
        modifier: Modifier,
        scaleFactor: Float,
        maxLines: Int
    ) {
        // Only fontSize is replaced in the body1 style. Multiplying the TextUnit by the Float
        // keeps the unit of labelFontSize while scaling its value.
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(
                fontSize = SpacingTokens.labelFontSize * scaleFactor
            ),
            modifier = modifier,
            overflow = Ellipsis,
            maxLines = maxLines,
        )
    }

    // Loads the image at its original size instead of the view size.
    private val SubjectImageSizeOverride: @Composable () -> RequestOptions =
        {
            RequestOptions().override(SIZE_ORIGINAL, SIZE_ORIGINAL)
        }
}
