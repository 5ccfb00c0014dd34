/*
 * Holds one constant server base address made of scheme, host and port.
 */
package com.example.webdemo.network;

public class BaseUrl {
    public final static String PRO_URL = "http://203.0.113.10:8080";//ip+port
}
