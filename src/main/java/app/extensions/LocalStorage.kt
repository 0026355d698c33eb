package app.extensions

import android.webkit.WebView
import org.json.JSONObject

/**
 * Seeds the page's localStorage (LoginFragment sets the login site's keys this way before its
 * scripts read them). The result of the script is not used.
 */
fun WebView.setLocalStorageItem(key: String, value: String) {
    // Key and value are embedded as escaped JavaScript string literals.
    this.evaluateJavascript(
        String.format("window.localStorage.setItem(%s, %s);", JSONObject.quote(key), JSONObject.quote(value)),
        null
    )
}
