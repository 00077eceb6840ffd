/*
 * Stand-in for the ArcGIS Runtime SDK's LocatorGeocodeResult (stubs/, see README).
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * No score or attributes here, unlike the SDK's result with getScore and getAttributes.
 */
public class LocatorGeocodeResult {
    private final String address;
    private final Point location;
    private final SpatialReference spatialReference;

    public LocatorGeocodeResult(String address, Point location, SpatialReference spatialReference) {
        this.address = address;
        this.location = location;
        this.spatialReference = spatialReference;
    }

    public String getAddress() {
        return address;
    }

    public Point getLocation() {
        return location;
    }

    public SpatialReference getSpatialreference() {
        return spatialReference;
    }
}
