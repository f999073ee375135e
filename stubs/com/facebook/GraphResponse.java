// Stand-in for the sign-in service's API response (com.facebook.GraphResponse); the app only
// receives it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
