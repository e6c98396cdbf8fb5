/*
 * A result that records whether it failed and, when it did, the exception.
 */
package errors;

public final class ErrorResult {
    public final boolean isFailure;
    public final Throwable exception;

    public ErrorResult(boolean isFailure, Throwable exception) {
        this.isFailure = isFailure;
        this.exception = exception;
    }
}
