/*
 * Stand-in for the ArcGIS Runtime SDK's GeometryEngine (stubs/, see README): projects points between
 * EPSG systems with proj4j.
 */
package com.esri.core.geometry;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class GeometryEngine {
    private static final CRSFactory CRS_FACTORY = new CRSFactory();
    private static final CoordinateTransformFactory TRANSFORM_FACTORY = new CoordinateTransformFactory();

    public static Geometry project(Geometry geometry, SpatialReference from, SpatialReference to) {
        if (from.getID() == to.getID()) {
            return geometry;
        }
        // Only points are handled here; the SDK projects any geometry, while another type throws
        // ClassCastException here.
        Point point = (Point) geometry;
        ProjCoordinate projected = new ProjCoordinate();
        TRANSFORM_FACTORY.createTransform(CRS_FACTORY.createFromName("EPSG:" + from.getID()), CRS_FACTORY.createFromName("EPSG:" + to.getID()))
                .transform(new ProjCoordinate(point.getX(), point.getY()), projected);
        return new Point(projected.x, projected.y);
    }
}
