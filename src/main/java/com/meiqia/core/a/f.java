/*
 * okhttp3 Callback built with an owner and a file; both outcomes delete that file.
 */
package com.meiqia.core.a;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Deletes the file once the request has finished, whether it failed or not, and closes the response.
 */
class f implements Callback {
    final e owner;
    final File file;

    f(e owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // A failed call has no response to close, so deleting the file is the only step.
            file.delete();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Errors from delete are swallowed, so response.close() still runs and releases the
            // connection; the body is never read.
            file.delete();
        } catch (Exception ignore) {
        }
        response.close();
    }
}
