/*
 * Result flag with user and school ids, named in snake case.
 */
package jp.torretro.api.model

data class AuthItem(
    val result: Boolean,
    val user_id: Int,
    val school_id: Int
)
