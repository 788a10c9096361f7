/*
 * Serves as the main menu and as the place that loads the shared assets. loadContent builds the
 * textures that this scene and the other scenes later fetch by resource id, and it stores the
 * click sound in cGame.sound. creating then adds an exit icon and a column of six buttons, each
 * opening a fresh scene instance through cRenderer.gotoScene. Because other scenes look these
 * textures up instead of creating them, loadContent here must run before those scenes are built.
 */
package quamevel.schultetable;

import javax.microedition.khronos.opengles.GL10;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cScreenButton;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneMain extends cSceneDefault {

    @Override
    public void loadContent() {
        // The parent's content is loaded before this scene's textures are added on top.
        super.loadContent();

        // Each texture registers itself on construction. This scene's creating() and other scenes
        // fetch the textures with cTexture.Get by resource id, and cSceneMore, whose own
        // loadContent is empty, relies on the three game icons built here. All use GL_LINEAR, so
        // scaled buttons are smoothed rather than pixelated.
        new cTexture(R.drawable.btn_background, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_info, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_vk, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_bulls_cows_, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_magic_math_new, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_combining_couples_new, GL10.GL_LINEAR);
        new cTexture(R.drawable.sound_off, GL10.GL_LINEAR);
        new cTexture(R.drawable.sound_on, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_dev, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_exit, GL10.GL_LINEAR);

        // Textures for the back and rating controls are registered here too, so scenes that show
        // those controls can find them with cTexture.Get.
        new cTexture(R.drawable.btn_back, GL10.GL_LINEAR);
        new cTexture(R.drawable.btn_evaluation, GL10.GL_LINEAR);

        // The value returned by cGame.sp.load is kept in cGame.sound, so other code can play this
        // sound through the shared field.
        cGame.sound = cGame.sp.load(cRenderer.getContext(), R.raw.sound6321, 1);

    }

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);
        cTexture t_btn_exit = cTexture.Get(R.drawable.btn_exit);

        // A small square icon of 0.1 by 0.1 near the top-left corner (x 0.025, y 1.175), above the
        // menu column.
        cObjectDraw btn_exit = new cObjectDraw(t_btn_exit, new cVector2D(0.025f, 1.175f), new cVector2D(0.1f, 0.1f), true);
        btn_exit.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // Delegates leaving the app to cUtil.exit.
                cUtil.exit();
            }
        });
        elements.add(btn_exit);

        // A width of 0.7 starting at x 0.15 centres the column (0.15 + 0.7 + 0.15 = 1.0).
        cVector2D size = new cVector2D(0.7f, 0.15f);

        float posLeft = 0.15f;

        // The buttons step down by 0.2 from y 0.8 to -0.2. Each height of 0.15 leaves a 0.05 gap
        // between buttons.
        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_play_game), new cVector2D(posLeft, 0.8f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // Every click builds a new scene object, so each visit runs that scene's creating
                // again from scratch.
                cRenderer.gotoScene(new cSceneGameOption());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_statistics), new cVector2D(posLeft, 0.6f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoScene(new cSceneStatistics());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_settings), new cVector2D(posLeft, 0.4f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoScene(new cSceneSettings());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_news), new cVector2D(posLeft, 0.2f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoScene(new cSceneNews());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_about), new cVector2D(posLeft, 0), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoScene(new cSceneAbout());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_more_games), new cVector2D(posLeft, -0.2f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoScene(new cSceneMore());
            }
        }));
    }
}
