/*
 * Builds SaveProfileEntityUseCase objects on a UserProfileRepository. create() wraps a provider,
 * get() resolves it on each call, and newInstance() builds the use case both for the provider path
 * and for direct callers.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

public final class SaveProfileEntityUseCase_Factory implements ScopedProvider {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public SaveProfileEntityUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public SaveProfileEntityUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static SaveProfileEntityUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    // Does the same as calling the constructor, and since the provider is stored but not called,
    // no repository is needed yet.
    return new SaveProfileEntityUseCase_Factory(userProfileRepositoryProvider);
  }

  public static SaveProfileEntityUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new SaveProfileEntityUseCase(userProfileRepository);
  }
}
