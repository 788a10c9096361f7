/*
 * Opens an app-local SQLite database through SQLiteOpenHelper. Static settings must be in place
 * before connect: Initialize gives the context, file name and schema version, setFirstRun the
 * creation handler, and setAddUpdateHandler the upgrade handlers. Each connect builds a new helper
 * and opens a writable database, and that open is what triggers onCreate or onUpgrade. An instance
 * holds the open database until close.
 */
package quamevel.lib.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import quamevel.lib.general.cCollection;

public class cSQLite {
    private static Context _context;
    private static String _name;
    private static int _version;
    private static iSQLHandler _firstRunHandler;
    private static cCollection<cUpdateHandler> _listUpdateHandlers;

    private _cSQLite _sqLite;
    private SQLiteDatabase _db;

    /**
     * Reads the static settings at construction, so changing them affects only later connections.
     */
    private static class _cSQLite extends SQLiteOpenHelper {
        private _cSQLite() {
            super(_context, _name, null, _version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (_firstRunHandler == null)
                Log.e ("cSQLite", "The first-run handler is not defined");
            else
                _firstRunHandler.run(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs every handler whose pair equals oldVersion and newVersion exactly, with no
            // chaining of steps. Going from 1 to 3 with handlers for 1 to 2 and 2 to 3 runs
            // neither; a handler for 1 to 3 is needed. setAddUpdateHandler must be called before a
            // version bump reaches this loop.
            for (int i = 0; i < _listUpdateHandlers.count(); ++i) {
                cUpdateHandler updateHandler = _listUpdateHandlers.get(i);
                if (oldVersion == updateHandler._oldVersion && newVersion == updateHandler._newVersion) {
                    if (updateHandler == null)
                        Log.e("cSQLite", "The update handler " + oldVersion + " -> " + newVersion + " is not defined");
                    else
                        updateHandler._run(db);
                }
            }
        }
    }

    private cSQLite() {
        _sqLite = new _cSQLite();
        _db = _sqLite.getWritableDatabase();
    }

    @Override
    protected void finalize() {
        close();
    }

    /**
     * The caller closes the returned cursor and must read it before this object is closed.
     */
    public Cursor execute(String query) {
        return _db.rawQuery(query, null);
    }

    public void execSQL(String query) {
        _db.execSQL(query);
    }

    public void execSQL(String query, Object[] bindArgs) {
        _db.execSQL(query, bindArgs);
    }

    /**
     * Each field is nulled after closing, so a second call, including the one from finalize, does
     * nothing.
     */
    public void close() {
        if (_db != null) {
            _db.close();
            _db = null;
        }

        if (_sqLite != null) {
            _sqLite.close();
            _sqLite = null;
        }
    }

    public interface iSQLHandler {
        void run(SQLiteDatabase db);
    }

    /**
     * Pairs a from-version and a to-version with the callback that migrates between them.
     */
    public static class cUpdateHandler {
        private int _oldVersion;
        private int _newVersion;
        private iUpdateHandler _updateHandler;

        public cUpdateHandler(int oldVersion, int newVersion, iUpdateHandler updateHandler) {
            _oldVersion = oldVersion;
            _newVersion = newVersion;
            _updateHandler = updateHandler;
        }

        private void _run(SQLiteDatabase db) {
            _updateHandler.run(db);
        }
    }

    public interface iUpdateHandler {
        void run(SQLiteDatabase db);
    }

    public static void Initialize(Context context, String name, int version) {
        _context = context;
        _name = name;
        _version = version;
    }

    public static void setFirstRun(iSQLHandler value) {
        _firstRunHandler = value;
    }

    public static void setAddUpdateHandler(cCollection<cUpdateHandler> listUpdateHandlers) {
        _listUpdateHandlers = listUpdateHandlers;
    }

    public static cSQLite connect() {
        return new cSQLite();
    }

    /**
     * Opens, runs one statement and closes. The returned instance is already closed, with its
     * database field null.
     */
    public static cSQLite executeQuery(String sql) {
        cSQLite sqLite = cSQLite.connect();
        try {
            sqLite.execSQL(sql);
        } finally {
            sqLite.close();
        }

        return sqLite;
    }
}
