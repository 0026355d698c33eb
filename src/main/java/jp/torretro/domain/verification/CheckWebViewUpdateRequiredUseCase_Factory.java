/*
 * Builds CheckWebViewUpdateRequiredUseCase objects for Dagger from a PortalLoginRepository
 * provider. get() asks the provider for a repository on every call and hands it to newInstance,
 * which constructs the use case. create builds a factory around a provider, and newInstance lets
 * callers supply a repository directly, with no provider involved.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLoginRepository;

public final class CheckWebViewUpdateRequiredUseCase_Factory implements Factory {
  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  public CheckWebViewUpdateRequiredUseCase_Factory(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
  }

  @Override
  public CheckWebViewUpdateRequiredUseCase get() {
    return newInstance(portalLoginRepositoryProvider.get());
  }

  public static CheckWebViewUpdateRequiredUseCase_Factory create(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    return new CheckWebViewUpdateRequiredUseCase_Factory(portalLoginRepositoryProvider);
  }

  public static CheckWebViewUpdateRequiredUseCase newInstance(
      PortalLoginRepository portalLoginRepository) {
    return new CheckWebViewUpdateRequiredUseCase(portalLoginRepository);
  }
}
