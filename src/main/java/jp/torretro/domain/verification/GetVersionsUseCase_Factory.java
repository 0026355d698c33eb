/*
 * Builds GetVersionsUseCase objects for Dagger from a PortalLaunchRepository provider. create
 * stores the provider in a new factory, and each later get() resolves it and passes the repository
 * to newInstance. newInstance calls the use case constructor, so every get() returns a new object.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLaunchRepository;

public final class GetVersionsUseCase_Factory implements Factory {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public GetVersionsUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public GetVersionsUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static GetVersionsUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new GetVersionsUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static GetVersionsUseCase newInstance(PortalLaunchRepository portalLaunchRepository) {
    return new GetVersionsUseCase(portalLaunchRepository);
  }
}
