/*
 * Builds CheckEmergencyMessageUseCase objects for Dagger from a PortalLaunchRepository provider.
 * get() resolves the provider once per call and passes the repository through newInstance to the
 * constructor, so each call yields a new use case. create wraps a provider, and newInstance lets
 * callers supply a repository directly.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLaunchRepository;

public final class CheckEmergencyMessageUseCase_Factory implements Factory {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public CheckEmergencyMessageUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public CheckEmergencyMessageUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static CheckEmergencyMessageUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new CheckEmergencyMessageUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static CheckEmergencyMessageUseCase newInstance(
      PortalLaunchRepository portalLaunchRepository) {
    return new CheckEmergencyMessageUseCase(portalLaunchRepository);
  }
}
