// Stand-in for OkGo 3's callback result (com.lzy.okgo.model.Response): the body and the HTTP
// message, or the exception's message when the call failed.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
