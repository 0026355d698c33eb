package jp.torretro.domain.base

/**
 * Whether this version ("4.0.9") is older than [other] ("4.0.18"), comparing the dot-separated
 * numbers one by one; a part that is not a number counts as 0.
 */
internal fun String.isOlderVersionThan(other: String): Boolean {
    val mine = split('.').map { it.toIntOrNull() ?: 0 }
    val theirs = other.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(mine.size, theirs.size)) {
        val a = mine.getOrElse(i) { 0 }
        val b = theirs.getOrElse(i) { 0 }
        if (a != b) return a < b
    }
    return false
}
