/*
 * Builds the HTTP client, three Retrofit services, three Room databases and the preferences for
 * the dependency graph. Each provide method reads its base URL, and for aqicn the token, from Java
 * system properties, with built-in defaults. All services share one Retrofit setup with Gson
 * conversion and RxJava2 call adapters. Only the aqicn service runs on a copy of the client that
 * appends a token.
 */
package network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.me.data.db.aqicn.AqicnDatabase;
import com.me.data.db.jalvalix.JalvalixDatabase;
import com.me.data.db.opensensemap.OpensensemapDatabase;

import api.LuftdatenApiService;
import aqicnremote.RetrofitAqicnService;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import opensensemapremote.OpensensemapService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's HTTP client, web API services, databases and preferences for the DI graph. Each
 * API's base URL is a setting (a Java system property) whose default is the real service, and so
 * is the aqicn token.
 */
public final class NetworkModule {
    /**
     * These are property names, not values. Setting one, for example breather.jalvalix.url,
     * replaces the default base URL.
     */
    public static final String JALVALIX_URL = "breather.jalvalix.url";
    public static final String AQICN_URL = "breather.aqicn.url";
    public static final String AQICN_TOKEN = "breather.aqicn.token";
    public static final String OPENSENSEMAP_URL = "breather.opensensemap.url";

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public LuftdatenApiService provideJalvalixService(OkHttpClient client) {
        return retrofit(client, System.getProperty(JALVALIX_URL, "https://data.sensor.community/airrohr/v1/"))
                .create(LuftdatenApiService.class);
    }

    /** Every request carries the aqicn token as its token query parameter. */
    public RetrofitAqicnService provideRetrofitAqicnService(OkHttpClient client) {
        // The property is read when the service is built, so a token set later needs a new
        // service.
        String token = System.getProperty(AQICN_TOKEN, "demo");
        // newBuilder gives a copy that shares the caller's settings and connection pool. The
        // interceptor goes only on this copy, so the client passed in does not change.
        OkHttpClient withToken = client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // addQueryParameter appends, so a request that already has a token parameter ends up
            // with two.
            HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        return retrofit(withToken, System.getProperty(AQICN_URL, "https://api.waqi.info/"))
                .create(RetrofitAqicnService.class);
    }

    public OpensensemapService provideOpensensemapService(OkHttpClient client) {
        return retrofit(client, System.getProperty(OPENSENSEMAP_URL, "https://api.opensensemap.org/"))
                .create(OpensensemapService.class);
    }

    public JalvalixDatabase provideJalvalixDatabase(Context context) {
        // Each call builds a new database object over the file jalvalix.db. The other two database
        // providers work the same way.
        return Room.databaseBuilder(context, JalvalixDatabase.class, "jalvalix.db").build();
    }

    public AqicnDatabase provideAqicnDatabase(Context context) {
        return Room.databaseBuilder(context, AqicnDatabase.class, "aqicn.db").build();
    }

    public OpensensemapDatabase provideOpensensemapDatabase(Context context) {
        return Room.databaseBuilder(context, OpensensemapDatabase.class, "opensensemap.db").build();
    }

    /** The preferences file the data-source setting lives in. */
    public SharedPreferences provideSharedPreferences(Application application) {
        // The file name is the package name plus "_preferences", so package a.b gives
        // a.b_preferences.
        return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Retrofit rejects a base URL that does not end in "/". Every default URL above ends in one.
     */
    private static Retrofit retrofit(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
