/*
 * Contract for a scene: loading content, creating its objects into a collection, updating and
 * drawing by time, and handling touches.
 */
package quamevel.lib.opengl;

import android.view.MotionEvent;
import android.view.View;

import quamevel.lib.general.cCollection;

interface iScene {
    void loadContent();
    void creating(cCollection<cObjectBound> listContent);

    void drawScene(long time);
    void update(long time);
    void onTouchScene(View v, MotionEvent event);
}
