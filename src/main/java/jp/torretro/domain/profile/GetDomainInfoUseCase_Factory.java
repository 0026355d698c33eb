/*
 * Creates GetDomainInfoUseCase objects that take a UserProfileRepository. The repository is pulled
 * from a stored provider inside get(), or passed straight to newInstance() by callers that already
 * hold one.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.UserProfileRepository;

import app.di2.ScopedProvider;

public final class GetDomainInfoUseCase_Factory implements ScopedProvider {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public GetDomainInfoUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetDomainInfoUseCase get() {
    // Each call does its own provider lookup and builds a separate use case.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static GetDomainInfoUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetDomainInfoUseCase_Factory(userProfileRepositoryProvider);
  }

  public static GetDomainInfoUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetDomainInfoUseCase(userProfileRepository);
  }
}
