/*
 * Drives one teacher through a single journey: walkthrough and web login, the notification prompt,
 * home's menus, the promotion into settings, logout, the notifications list, and adding and
 * switching accounts. Each step acts on the screen the previous steps left, and each assertShows
 * matches a fragment of the screen description, so reordering steps changes what later checks see.
 */
package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Home, the notifications, the accounts and the settings from the program's start, as one journey
 * (Compose keeps its frame clock from the first test of a JVM, so each journey is one test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJourneyTest : AppHost() {
    /**
     * Stops the app after the test, so another test in the same JVM starts it afresh.
     */
    @After fun stop() = stopApp()

    @Test
    fun homeNotificationsAccountsAndSettings() {
        startApp()
        // Waits for launch routing to finish before the first swipe; otherwise the swipes could
        // reach the launch screen instead.
        settle()
        // Four swipes reach the last walkthrough page, where Start leads to login.
        steps("swipe", "swipe", "swipe", "swipe", "tap:Start")
        webLogin("teacher1")
        assertShows("the first start asks for notifications", "Turn on notifications")
        // The first-start notification prompt has to be passed before home's menus show.
        step("tap:@start_button_layout")
        assertShows("home shows the teacher's menus", "[#5: a button without text")

        steps("tap:#3")
        assertShows("a first-party menu shows the account-import notice", "Accounts imported")
        step("tap:OK")
        // The expected web address is the session path, which shows that the menu's page was
        // reached through the token login and not opened directly.
        assertShows("the menu opens in the home web view after the token login", "destination: HomeWebViewFragment\n  web: http://localhost:18080/kaisatsu/session/")
        step("back")

        assertShows("the multi-account promotion", "Turn on")
        step("tap:Turn on")
        assertShows("the promotion opens the settings, titled after home", "destination: SettingsMenuFragment\n  | Account (bold)")
        step("tap:Notification settings")
        assertShows("notification settings load from the server", "アンケート")
        step("back")

        // Log out is below the visible part of the settings, hence the scroll before the tap.
        steps("scroll", "tap:Log out")
        assertShows("logout asks first", "Do you want to log out of this account?")
        step("tap:OK")
        assertShows("logging out the only account opens login", "destination: LoginFragment")

        // Logging out the only account leaves login open, so the journey signs in again before
        // using the bell.
        webLogin("teacher1")
        steps("tap:#2")
        assertShows("the bell opens the notifications", "学年通信 25")
        steps("tap:学年通信 25", "load")
        assertShows("an item opens its page", "destination: InfoWebViewFragment\n  web: http://localhost:18080/web/info/1025")
        steps("back", "back")
        // After a restart, Add account leads to login, and a second account is kept beside the
        // first.
        steps("restart", "tap:Add account")
        webLogin("student1")
        assertShows("an added account is switched to", "みなと中学校 佐藤 太郎")
        // Not now dismisses the prompt shown after adding an account; tapping the current name
        // opens the account sheet, where the other name switches.
        steps("tap:Not now", "tap:佐藤 太郎", "tap:山田 花子")
        assertShows("switching from the account sheet", "Switched account.")
        // The newline ties the name line to the Accounts line directly below it, so the switched
        // account's card has to come first.
        assertShows("home shows the switched account's card first", "| みなと中学校 山田 花子 Teacher\n  | Accounts")
    }
}
