/*
 * Stand-in for the ArcGIS Runtime SDK's LocatorSuggestionResult (stubs/, see README).
 */
package com.esri.core.tasks.geocode;

public class LocatorSuggestionResult {
    private final String text;

    public LocatorSuggestionResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
