/*
 * Both login follow-up flags are nullable, so null means unspecified, which is distinct from
 * false.
 */
package jp.torretro.model.domain.auth

data class LoginStatusEntity(
        val accountSelectRequired: Boolean?,
        val tosRequired: Boolean?
)
