/*
 * Follows a student through the study stopwatch: from the study page's button to a subject, one
 * measurement cancelled through its confirmation and one kept. A measurement of over a minute in
 * real time is then commented, with a too-long comment refused, saved, and counted in the
 * subject's total.
 */
package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The study stopwatch from the program's start, as a student: the stopwatch button on the study
 * page, a subject, a cancelled measurement, a measured minute (real time passes), the comment (one over
 * the limit can't be saved), the record and the total.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StopwatchJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun measureCommentRegisterAndSeeTheTotal() {
        startAndLogIn("student1")
        // The fifth menu opens the study page once OK is tapped, and "load" waits for the page.
        steps("tap:#5", "tap:OK", "load")
        assertShows("the study page", "web: https://study.portal.example/time")
        step("tap:@stopwatch_fab")
        assertShows("the stopwatch button lists the subjects", "destination: StopwatchLearningSubjectFragment\n  | Study (bold)\n  | 国語\n  | 数学\n  | 英語")
        step("tap:数学")
        // Before any record the subject shows 0 min and a zeroed clock.
        assertShows("today's total before measuring", "| 数学\n  | 0 min\n  | 00:00:00\n  | Start")
        // Stopping right after starting opens the comment screen, whose Cancel asks before
        // discarding.
        steps("tap:Start", "tap:Stop", "tap:Cancel")
        assertShows("cancelling the comment asks first", "Discard this record?\n  | The measured time will not be saved, and the stopwatch will be reset.")
        step("tap:Cancel")
        assertShows("the confirmation's Cancel keeps the comment", "destination: StopwatchCommentInputFragment")
        // The comment screen's Cancel again, then OK in the confirmation, drops the record and
        // returns to the subject list.
        steps("tap:Cancel", "tap:OK")
        assertShows("its OK drops the record", "destination: StopwatchLearningSubjectFragment")
        step("tap:数学")
        // Waits 61000 ms of real time, just over a minute, so the measured time reads 1 min.
        steps("tap:Start", "wait:61000", "tap:Stop")
        assertShows("stopping asks for a comment on the measured time", "destination: StopwatchCommentInputFragment\n  | Comment (bold)\n  | Study time 1 min")
        // 205 characters exceed the 200 limit shown by the counter.
        step("type:" + "x".repeat(205))
        assertShows("an over-long comment", "205 /200")
        step("tap:Save")
        // Save is refused, so the comment screen stays open.
        assertShows("can't be saved", "destination: StopwatchCommentInputFragment")
        step("type:Practised fractions")
        // The counter reads 19, the length of "Practised fractions", so typing replaced the 205
        // characters instead of appending to them.
        assertShows("the counter", "19 /200")
        step("tap:Save")
        assertShows("the record is saved", "Well done! Your study time has been recorded.")
        steps("tap:Done", "tap:数学")
        // The saved minute appears in today's total for the subject.
        assertShows("today's total includes the record", "| 数学\n  | 1 min\n")
    }
}
