package com.esri.arcgis.android;

/**
 * @exclude
 */
public final class R {
	public static final class style {
		public static final int AppTheme=0x7f090092;
	}
	public final static class string {
		public static final int app_name = 0x7f070074;
	}
}
