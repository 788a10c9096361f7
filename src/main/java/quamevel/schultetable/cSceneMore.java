/*
 * Shows three clickable game icons, each with a caption, and opens an external link for the icon
 * that is clicked. creating reads the caption strings, builds the icon sprites and adds them to
 * elements, and keeps the three cText captions in fields. drawScene then draws those captions
 * itself every frame. As a result, creating must run before drawScene, or the caption fields are
 * still null. The icon textures are fetched with cTexture.Get and are never created in this scene.
 */
package quamevel.schultetable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cSprite;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneMore extends cSceneDefaultBack {

    private cText info_bulls_and_cows;
    private String text_info_bulls_and_cows;

    private cText info_magic_math;
    private String text_info_magic_math;

    private cText info_combining_couples;
    private String text_info_combining_couples;

    /**
     * Empty on purpose: every texture used here is registered in cSceneMain.loadContent.
     */
    @Override
    public void loadContent() {

    }

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        text_info_bulls_and_cows = cUtil.getString(R.string.more_game_bulls_and_cows);
        text_info_magic_math = cUtil.getString(R.string.more_game_magic_math);
        text_info_combining_couples = cUtil.getString(R.string.more_game_combining_couples);

        cVector2D size = new cVector2D(0.4f, 0.1f);
        // The icons are square, 0.4 by 0.4. cSprite takes size before position, the reverse order
        // of cScreenButton.
        cVector2D sizeIcon = new cVector2D(0.4f, 0.4f);

        cTexture t_btn_bulls_cows_ = cTexture.Get(R.drawable.btn_bulls_cows_);
        cTexture t_btn_magic_math_new = cTexture.Get(R.drawable.btn_magic_math_new);
        cTexture t_btn_combining_couples_new = cTexture.Get(R.drawable.btn_combining_couples_new);

        // Two icons share the upper row, at x 0.05 and x 0.55, with y 0.5.
        cSprite btn_combining_couples = new cSprite(t_btn_combining_couples_new, sizeIcon, new cVector2D(0.05f, 0.5f), true);
        btn_combining_couples.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // The link is opened through cRenderer.gotoUri, so the scene itself does not
                // change.
                cRenderer.gotoUri("https://play.google.com/store/apps/details?id=quamevel.combiningcouples&utm_source=bulls_and_cows&utm_medium=referral&utm_campaign=quamevel_games");
            }
        });
        elements.add(btn_combining_couples);

        // The caption is centred under its icon: -0.05 + 0.6 / 2 = 0.25, which equals the icon
        // centre 0.05 + 0.4 / 2. The caption sits 0.1 below the icon's y.
        info_combining_couples = new cText(new cVector2D(-0.05f, 0.4f), new cVector2D(0.6f, 0.1f));

        cSprite btn_magic_math = new cSprite(t_btn_magic_math_new, sizeIcon, new cVector2D(0.55f, 0.5f), true);
        btn_magic_math.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoUri("https://play.google.com/store/apps/details?id=quamevel.magicmath&utm_source=bulls_and_cows&utm_medium=referral&utm_campaign=quamevel_games");
            }
        });
        elements.add(btn_magic_math);

        // Uses the narrower 0.4 width, so its centre of 0.75 matches the icon above it.
        info_magic_math = new cText(new cVector2D(0.55f, 0.4f), size.copy());


        // The third icon is centred horizontally on its own row (0.3 + 0.2 = 0.5).
        cSprite btn_bulls_cows = new cSprite(t_btn_bulls_cows_, sizeIcon, new cVector2D(0.3f, 0f), true);
        btn_bulls_cows.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoUri("https://play.google.com/store/apps/details?id=com.qg.bullsandcows&utm_source=schulte_table&utm_medium=referral&utm_campaign=quamevel_games");
            }
        });
        elements.add(btn_bulls_cows);

        info_bulls_and_cows = new cText(new cVector2D(0.3f, -0.1f), size.copy());

    }

    @Override
    public void drawScene(long elapsed) {
        // The captions are drawn after the parent, so they appear on top of the scene's elements.
        super.drawScene(elapsed);

        info_bulls_and_cows.Draw(text_info_bulls_and_cows);
        info_magic_math.Draw(text_info_magic_math);
        info_combining_couples.Draw(text_info_combining_couples);
    }

    /**
     * Left empty, which overrides the parent's per-frame update; nothing in this scene changes
     * over time.
     */
    @Override
    public void update(long elapsed) {

    }

}
