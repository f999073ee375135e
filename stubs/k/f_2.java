// Stand-in for Retrofit's retrofit2.Callback under the shortened name the app uses:
// a(call, throwable) = onFailure, b(call, response) = onResponse.
package k;

public interface f_2<T> {
    void a(d_2<T> call, Throwable throwable);

    void b(d_2<T> call, t<T> response);
}
