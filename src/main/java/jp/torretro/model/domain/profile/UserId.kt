package jp.torretro.model.domain.profile

import kotlin.jvm.JvmInline

/**
 * ユーザーの内部用ID
 */
@JvmInline
value class UserId(
    val id: Int,
)
