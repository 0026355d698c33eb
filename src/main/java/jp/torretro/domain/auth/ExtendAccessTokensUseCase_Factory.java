/*
 * Produces ExtendAccessTokensUseCase objects on demand. The stored launch-repository provider is
 * resolved inside get, and the result goes to newInstance, so two get calls yield two distinct use
 * cases even if the provider returns the same repository.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class ExtendAccessTokensUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public ExtendAccessTokensUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  /**
   * Static twin of the constructor that gives the same factory from the same provider.
   */
  public static ExtendAccessTokensUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new ExtendAccessTokensUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static ExtendAccessTokensUseCase newInstance(
      PortalLaunchRepository repository) {
    return new ExtendAccessTokensUseCase(repository);
  }

  @Override
  public ExtendAccessTokensUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
