package jp.torretro.model.domain.verification

import androidx.annotation.StringRes
import jp.torretro.portal.R

/**
 * Which browser engine is too old to show the portal, by its package, with the name shown in the
 * update dialog.
 */
enum class WebViewUpdateType(val packageName: String, @StringRes val title: Int) {
    NONE("", R.string.webview_name_web_view),
    CHROME_UPDATE("com.android.chrome", R.string.webview_name_chrome),
    GOOGLE_WEB_VIEW_UPDATE("com.google.android.webview", R.string.webview_name_google_web_view),
    WEB_VIEW_UPDATE("com.android.webview", R.string.webview_name_web_view),
}
