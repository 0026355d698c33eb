/*
 * Runs one journey in a fixed order, and restart keeps the app's data, so accounts added or
 * removed earlier are still there at each later start. Every step lets the app settle before the
 * next, and assertShows waits for its text to appear.
 */
package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Two accounts from the program's start: each one's own menu, switching, logging one out to the other,
 * and deleting one that the server reports invalid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountsJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun twoAccountsSwitchLogOutAndDeleteAnInvalidOne() {
        startAndLogIn("teacher1")
        step("restart")
        assertShows("the saved account is listed at the next start", "destination: MultiAccountSelectFragment\n  | Select an account\n  | みなと中学校 山田 花子 Teacher")
        step("tap:Add account")
        webLogin("student1")
        assertShows("the added account is current", "| みなと中学校 佐藤 太郎\n  | Accounts")
        // Logging out the current account leaves the first one, which the app switches to.
        steps("tap:Turn on", "scroll", "tap:Log out", "tap:OK")
        assertShows("logging out leads to the other account", "Switched account.")
        assertShows("the other account's home", "| みなと中学校 山田 花子 Teacher\n  | Accounts\n")

        // The student was logged out, so it can be added again.
        steps("restart", "tap:Add account")
        webLogin("student1")
        // load makes the renderer fetch the URL the app gave the WebView, so the web line shows
        // the menu's page.
        steps("tap:Not now", "tap:#4", "tap:OK", "load")
        assertShows("the student's own menu", "web: http://localhost:18080/web/records")
        steps("back", "tap:佐藤 太郎", "tap:山田 花子")
        assertShows("switching from the account sheet", "Switched account.")
        steps("tap:Close", "tap:#4", "tap:OK", "load")
        assertShows("the teacher's own menu", "web: http://localhost:18080/web/surveys")

        // The refusal is set on the server before switching to the student, so the switch meets
        // it.
        steps("back", "server:user?user=student1&forbidden=UserDisabled", "tap:#2", "back", "tap:山田 花子", "tap:佐藤 太郎")
        assertShows("an account the server refuses asks to sign in again", "This account can no longer be used.")
        step("tap:Delete")
        assertShows("deleting it leaves the other account", "| みなと中学校 山田 花子 Teacher\n  | Accounts\n")
        // Restarting shows that the deletion was stored, not only shown.
        step("restart")
        assertShows("only the valid account is listed", "| Select an account\n  | みなと中学校 山田 花子 Teacher\n  | Add account")
    }
}
