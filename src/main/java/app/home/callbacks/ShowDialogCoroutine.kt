/*
 * After a one-second pause, picks at most one home dialog: the first-start dialog, a notice dialog
 * for a release date not yet stored, or else a check for the multi-account PR dialog.
 */
package app.home.callbacks

import app.push.PushPrefs
import jp.torretro.model.domain.profile.NoticeItemEntity
import jp.torretro.portal.presentation.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun HomeViewModel.showDialog(
    noticeItemEntity: NoticeItemEntity?,
    notificationId: String,
) {
    delay(1000L)

    if (PushPrefs.isFirstStart()) {
        uiEventSink.post(FirstStartDialog)
        return
    }

    val noticeReleaseDate = noticeItemEntity?.releaseDate ?: ""

    // The stored key appends notificationId cut to notificationIdRange.last + 1 characters; a null
    // notice or an empty release date skips the notice dialog.
    if (noticeReleaseDate.isNotEmpty() &&
        noticeReleaseDate != PushPrefs.prefs.getString(
            "key_notice_release_date" + notificationId.take(PushPrefs.notificationIdRange.last + 1),
            "",
        ) ) {
        noticeItemEntity?.let { uiEventSink.post(NoticeDialog(notificationId, it)) }
        return
    }

    viewModelScope.launch {
        fetchMultiAccountPrDialogEnabled()
    }
}
