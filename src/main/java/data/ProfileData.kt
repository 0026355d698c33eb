package data

/** A classroom of the signed-in user, as read from the profile. */
data class ClassroomData(
    val grade_class_id: Int,
    val grade_id: String,
    val grade_name: String,
    val classroom_id: Int,
    val classroom_name: String,
    val attendance_number: Int,
    val school_year: Int
)

/** A domain that stays open while external sites are restricted. */
data class DomainData(val id: Int, val domain: String)
