/*
 * Lists three theme buttons. Each one applies its theme through cGame and then opens a new
 * cSceneSettings, so the screen is built again after the change. The buttons stack at y 0.5, 0.3
 * and 0.1, with width 0.75 from x 0.125, which keeps them centred.
 */
package quamevel.schultetable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cScreenButton;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneSettings extends cSceneDefaultBack {

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        final cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);

        cVector2D size = new cVector2D(0.75f, 0.15f);

        float posLeft = 0.125f;

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_theme_default), new cVector2D(posLeft, 0.5f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.setThemeDefault();
                // Moving to a new instance of this same scene runs creating again with the theme
                // that was just set.
                cRenderer.gotoScene(new cSceneSettings());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_theme_dark), new cVector2D(posLeft, 0.3f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.setThemeDark();
                cRenderer.gotoScene(new cSceneSettings());
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_theme_light), new cVector2D(posLeft, 0.1f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.setThemeLight();
                cRenderer.gotoScene(new cSceneSettings());
            }
        }));

    }
}
