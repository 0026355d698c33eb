/*
 * Wraps a list of accounts that is empty by default, and is Serializable, so each AccountEntity
 * must be as well.
 */
package jp.torretro.model.domain.account

import java.io.Serializable

data class AccountListEntity(
        val accountList: List<AccountEntity> = emptyList()
) : Serializable
