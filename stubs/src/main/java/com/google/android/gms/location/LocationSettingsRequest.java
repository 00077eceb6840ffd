/*
 * Stand-in for Google Play services' LocationSettingsRequest (stubs/, see README).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the requests, which nothing here reads, unlike Play services, whose settings check uses
 * them.
 */
public class LocationSettingsRequest {
    private final List<LocationRequest> locationRequests;

    private LocationSettingsRequest(List<LocationRequest> locationRequests) {
        this.locationRequests = locationRequests;
    }

    public static class Builder {
        private final List<LocationRequest> locationRequests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest locationRequest) {
            locationRequests.add(locationRequest);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(locationRequests);
        }
    }
}
