/*
 * An outcome type with two final cases. Success wraps a value of type T and Failure wraps an
 * AppError. Both compare by their payload and print with a labelled toString.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    public static final class Failure<T> extends Result<T> {
        public final AppError error;

        public Failure(AppError appError) {
            super(null);
            // Rejects a null error, so hashCode and toString can always read it.
            Intrinsics.checkNotNullParameter(appError, "error");
            this.error = appError;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result.Failure)) {
                return false;
            }
            Result.Failure failure = (Result.Failure) obj;
            return Intrinsics.areEqual(this.error, failure.error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            // The label is Error, not Failure: a Failure holding new AppError.NotFoundError("x")
            // prints Error(error=NotFound(message=x)).
            StringBuilder c = new StringBuilder("Error(error=");
            c.append(this.error);
            c.append(')');
            return c.toString();
        }
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        public Success(T t) {
            super(null);
            this.data = t;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Generic types are erased at runtime, so equality looks only at data: a
            // Success<String> and a Success<Object> holding the same string are equal.
            if (!(obj instanceof Result.Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((Result.Success) obj).data);
        }

        @Override
        public int hashCode() {
            T t = this.data;
            // Null data is allowed and hashes to 0.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder c = new StringBuilder("Success(data=");
            c.append(this.data);
            c.append(')');
            return c.toString();
        }
    }

    /**
     * Both constructors do nothing, and the two cases call the marker form with null.
     */
    public Result(DefaultConstructorMarker marker) {
    }

    public Result() {
    }

}
