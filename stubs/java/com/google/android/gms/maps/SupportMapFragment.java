/*
 * Touches never pan or zoom the camera here, unlike the Maps SDK's gestures. The panel ignores
 * moves, so every finger lift counts as a tap at the point where it is lifted, however far the
 * finger travelled.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's SupportMapFragment. Its view is a plain panel, no tiles: it
 * draws each visible marker's icon at its projected place (the icon's bottom centre on the point),
 * and a tap on it clicks the topmost marker under the finger, or else the map.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Panel panel = new Panel(inflater.getContext());
        map = new GoogleMap(panel);
        return panel;
    }

    /** Hands the map on once the view has been laid out, at once if it already has. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // This stub makes no main-thread check, unlike the Maps SDK, which throws when getMapAsync
        // is called off the main thread.
        if (map != null && map.view.isLaidOut()) {
            callback.onMapReady(map);
        } else {
            waiting.add(callback);
        }
    }

    private void handOn() {
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    private final class Panel extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int defaultSize;

        Panel(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE4, 0xEC, 0xE4));
            defaultSize = (int) (16 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.RED);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!waiting.isEmpty()) {
                post(SupportMapFragment.this::handOn);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Projection projection = map.getProjection();
            for (Marker marker : map.markers) {
                if (!marker.isVisible()) {
                    continue;
                }
                Point at = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIconBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
                } else {
                    canvas.drawCircle(at.x, at.y - defaultSize / 2f, defaultSize / 2f, paint);
                }
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }
            Projection projection = map.getProjection();
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                Point at = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIconBitmap();
                int width = icon != null ? icon.getWidth() : defaultSize;
                int height = icon != null ? icon.getHeight() : defaultSize;
                if (marker.isVisible() && Math.abs(event.getX() - at.x) <= width / 2f
                        && event.getY() <= at.y && event.getY() >= at.y - height) {
                    map.performMarkerClick(marker);
                    return true;
                }
            }
            map.performMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            return true;
        }
    }
}
