package app.result;

import com.me.data.api.aqicn.model.AqicnException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * The ErrorMapper the app uses: I/O failures are network errors, HTTP 401/403/404/503 get their own
 * kinds, an aqicn status other than "ok" is an API error, anything else is unknown.
 */
public final class DefaultErrorMapper implements ErrorMapper {
    @Override
    public AppError map(Throwable th) {
        String message = th.getMessage() == null ? "" : th.getMessage();
        if (th instanceof IOException) {
            return new AppError.NetworkError(message);
        }
        if (th instanceof AqicnException) {
            return new AppError.ApiError(message);
        }
        if (th instanceof HttpException) {
            switch (((HttpException) th).code()) {
                case 401:
                case 403:
                    return new AppError.AccessDeniedError(message);
                case 404:
                    return new AppError.NotFoundError(message);
                case 503:
                    return new AppError.ServiceUnavailableError(message);
                default:
                    break;
            }
        }
        return new AppError.UnknownError(message);
    }
}
