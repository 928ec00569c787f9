// Stand-in for OkGo 3's DELETE request (com.lzy.okgo.request.DeleteRequest); params go in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
