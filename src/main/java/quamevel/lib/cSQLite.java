/*
 * Wraps SQLiteOpenHelper so that a database name, a version and an optional context are set once
 * through a static Initialize, and every instance then uses them. Initialize must run before
 * either constructor, because both pass the static fields to the super constructor. onCreate and
 * onUpgrade do nothing, so any schema work is left to callers.
 */
package quamevel.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class cSQLite extends SQLiteOpenHelper {

    private static Context _context;
    private static String _name;
    private static int _version;

    public cSQLite(Context context){
        // The given context is used in place of the stored one, but the name and version still
        // come from the static fields.
        super(context, _name, null, _version);
    }
    public cSQLite(){
        // Uses the stored context, which is null when one of the Initialize overloads without a
        // Context was used.
        super(_context, _name, null, _version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static void Initialize(String name){
        // Without a version argument the version defaults to 1.
        _Initialize(null,name,1);
    }

    public static void Initialize(String name, int version){
        _Initialize(null,name,version);
    }

    public static void Initialize(Context context, String name, int version){
        _Initialize(context,name,version);
    }
    public static void Initialize(Context context, String name){
        _Initialize(context,name,1);
    }
    private static void _Initialize(Context context, String name, int version){
        _context = context;
        _name = name;
        _version = version;
    }

}
