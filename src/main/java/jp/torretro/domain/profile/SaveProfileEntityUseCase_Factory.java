package jp.torretro.domain.profile;

import inject.DependencyProvider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

/**
 * Builds a SaveProfileEntityUseCase from a UserProfileRepository provider that is held until get()
 * is called.
 */
public final class SaveProfileEntityUseCase_Factory implements ScopedProvider {
  private final DependencyProvider<UserProfileRepository> userProfileRepositoryProvider;

  public SaveProfileEntityUseCase_Factory(
      DependencyProvider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  /**
   * Each call constructs a new use case and asks the profile repository provider again.
   */
  @Override
  public SaveProfileEntityUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static SaveProfileEntityUseCase_Factory create(
      DependencyProvider<UserProfileRepository> userProfileRepositoryProvider) {
    return new SaveProfileEntityUseCase_Factory(userProfileRepositoryProvider);
  }

  public static SaveProfileEntityUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new SaveProfileEntityUseCase(userProfileRepository);
  }
}
