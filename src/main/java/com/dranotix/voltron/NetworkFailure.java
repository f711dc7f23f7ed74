/*
 * A failed network call: the message or cause, with the URL, HTTP code and server message when the
 * server answered.
 */
package com.dranotix.voltron;

public class NetworkFailure extends Exception {
    private String url;
    private int httpCode;
    private String serverMessage;

    public NetworkFailure(String message) {
        super(message);
    }

    public NetworkFailure(Throwable cause) {
        super(cause);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public String getServerMessage() {
        return serverMessage;
    }
}
