package jp.torretro.domain.notification;

import inject.DependencyProvider;

import jp.torretro.model.repository.PortalInfoRepository;

import app.di2.ScopedProvider;

import dispatch.TaskDispatcher;

/**
 * Builds a FetchNotificationsUseCase from two providers: one for the PortalInfoRepository and one
 * for the TaskDispatcher that is passed in as ioDispatcher.
 */
public final class FetchNotificationsUseCase_Factory implements ScopedProvider {
  private final DependencyProvider<PortalInfoRepository> portalInfoRepositoryProvider;

  private final DependencyProvider<TaskDispatcher> ioDispatcherProvider;

  public FetchNotificationsUseCase_Factory(
      DependencyProvider<PortalInfoRepository> portalInfoRepositoryProvider,
      DependencyProvider<TaskDispatcher> ioDispatcherProvider) {
    this.portalInfoRepositoryProvider = portalInfoRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Each call constructs a new use case and queries both providers again, the repository first and
   * then the dispatcher.
   */
  @Override
  public FetchNotificationsUseCase get() {
    return newInstance(portalInfoRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchNotificationsUseCase_Factory create(
      DependencyProvider<PortalInfoRepository> portalInfoRepositoryProvider,
      DependencyProvider<TaskDispatcher> ioDispatcherProvider) {
    return new FetchNotificationsUseCase_Factory(portalInfoRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes the arguments in constructor order. The two types differ, so swapping them fails to
   * compile.
   */
  public static FetchNotificationsUseCase newInstance(PortalInfoRepository portalInfoRepository,
      TaskDispatcher ioDispatcher) {
    return new FetchNotificationsUseCase(portalInfoRepository, ioDispatcher);
  }
}
