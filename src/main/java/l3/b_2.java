package l3;

import com.google.android.gms.maps.model.Marker;

import d3.i_2;

/** Marker as app.marker holds it: a handle on the delegate {@code a}, equal for the same marker. */
public final class b_2 {
    public final i_2 a;

    public b_2(i_2 a) {
        this.a = a;
    }

    public static b_2 of(Marker marker) {
        return new b_2(new i_2(marker));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
