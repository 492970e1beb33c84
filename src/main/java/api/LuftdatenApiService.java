package api;

import com.me.data.api.jalvalix.model.JalvalixResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The jalvalix (sensor.community format) data API: the latest readings inside a box "lat1,lng1,lat2,lng2". */
public interface LuftdatenApiService {
    @GET("filter/box={box}")
    Single<List<JalvalixResponse>> getData(@Path(value = "box", encoded = true) String box);
}
