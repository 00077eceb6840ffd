/*
 * Stand-in for the ArcGIS Runtime SDK's symbol base class (stubs/, see README).
 */
package com.esri.core.symbol;

public abstract class Symbol {
}
