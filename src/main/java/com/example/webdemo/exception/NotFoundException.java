/*
 * Checked exception with no message, signalling that the requested data is absent.
 */
package com.example.webdemo.exception;

/**
 * The data asked for is not there.
 */
public class NotFoundException extends Exception {

    public NotFoundException() {
        super();
    }
}
