package com.model.converter.exceptions;

/**
 * Thrown by JsonConverter when a value can't be written to or read from JSON.
 */
public class JsonConverterException extends RuntimeException {
    /**
     * Unchecked, so it passes through converter methods that declare no checked exceptions.
     */
    public JsonConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
