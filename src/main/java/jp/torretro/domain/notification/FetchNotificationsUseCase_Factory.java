/*
 * Turns two stored providers into FetchNotificationsUseCase objects on demand. create() and the
 * constructor only keep the providers, and nothing is resolved until get(). get() asks each
 * provider once per call and passes both results to newInstance() in constructor order.
 */
package jp.torretro.domain.notification;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalInfoRepository;

import app.di2.ScopedProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a FetchNotificationsUseCase from two providers: one for the PortalInfoRepository and one
 * for the CoroutineDispatcher that is passed in as ioDispatcher.
 */
public final class FetchNotificationsUseCase_Factory implements ScopedProvider {
  private final Provider<PortalInfoRepository> portalInfoRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchNotificationsUseCase_Factory(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.portalInfoRepositoryProvider = portalInfoRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchNotificationsUseCase get() {
    // The repository is fetched before the dispatcher, and every call yields a distinct use case
    // built from fresh provider lookups.
    return newInstance(portalInfoRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchNotificationsUseCase_Factory create(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchNotificationsUseCase_Factory(portalInfoRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers, since the arguments go
   * straight to the use case constructor.
   */
  public static FetchNotificationsUseCase newInstance(PortalInfoRepository portalInfoRepository,
      CoroutineDispatcher ioDispatcher) {
    return new FetchNotificationsUseCase(portalInfoRepository, ioDispatcher);
  }
}
