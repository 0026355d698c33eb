/*
 * Produces FetchUserProfileUseCase objects backed by a UserProfileRepository, which is taken from
 * a stored provider at the time get() is called.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

public final class FetchUserProfileUseCase_Factory implements ScopedProvider {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public FetchUserProfileUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public FetchUserProfileUseCase get() {
    // Delegates to newInstance() so that provider-based and direct construction share one code
    // path, and returns a new use case on each call.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static FetchUserProfileUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new FetchUserProfileUseCase_Factory(userProfileRepositoryProvider);
  }

  public static FetchUserProfileUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new FetchUserProfileUseCase(userProfileRepository);
  }
}
