/*
 * Stand-in for the ArcGIS Runtime SDK's MapView (stubs/, see README). The map is a renderer that
 * is not rebuilt here: this plain view draws nothing of its own. It keeps its layers, max extent,
 * centre and scale, and turns view pixels into map coordinates from them.
 */
package com.esri.android.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    /** Metres on the ground per screen pixel at scale 1:1, for a 96 dpi screen. */
    private static final double METRES_PER_PIXEL = 0.0254 / 96;

    private final List<Layer> layers = new ArrayList<>();
    private OnStatusChangedListener onStatusChangedListener;
    private Envelope maxExtent;
    private Point center;
    /** A city-wide scale until the app sets its own. */
    private double scale = 100000;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first layer gives the map its spatial reference; INITIALIZED follows once it has loaded. */
    public void addLayer(Layer layer) {
        layers.add(layer);
        if (layers.size() == 1) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onStatusChangedListener != null) {
                    onStatusChangedListener.onStatusChanged(this, OnStatusChangedListener.STATUS.INITIALIZED);
                }
            });
        }
    }

    public Layer[] getLayers() {
        return layers.toArray(new Layer[0]);
    }

    public Layer getLayerByURL(String url) {
        for (Layer layer : layers) {
            if (url.equals(layer.getUrl())) {
                return layer;
            }
        }
        return null;
    }

    public SpatialReference getSpatialReference() {
        return layers.isEmpty() ? null : layers.get(0).getSpatialReference();
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        this.onStatusChangedListener = onStatusChangedListener;
    }

    public Envelope getMaxExtent() {
        return maxExtent;
    }

    /** A map with no centre yet starts at the centre of its max extent. */
    public void setMaxExtent(Envelope maxExtent) {
        this.maxExtent = maxExtent;
        if (center == null) {
            center = maxExtent.getCenter();
        }
    }

    public Point getCenter() {
        return center;
    }

    public void centerAt(Point center, boolean animated) {
        this.center = center;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale, boolean animated) {
        this.scale = scale;
    }

    /** Null while the map has no centre. */
    public Point toMapPoint(float x, float y) {
        if (center == null) {
            return null;
        }
        double metresPerPixel = scale * METRES_PER_PIXEL;
        return new Point(center.getX() + (x - getWidth() / 2.0) * metresPerPixel, center.getY() - (y - getHeight() / 2.0) * metresPerPixel);
    }
}
