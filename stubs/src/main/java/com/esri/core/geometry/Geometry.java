/*
 * Stand-in for the ArcGIS Runtime SDK's geometry base class (stubs/, see README).
 */
package com.esri.core.geometry;

public abstract class Geometry {
}
