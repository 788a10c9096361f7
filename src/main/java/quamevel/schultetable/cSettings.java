package quamevel.schultetable;

import android.content.SharedPreferences;

/**
 * The player's saved choices: the theme, the sound switch, the id on the server and the game in
 * play.
 */
public class cSettings extends quamevel.lib.general.cSettings {

    private static final String THEME = "theme";
    private static final String SOUND = "sound";
    private static final String ID_USER = "id_user";
    private static final String GAME = "game";

    // Set by initializeParameters, which runs in the base constructor, so they have no initializers.
    public int theme;
    public boolean sound;
    public int id_user;
    private String _game;

    @Override
    public void initializeParameters(SharedPreferences sPref) {
        theme = sPref.getInt(THEME, cGame.THEME_DEFAULT);
        sound = sPref.getBoolean(SOUND, true);
        id_user = sPref.getInt(ID_USER, 0);
        _game = sPref.getString(GAME, "");
    }

    public void saveTheme(int value) {
        theme = value;
        putInt(THEME, value);
    }

    public void saveSound(boolean value) {
        sound = value;
        putBoolean(SOUND, value);
    }

    public void saveUserId(int value) {
        id_user = value;
        putInt(ID_USER, value);
    }

    /**
     * Saves the game in play: option, width, height, next number, errors, time and the numbers.
     */
    public void saveGame() {
        StringBuilder game = new StringBuilder();
        game.append(cGame.option).append(' ').append(cGame.width).append(' ').append(cGame.height).append(' ')
                .append(cGame.next).append(' ').append(cGame.errors).append(' ').append(cGame.time);
        for (int number : cGame.numbers)
            game.append(' ').append(number);
        _game = game.toString();
        putString(GAME, _game);
    }

    public void clearGame() {
        _game = "";
        putString(GAME, _game);
    }

    /**
     * Restores the saved game into cGame. False when no unfinished game is saved.
     */
    public static boolean loadGame() {
        String game = cGame.settings._game;
        if (game.isEmpty())
            return false;
        String[] values = game.split(" ");
        cGame.option = Integer.parseInt(values[0]);
        cGame.width = Integer.parseInt(values[1]);
        cGame.height = Integer.parseInt(values[2]);
        cGame.next = Integer.parseInt(values[3]);
        cGame.errors = Integer.parseInt(values[4]);
        cGame.time = Long.parseLong(values[5]);
        cGame.numbers = new int[values.length - 6];
        for (int i = 0; i < cGame.numbers.length; i++)
            cGame.numbers[i] = Integer.parseInt(values[i + 6]);
        return true;
    }
}
