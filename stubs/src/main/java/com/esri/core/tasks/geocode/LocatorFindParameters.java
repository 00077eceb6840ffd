/*
 * Stand-in for the ArcGIS Runtime SDK's LocatorFindParameters (stubs/, see README).
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.SpatialReference;

public class LocatorFindParameters {
    private final String text;
    private SpatialReference outSR;
    private int maxLocations;
    private String sourceCountry;

    public LocatorFindParameters(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public SpatialReference getOutSR() {
        return outSR;
    }

    public void setOutSR(SpatialReference outSR) {
        this.outSR = outSR;
    }

    public int getMaxLocations() {
        return maxLocations;
    }

    public void setMaxLocations(int maxLocations) {
        this.maxLocations = maxLocations;
    }

    /**
     * Stored but never read, so unlike the SDK it does not narrow the search.
     */
    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }
}
