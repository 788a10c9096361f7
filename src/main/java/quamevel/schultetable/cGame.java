package quamevel.schultetable;

import android.media.SoundPool;
import android.widget.Toast;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;

import quamevel.lib.general.cAlertDialogInputText;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.sql.cMySQL;
import quamevel.lib.sql.cSQLite;

/**
 * The game in play, and what the scenes share: the tap sound, the theme and the player's id on the
 * server. The numbers 1 to width * height stand shuffled in the table and are tapped in order.
 */
public class cGame {

    public static final int THEME_DEFAULT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 2;

    public static SoundPool sp;
    public static int sound;
    public static int id_user;
    public static cSettings settings;

    public static int option;
    public static int width;
    public static int height;
    /**
     * Row by row, width numbers a row.
     */
    public static int[] numbers;
    public static int next;
    public static int errors;
    /**
     * Milliseconds played.
     */
    public static long time;

    public static void NewGame(int option, int width, int height) {
        cGame.option = option;
        cGame.width = width;
        cGame.height = height;
        numbers = new int[width * height];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = i + 1;
        Random random = new Random();
        for (int i = numbers.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int number = numbers[i];
            numbers[i] = numbers[j];
            numbers[j] = number;
        }
        next = 1;
        errors = 0;
        time = 0;
        settings.saveGame();
        cRenderer.gotoScene(new cSceneGame());
    }

    public static boolean isOver() {
        return next > numbers.length;
    }

    /**
     * A tap on a number of the table: the next one is found, any other adds an error.
     */
    public static void tap(int number) {
        if (isOver())
            return;
        if (number == next) {
            next++;
            if (settings.sound)
                sp.play(sound, 1f, 1f, 0, 0, 1f);
        } else {
            errors++;
        }
        if (isOver())
            _finish();
        else
            settings.saveGame();
    }

    /**
     * Keeps the result in the local statistics and on the server, and clears the saved game.
     */
    private static void _finish() {
        cSQLite sqLite = cSQLite.connect();
        sqLite.execSQL("insert into statistics(game_option, duration, errors) values(?, ?, ?)", new Object[]{option, time, errors});
        sqLite.close();
        if (id_user != 0)
            cMySQLHelper.addGame(id_user, option, time, errors);
        settings.clearGame();
    }

    public static void setThemeDefault() {
        setTheme(THEME_DEFAULT);
    }

    public static void setThemeDark() {
        setTheme(THEME_DARK);
    }

    public static void setThemeLight() {
        setTheme(THEME_LIGHT);
    }

    /**
     * Sets the background and text colours of the theme and saves the choice.
     */
    static void setTheme(int theme) {
        switch (theme) {
            case THEME_DARK:
                cRenderer.setBackgroundColor(255, 18, 18, 18);
                cText.setTextColor(255, 0, 120, 215);
                break;
            case THEME_LIGHT:
                cRenderer.setBackgroundColor(255, 240, 240, 240);
                cText.setTextColor(255, 33, 33, 33);
                break;
            default:
                cRenderer.setBackgroundColor(0, 51, 102, 204);
                cText.setTextColor(255, 34, 34, 102);
        }
        settings.saveTheme(theme);
    }

    /**
     * Opens the rating. A player without an id is first asked for a nickname and signed up.
     */
    public static void gotoSceneRating(cObjectBound parent) {
        if (id_user != 0) {
            cRenderer.gotoScene(new cSceneRating());
            return;
        }
        new cAlertDialogInputText(cRenderer.getContext(), parent, cUtil.getString(R.string.info_nickname_title), cUtil.getString(R.string.info_nickname), new cAlertDialogInputText.onResultListener() {
            @Override
            public void onResult(cObjectBound parent, String result) {
                String nickname = result.trim();
                if (nickname.isEmpty()) {
                    Toast.makeText(cRenderer.getContext(), cUtil.getString(R.string.info_nickname_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                cMySQLHelper.addUser(nickname, new cMySQL.iEvent() {
                    @Override
                    public void onExecute(ResultSet resultSet) {
                        try {
                            if (resultSet.next()) {
                                id_user = resultSet.getInt(1);
                                settings.saveUserId(id_user);
                                cRenderer.gotoScene(new cSceneRating());
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).show();
    }
}
