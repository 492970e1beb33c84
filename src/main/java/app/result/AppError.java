/*
 * A hierarchy of error kinds with six final subclasses. Each subclass carries one message string,
 * compares and hashes by that message, and has a toString that names its kind.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppError {
    public static final class AccessDeniedError extends AppError {
        public final String message;

        public AccessDeniedError(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof also rejects null. Objects of different subclasses are never equal, even
            // with the same message: new AccessDeniedError("x") does not equal new ApiError("x").
            if (!(obj instanceof AppError.AccessDeniedError)) {
                return false;
            }
            // areEqual treats two null messages as equal.
            return Intrinsics.areEqual(this.message, ((AppError.AccessDeniedError) obj).message);
        }

        @Override
        public int hashCode() {
            // Calls message.hashCode(), so a null message makes this throw NullPointerException.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            // The label drops the Error suffix of the class name, and a null message prints as
            // null.
            return "AccessDenied(message=" + this.message + ')';
        }
    }

    /**
     * Same shape as AccessDeniedError: equality, hash and toString all come from message alone.
     */
    public static final class ApiError extends AppError {
        public final String message;

        public ApiError(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppError.ApiError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((AppError.ApiError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            // ApiError is the only kind whose label keeps the full class name.
            return "ApiError(message=" + this.message + ')';
        }
    }

    /**
     * Compares, hashes and prints by message, with the label Network.
     */
    public static final class NetworkError extends AppError {
        public final String message;

        public NetworkError(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppError.NetworkError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((AppError.NetworkError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Network(message=" + this.message + ')';
        }
    }

    /**
     * Compares, hashes and prints by message, with the label NotFound.
     */
    public static final class NotFoundError extends AppError {
        public final String message;

        public NotFoundError(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppError.NotFoundError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((AppError.NotFoundError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "NotFound(message=" + this.message + ')';
        }
    }

    /**
     * Compares, hashes and prints by message, with the label ServiceUnavailable.
     */
    public static final class ServiceUnavailableError extends AppError {
        public final String message;

        public ServiceUnavailableError(String str) {
            super(null);
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppError.ServiceUnavailableError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((AppError.ServiceUnavailableError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "ServiceUnavailable(message=" + this.message + ')';
        }
    }

    /**
     * The one kind whose constructor rejects a null message.
     */
    public static final class UnknownError extends AppError {
        public final String message;

        public UnknownError(String str) {
            super(null);
            // Only UnknownError checks its message for null before storing it.
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppError.UnknownError)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((AppError.UnknownError) obj).message);
        }

        @Override
        public int hashCode() {
            // The constructor's check means this hashCode never meets a null message.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Unknown(message=" + this.message + ')';
        }
    }

    /**
     * The marker parameter is unused, and every subclass passes null for it.
     */
    public AppError(DefaultConstructorMarker marker) {
    }
}
