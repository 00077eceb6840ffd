/*
 * Stand-in for the ArcGIS Runtime SDK's PictureMarkerSymbol; the map stand-in draws no symbol, so it
 * only keeps what it is given (stubs/, see README).
 */
package com.esri.core.symbol;

import android.graphics.drawable.Drawable;

public class PictureMarkerSymbol extends Symbol {
    private final Drawable drawable;
    private float offsetY;

    public PictureMarkerSymbol(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
