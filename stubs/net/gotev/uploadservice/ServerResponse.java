// Stand-in for the upload service's server reply (net.gotev.uploadservice.ServerResponse).
package net.gotev.uploadservice;

public class ServerResponse {
    private final String body;

    ServerResponse(String body) {
        this.body = body;
    }

    public String getBodyAsString() {
        return body;
    }
}
