/*
 * Produces UpdateReadNotificationUseCase objects from a held Provider of PortalInfoRepository, and
 * delays the repository lookup until get() is called rather than doing it at construction.
 */
package jp.torretro.domain.notification;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalInfoRepository;

import app.di2.ScopedProvider;

public final class UpdateReadNotificationUseCase_Factory implements ScopedProvider {
  private final Provider<PortalInfoRepository> portalInfoRepositoryProvider;

  public UpdateReadNotificationUseCase_Factory(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider) {
    this.portalInfoRepositoryProvider = portalInfoRepositoryProvider;
  }

  @Override
  public UpdateReadNotificationUseCase get() {
    // Resolves the repository on each call and routes it through newInstance(), so a change to how
    // the use case is built only has to be made there.
    return newInstance(portalInfoRepositoryProvider.get());
  }

  public static UpdateReadNotificationUseCase_Factory create(
      Provider<PortalInfoRepository> portalInfoRepositoryProvider) {
    return new UpdateReadNotificationUseCase_Factory(portalInfoRepositoryProvider);
  }

  public static UpdateReadNotificationUseCase newInstance(
      PortalInfoRepository portalInfoRepository) {
    return new UpdateReadNotificationUseCase(portalInfoRepository);
  }
}
