/*
 * Produces GetHomeDataUseCase objects from a stored Provider of PortalHomeRepository. get()
 * resolves the repository and passes it to newInstance(), the only place here where the use case
 * constructor runs.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalHomeRepository;

import app.di2.ScopedProvider;

public final class GetHomeDataUseCase_Factory implements ScopedProvider {
  private final Provider<PortalHomeRepository> portalHomeRepositoryProvider;

  public GetHomeDataUseCase_Factory(Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    this.portalHomeRepositoryProvider = portalHomeRepositoryProvider;
  }

  @Override
  public GetHomeDataUseCase get() {
    // Returns a new use case on every call rather than reusing one.
    return newInstance(portalHomeRepositoryProvider.get());
  }

  public static GetHomeDataUseCase_Factory create(
      Provider<PortalHomeRepository> portalHomeRepositoryProvider) {
    return new GetHomeDataUseCase_Factory(portalHomeRepositoryProvider);
  }

  public static GetHomeDataUseCase newInstance(PortalHomeRepository portalHomeRepository) {
    return new GetHomeDataUseCase(portalHomeRepository);
  }
}
