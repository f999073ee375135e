// Stand-in for retrofit2.Retrofit (what ApiClient.getClient() returns): b(Class) = create(Class).
// Hands on to Retrofit 2.9 with Gson; service methods return k.d_2 through CallAdapters.
package k;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class u {
    private final Retrofit retrofit;

    public u(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new CallAdapters())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <S> S b(Class<S> service) {
        return retrofit.create(service);
    }
}
