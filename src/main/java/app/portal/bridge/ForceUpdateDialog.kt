/*
 * Data-class StopwatchCommentEvent holding the VersionItemEntity for a forced update.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.verification.VersionItemEntity

data class ForceUpdateDialog(val versionItem: VersionItemEntity) : StopwatchCommentEvent
