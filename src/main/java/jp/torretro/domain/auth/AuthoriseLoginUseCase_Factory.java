/*
 * Builds AuthoriseLoginUseCase objects for the injection framework. The constructor or create
 * stores a repository provider, and each get call resolves that provider and hands the repository
 * to newInstance, which constructs a fresh use case.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class AuthoriseLoginUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public AuthoriseLoginUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  public static AuthoriseLoginUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new AuthoriseLoginUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static AuthoriseLoginUseCase newInstance(PortalLaunchRepository repository) {
    return new AuthoriseLoginUseCase(repository);
  }

  @Override
  public AuthoriseLoginUseCase get() {
    // The provider is asked anew on every call, so no use case is cached in this factory.
    return newInstance(portalLaunchRepositoryProvider.get());
  }
}
