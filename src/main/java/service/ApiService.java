package service;

import repository.RepositoryApi;

/**
 * Holds the repositories of the three data sources and hands the caller the one of the selected
 * source (as PreferenceApiSource numbers them: 1 aqicn, 2 jalvalix, 0 opensensemap).
 */
public final class ApiService {
    public final RepositoryApi aqicnRepository;
    public final RepositoryApi jalvalixRepository;
    public final RepositoryApi opensensemapRepository;

    public ApiService(RepositoryApi aqicnRepository, RepositoryApi jalvalixRepository,
            RepositoryApi opensensemapRepository) {
        this.aqicnRepository = aqicnRepository;
        this.jalvalixRepository = jalvalixRepository;
        this.opensensemapRepository = opensensemapRepository;
    }

    /** The repository of the given source: 1 aqicn, 2 jalvalix, any other opensensemap. */
    public RepositoryApi getRepository(int apiSource) {
        switch (apiSource) {
            case 1:
                return aqicnRepository;
            case 2:
                return jalvalixRepository;
            default:
                return opensensemapRepository;
        }
    }
}
