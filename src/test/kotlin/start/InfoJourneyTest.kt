/*
 * Checks the teacher's notification list: bold unread items, tab badges, loading the next page by
 * scrolling, and opening an item. Returning from the item's page must clear its bold mark and, as
 * it was the tab's last unread item, its tab's badge.
 */
package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The notifications from the program's start: tabs with badges, paging, an item's page, its read mark. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun tabsPagingAndReadMarks() {
        startAndLogIn("teacher1")
        step("tap:#2")
        assertShows("unread items are bold", "| 学年通信 25 教務部 (bold)")
        // The trailing newline ends the badge list, so a third badged tab would fail the check.
        assertShows("the tabs with unread items have badges", "tab badges: delivery, reaction\n")
        // Five scrolls reach the end of the first page, which makes the list load the next one.
        steps("scroll", "scroll", "scroll", "scroll", "scroll")
        assertShows("the end of the first page loads the next one", "学年通信 5 教務部")
        step("tap:Reaction")
        assertShows("a tab shows its own list", "| アンケートに回答がありました 佐藤 太郎 (bold)")
        steps("tap:アンケートに回答", "load")
        assertShows("an item opens its page", "destination: InfoWebViewFragment\n  web: http://localhost:18080/web/info/2001")
        step("back")
        // The newline right after the name shows that "(bold)" no longer follows it, which means
        // the item is now read.
        assertShows("the item is read", "| アンケートに回答がありました 佐藤 太郎\n")
        // Only delivery may remain; the newline rules out reaction or any other badge after it.
        assertShows("its tab's badge is gone", "tab badges: delivery\n")
    }
}
