/*
 * Builds FetchFcmTokenFlowUseCase objects from two providers, one for a PortalLaunchRepository and
 * one for a CoroutineDispatcher. The get method resolves both and passes them to newInstance,
 * which constructs a new use case on each call.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchFcmTokenFlowUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  /**
   * Supplies the kotlinx coroutines dispatcher that the use case receives as its second
   * constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchFcmTokenFlowUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static FetchFcmTokenFlowUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchFcmTokenFlowUseCase_Factory(portalLaunchRepositoryProvider, ioDispatcherProvider);
  }

  public static FetchFcmTokenFlowUseCase newInstance(
      PortalLaunchRepository repository, CoroutineDispatcher ioDispatcher) {
    return new FetchFcmTokenFlowUseCase(repository, ioDispatcher);
  }

  @Override
  public FetchFcmTokenFlowUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // dispatcher provider.
    return newInstance(portalLaunchRepositoryProvider.get(), ioDispatcherProvider.get());
  }
}
