/*
 * Builds a new AqicnRepository on each get call. It uses the repository's no-argument constructor,
 * then fills all five late-initialised fields from the providers. Every call asks each provider
 * again, so whether parts are shared depends on those providers.
 */
package app.aqicn.repository;

import app.result.ErrorMapper;

import aqicndomain.AqicnDbToDomainMapper;
import aqicndto.AqicnDtoToDbMapper;
import aqicnremote.RetrofitAqicnService;

import com.me.data.db.aqicn.AqicnDatabase;

import javax.inject.Provider;

/** Dagger-style factory of the aqicn repository with its error mapper, mappers, service and DAO. */
public final class AqicnRepositoryFactory implements Provider<AqicnRepository> {
    private final Provider<ErrorMapper> errorMapper;
    private final Provider<AqicnDbToDomainMapper> dbToDomain;
    private final Provider<RetrofitAqicnService> service;
    private final Provider<AqicnDtoToDbMapper> dtoToDb;
    private final Provider<AqicnDatabase> database;

    public AqicnRepositoryFactory(Provider<ErrorMapper> errorMapper, Provider<AqicnDbToDomainMapper> dbToDomain,
            Provider<RetrofitAqicnService> service, Provider<AqicnDtoToDbMapper> dtoToDb,
            Provider<AqicnDatabase> database) {
        this.errorMapper = errorMapper;
        this.dbToDomain = dbToDomain;
        this.service = service;
        this.dtoToDb = dtoToDb;
        this.database = database;
    }

    @Override
    public AqicnRepository get() {
        AqicnRepository repository = new AqicnRepository();
        repository.retrofitAqicnService = service.get();
        // The repository takes the DAO rather than the database, so the database provider is asked
        // for its aqicn DAO here.
        repository.aqicnDatabaseDao = database.get().getAqicnDao();
        repository.aqicnDbToDomain = dbToDomain.get();
        repository.aqicnDtoToDb = dtoToDb.get();
        // All five fields are set before returning, because reading an unset lateinit field
        // throws.
        repository.errorHandler = errorMapper.get();
        return repository;
    }
}
