/*
 * Mutable pair of floats with string formatting. The static ToString overloads build a temporary
 * vector and format it the same way.
 */
package quamevel.lib.opengl;

public class cVector2D {
    public float x;
    public float y;

    public cVector2D() {
        _Constructor(0f, 0f);
    }

    public cVector2D(float x, float y) {
        _Constructor(x, y);
    }

    private void _Constructor(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public String ToString() {
        return _ToString(false);
    }

    public String ToString(boolean value) {
        return _ToString(value);
    }

    /**
     * With value true, x 1 and y 2 give "{x: 1.0; y: 2.0}". Otherwise the result is "{1.0;2.0}".
     */
    private String _ToString(boolean value) {
        if (value)
            return "{x: " + x + "; y: "+ y + "}";
        return "{" + x + ";" + y + "}";
    }

    /**
     * Returns a new instance on each call, so a caller can modify it without affecting anyone
     * else.
     */
    public static cVector2D Zero() {
        return new cVector2D();
    }

    public static String ToString(float x, float y) {
        return _ToString(x, y, false);
    }

    public static String ToString(float x, float y, boolean value) {
        return _ToString(x, y, value);
    }

    private static String _ToString(float x, float y, boolean value) {
        return new cVector2D(x, y).ToString(value);
    }

    public cVector2D copy() {
        return new cVector2D(this.x, this.y);
    }

    public static String getVersion() { return "cVector2D version: 0.0.1.1 of the 2017.07.04"; }
}
