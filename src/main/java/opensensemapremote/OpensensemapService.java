package opensensemapremote;

import com.me.data.api.opensensemap.model.BoxResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The opensensemap API: the boxes inside bbox "lng1,lat1,lng2,lat2" with their sensors' last measurements. */
public interface OpensensemapService {
    @GET("boxes")
    Single<List<BoxResponse>> getBoxes(@Query("bbox") String bbox);
}
