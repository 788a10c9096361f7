/*
 * Shows the table held in cGame. It builds a grid of buttons from cGame.numbers, adds each frame's
 * elapsed time to cGame.time while the game runs, and redraws the status line every frame. All the
 * state lives in cGame, so the scene can be built for a new game or for one restored by
 * cSettings.loadGame.
 */
package quamevel.schultetable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cGrid;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cScreenButton;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

/**
 * The table of cGame: a line with the number to find, the errors and the time above a grid of
 * numbered buttons.
 */
public class cSceneGame extends cSceneDefaultBack {

    private cText _line;

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);

        _line = new cText(new cVector2D(0.025f, 0.975f), new cVector2D(0.95f, 0.1f));

        // The grid spans x 0.025 to 0.975 and y -0.1 to 0.95, ending just under the status line at
        // 0.975, with 0.005 between cells.
        cGrid grid = new cGrid(cGame.width, cGame.height, new cVector2D(0.025f, -0.1f), new cVector2D(0.95f, 1.05f), 0.005f);
        for (int row = 0; row < cGame.height; row++) {
            for (int column = 0; column < cGame.width; column++) {
                // numbers is stored row by row, so in a 5-wide table row 1, column 2 reads index
                // 1*5+2 = 7; each listener captures its own final number.
                final int number = cGame.numbers[row * cGame.width + column];
                grid.addElement(new cScreenButton(t_btn_background, String.valueOf(number), new cVector2D(), new cVector2D(), new cObjectBound.OnClickListener() {
                    @Override
                    public void onClick(cObjectBound objectBound, float x, float y) {
                        cGame.tap(number);
                    }
                }), row, column);
            }
        }
        elements.add(grid);
    }

    @Override
    public void update(long elapsed) {
        // The time stops once the last number is found, so the final line shows the same duration
        // that is stored in the statistics.
        if (!cGame.isOver())
            cGame.time += elapsed;
    }

    @Override
    public void drawScene(long elapsed) {
        // super.drawScene runs update first, so the time is advanced before the line is formatted.
        super.drawScene(elapsed);

        String time = quamevel.lib.general.cUtil.toTime(cGame.time);
        // The two formats take their arguments in different orders: time then errors when the game
        // is over, and next, errors, time while it runs.
        if (cGame.isOver())
            _line.Draw(String.format(cUtil.getString(R.string.info_game_over), time, cGame.errors));
        else
            _line.Draw(String.format(cUtil.getString(R.string.info_game_line), cGame.next, cGame.errors, time));
    }
}
