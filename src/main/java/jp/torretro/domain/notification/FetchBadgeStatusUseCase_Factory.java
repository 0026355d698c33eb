/*
 * Builds FetchBadgeStatusUseCase objects from a held Provider of PortalInfoRepository. get() pulls
 * a repository from that provider and hands it to newInstance(), which callers can also use
 * directly when they already have a repository.
 */
package jp.torretro.domain.notification;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalInfoRepository;

import app.di2.ScopedProvider;

public final class FetchBadgeStatusUseCase_Factory implements ScopedProvider {
  private final Provider<PortalInfoRepository> portalInfoRepositoryProvider;

  public FetchBadgeStatusUseCase_Factory(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider) {
    this.portalInfoRepositoryProvider = portalInfoRepositoryProvider;
  }

  @Override
  public FetchBadgeStatusUseCase get() {
    // Each call builds a new use case and asks the provider again, so whether use cases share one
    // repository depends on how that provider is bound.
    return newInstance(portalInfoRepositoryProvider.get());
  }

  public static FetchBadgeStatusUseCase_Factory create(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider) {
    return new FetchBadgeStatusUseCase_Factory(portalInfoRepositoryProvider);
  }

  public static FetchBadgeStatusUseCase newInstance(PortalInfoRepository portalInfoRepository) {
    return new FetchBadgeStatusUseCase(portalInfoRepository);
  }
}
