/*
 * Stand-in for the data of the census map service and of the geocoder (stubs/, see README): the SQL
 * script censo.sql beside this class, loaded once into an in-memory SQLite database. Table layerN
 * is layer N of the map service, with its points in columns x and y; table direcciones is the
 * geocoder's.
 */
package com.esri.core.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.esri.core.geometry.SpatialReference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ServiceDatabase {
    /** The system of both services' coordinates: ETRS89 / UTM zone 30N. */
    public static final SpatialReference SPATIAL_REFERENCE = SpatialReference.create(25830);

    private static SQLiteDatabase database;

    private ServiceDatabase() {
    }

    public static synchronized Cursor query(String sql, String... args) throws IOException {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.create(null);
            try (InputStream script = ServiceDatabase.class.getResourceAsStream("censo.sql")) {
                for (String statement : new String(script.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n")) {
                    database.execSQL(statement);
                }
            }
        }
        return database.rawQuery(sql, args);
    }
}
