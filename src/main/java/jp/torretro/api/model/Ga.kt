/*
 * Carries fifteen string dimensions and turns dimension1 into a user-type label in Japanese.
 */
package jp.torretro.api.model

data class Ga(
    val dimension1: String,
    val dimension2: String,
    val dimension3: String,
    val dimension4: String,
    val dimension5: String,
    val dimension6: String,
    val dimension7: String,
    val dimension8: String,
    val dimension9: String,
    val dimension10: String,
    val dimension11: String,
    val dimension12: String,
    val dimension13: String,
    val dimension14: String,
    val dimension15: String
) {
    fun getUserType(): String {
        // Codes "1", "2" and "3" map to the Japanese words for teacher, student and guardian, so
        // "2" yields "生徒".
        return when(dimension1) {
            "1" -> {
                "先生"
            }
            "2" -> {
                "生徒"
            }
            "3" -> {
                "保護者"
            }
            else -> {
                // Any other code passes through unchanged instead of failing.
                dimension1
            }
        }
    }
}
