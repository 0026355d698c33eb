/*
 * Exception whose only state is the message string passed on to Exception's constructor.
 */
package jp.torretro.model.repository

@Suppress("unused")
class InsanityTransitionException(mes: String) : Exception(mes)
