/*
 * Data-class StopwatchCommentEvent holding a VersionItemEntity, shaped like ForceUpdateDialog.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.verification.VersionItemEntity

data class LatestUpdateDialog(val versionItem: VersionItemEntity) : StopwatchCommentEvent
