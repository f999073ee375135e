// Stand-in for Retrofit's retrofit2.Response under the shortened name the app uses:
// a() = body(), b() = code(), d() = errorBody(). Wraps the real retrofit2.Response.
package k;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class t<T> {
    private final Response<T> response;

    public t(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }

    public int b() {
        return response.code();
    }

    public ResponseBody d() {
        return response.errorBody();
    }
}
