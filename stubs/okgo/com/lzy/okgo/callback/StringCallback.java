// Stand-in for OkGo 3's string callback (com.lzy.okgo.callback.StringCallback). Both methods are
// called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    /** A 2xx response; body() is the response text. */
    public abstract void onSuccess(Response<String> response);

    /** A failed call or a non-2xx status. */
    public void onError(Response<String> response) {
    }
}
