/*
 * Creates DeleteUserProfileUseCase objects backed by a UserProfileRepository. They come either
 * lazily, from a stored provider through create() and get(), or immediately through newInstance()
 * given a repository.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

public final class DeleteUserProfileUseCase_Factory implements ScopedProvider {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DeleteUserProfileUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public DeleteUserProfileUseCase get() {
    // The provider is asked on every call and a new use case is returned each time, because
    // nothing is cached in this factory.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static DeleteUserProfileUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeleteUserProfileUseCase_Factory(userProfileRepositoryProvider);
  }

  public static DeleteUserProfileUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new DeleteUserProfileUseCase(userProfileRepository);
  }
}
