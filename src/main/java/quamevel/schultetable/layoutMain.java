/*
 * Starting activity of the game. After the base layout is created, it sets up the server
 * connection, the saved settings, the news and a sound pool, and then applies the saved theme. The
 * base gets the main menu as its first scene, a first-run handler that creates the local
 * statistics table at database version 1, no update handlers and no service.
 */
package quamevel.schultetable;

import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import quamevel.lib.general.cCollection;
import quamevel.lib.news.cNews;
import quamevel.lib.opengl.cRendererLayout;
import quamevel.lib.opengl.cScene;
import quamevel.lib.sql.cMySQL;
import quamevel.lib.sql.cSQLite;

/**
 * The game's start: the GL surface with the main menu.
 */
public class layoutMain extends cRendererLayout {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without OpenGL ES 2.0 the activity is already finishing and has no renderer.
        if (isFinishing()) return;

        cMySQL.initialize(getString(R.string.server_url), getString(R.string.server_user), getString(R.string.server_password));
        // This must run before new cSettings(), whose base constructor reads the preferences
        // through initializeParameters.
        quamevel.lib.general.cSettings.initialize(this);
        cNews.initialize();
        // With one stream, at most one tap sound plays at a time.
        cGame.sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        cGame.settings = new cSettings();
        // A stored id of 0 means the player has not signed up, which makes gotoSceneRating ask for
        // a nickname.
        cGame.id_user = cGame.settings.id_user;
        // setTheme also saves the theme again, which is harmless because it is the value just
        // read.
        cGame.setTheme(cGame.settings.theme);
    }

    @Override
    public cScene getScene() {
        return new cSceneMain();
    }

    @Override
    public cSQLite.iSQLHandler getSQLiteFirstRunHandler() {
        return new cSQLite.iSQLHandler() {
            @Override
            public void run(SQLiteDatabase db) {
                // duration is in milliseconds
                db.execSQL("create table statistics(_id integer primary key autoincrement, game_option integer, duration integer, errors integer)");
            }
        };
    }

    @Override
    public int getSQLiteVersion() {
        return 1;
    }

    @Override
    public Class<?> getService() {
        return null;
    }

    @Override
    public void setSQLiteUpdateHandlers(cCollection<cSQLite.cUpdateHandler> listUpdateHandlers) {

    }
}
