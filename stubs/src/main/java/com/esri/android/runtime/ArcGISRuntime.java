/*
 * Stand-in for the ArcGIS Runtime SDK's ArcGISRuntime (stubs/, see README): it keeps the client id
 * and grants nothing.
 */
package com.esri.android.runtime;

public class ArcGISRuntime {
    private static String clientId;

    public static void setClientId(String clientId) {
        ArcGISRuntime.clientId = clientId;
    }
}
