/*
 * Sends push messages into the running app and follows the posted notification back into it. The
 * first push targets the only account, with its list open; then a second account is added and made
 * current, and a push with the same user_id opens the switch screen before that account's
 * notifications.
 */
package start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Push messages from the program's start, as one journey: the notification for the current account
 * and, with two accounts, for the other one, each opened from the notification.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun aPushIsShownAndOpensTheNotificationsOfItsAccount() {
        startAndLogIn("teacher1")
        // The server learns of the item before the push, so the open list can show it when the
        // push arrives.
        steps("tap:#2", "server:info?user=teacher1&title=Hello", "push:user_id=1001,title=Hello,message=Hi")
        assertShows("a push posts its notification", "notification: Hello / Hi")
        assertShows("the open list shows the new item", "| Hello 教務部 (bold)")
        step("back")
        // "notification" opens the posted notification; the name tap picks the account on the
        // screen that follows.
        steps("notification", "tap:山田 花子")
        assertShows("opening it leads to the account's notifications", "destination: InfoPagerFragment")

        // The identifier address logs in the second account directly as web login, which makes it
        // current.
        steps("restart", "tap:Add account", "web:http://localhost:18080/kaisatsu/identifier?user=student1")
        assertShows("the second account is current", "みなと中学校 佐藤 太郎")
        // The same user_id as the first push targets the first account, not the current one.
        steps("push:user_id=1001,title=For teacher,message=Hi", "notification")
        assertShows("a push for the other account asks to switch", "destination: NotificationAccountSwitchingFragment")
        step("tap:Switch to this account")
        assertShows("the switch leads to that account's notifications", "destination: InfoPagerFragment")
    }
}
