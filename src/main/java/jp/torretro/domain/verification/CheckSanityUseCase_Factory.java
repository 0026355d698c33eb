/*
 * Builds CheckSanityUseCase objects for Dagger by combining a PortalLoginRepository provider and a
 * UserProfileRepository provider. Each get() resolves both providers, the login repository first,
 * and passes the results through newInstance to the constructor, so every call produces a new use
 * case. create stores the two providers in a new factory without resolving them, so no repository
 * is obtained until get() runs.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLoginRepository;
import jp.torretro.model.repository.UserProfileRepository;

public final class CheckSanityUseCase_Factory implements Factory {
  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public CheckSanityUseCase_Factory(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public CheckSanityUseCase get() {
    // The providers are resolved here, not in the constructor, so an exception thrown by a
    // provider appears when get() is called.
    return newInstance(portalLoginRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  public static CheckSanityUseCase_Factory create(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new CheckSanityUseCase_Factory(portalLoginRepositoryProvider,
        userProfileRepositoryProvider);
  }

  public static CheckSanityUseCase newInstance(PortalLoginRepository portalLoginRepository,
      UserProfileRepository userProfileRepository) {
    return new CheckSanityUseCase(portalLoginRepository, userProfileRepository);
  }
}
