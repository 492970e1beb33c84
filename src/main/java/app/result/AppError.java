package app.result;

import androidx.appcompat.app.i_2;

import app.text.Strings;

import c3.o_2;

import j9.e_2;

/**
 * Each subtype carries one message. Two errors are equal only when they are the same subtype with
 * equal messages.
 */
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
            if (!(obj instanceof AppError.AccessDeniedError)) {
                return false;
            }
            return o_2.a(this.message, ((AppError.AccessDeniedError) obj).message);
        }

        @Override
        public int hashCode() {
            // The constructor accepts a null message, but this then throws NullPointerException.
            // The same holds for every subtype here.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            // These labels drop the Error suffix for this, NetworkError, NotFoundError,
            // ServiceUnavailableError and UnknownError; ApiError keeps it.
            StringBuilder c = i_2.c("AccessDenied(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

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
            return o_2.a(this.message, ((AppError.ApiError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = i_2.c("ApiError(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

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
            return o_2.a(this.message, ((AppError.NetworkError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = i_2.c("Network(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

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
            return o_2.a(this.message, ((AppError.NotFoundError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = i_2.c("NotFound(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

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
            return o_2.a(this.message, ((AppError.ServiceUnavailableError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = i_2.c("ServiceUnavailable(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

    public static final class UnknownError extends AppError {
        public final String message;

        public UnknownError(String str) {
            super(null);
            // Only UnknownError passes its message to o_2.g before storing it.
            o_2.g(str, "message");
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
            return o_2.a(this.message, ((AppError.UnknownError) obj).message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = i_2.c("Unknown(message=");
            return Strings.finish(c, this.message, ')');
        }
    }

    /**
     * The marker argument is ignored; subtypes call super(null), and equals never matches across
     * subtypes.
     */
    public AppError(e_2 marker) {
    }
}
