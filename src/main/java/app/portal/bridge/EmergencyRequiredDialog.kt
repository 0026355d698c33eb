/*
 * Data-class StopwatchCommentEvent carrying one EmergencyMessageEntity; its equality follows that
 * entity.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.verification.EmergencyMessageEntity

data class EmergencyRequiredDialog(val emergencyMessageEntity: EmergencyMessageEntity) :
    StopwatchCommentEvent
