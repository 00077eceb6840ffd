/*
 * Stand-in for the ArcGIS Runtime SDK's Feature: attributes and a geometry (stubs/, see README).
 */
package com.esri.core.map;

import com.esri.core.geometry.Geometry;

import java.util.Map;

public interface Feature {
    Object getAttributeValue(String name);

    Map<String, Object> getAttributes();

    Geometry getGeometry();
}
