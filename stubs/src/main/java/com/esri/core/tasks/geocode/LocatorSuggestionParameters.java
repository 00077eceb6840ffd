/*
 * Stand-in for the ArcGIS Runtime SDK's LocatorSuggestionParameters (stubs/, see README).
 */
package com.esri.core.tasks.geocode;

public class LocatorSuggestionParameters {
    private final String text;
    private String countryCode;
    private int maxSuggestions;

    public LocatorSuggestionParameters(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Kept but never read; the SDK's geocoder filters by it.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getMaxSuggestions() {
        return maxSuggestions;
    }

    public void setMaxSuggestions(int maxSuggestions) {
        this.maxSuggestions = maxSuggestions;
    }
}
