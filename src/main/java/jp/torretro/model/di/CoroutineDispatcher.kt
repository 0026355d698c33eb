/*
 * Supplies the kotlinx IO, Main and Default dispatchers, each marked with the annotation of the
 * same name so three providers of one type stay distinguishable.
 */
package jp.torretro.model.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher as KotlinCoroutineDispatcher

object CoroutineDispatcher {

    @IO
    fun provideIODispatcher(): KotlinCoroutineDispatcher = Dispatchers.IO

    @Main
    fun provideMainDispatcher(): KotlinCoroutineDispatcher = Dispatchers.Main

    @Default
    fun provideDefaultDispatcher(): KotlinCoroutineDispatcher = Dispatchers.Default
}
