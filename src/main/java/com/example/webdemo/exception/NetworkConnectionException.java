/*
 * Checked exception with no message, signalling a network exchange that failed or could not be
 * read.
 */
package com.example.webdemo.exception;

/**
 * No connection, or no answer the app could read.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super();
    }
}
