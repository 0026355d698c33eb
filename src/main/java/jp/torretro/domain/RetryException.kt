/*
 * Throwable thrown by FlowUseCase.retry to make its retryWhen rerun execute.
 */
package jp.torretro.domain

class RetryException : Throwable()
