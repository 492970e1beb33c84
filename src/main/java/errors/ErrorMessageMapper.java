/*
 * Builds the error text shown to the user. Each AppError subtype gets a fixed prefix before its
 * message. A Throwable is first turned into an AppError by the injected ErrorMapper and then takes
 * the same path. fromError, fromThrowable and toMessage are aliases of the two map overloads.
 */
package errors;

import app.result.AppError;
import app.result.ErrorMapper;

/** Turns an AppError, or a Throwable through the data layer's ErrorMapper, into the text shown to the user. */
public class ErrorMessageMapper {
    public final ErrorMapper errorMapper;

    public ErrorMessageMapper(ErrorMapper errorMapper) {
        this.errorMapper = errorMapper;
    }

    public String map(AppError error) {
        // The subtypes are tested in order. A NetworkError with message timeout gives "Network
        // error: timeout".
        if (error instanceof AppError.NetworkError) {
            return "Network error: " + ((AppError.NetworkError) error).message;
        } else if (error instanceof AppError.AccessDeniedError) {
            return "Access denied: " + ((AppError.AccessDeniedError) error).message;
        } else if (error instanceof AppError.NotFoundError) {
            return "Not found: " + ((AppError.NotFoundError) error).message;
        } else if (error instanceof AppError.ServiceUnavailableError) {
            return "Service unavailable: " + ((AppError.ServiceUnavailableError) error).message;
        } else if (error instanceof AppError.ApiError) {
            return "Server error: " + ((AppError.ApiError) error).message;
        } else if (error instanceof AppError.UnknownError) {
            return "Error: " + ((AppError.UnknownError) error).message;
        }
        // Null, or any subtype not listed above, falls through to the bare word.
        return "Error";
    }

    public String map(Throwable th) {
        return map(errorMapper.map(th));
    }

    public String fromError(AppError error) {
        return map(error);
    }

    public String fromThrowable(Throwable th) {
        return map(th);
    }

    public String toMessage(Throwable th) {
        return map(th);
    }
}
