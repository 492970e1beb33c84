package errors;

import feedback.ErrorBanner;

/** The home screen's name for {@link ErrorBanner}. */
public class ErrorHandler extends ErrorBanner {
}
