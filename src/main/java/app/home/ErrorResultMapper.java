/*
 * Maps an error in a stream to a value. The throwable goes through the OpenSenseMap repository's
 * errorHandler and comes back wrapped as Result.Failure, so downstream receives a result instead
 * of an error.
 */
package app.home;

import callbacks.ValueMapper;
import opensensemap.OpensensemapRepository;
import app.result.AppError;
import app.result.ErrorMapper;
import app.result.Result;

/** Turns a throwable into a failed result using the repository's error handler. */
public final class ErrorResultMapper implements ValueMapper {
    public final Object repository;

    public ErrorResultMapper(Object repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object value) {
        // The field is typed Object. It must hold an OpensensemapRepository, or this cast throws.
        OpensensemapRepository repository = (OpensensemapRepository) this.repository;
        Throwable throwable = (Throwable) value;
        ErrorMapper errorHandler = repository.errorHandler;
        AppError error = errorHandler.map(throwable);
        return new Result.Failure<>(error);
    }
}
