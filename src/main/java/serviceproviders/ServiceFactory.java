/*
 * Builds an ApiService from the three repository providers on each get. It passes them in the
 * order ApiService expects: aqicn, jalvalix, opensensemap.
 */
package serviceproviders;

import javax.inject.Provider;

import network.NetworkModule;

import repository.RepositoryApi;

import service.ApiService;

/** Dagger-style factory of the ApiService over the three sources' repositories. */
public final class ServiceFactory implements Provider<ApiService> {
    private final Provider<? extends RepositoryApi> aqicnRepository;
    private final Provider<? extends RepositoryApi> jalvalixRepository;
    private final Provider<? extends RepositoryApi> opensensemapRepository;

    public ServiceFactory(NetworkModule module, Provider<? extends RepositoryApi> aqicnRepository,
            Provider<? extends RepositoryApi> jalvalixRepository, Provider<? extends RepositoryApi> opensensemapRepository) {
        this.aqicnRepository = aqicnRepository;
        this.jalvalixRepository = jalvalixRepository;
        this.opensensemapRepository = opensensemapRepository;
    }

    @Override
    public ApiService get() {
        // Each call asks every provider anew, so whether repositories are shared depends on those
        // providers. Swapping the argument order would send the source numbers to the wrong
        // repository.
        return new ApiService(aqicnRepository.get(), jalvalixRepository.get(), opensensemapRepository.get());
    }
}
