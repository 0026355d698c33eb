/*
 * Creates FetchAndActivateRemoteConfigUseCase instances for injection. The factory keeps only a
 * PortalLaunchRepository provider, and get resolves it and wraps the repository through
 * newInstance.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class FetchAndActivateRemoteConfigUseCase_Factory implements ScopedProvider {
  /**
   * Dereferenced only inside get, so the provider need only be able to resolve by the first get
   * call, not when the factory is built.
   */
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public FetchAndActivateRemoteConfigUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  public static FetchAndActivateRemoteConfigUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new FetchAndActivateRemoteConfigUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static FetchAndActivateRemoteConfigUseCase newInstance(
      PortalLaunchRepository repository) {
    return new FetchAndActivateRemoteConfigUseCase(repository);
  }

  @Override
  public FetchAndActivateRemoteConfigUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
