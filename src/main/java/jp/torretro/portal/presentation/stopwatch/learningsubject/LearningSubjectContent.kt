/*
 * Renders the learning-subject picker from the view model's LiveData state, starting from a
 * default state. A pull-to-refresh body shows either the subject list or an error view. Tapping a
 * row calls selectLearningSubject. Pulling to refresh and the error view's retry both call
 * fetchLearningSubjects. Each row shows a colored swatch holding the subject's image, then the
 * subject's name on one line.
 */
package jp.torretro.portal.presentation.stopwatch.learningsubject

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.stopwatch.ui.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.portal.ErrorContent
import app.portal.PullRefreshContents
import app.theme.ColorPalette
import app.tracking.ErrorMessageMapper
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.skydoves.landscapist.glide.GlideImage
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState

@Composable
fun StopwatchLearningSubjectScreen(
    stopwatchLearningSubjectViewModel: StopwatchLearningSubjectViewModel
) {
    val stopwatchLearningSubjectUiState by stopwatchLearningSubjectViewModel.uiState
        .observeAsState(StopwatchLearningSubjectUiState())

    // Only these two callbacks link the body to the view model, so the body itself holds no
    // reference to it.
    LearningSubjectBody(
        stopwatchLearningSubjectUiState = stopwatchLearningSubjectUiState,
        selectLearningSubject = { stopwatchLearningSubjectViewModel.selectLearningSubject(it) },
        onRetryClick = { stopwatchLearningSubjectViewModel.fetchLearningSubjects() }
    )
}

@Composable
private fun LearningSubjectBody(
    stopwatchLearningSubjectUiState: StopwatchLearningSubjectUiState,
    selectLearningSubject: ((LearningSubjectEntity) -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null
) {
    // Keyed on onRetryClick, so the lambda is rebuilt only when the callback changes. If
    // onRetryClick is null, a pull refresh does nothing.
    val onRefresh: () -> Unit = remember(onRetryClick) { { onRetryClick?.invoke() } }

    // A missing subject list (404) cannot be refreshed by pulling; every other state can.
    PullRefreshContents(
        isEnabled = stopwatchLearningSubjectUiState.errorData?.portalError !is PortalError.NotFoundError,
        isRefreshing = stopwatchLearningSubjectUiState.isRefreshing,
        contentPadding = PaddingValues(top = 8.dp),
        onRefresh = onRefresh
    ) { _ ->
        when {
            // The list is shown only when errorData is null, whatever isRefreshing says. Any
            // non-null error replaces the whole list with ErrorContent.
            stopwatchLearningSubjectUiState.errorData == null -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // For an empty list the column holds just this message item, because the items
                    // call below then adds no rows.
                    if (stopwatchLearningSubjectUiState.learningSubjectMenuItemList.isEmpty()) {
                        item {
                            EmptyMessage(modifier = Modifier.fillMaxWidth())
                        }
                    }

                    // Each row's tap passes its own entity up. With a null selectLearningSubject,
                    // a tap does nothing.
                    items(
                        items = stopwatchLearningSubjectUiState.learningSubjectMenuItemList
                    ) { learningSubjectEntity ->
                        LearningSubjectRow(
                            learningSubjectEntity = learningSubjectEntity,
                            onClick = { selectLearningSubject?.invoke(it) }
                        )
                    }
                }
            }

            else -> {
                // This is remembered apart from onRefresh and exists only while the error branch
                // is composed. Retry and pull refresh reach the same callback.
                val onErrorRetryClick: () -> Unit = remember(onRetryClick) { { onRetryClick?.invoke() } }
                ErrorContent(
                    errorData = stopwatchLearningSubjectUiState.errorData,
                    onRetry = onErrorRetryClick
                )
            }
        }
    }
}

@Composable
private fun LearningSubjectRow(
    learningSubjectEntity: LearningSubjectEntity,
    onClick: (LearningSubjectEntity) -> Unit
) {
    // The row height comes from a dimension resource, so it can change per configuration without
    // code edits.
    val rowHeight = dimensionResource(R.dimen.learning_subject_row_height)
    // parseColor throws on a string it cannot read. runCatching turns that, or any other failure,
    // into ColorPalette.primary. For example, "#FF0000" gives red, while a malformed code gives
    // the primary color.
    val color = runCatching { Color(AndroidColor.parseColor(learningSubjectEntity.colorCode)) }
        .getOrDefault(ColorPalette.primary)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .clickable(
                onClick = {
                    onClick(learningSubjectEntity)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding gives this empty Spacer a 16dp width, which makes the leading gap before the
        // swatch.
        Spacer(modifier = Modifier.padding(start = 16.dp))

        // The swatch is clipped to rounded corners before the background is drawn, so the color
        // follows the 4dp rounded shape.
        Box(
            modifier = Modifier
                .size(ColorSwatchSize)
                .clip(RoundedCornerShape(4.dp))
                .background(color = color),
            contentAlignment = Alignment.Center
        ) {
            // The image is centered inside the swatch. override(SIZE_ORIGINAL, SIZE_ORIGINAL) asks
            // Glide to decode at the source size instead of the view size. previewPlaceholder is
            // only used in Compose previews.
            GlideImage(
                imageModel = { learningSubjectEntity.imageUrl },
                modifier = Modifier.size(IconSize),
                requestOptions = {
                    RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                },
                previewPlaceholder = R.drawable.ic_learning_subject_placeholder
            )
        }

        // Long names are cut to one line ending in an ellipsis, with 16dp padding on every side.
        Text(
            text = learningSubjectEntity.name,
            modifier = Modifier.padding(16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall.copy(
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        )
    }

}

/**
 * A 24dp icon in a 32dp swatch leaves a (32 - 24) / 2 = 4dp colored border on each side.
 */
private val ColorSwatchSize = 32.dp
private val IconSize = 24.dp

@Composable
private fun EmptyMessage(modifier: Modifier) {
    // The text is centered across the full width it is given, inset 16dp on each side.
    Text(
        text = stringResource(R.string.stopwatchlearningsubject_empty_message),
        textAlign = TextAlign.Center,
        modifier = modifier
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontSize = 14.sp
        )
    )
}
