package aqicnremote;

import com.me.data.api.aqicn.model.MapResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The aqicn map API: stations inside the bounds "lat1,lng1,lat2,lng2"; the client adds the token. */
public interface RetrofitAqicnService {
    @GET("map/bounds/")
    Single<MapResponse> getMapBounds(@Query("latlng") String latlng);
}
