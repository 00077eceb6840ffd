/*
 * Stand-in for the ArcGIS Runtime SDK's SimpleMarkerSymbol; the map stand-in draws no symbol, so it
 * only keeps what it is given (stubs/, see README).
 */
package com.esri.core.symbol;

public class SimpleMarkerSymbol extends Symbol {
    public enum STYLE {CIRCLE}

    private final int color;
    private final int size;
    private final STYLE style;

    public SimpleMarkerSymbol(int color, int size, STYLE style) {
        this.color = color;
        this.size = size;
        this.style = style;
    }
}
