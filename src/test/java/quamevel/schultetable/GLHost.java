package quamevel.schultetable;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Field;

import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cRendererLayout;
import quamevel.lib.opengl.cScene;

/**
 * Plays the GL host for the tests: the device reports OpenGL ES 2.0, the renderer is kept instead
 * of a GL thread, and the test draws frames and taps the surface itself. Scene coordinates map to
 * the 320x470 view as cRendererLayout's touch listener maps them back.
 */
@Implements(GLSurfaceView.class)
public class GLHost extends ShadowGLSurfaceView {

    static GLSurfaceView.Renderer renderer;
    static View view;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer value) {
        renderer = value;
    }

    @Implementation
    protected void setEGLContextClientVersion(int version) {
    }

    /**
     * Starts layoutMain as a new process would, with or without OpenGL ES 2.0.
     */
    static ActivityController<layoutMain> start(boolean gles2) throws Exception {
        for (String name : new String[]{"isInitialized", "glSurfaceView"}) {
            Field field = cRendererLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("isInitialized") ? false : null);
        }
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        configurationInfo.reqGlEsVersion = gles2 ? 0x20000 : 0x10000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(configurationInfo);
        if (!gles2)
            return Robolectric.buildActivity(layoutMain.class).create();
        ActivityController<layoutMain> controller = Robolectric.buildActivity(layoutMain.class).setup();
        view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 320, 470);
        frame();
        return controller;
    }

    static void frame() {
        renderer.onDrawFrame(null);
    }

    static cScene scene() {
        return cRenderer.getScene();
    }

    /**
     * A tap on the point (x, y) of the scene, then a frame.
     */
    static void tap(float x, float y) {
        float px = x * 320, py = 235 - (y - 0.5f) * 320;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
        frame();
    }
}
