// Stand-in for the sign-in service's request methods (com.facebook.HttpMethod).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
