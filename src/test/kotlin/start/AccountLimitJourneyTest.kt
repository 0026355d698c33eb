package start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Adding accounts from the program's start: one already on the device, five filling the list, an ended
 * session's sign-out freeing a place, and a sixth signed in from the re-login dialog of a refused account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountLimitJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun aDuplicateAccountAndTheAccountLimit() {
        startAndLogIn("teacher1")
        steps("restart", "tap:Add account")
        webLogin("teacher1")
        assertShows("an account already on the device", "| Account already added\n  | This account is already on this device.")
        step("tap:OK")
        assertShows("its OK goes on to the stored accounts", "destination: MultiAccountSelectFragment")

        // With the first account, these four make five, so the add at the end no longer leaves the
        // account list.
        for (user in listOf("student1", "teacher2", "student3", "parent1")) {
            steps("restart", "tap:Add account")
            webLogin(user)
        }
        steps("restart", "scroll", "tap:Add account")
        assertShows("five accounts: adding stays on the list", "destination: MultiAccountSelectFragment")

        // The 500 is set before Turn on so that the request this tap sends is the one that fails.
        steps("restart", "tap:佐藤 恵", "server:fail?path=/kaisatsu/v1/my/statuses&status=500", "tap:Turn on")
        assertShows("a server error on the settings", "| Server error")
        step("tap:OK")
        assertShows("its OK only closes it", "destination: SettingsMenuFragment")
        steps("server:fail?path=/kaisatsu/v1/my/statuses&status=401", "tap:Notification settings", "back")
        assertShows("an ended session on the settings", "| Session expired")
        step("tap:OK")
        assertShows("its OK signs the account out and opens login", "destination: LoginFragment")
        // The sign-out brought the list down to four, so this login is accepted and fills it to
        // five again.
        webLogin("teacher3")
        assertShows("its place is free for another account", "| みなと中学校 伊藤 美咲 Teacher\n  | Accounts")

        steps("tap:Not now", "server:user?user=teacher2&forbidden=UserDisabled", "tap:#2", "back", "tap:伊藤 美咲", "tap:鈴木 一郎")
        assertShows("a refused account", "| Sign in again")
        step("tap:Later")
        // Checks the screen once, without the waiting that assertShows does.
        assertFalse("Later closes it", describe().joinToString("\n").contains("Sign in again"))
        steps("tap:伊藤 美咲", "tap:鈴木 一郎", "tap:Sign in")
        webLogin("parent1")
        assertShows("a sixth account", "| Account limit reached")
        step("tap:OK")
        val home = assertShows("its OK goes back to the screen that asked", "destination: HomeFragment\n")
        assertFalse(home, home.contains("佐藤 恵") || home.contains("Account limit"))
    }
}
