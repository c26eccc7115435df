/*
 * A RuntimeException that only carries another throwable as its cause.
 */
package net.norvilor.exception;

public class UncheckedCodecException extends RuntimeException {
    public UncheckedCodecException(Throwable cause) {
        super(cause);
    }
}
