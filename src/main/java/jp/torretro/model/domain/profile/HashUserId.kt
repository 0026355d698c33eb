/*
 * Gives a string user id its own distinct type through a Kotlin inline value class.
 */
package jp.torretro.model.domain.profile

@JvmInline
value class HashUserId(val id: String)
