/*
 * Abstract wrapper over the Activity's private SharedPreferences. initialize must store an
 * Activity before any subclass is constructed or any method is called, because every read and
 * write goes through that static reference. The constructor hands the preferences to the
 * subclass's initializeParameters so it can load its fields. Each put method opens an editor, lets
 * a small _iFunc write one typed value, and applies it; the getters read with a fallback default.
 */
package quamevel.lib.general;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public abstract class cSettings {

    private static Activity _activity;

    public cSettings(){
        SharedPreferences sPref = _activity.getPreferences(Context.MODE_PRIVATE);
        // Runs from the base constructor before subclass field initializers, so a field
        // initializer in the subclass overwrites any value set here.
        initializeParameters(sPref);
    }

    public abstract void initializeParameters(SharedPreferences sPref);

    public void putBoolean(String name, boolean value){
        // The value is boxed to Object, and the callback casts it back to the type that matches
        // this put method.
        _putValue(name,value,new _iFunc() {
            @Override
            public void putValue(SharedPreferences.Editor ed, String name, Object value) {
                ed.putBoolean(name,(boolean) value);
            }
        });
    }

    public void putInt(String name, int value){
        _putValue(name,value,new _iFunc() {
            @Override
            public void putValue(SharedPreferences.Editor ed, String name, Object value) {
                ed.putInt(name,(int) value);
            }
        });
    }

    public void putLong(String name, long value){
        _putValue(name,value,new _iFunc() {
            @Override
            public void putValue(SharedPreferences.Editor ed, String name, Object value) {
                ed.putLong(name,(long) value);
            }
        });
    }

    /**
     * Opens a fresh editor on each call, so each put is applied on its own rather than batched.
     */
    private void _putValue(String name, Object value, _iFunc iFunc){
        SharedPreferences sPref = _activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        iFunc.putValue(ed,name,value);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        ed.apply();
    }

    public void putString(String name, String value){
        _putValue(name,value,new _iFunc() {
            @Override
            public void putValue(SharedPreferences.Editor ed, String name, Object value) {
                ed.putString(name,(String) value);
            }
        });
    }

    public int getInt(String param, int defaultValue){
        SharedPreferences sPref = _activity.getPreferences(Context.MODE_PRIVATE);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return sPref.getInt(param,defaultValue);
    }

    public boolean getBoolean(String param, boolean defaultValue){
        SharedPreferences sPref = _activity.getPreferences(Context.MODE_PRIVATE);
        return sPref.getBoolean(param,defaultValue);
    }

    public static void initialize(Activity activity){
        // Stored statically and shared by every cSettings subclass instance.
        _activity = activity;
    }

    public static String getVersion(){
        return "cSettings version: 0.0.1.1 of the 2017.07.04";
    }

    /**
     * Lets one _putValue serve every value type, with each put method supplying only the typed
     * editor call.
     */
    private interface _iFunc{
        void putValue(SharedPreferences.Editor ed, String name, Object value);
    }

}
