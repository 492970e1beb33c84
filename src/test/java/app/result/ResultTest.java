/*
 * Pins down the value behaviour of AppError and Result. Equality and hash codes follow the subtype
 * and the content, toString labels follow a fixed pattern, and null content is rejected at
 * construction with a NullPointerException.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ResultTest {
    @Test
    public void errorsAreEqualOnlyWithinTheirSubtype() {
        assertEquals(new AppError.NetworkError("x"), new AppError.NetworkError("x"));
        assertEquals(new AppError.NetworkError("x").hashCode(), new AppError.NetworkError("x").hashCode());
        assertNotEquals(new AppError.NetworkError("x"), new AppError.NetworkError("y"));
        // The same message with a different subtype must still be unequal.
        assertNotEquals(new AppError.NetworkError("x"), new AppError.ApiError("x"));
        assertThrows(NullPointerException.class, () -> new AppError.UnknownError(null));
    }

    @Test
    public void labelsDropTheErrorSuffixButForApiError() {
        // Each label is the subtype name minus its Error suffix, except ApiError, which keeps its
        // full name.
        assertEquals("AccessDenied(message=m)", new AppError.AccessDeniedError("m").toString());
        assertEquals("ApiError(message=m)", new AppError.ApiError("m").toString());
        assertEquals("Network(message=m)", new AppError.NetworkError("m").toString());
        assertEquals("NotFound(message=m)", new AppError.NotFoundError("m").toString());
        assertEquals("ServiceUnavailable(message=m)", new AppError.ServiceUnavailableError("m").toString());
        assertEquals("Unknown(message=m)", new AppError.UnknownError("m").toString());
    }

    @Test
    public void resultsCompareTheHeldValue() {
        // Two Success values that hold null are equal, so equality must handle a null payload.
        assertEquals(new Result.Success<>(null), new Result.Success<>(null));
        assertNotEquals(new Result.Success<>(1), new Result.Success<>(2));
        assertEquals(new Result.Failure<>(new AppError.ApiError("a")), new Result.Failure<>(new AppError.ApiError("a")));
        // A Failure prints as Error, not Failure, with the AppError label inside.
        assertEquals("Error(error=ApiError(message=a))", new Result.Failure<>(new AppError.ApiError("a")).toString());
        assertThrows(NullPointerException.class, () -> new Result.Failure<>(null));
    }
}
