package com.meiqia.core.a;

/**
 * Stand-in for the Meiqia SDK's obfuscated class com.meiqia.core.a.e (the SDK is not served).
 * The first commit's f.java only holds a reference to it (f(e owner, File file)); nothing else
 * uses it, so it is empty.
 */
class e {
}
