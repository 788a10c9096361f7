/*
 * Builds the board-size menu that starts a new game or resumes a saved one. creating adds a
 * centred load button and eight size buttons in two columns. Each size button calls cGame.NewGame
 * with an option code from 1 to 8 and the side length twice. cSceneRating._getGameOption maps
 * those same codes back to labels such as "3x3", so the two lists must change together. The back
 * control and background come from cSceneDefaultBack through the super calls.
 */
package quamevel.schultetable;

import android.widget.Toast;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cScreenButton;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

public class cSceneGameOption extends cSceneDefaultBack {

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        // The parent is built first so the back control is already in the list before the menu
        // buttons are added.
        super.creating(elements);

        cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);

        // Shared size for the eight size buttons. Two widths of 0.45 plus the 0.05 gap between
        // columns, with 0.025 margins, fill a width of 1.0.
        cVector2D size = new cVector2D(0.45f, 0.15f);

        float posLeft = 0.025f;
        // The second column starts at 0.525, which is 0.025 + 0.45 + 0.05, so it mirrors the first
        // column's left margin on the right.
        float posLeft2 = 0.525f;

        // Full-width resume button, spanning x 0.15 to 0.85 so it is centred, and placed above
        // both columns.
        elements.add(new cScreenButton(t_btn_background, cUtil.getString(R.string.btn_load_game), new cVector2D(0.15f, 0.7f), new cVector2D(0.7f, 0.15f), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // The scene changes only when cSettings.loadGame() reports success. Otherwise the
                // player stays on this menu and sees a short toast.
                if (cSettings.loadGame()) {
                    cRenderer.gotoScene(new cSceneGame());
                } else {
                    Toast.makeText(cRenderer.getContext(), cUtil.getString(R.string.info_no_saved_games), Toast.LENGTH_SHORT).show();
                }
            }
        }));

        // The rows sit at y 0.5, 0.3, 0.1 and -0.1, a step of 0.2. With a height of 0.15 this
        // leaves a 0.05 gap between rows.
        elements.add(new cScreenButton(t_btn_background, "3x3", new cVector2D(posLeft, 0.5f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // The first argument is the option code (1 means "3x3" in cSceneRating), followed
                // by the grid's two dimensions.
                cGame.NewGame(1, 3, 3);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "4x4", new cVector2D(posLeft, 0.3f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(2, 4, 4);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "5x5", new cVector2D(posLeft, 0.1f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(3, 5, 5);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "6x6", new cVector2D(posLeft, -0.1f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(4, 6, 6);
            }
        }));

        // The right column repeats the same four row heights for the codes 5 to 8.
        elements.add(new cScreenButton(t_btn_background, "7x7", new cVector2D(posLeft2, 0.5f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(5, 7, 7);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "8x8", new cVector2D(posLeft2, 0.3f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(6, 8, 8);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "9x9", new cVector2D(posLeft2, 0.1f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(7, 9, 9);
            }
        }));

        elements.add(new cScreenButton(t_btn_background, "10x10", new cVector2D(posLeft2, -0.1f), size.copy(), new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cGame.NewGame(8, 10, 10);
            }
        }));

    }

    @Override
    public void drawScene(long elapsed) {

        // Adds nothing beyond the parent's drawing; the buttons are drawn as part of the elements
        // list.
        super.drawScene(elapsed);

    }
}
