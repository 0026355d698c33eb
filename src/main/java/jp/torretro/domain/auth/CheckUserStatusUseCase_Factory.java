/*
 * Supplies CheckUserStatusUseCase instances. A PortalLaunchRepository provider is captured at
 * construction, and get pulls a repository from it and passes it through newInstance, which
 * allocates a new use case each time.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class CheckUserStatusUseCase_Factory implements ScopedProvider {
  /**
   * Held but not resolved at construction, so the repository is obtained only when get runs.
   */
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public CheckUserStatusUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  public static CheckUserStatusUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new CheckUserStatusUseCase_Factory(portalLaunchRepositoryProvider);
  }

  /**
   * Can be called directly with an existing repository, skipping the provider.
   */
  public static CheckUserStatusUseCase newInstance(PortalLaunchRepository repository) {
    return new CheckUserStatusUseCase(repository);
  }

  @Override
  public CheckUserStatusUseCase get() {
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
