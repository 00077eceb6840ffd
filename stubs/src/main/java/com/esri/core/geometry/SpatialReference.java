/*
 * Stand-in for the ArcGIS Runtime SDK's SpatialReference: an EPSG code (stubs/, see README).
 */
package com.esri.core.geometry;

public class SpatialReference {
    private final int id;

    private SpatialReference(int id) {
        this.id = id;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getID() {
        return id;
    }
}
