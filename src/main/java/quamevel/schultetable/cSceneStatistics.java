/*
 * Offers two statistics views. One button goes to the rating scene through cGame.gotoSceneRating.
 * The other starts the layoutStatistics Android activity with an Intent built from the renderer's
 * context. Both buttons use width 0.7 from x 0.15, which centres them, at y 0.5 and 0.3.
 */
package quamevel.schultetable;

import android.content.Intent;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cScreenButton;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneStatistics extends cSceneDefaultBack {

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        final cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);

        cVector2D size = new cVector2D(0.7f, 0.15f);

        float posLeft = 0.15f;

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_stats_general), new cVector2D(posLeft, 0.5f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // The clicked button is passed along to cGame.gotoSceneRating.
                cGame.gotoSceneRating(objectBound);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_stats_local), new cVector2D(posLeft, 0.3f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // This opens a separate activity through the renderer's context instead of
                // switching scenes with cRenderer.gotoScene.
                cRenderer.getContext().startActivity(new Intent(cRenderer.getContext(), layoutStatistics.class));
            }
        }));

    }
}
