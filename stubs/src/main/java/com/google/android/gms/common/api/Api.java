/*
 * Stand-in for Google Play services' Api, the handle of a service (stubs/, see README).
 */
package com.google.android.gms.common.api;

public final class Api {
}
