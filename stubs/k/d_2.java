// Stand-in for Retrofit's retrofit2.Call under the shortened name the app uses:
// l(callback) = enqueue, cancel(), isCanceled(). CallAdapters turns Retrofit's own calls into it.
package k;

public interface d_2<T> {
    void l(f_2<T> callback);

    void cancel();

    boolean isCanceled();
}
