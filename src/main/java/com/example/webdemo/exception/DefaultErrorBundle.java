/*
 * Holds one exception and provides its message for display.
 */
package com.example.webdemo.exception;

/**
 * Wraps an exception to be shown in the view.
 */
public class DefaultErrorBundle implements ErrorBundle {
    private static final String DEFAULT_ERROR_MSG = "Unknown error";

    private final Exception exception;

    public DefaultErrorBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        // The default is used only for a null exception; an exception that has no message gives
        // null.
        return (exception != null) ? exception.getMessage() : DEFAULT_ERROR_MSG;
    }
}
