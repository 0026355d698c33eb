/*
 * Supplies UpdateNotificationSettingsUseCase objects from a held Provider of
 * PortalSettingsRepository. The constructor and create() just store the provider. get() resolves
 * it and delegates construction to newInstance(), so the use case is built in one place whether or
 * not a provider is involved.
 */
package jp.torretro.domain.notification;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalSettingsRepository;

import app.di2.ScopedProvider;

public final class UpdateNotificationSettingsUseCase_Factory implements ScopedProvider {
  private final Provider<PortalSettingsRepository> portalSettingsRepositoryProvider;

  public UpdateNotificationSettingsUseCase_Factory(
      Provider<PortalSettingsRepository> portalSettingsRepositoryProvider) {
    this.portalSettingsRepositoryProvider = portalSettingsRepositoryProvider;
  }

  @Override
  public UpdateNotificationSettingsUseCase get() {
    // Every call builds a separate use case after a new provider lookup.
    return newInstance(portalSettingsRepositoryProvider.get());
  }

  public static UpdateNotificationSettingsUseCase_Factory create(
      Provider<PortalSettingsRepository> portalSettingsRepositoryProvider) {
    return new UpdateNotificationSettingsUseCase_Factory(portalSettingsRepositoryProvider);
  }

  public static UpdateNotificationSettingsUseCase newInstance(
      PortalSettingsRepository portalSettingsRepository) {
    return new UpdateNotificationSettingsUseCase(portalSettingsRepository);
  }
}
