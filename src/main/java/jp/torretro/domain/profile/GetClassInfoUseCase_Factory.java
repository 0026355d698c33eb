/*
 * Supplies GetClassInfoUseCase objects from a held Provider of UserProfileRepository. Construction
 * waits until get(), which resolves the provider and hands the repository to newInstance().
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

public final class GetClassInfoUseCase_Factory implements ScopedProvider {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public GetClassInfoUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    // Stores the provider without calling it, so the repository is first requested on the first
    // get().
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetClassInfoUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static GetClassInfoUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetClassInfoUseCase_Factory(userProfileRepositoryProvider);
  }

  public static GetClassInfoUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetClassInfoUseCase(userProfileRepository);
  }
}
