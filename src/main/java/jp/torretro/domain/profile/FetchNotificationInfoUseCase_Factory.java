/*
 * Creates FetchNotificationInfoUseCase objects that depend on a PortalLaunchRepository. The
 * factory holds only a provider, resolves it inside get() and forwards the result to
 * newInstance(). newInstance() can also be called directly when a repository is already available.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class FetchNotificationInfoUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public FetchNotificationInfoUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public FetchNotificationInfoUseCase get() {
    // Runs a fresh lookup and construction on every call.
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static FetchNotificationInfoUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new FetchNotificationInfoUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static FetchNotificationInfoUseCase newInstance(
      PortalLaunchRepository portalLaunchRepository) {
    return new FetchNotificationInfoUseCase(portalLaunchRepository);
  }
}
