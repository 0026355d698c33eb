/*
 * Produces FetchHomeMenuUseCase objects from a held Provider of PortalHomeRepository. get() looks
 * up the repository and passes it to newInstance(), the single place where the use case
 * constructor is called.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalHomeRepository;

import app.di2.ScopedProvider;

public final class FetchHomeMenuUseCase_Factory implements ScopedProvider {
  private final Provider<PortalHomeRepository> portalHomeRepositoryProvider;

  public FetchHomeMenuUseCase_Factory(Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    this.portalHomeRepositoryProvider = portalHomeRepositoryProvider;
  }

  @Override
  public FetchHomeMenuUseCase get() {
    // A fresh lookup and a new use case are made on every call.
    return newInstance(portalHomeRepositoryProvider.get());
  }

  public static FetchHomeMenuUseCase_Factory create(
      Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    // Only wraps the provider, and no lookup happens until get().
    return new FetchHomeMenuUseCase_Factory(portalHomeRepositoryProvider);
  }

  public static FetchHomeMenuUseCase newInstance(PortalHomeRepository portalHomeRepository) {
    return new FetchHomeMenuUseCase(portalHomeRepository);
  }
}
