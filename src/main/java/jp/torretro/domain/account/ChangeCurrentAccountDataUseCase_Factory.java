/*
 * Builds ChangeCurrentAccountDataUseCase objects for Dagger from three repository providers:
 * multi-account, login and stopwatch. create wraps the providers in a factory. get asks each
 * provider for a repository and passes the results to newInstance, which calls the constructor
 * directly. Each get call builds a new use case; whether the repositories inside it are shared
 * depends on the providers.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalLoginRepository;
import jp.torretro.model.repository.PortalMultiAccountRepository;
import jp.torretro.model.repository.PortalStopwatchRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeCurrentAccountDataUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  private final Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider;

  public ChangeCurrentAccountDataUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider,
      Provider<PortalLoginRepository> portalLoginRepositoryProvider,
      Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
    this.portalStopwatchRepositoryProvider = portalStopwatchRepositoryProvider;
  }

  @Override
  public ChangeCurrentAccountDataUseCase get() {
    // The providers are resolved only here and not at construction, so the repositories are
    // fetched again each time a use case is built.
    return newInstance(portalMultiAccountRepositoryProvider.get(), portalLoginRepositoryProvider.get(), portalStopwatchRepositoryProvider.get());
  }

  public static ChangeCurrentAccountDataUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider,
      Provider<PortalLoginRepository> portalLoginRepositoryProvider,
      Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider) {
    // A static entry point used in place of the constructor; it stores the providers without
    // calling them, so no repository is created yet.
    return new ChangeCurrentAccountDataUseCase_Factory(portalMultiAccountRepositoryProvider, portalLoginRepositoryProvider, portalStopwatchRepositoryProvider);
  }

  public static ChangeCurrentAccountDataUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository,
      PortalLoginRepository portalLoginRepository,
      PortalStopwatchRepository portalStopwatchRepository) {
    return new ChangeCurrentAccountDataUseCase(portalMultiAccountRepository, portalLoginRepository, portalStopwatchRepository);
  }
}
