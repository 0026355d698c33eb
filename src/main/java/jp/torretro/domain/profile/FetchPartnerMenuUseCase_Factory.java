/*
 * Supplies FetchPartnerMenuUseCase objects from a stored Provider of PortalHomeRepository, with
 * get() resolving the provider and newInstance() calling the use case constructor.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalHomeRepository;

import app.di2.ScopedProvider;

public final class FetchPartnerMenuUseCase_Factory implements ScopedProvider {
  private final Provider<PortalHomeRepository> portalHomeRepositoryProvider;

  public FetchPartnerMenuUseCase_Factory(
      Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    this.portalHomeRepositoryProvider = portalHomeRepositoryProvider;
  }

  @Override
  public FetchPartnerMenuUseCase get() {
    // Nothing is cached, so each call asks the provider again and returns a different use case
    // object.
    return newInstance(portalHomeRepositoryProvider.get());
  }

  public static FetchPartnerMenuUseCase_Factory create(
      Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    return new FetchPartnerMenuUseCase_Factory(portalHomeRepositoryProvider);
  }

  public static FetchPartnerMenuUseCase newInstance(PortalHomeRepository portalHomeRepository) {
    return new FetchPartnerMenuUseCase(portalHomeRepository);
  }
}
