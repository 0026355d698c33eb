/*
 * Builds CheckDomainUseCase objects for Dagger from two providers, one for PortalHomeRepository
 * and one for UserProfileRepository. get() takes a value from each provider and hands both to
 * newInstance, which passes them to the constructor in that same order. create only wraps the two
 * providers in a new factory and resolves neither of them.
 */
package jp.torretro.domain.verification;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalHomeRepository;
import jp.torretro.model.repository.UserProfileRepository;

public final class CheckDomainUseCase_Factory implements Factory {
  private final Provider<PortalHomeRepository> homeRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public CheckDomainUseCase_Factory(Provider<PortalHomeRepository> homeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public CheckDomainUseCase get() {
    // The argument order must match the constructor: the home repository comes first, then the
    // user profile repository.
    return newInstance(homeRepositoryProvider.get(), userProfileRepositoryProvider.get());
  }

  public static CheckDomainUseCase_Factory create(
      Provider<PortalHomeRepository> homeRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new CheckDomainUseCase_Factory(homeRepositoryProvider, userProfileRepositoryProvider);
  }

  public static CheckDomainUseCase newInstance(PortalHomeRepository homeRepository,
      UserProfileRepository userProfileRepository) {
    return new CheckDomainUseCase(homeRepository, userProfileRepository);
  }
}
