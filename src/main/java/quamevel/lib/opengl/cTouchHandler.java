/*
 * Sends raw touch actions to the object that was under the finger when it went down. That target
 * is captured on ACTION_DOWN and keeps receiving move and up events even after the finger leaves
 * it. _x and _y hold the previous point, so each move reports where it started. All state is
 * static, so only one touch sequence is tracked at a time.
 */
package quamevel.lib.opengl;

import android.view.MotionEvent;

public final class cTouchHandler {
    private static long _timeLastEvent = System.currentTimeMillis();
    private static float _x = 0f;
    private static float _y = 0f;

    /**
     * Not cleared on ACTION_UP, so it still returns the last touched object after release. The
     * next down replaces it, with null when nothing is hit.
     */
    private static cObjectBound _objectBound;

    public static cObjectBound getObjectBound() {
        return _objectBound;
    }

    private cTouchHandler() {}

    public static void onTouch(int action, float x, float y) {
        boolean inRegion;
        long timeEvent = System.currentTimeMillis();

        if (action == MotionEvent.ACTION_DOWN) {
            _x = x;
            _y = y;

            _objectBound = getGroupUnderTouch(x, y);
            if (_objectBound != null)
                _onDown(_objectBound, x, y);
        }
        else if (action == MotionEvent.ACTION_UP) {
            _x = 0f;
            _y = 0f;

            if (_objectBound != null) {
                // True only when the release point lies inside the captured object's bounds and
                // that object is still the group found at that point.
                inRegion = _objectBound.inBoundRegion(x, y) && (_objectBound.equals(getGroupUnderTouch(x, y)));
                _onUp(_objectBound, x, y, inRegion);
            }
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            // With no captured target, a move only updates the stored point.
            if (_objectBound != null)
                _onMove(_objectBound, _x, _y, x, y);
            _x = x;
            _y = y;
        }

        _timeLastEvent = timeEvent;
    }

    public static cGroup getGroupUnderTouch(float x, float y) {
        return cRenderer.getGroupByPosition(x, y);
    }

    private static void _onDown(cObjectBound objectBound, float x, float y) {
        objectBound.onDown(x, y);
    }

    private static void _onUp(cObjectBound objectBound, float x, float y, boolean inRegion) {
        objectBound.onUp(x, y, inRegion);
    }

    private static void _onMove(cObjectBound objectBound, float lastX, float lastY, float x, float y) {
        objectBound.onMove(lastX, lastY, x, y);
    }

    public interface OnTouchListener {
        void onDown(float x, float y);
        void onUp(float x, float y, boolean inRegion);
        void onMove(float lastX, float lastY, float x, float y);
    }

    public static String getVersion() { return "cTouchHandler version: 0.0.1.1 of the 2017.07.04"; }
}
