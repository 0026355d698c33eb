/*
 * Supplies RegisterDeviceTokenUseCase instances. The factory stores a PortalLaunchRepository
 * provider, and get resolves it on each call and wraps the result through newInstance into a new
 * use case.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class RegisterDeviceTokenUseCase_Factory implements ScopedProvider {
  /**
   * Kept as a provider rather than a repository, so resolution waits until get and each use case
   * receives the provider's result at that time.
   */
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public RegisterDeviceTokenUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  public static RegisterDeviceTokenUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new RegisterDeviceTokenUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static RegisterDeviceTokenUseCase newInstance(
      PortalLaunchRepository repository) {
    return new RegisterDeviceTokenUseCase(repository);
  }

  @Override
  public RegisterDeviceTokenUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
