/*
 * Base of the game's scenes. loadContent and update do nothing, and drawScene only calls update.
 * creating adds one button at the top right that flips the saved sound setting. Subclasses extend
 * creating through super and override update to advance each frame.
 */
package quamevel.schultetable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cScene;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cVector2D;

/**
 * Base of the game's scenes: the sound switch at the top right.
 */
public class cSceneDefault extends cScene {

    @Override
    public void loadContent() {

    }

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        final cObjectDraw btn_sound = new cObjectDraw(_getSoundTexture(), new cVector2D(0.875f, 1.175f), new cVector2D(0.1f, 0.1f), true);
        btn_sound.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // saveSound changes settings.sound before the texture is picked, so the icon shows
                // the new state; cGame.tap reads the same flag to decide whether to play.
                cGame.settings.saveSound(!cGame.settings.sound);
                btn_sound.SetTexture(_getSoundTexture());
            }
        });
        elements.add(btn_sound);
    }

    private static cTexture _getSoundTexture() {
        return cTexture.Get(cGame.settings.sound ? R.drawable.sound_on : R.drawable.sound_off);
    }

    @Override
    public void drawScene(long elapsed) {
        // A subclass that overrides update gets each frame's elapsed time this way; cSceneGame
        // counts playing time through it.
        update(elapsed);
    }

    @Override
    public void update(long elapsed) {

    }
}
