/*
 * Lays out the stopwatch measurement screen inside a ConstraintLayout scope. It places a subject
 * card, an optional progress circle, a time display and a stopwatch circle, each anchored by its
 * own constraint block. The class implements the composable content function by hand: it opens a
 * replaceable group, creates the constraint references, emits the children, and closes the group.
 * When nothing changed and skipping is allowed, it skips to the group's end instead.
 */
package app.stopwatch.measurement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.subject.MeasurementTimeComponents
import app.ui.subject.ProgressCircle
import app.ui.subject.SubjectCards
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.measurement.MeasurementBetweenConstraint
import jp.torretro.portal.presentation.stopwatch.measurement.MeasurementConditionalConstraint
import jp.torretro.portal.presentation.stopwatch.measurement.MeasurementEndConstraint
import jp.torretro.portal.presentation.stopwatch.measurement.MeasurementStartConstraint
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchCircle
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel.MeasurementUiState

/**
 * Instances are passed where a (Composer, Int) -> Unit content function is expected. All inputs
 * are fixed at construction, so new values need a new instance.
 */
internal class MeasurementContent(
    private val scope: ConstraintLayoutScope,
    private val onAction: () -> Unit,
    private val radius: Float,
    private val uiState: MeasurementUiState,
    private val enabled: Boolean,
    private val progress: Float,
    private val title: String,
    private val onRecord: () -> Unit,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip only when the parameters are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Clears the scope's existing references before createRefs is called again for this
            // composition.
            scope.reset()
            // This group start must be matched by endReplaceableGroup below before returning.
            // Otherwise the composer's group structure is left unbalanced.
            composer.startReplaceableGroup(1714013286)
            // All four references are created every time, even when the progress circle is not
            // placed.
            val (subjectCard, progressCircle, time, stopwatch) = scope.createRefs()
            val modifier = Modifier
            SubjectCards.LearningSubjectCard(
                learningSubject = uiState.learningSubjectEntity,
                modifier = with(scope) {
                    modifier.constrainAs(
                        ref = subjectCard,
                        constrainBlock = MeasurementEndConstraint(radius),
                    )
                },
                radius = radius,
                enabled = enabled,
            )
            // The progress circle appears only before measuring starts. Its constraint also
            // depends on enabled.
            if (uiState.currentStopwatchState == StopwatchEntity.State.INIT) {
                ProgressCircle(
                    progress = progress,
                    modifier = with(scope) {
                        modifier.constrainAs(
                            ref = progressCircle,
                            constrainBlock = MeasurementConditionalConstraint(
                                subjectCard = subjectCard,
                                enabled,
                            ),
                        )
                    },
                    radius = radius,
                    enabled = enabled,
                    durationString = when (uiState.learningTime.hours) {
                        // The format is chosen by whole hours. For example, 0 hours selects the
                        // minutes-only string, filled with the minutes value.
                        0L -> {
                            stringResource(
                                id = R.string.stopwatch_circle_progress_minutes,
                                formatArgs = *arrayOf(uiState.learningTime.minutes),
                            )
                        }

                        else -> {
                            // For one or more hours, the string receives both hours and minutes
                            // from the learning time.
                            stringResource(
                                id = R.string.stopwatch_circle_progress_hours,
                                formatArgs = *arrayOf(uiState.learningTime.hours, uiState.learningTime.minutes),
                            )
                        }
                    },
                )
            }
            // The time text sits between the subject card and the stopwatch, and it shows title as
            // its duration.
            MeasurementTimeComponents.MeasurementTime(
                modifier = with(scope) {
                    modifier.constrainAs(
                        ref = time,
                        constrainBlock = MeasurementBetweenConstraint(
                            subjectCard = subjectCard,
                            stopWatch = stopwatch,
                        ),
                    )
                },
                isTimeCheckable = true,
                duration = title,
            )
            // The stopwatch circle reflects the current stopwatch state and forwards presses to
            // onRecord.
            StopwatchCircle(
                state = uiState.currentStopwatchState,
                modifier = with(scope) {
                    modifier.constrainAs(
                        ref = stopwatch,
                        constrainBlock = MeasurementStartConstraint(radius),
                    )
                },
                onRecord = onRecord,
                radius = radius,
            )
            composer.endReplaceableGroup()
            // The return comes after the group end, so the skip branch below runs only when the
            // body was skipped.
            return
        }
        // Skipping reuses the previous output of this group without re-running the layout code.
        composer.skipToGroupEnd()
    }
}
