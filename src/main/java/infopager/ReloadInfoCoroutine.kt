package infopager

import jp.torretro.model.domain.notification.InfoType
import kotlinx.coroutines.withContext

/**
 * Body of InfoViewModel.reloadInfo.
 *
 * @param pageId nothing is reloaded when null.
 * @param isUserAction passed on to [InfoViewModel.refresh].
 * @param type single info type to reload; when null or empty every [InfoType] is reloaded in order.
 */
suspend fun reloadInfo(pageId: String?, viewModel: InfoViewModel, isUserAction: Boolean, type: String?) {
    // Refresh runs before either branch, so a single-type reload refreshes too.
    if (pageId == null) return

    viewModel.refresh(isUserAction)

    if (!type.isNullOrEmpty()) {
        viewModel.clearInfoList(type)
        viewModel.loadNotifications(type)
        return
    }

    // Enum declaration order sets the load order, and lowercased names serve as the type keys.
    val targetTypes = InfoType.values().map {
        it.name.lowercase()
    }

    for (target in targetTypes) {
        // Types after a failed load are neither cleared nor loaded.
        viewModel.clearInfoList(target)
        // stops at the first type whose load returns false
        if (!withContext(viewModel.ioDispatcher) { viewModel.loadNotifications(target) }) {
            break
        }
    }
}
