package cookie

import android.webkit.CookieManager

/**
 * The WebView cookies of the login site, with the two that outlive a cookie reset.
 */
class CookieStore(
    val cookieManager: CookieManager,
    val url: String,
    val cookieNameA: String,
    val cookieNameB: String
) {
    /** The `name=value` pair of the cookie set for [url], or null. */
    fun readCookie(name: String): String? =
        cookieManager.getCookie(url)?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }
}
