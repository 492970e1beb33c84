package network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.me.data.db.jalvalix.JalvalixDatabase;

import api.LuftdatenApiService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's HTTP client, web API services, databases and preferences for the DI graph. Each
 * API's base URL is a setting (a Java system property) whose default is the real service.
 */
public final class NetworkModule {
    public static final String JALVALIX_URL = "breather.jalvalix.url";

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public LuftdatenApiService provideJalvalixService(OkHttpClient client) {
        return retrofit(client, System.getProperty(JALVALIX_URL, "https://data.sensor.community/airrohr/v1/"))
                .create(LuftdatenApiService.class);
    }

    public JalvalixDatabase provideJalvalixDatabase(Context context) {
        return Room.databaseBuilder(context, JalvalixDatabase.class, "jalvalix.db").build();
    }

    /** The preferences file the data-source setting lives in. */
    public SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static Retrofit retrofit(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
