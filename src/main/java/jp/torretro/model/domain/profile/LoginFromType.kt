/*
 * Maps a login source string to its constant by exact, case-sensitive match on loginFrom.
 */
package jp.torretro.model.domain.profile

enum class LoginFromType(val loginFrom: String) {
    CLASSI("classi"),
    BENESSE("benesse"),
    GOOGLE("google"),
    MICROSOFT("microsoft"),
    UNKNOWN("unknown");

    companion object {
        fun valueOfType(loginFrom: String) : LoginFromType {
            values().forEach {
                if (loginFrom == it.loginFrom) {
                    return it
                }
            }
            // Unmatched input such as "Google" lands here, since case must match.
            return UNKNOWN
        }
    }
}
