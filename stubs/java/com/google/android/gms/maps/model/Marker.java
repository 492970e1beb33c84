package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Stand-in for the Google Maps SDK's Marker: a point on the map with an icon, title and snippet.
 * It sits in its map's list of markers until removed; each change asks the map to redraw.
 */
public final class Marker {
    private final Collection<Marker> onMap;
    private final Runnable redraw;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by the map's addMarker, which passes its list of markers and its redraw. */
    public Marker(MarkerOptions options, Collection<Marker> onMap, Runnable redraw) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.onMap = onMap;
        this.redraw = redraw;
        onMap.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    /** The icon's image, or null for a marker with no icon set (the map draws its default then). */
    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        redraw.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        onMap.remove(this);
        infoWindowShown = false;
        redraw.run();
    }
}
