/*
 * Produces FetchAppReviewAccountConfirmationAvailableUseCase objects for Dagger from a
 * PortalMultiAccountRepository provider. create only keeps the provider. get resolves it on each
 * call and passes the repository to newInstance, which builds the use case directly, so callers
 * get a new instance every time.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchAppReviewAccountConfirmationAvailableUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public FetchAppReviewAccountConfirmationAvailableUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public FetchAppReviewAccountConfirmationAvailableUseCase get() {
    // Resolving here instead of in the constructor defers repository creation until a use case is
    // actually requested.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static FetchAppReviewAccountConfirmationAvailableUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new FetchAppReviewAccountConfirmationAvailableUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static FetchAppReviewAccountConfirmationAvailableUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new FetchAppReviewAccountConfirmationAvailableUseCase(portalMultiAccountRepository);
  }
}
