/*
 * Stand-in for the ArcGIS Runtime SDK's SpatialRelationship of queries (stubs/, see README).
 */
package com.esri.core.tasks;

public enum SpatialRelationship {CONTAINS}
