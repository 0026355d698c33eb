/*
 * Maps each kind of user to a numeric id, two parameter keys, a notification message resource, a
 * path suffix and an optional role label resource. Both lookups scan the constants in declaration
 * order and return TEACHER when nothing matches, so unknown input never throws.
 */
package jp.torretro.model.domain.profile

import java.util.Locale
import jp.torretro.portal.R

enum class UserType(
    val typeId: Int,
    val informationParamKey: String,
    val questionnaireParamKey: String,
    val notificationMessage: Int,
    val suffix: String,
    val role: Int? = null
) {
    TEACHER(
        1, "information_notice_teacher", "questionnaire_teacher",
        R.string.dialog_notification_message_teacher,
        "/Teacher",
        R.string.user_type_teacher
    ),
    /**
     * STUDENT passes no role, so its role is null.
     */
    STUDENT(
        2, "information_notice_student", "questionnaire_student",
        R.string.dialog_notification_message_student,
        "/Student"
    ),
    PARENT(
        3, "information_notice_parent", "questionnaire_parent",
        R.string.dialog_notification_message_parent,
        "/Parent",
        R.string.user_type_parent
    );

    companion object {
        fun valueOfId(id: Int): UserType {
            UserType.values().forEach { type ->
                if (id == type.typeId) {
                    return type
                }
            }
            // For example, valueOfId(4) falls through to here and yields TEACHER.
            return TEACHER
        }
        fun valueOfName(name: String): UserType {
            UserType.values().forEach { type ->
                if (name == type.name.lowercase(Locale.ROOT)) {
                    return type
                }
            }
            return TEACHER
        }
    }
}
