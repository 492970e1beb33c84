package app.result;

/**
 * Converts a caught Throwable into one of the AppError kinds.
 */
public interface ErrorMapper {
    AppError map(Throwable th);
}
