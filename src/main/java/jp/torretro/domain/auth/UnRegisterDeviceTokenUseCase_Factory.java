/*
 * Produces UnRegisterDeviceTokenUseCase instances. A PortalLaunchRepository provider is captured
 * at construction, and get resolves it and forwards the repository to newInstance, which builds a
 * new use case on every call.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class UnRegisterDeviceTokenUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public UnRegisterDeviceTokenUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  public static UnRegisterDeviceTokenUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new UnRegisterDeviceTokenUseCase_Factory(portalLaunchRepositoryProvider);
  }

  /**
   * Static path that skips the provider for callers that already hold a repository, and get
   * delegates here as well.
   */
  public static UnRegisterDeviceTokenUseCase newInstance(
      PortalLaunchRepository repository) {
    return new UnRegisterDeviceTokenUseCase(repository);
  }

  @Override
  public UnRegisterDeviceTokenUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
