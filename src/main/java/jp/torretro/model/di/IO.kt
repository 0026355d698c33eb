/*
 * Marks the IO dispatcher provider; BINARY retention keeps it in class files but hidden from
 * reflection.
 */
package jp.torretro.model.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class IO
