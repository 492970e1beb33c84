/*
 * Builds a data-source repository by kind. It creates the repository, then fills its fields from
 * the providers, casting each provided object to the type that repository needs. One factory class
 * serves both sources, so the providers are untyped. Their pairing with kind holds only if whoever
 * constructs the factory passes matching providers.
 */
package repositories;

import app.result.ErrorMapper;

import com.me.data.db.jalvalix.JalvalixDatabase;
import com.me.data.db.opensensemap.OpensensemapDatabase;

import api.LuftdatenApiService;

import db.JalvalixDbToDomainMapper;

import dto.LuftdatenDtoToDbMapper;

import jalvalix.sync.JalvalixRepository;

import javax.inject.Provider;

import opensensemap.OpensensemapRepository;

import opensensemapdomain.OpensensemapDbToDomainMapper;

import opensensemapdto.OpensensemapDtoToDbMapper;

import opensensemapremote.OpensensemapService;

/**
 * Dagger-style factory of two repositories: kind 1 the jalvalix repository, kind 2
 * the opensensemap one; each gets its error mapper, mappers, web service and database's DAO.
 */
@SuppressWarnings("rawtypes")
public final class RepositoryFactory implements Provider {
    private final Provider<ErrorMapper> errorMapper;
    private final Provider<?> dbToDomain;
    private final Provider<?> service;
    private final Provider<?> dtoToDb;
    private final Provider<?> database;
    /**
     * 2 selects opensensemap; every other value, not just 1, yields the jalvalix repository.
     */
    private final int kind;

    public RepositoryFactory(Provider<ErrorMapper> errorMapper, Provider<?> dbToDomain, Provider<?> service,
            Provider<?> dtoToDb, Provider<?> database, int kind) {
        this.errorMapper = errorMapper;
        this.dbToDomain = dbToDomain;
        this.service = service;
        this.dtoToDb = dtoToDb;
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each get builds a fresh repository and calls every provider again. A provider whose
        // object does not match the kind's type fails here with ClassCastException.
        if (kind == 2) {
            OpensensemapRepository repository = new OpensensemapRepository();
            repository.retrofitOpensensemapService = (OpensensemapService) service.get();
            // The repository keeps only the DAO, taken from the database object the provider
            // returns, not the database itself.
            repository.opensensemapDatabaseDao = ((OpensensemapDatabase) database.get()).getOpensensemapDao();
            repository.opensensemapDbToDomain = (OpensensemapDbToDomainMapper) dbToDomain.get();
            repository.opensensemapDtoToDb = (OpensensemapDtoToDbMapper) dtoToDb.get();
            repository.errorHandler = errorMapper.get();
            return repository;
        }
        JalvalixRepository repository = new JalvalixRepository();
        repository.retrofitJalvalixService = (LuftdatenApiService) service.get();
        repository.jalvalixDatabaseDao = ((JalvalixDatabase) database.get()).getJalvalixDao();
        repository.jalvalixDbToDomain = (JalvalixDbToDomainMapper) dbToDomain.get();
        repository.jalvalixDtoToDb = (LuftdatenDtoToDbMapper) dtoToDb.get();
        repository.errorHandler = errorMapper.get();
        return repository;
    }
}
