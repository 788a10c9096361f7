/*
 * Shows a rating table read from a MySQL stored procedure, with the current user's row picked out.
 * creating shows a loading banner and starts the query with cGame.id_user. Its callback builds at
 * most six cScrollingElement rows from the ResultSet and then clears the banner. Each row groups
 * several drawables, which it draws together and shifts together when scrolled. _getGameOption
 * turns the stored option code back into the size label used by cSceneGameOption.
 */
package quamevel.schultetable;

import java.sql.ResultSet;
import java.sql.SQLException;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cScreenText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;
import quamevel.lib.sql.cMySQL;

public class cSceneRating extends cSceneDefaultBack {

    cScreenText screenText;

    @Override
    public void loadContent() {

    }

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        super.creating(elements);

        final cTexture t_btn_info = cTexture.Get(R.drawable.btn_info);
        final cTexture t_btn_background = cTexture.Get(R.drawable.btn_background);

        screenText = new cScreenText(t_btn_info, cUtil.getString(R.string.info_loading), new cVector2D(0.1f, 0.75f), new cVector2D(0.8f, 0.2f));

        // The user id is added straight into the call text, so that SQL text is what the server
        // receives.
        cMySQLHelper.startExecute("call get_rating_users(" + cGame.id_user + ")", new cMySQL.iEvent() {
            @Override
            public void onExecute(ResultSet result) {
                int i = 0;
                try {
                    // at most six rows; the current user's row gets the highlighted background
                    while (result.next()) {

                        // The value in column 2 is compared with cGame.id_user to choose the
                        // texture; columns 1, 3, 4, 5, 6 and 7 feed the row's text.
                        cTexture texture = result.getInt(2) == cGame.id_user ? t_btn_background : t_btn_info;

                        // The rows start at y 0.75 and step down by 0.22: 0.75, 0.53, 0.31, 0.09,
                        // -0.13 and -0.35.
                        elements.add(new cScrollingElement(texture, 0.75f - 0.22f * i++, result.getString(1), result.getString(3), result.getString(4), _getGameOption(result.getInt(7)), result.getString(6), quamevel.lib.general.cUtil.toTime(result.getLong(5))));

                        // The check follows the increment, so the loop stops right after the sixth
                        // row, when i has become 6.
                        if (i > 5) break;
                    }
                } catch (SQLException e) {
                    // Rows added before the exception stay in the list, and the banner is still
                    // cleared below.
                    e.printStackTrace();
                }

                screenText = null;
            }
        });
    }

    /**
     * Reverses the codes passed to cGame.NewGame, for example 8 gives "10x10". Any other code
     * gives an empty string.
     */
    private String _getGameOption(int game_option) {
        String result = "";
        switch (game_option) {
            case 1:
                result = "3x3";
                break;
            case 2:
                result = "4x4";
                break;
            case 3:
                result = "5x5";
                break;
            case 4:
                result = "6x6";
                break;
            case 5:
                result = "7x7";
                break;
            case 6:
                result = "8x8";
                break;
            case 7:
                result = "9x9";
                break;
            case 8:
                result = "10x10";
                break;
        }
        return result;
    }

    /**
     * Left empty, which overrides the parent's update for this scene.
     */
    @Override
    public void update(long elapsed) {

    }

    @Override
    public void drawScene(long elapsed) {
        super.drawScene(elapsed);

        if (screenText != null) {
            screenText.Draw(elapsed);
        }

    }


    /**
     * A row made of one panel and six text labels. Its own bound is zero in both position and
     * size, and all the geometry lives in the children.
     */
    class cScrollingElement extends cObjectBound {

        private cCollection<cObjectDraw> _list = new cCollection<>();

        /**
         * Each child is placed relative to y_position. The panel covers y_position + 0.075 up to +
         * 0.275. The lower labels start at + 0.1125 and are 0.075 tall, and the upper labels start
         * at + 0.175 and are 0.1 tall.
         */
        public cScrollingElement(cTexture t_btn_info, float y_position, String number, String nickname, String score, String game_option, String count, String time) {
            super(cVector2D.Zero(), cVector2D.Zero());

            // The panel is added first, so Draw paints it under the labels.
            addElement(new cObjectDraw(t_btn_info, new cVector2D(0.025f, 0.025f + y_position + 0.05f), new cVector2D(0.95f, 0.2f)));

            addElement(new cScreenText(null, cUtil.getString(R.string.info_best) + ": " + game_option, new cVector2D(0.05f, 0.0625f + y_position + 0.05f), new cVector2D(0.25f, 0.075f)));

            addElement(new cScreenText(null, cUtil.getString(R.string.info_count) + ": " + count, new cVector2D(0.3f, 0.0625f + y_position + 0.05f), new cVector2D(0.25f, 0.075f)));

            addElement(new cScreenText(null, cUtil.getString(R.string.info_time) + ": " + time, new cVector2D(0.55f, 0.0625f + y_position + 0.05f), new cVector2D(0.4f, 0.075f)));

            addElement(new cScreenText(null, number, new cVector2D(0.05f, 0.150f + y_position + 0.025f), new cVector2D(0.15f, 0.1f)));

            addElement(new cScreenText(null, nickname, new cVector2D(0.2f, 0.150f + y_position + 0.025f), new cVector2D(0.5f, 0.1f)));

            addElement(new cScreenText(null, score, new cVector2D(0.7f, 0.150f + y_position + 0.025f), new cVector2D(0.25f, 0.1f)));

        }

        public void addElement(cObjectDraw screenText){

            _list.add(screenText);

        }

        @Override
        public void Draw(long elapsed) {

            // The children are drawn in the order they were added.
            for (int i = 0; i < _list.count(); i++) {
                cObjectDraw element = _list.get(i);
                element.Draw(elapsed);
            }

        }

        @Override
        public void MovePosition(float x, float y) {

            // rows only scroll vertically
            for (int i = 0; i < _list.count(); i++) {

                cObjectDraw element = _list.get(i);

                // The x argument is dropped, so every child moves only by y.
                element.MovePosition(0, y);

            }
        }
    }

}
