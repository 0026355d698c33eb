/*
 * Keeps a Custom Tabs service bound and a download-completion receiver registered while the
 * activity is resumed. onResume picks a provider package, caches it in
 * CustomTabsLauncher.ServicePackageHolder, binds its service, and stores the connection and bind
 * result in CustomTabsLauncher for onPause to unbind. Binding is skipped whenever
 * CustomTabsLauncher.serviceBinding is already set. The receiver is registered in onResume and
 * unregistered in onPause, so the two must stay paired, and downloadReceiver must be assigned
 * before the first resume.
 */
package app.portal

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsService
import app.tracking.CustomTabsConnection
import app.tracking.CustomTabsLauncher
import timber.log.Timber
import download.receiver.DownloadReceiver
import app.ui.BaseBindingActivity
import androidx.databinding.ViewDataBinding as ViewBindingHolder

abstract class CustomTabsActivity<B : ViewBindingHolder> : BaseBindingActivity<B>() {
    lateinit var downloadReceiver: DownloadReceiver

    override fun onPause() {
        super.onPause()
        // The flag holds the bind result, so a refused bind is never unbound. The flag is cleared
        // even when unbinding throws, but serviceBinding and session are cleared only on success.
        if (CustomTabsLauncher.connected.get()) {
            CustomTabsLauncher.connection?.let {
                runCatching {
                    unbindService(it)
                }.onSuccess {
                    CustomTabsLauncher.serviceBinding = null
                    CustomTabsLauncher.session = null
                }.onFailure { Timber.e(it) }
                CustomTabsLauncher.connected.set(false)
            }
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the matching registration in onResume.
        unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        if (CustomTabsLauncher.serviceBinding == null) {
            // A cached null looks the same as no cache, so while no provider is found the lookup
            // reruns on every resume.
            var pkgName = CustomTabsLauncher.ServicePackageHolder.packageName
            if (pkgName == null) {
                val pm = packageManager
                val activityIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                val defaultViewHandlerPackageName = pm.resolveActivity(activityIntent, 0)
                    ?.activityInfo
                    ?.packageName
                // Each activity that can view the http URI is a candidate, and only those whose
                // package also resolves the Custom Tabs connection service are kept.
                val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
                val packagesSupportingCustomTabs =
                    buildList(resolvedActivityList.size) {
                        for (info in resolvedActivityList) {
                            val serviceIntent = Intent()
                            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                            serviceIntent.setPackage(info.activityInfo.packageName)
                            if (pm.resolveService(serviceIntent, 0) != null) {
                                add(info.activityInfo.packageName)
                            }
                        }
                    }
                // The first match wins. No candidates gives null, and a single candidate is used
                // as is. Next comes the default handler, if it is a candidate and no app claims
                // the URI through a specific filter, then a fixed list of package names in order.
                // For example, candidates [A, B] with default handler B and no specialized
                // handlers give B.
                pkgName = when {
                    packagesSupportingCustomTabs.isEmpty() -> null
                    packagesSupportingCustomTabs.size == 1 -> packagesSupportingCustomTabs[0]
                    !TextUtils.isEmpty(defaultViewHandlerPackageName) &&
                            !hasSpecializedHandlerIntents(activityIntent) &&
                            packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName) -> defaultViewHandlerPackageName

                    packagesSupportingCustomTabs.contains("com.android.chrome") -> "com.android.chrome"
                    packagesSupportingCustomTabs.contains("com.chrome.beta") -> "com.chrome.beta"
                    packagesSupportingCustomTabs.contains("com.chrome.dev") -> "com.chrome.dev"
                    packagesSupportingCustomTabs.contains("com.google.android.apps.chrome") -> "com.google.android.apps.chrome"
                    else -> null
                }
                CustomTabsLauncher.ServicePackageHolder.packageName = pkgName
            }
            // The connection is stored before binding, even if the bind is then refused.
            pkgName?.let {
                val connection = CustomTabsConnection()
                CustomTabsLauncher.connection = connection
                val connected = CustomTabsLauncher.connected
                // Binds the Custom Tabs service of that package (the connection gets the
                // application context, the bind uses BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY). The
                // flag records whether the bind was accepted, not whether the service has
                // connected.
                connected.set(CustomTabsClient.bindCustomTabsService(this, it, connection))
            }
        }
        // DownloadManager's completion broadcast comes from another app, so the receiver is
        // exported.
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    // Whether some activity handles the intent through a filter with a data authority and path
    private fun hasSpecializedHandlerIntents(intent: Intent): Boolean {
        try {
            // GET_RESOLVED_FILTER fills resolveInfo.filter; without it every filter would be null
            // and every handler skipped.
            val handlers = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter: IntentFilter? = resolveInfo.filter
                // A handler counts only if its filter names at least one data authority and one
                // data path, and the first such handler returns true.
                if (filter == null || filter.countDataAuthorities() == 0 ||
                    filter.countDataPaths() == 0 || resolveInfo.activityInfo == null
                ) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
            Timber.w(e, "Runtime exception while getting specialized handlers")
        }
        return false
    }
}
