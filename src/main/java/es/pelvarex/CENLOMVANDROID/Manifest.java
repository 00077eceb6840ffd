/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package es.pelvarex.CENLOMVANDROID;

/**
 * @exclude
 */
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "es.pelvarex.CENLOMVANDROID.permission.C2D_MESSAGE";

   }
}
