/*
 * Adds to the base scene's sound button a back button of the same size and height at the top left;
 * a tap on it replaces the current scene with the main menu.
 */
package quamevel.schultetable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cVector2D;

/**
 * Scene with a back button at the top left that returns to the main menu.
 */
public class cSceneDefaultBack extends cSceneDefault {

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        cObjectDraw btn_back = new cObjectDraw(cTexture.Get(R.drawable.btn_back), new cVector2D(0.025f, 1.175f), new cVector2D(0.1f, 0.1f), true);
        btn_back.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // A new cSceneMain is built on every tap, so the menu starts afresh.
                cRenderer.gotoScene(new cSceneMain());
            }
        });
        elements.add(btn_back);
    }
}
