/*
 * Builds one Retrofit instance, caches it, and makes API proxies from it. create is synchronized
 * and rebuilds the instance whenever BaseApiUrl.getBaseUrl() returns a URL different from the
 * cached one, so a switch of base URL takes effect on the next create call.
 */
package com.dalranix.module_base.network;

import com.dalranix.module_base.common.Constant;
import com.dalranix.module_base.utils.UserUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client on BaseApiUrl.getBaseUrl(); every request carries the saved
 * token in the access_token header.
 */
public class RetrofitClient {

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    private RetrofitClient() {
    }

    public static synchronized <T> T create(Class<T> api) {
        String baseUrl = BaseApiUrl.getBaseUrl();
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on every request, not when the client is built, so a
                        // token saved after the client exists is still sent. A null or empty token
                        // means no header is added.
                        String token = UserUtils.getToken();
                        if (token != null && !token.isEmpty()) {
                            request.header(Constant.TOKEN, token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit.create(api);
    }
}
