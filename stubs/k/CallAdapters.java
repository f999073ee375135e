// Stand-in glue for Retrofit's shortened call types: a retrofit2.CallAdapter.Factory that turns
// Retrofit's retrofit2.Call into k.d_2, with callbacks (k.f_2, k.t) delivered on Android's main
// looper as Retrofit does on Android.
package k;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CallAdapters extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != d_2.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, d_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public d_2<Object> adapt(Call<Object> call) {
                return new MainThreadCall<>(call);
            }
        };
    }

    static class MainThreadCall<T> implements d_2<T> {
        private final Call<T> call;
        private final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadCall(Call<T> call) {
            this.call = call;
        }

        @Override
        public void l(final f_2<T> callback) {
            final d_2<T> self = this;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, final Response<T> response) {
                    handler.post(() -> callback.b(self, new t<>(response)));
                }

                @Override
                public void onFailure(Call<T> c, final Throwable throwable) {
                    handler.post(() -> callback.a(self, throwable));
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }
    }
}
