/*
 * Stand-in for the ArcGIS Runtime SDK's map layer base class (stubs/, see README).
 */
package com.esri.android.map;

import com.esri.core.geometry.SpatialReference;

public abstract class Layer {
    private final String url;
    private final SpatialReference spatialReference;

    protected Layer(String url, SpatialReference spatialReference) {
        this.url = url;
        this.spatialReference = spatialReference;
    }

    public String getUrl() {
        return url;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}
