package cookie

import android.webkit.ValueCallback

/**
 * Runs once the cookies are cleared, and sets the two kept cookies again.
 */
class CookieRemovalCallback(
    private val store: CookieStore,
    private val cookieA: String?,
    private val cookieB: String?
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        listOfNotNull(cookieA, cookieB).forEach { store.cookieManager.setCookie(store.url, it) }
        store.cookieManager.flush()
    }
}
