/*
 * Builds CheckAppVersionUseCase objects for Dagger from a PortalLaunchRepository provider. Each
 * get() asks the provider for a repository and passes it to newInstance, which calls the use case
 * constructor. create only wraps a provider in a new factory, and newInstance serves callers that
 * already hold a repository.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLaunchRepository;

public final class CheckAppVersionUseCase_Factory implements Factory {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public CheckAppVersionUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public CheckAppVersionUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static CheckAppVersionUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new CheckAppVersionUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static CheckAppVersionUseCase newInstance(PortalLaunchRepository portalLaunchRepository) {
    return new CheckAppVersionUseCase(portalLaunchRepository);
  }
}
