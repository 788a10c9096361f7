/*
 * Tests the online scenes against a database server on this machine, reached over JDBC, whose
 * users, games, news and feedback tables are emptied before each test. The helpers open a
 * connection per call, run statements or read one value, and poll with await while the app's
 * network work finishes on its own threads. Private fields of scenes are read by reflection to
 * list shown rows, and answer fills in the app's text dialogs.
 */
package quamevel.schultetable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static quamevel.schultetable.GLHost.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cGroup;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cScreenText;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.sql.cSQLite;

/**
 * The online parts against the server's stand-in, stubs/server.sql, on this machine's MariaDB.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GLHost.class)
public class OnlineTest {

    static Connection server() throws Exception {
        // A new connection per call; callers close it with try-with-resources.
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/schultetable?useSSL=false", "schultetable", "schultetable");
    }

    static void sql(String... statements) throws Exception {
        try (Connection connection = server(); Statement statement = connection.createStatement()) {
            for (String sql : statements)
                statement.execute(sql);
        }
    }

    static String one(String query) throws Exception {
        try (Connection connection = server(); Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery(query)) {
            // First column of the first row as text, null when there are no rows; count(*) comes
            // back as "8".
            return result.next() ? result.getString(1) : null;
        }
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 50 ms apart, about 10 s.
        for (int i = 0; i < 200 && !done.call(); i++)
            Thread.sleep(50);
        // Checked once more so a timeout fails the test.
        assertTrue(done.call());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object object, Class<?> type, String name) throws Exception {
        // The field is looked up on the given type, which may be a superclass of the object's
        // class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    static cCollection<cObjectBound> elements() throws Exception {
        // Scenes keep their members in cGroup's private _elements.
        return field(scene(), cGroup.class, "_elements");
    }

    /**
     * Types the text into the latest dialog and presses its Ok.
     */
    static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the Ok click posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The rows that cSceneRating shows, each as place, nickname, score, and whether it stands on
     * btn_background.
     */
    static List<String> rating() throws Exception {
        // Waits until the rating scene is shown and has cleared its screenText.
        await(() -> scene() instanceof cSceneRating && ((cSceneRating) scene()).screenText == null);
        List<String> rows = new ArrayList<>();
        cCollection<cObjectBound> elements = elements();
        for (int i = 0; i < elements.count(); i++) {
            if (!(elements.get(i) instanceof cSceneRating.cScrollingElement)) continue;
            cCollection<cObjectDraw> list = field(elements.get(i), cSceneRating.cScrollingElement.class, "_list");
            // A btn_background backdrop marks the player's own row, shown as a trailing *.
            boolean own = list.get(0).GetTexture() == cTexture.Get(R.drawable.btn_background);
            // Children 4, 5 and 6 of a row hold place, nickname and score, e.g. "8 Player 0 *".
            rows.add(((cScreenText) list.get(4)).getText() + " " + ((cScreenText) list.get(5)).getText() + " "
                    + ((cScreenText) list.get(6)).getText() + (own ? " *" : ""));
        }
        return rows;
    }

    @Before
    public void clearServer() throws Exception {
        // Each test starts from empty server tables.
        sql("delete from users", "delete from games", "delete from news", "delete from feedback");
    }

    @Test
    public void ratingAsksANicknameOnceThenShowsThePlayersRow() throws Exception {
        for (int i = 1; i <= 7; i++)
            sql("insert into users(id, nickname) values(" + (100 + i) + ", 'user" + i + "')",
                    "insert into games(id_user, game_option, duration, errors) values(" + (100 + i) + ", 1, 1000, " + i + ")");
        // user1's game becomes option 3, a 5x5 table, with 17 errors.
        sql("update games set game_option = 3, errors = 17 where id_user = 101");
        start(true);
        tap(0.5f, 0.675f);
        tap(0.5f, 0.575f);
        // A blank nickname is refused with a toast and the scene stays on statistics.
        answer("  ");
        assertEquals("The nickname must not be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(scene() instanceof cSceneStatistics);

        tap(0.5f, 0.575f);
        answer("Player");
        // Five ranked rows, then the new player's own row at place 8, after the seven seeded
        // users.
        assertEquals(Arrays.asList("1 user1 8", "2 user2 7", "3 user3 6", "4 user4 5", "5 user5 4", "8 Player 0 *"), rating());
        // The first of the six rows, which end the element list.
        cCollection<cObjectDraw> first = field(elements().get(elements().count() - 6), cSceneRating.cScrollingElement.class, "_list");
        assertEquals("Best: 5x5", ((cScreenText) first.get(1)).getText());
        assertEquals("8", one("select count(*) from users"));
        int id = Integer.parseInt(one("select id from users where nickname = 'Player'"));
        // The id the server gave is kept in cGame.id_user.
        assertEquals(id, cGame.id_user);

        tap(0.075f, 1.2f);
        ShadowAlertDialog.reset();
        start(true);
        tap(0.5f, 0.875f);
        tap(0.25f, 0.575f);
        for (int number = 1; number <= 9; number++) {
            int index = 0;
            while (cGame.numbers[index] != number) index++;
            // tapNumber's cell formula for a 3x3 table.
            tap(0.025f + (index % 3 + 0.5f) * 0.95f / 3, -0.1f + (index / 3 + 0.5f) * 1.05f / 3);
        }
        // The finished game is sent to the server under the stored id.
        await(() -> "1".equals(one("select count(*) from games where id_user = " + id)));
        tap(0.075f, 1.2f);
        tap(0.5f, 0.675f);
        tap(0.5f, 0.575f);
        // With the nickname known, no dialog opens; the player now leads the six rows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("1 Player 9 *", "2 user1 8", "3 user2 7", "4 user3 6", "5 user4 5", "6 user5 4"), rating());
    }

    @Test
    public void newsReachTheLocalTableAndShowNewestFirst() throws Exception {
        for (int i = 1; i <= 8; i++)
            sql("insert into news(id, name, description, created) values(" + i + ", 'n" + i + "', 'news " + i + "', " + (1000 * i) + ")");
        start(true);
        tap(0.5f, 0.275f);
        // Opening News copies the server's news into the local table.
        await(() -> localNews() == 8);
        // A ninth item with quotes, added after the first copy.
        sql("insert into news(id, name, description, created) values(9, 'n9', 'news \"9\"', 9000)");
        tap(0.075f, 1.2f);
        tap(0.5f, 0.275f);
        List<String> shown = new ArrayList<>();
        cCollection<cObjectBound> elements = elements();
        for (int i = 0; i < elements.count(); i++)
            if (elements.get(i) instanceof cText)
                shown.add(((cText) elements.get(i)).getText());
        // Six newest of the local eight, newest first; news 9 is not yet there.
        assertEquals(Arrays.asList("news 8", "news 7", "news 6", "news 5", "news 4", "news 3"), shown);
        // The reopened scene fetches again, and the ninth item arrives.
        await(() -> localNews() == 9);
    }

    static int localNews() {
        cSQLite sqLite = cSQLite.connect();
        Cursor cursor = sqLite.execute("select count(*) from news");
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        sqLite.close();
        return count;
    }

    @Test
    public void aboutLinksAndFeedback() throws Exception {
        ActivityController<layoutMain> controller = start(true);
        tap(0.5f, 0.075f);
        assertTrue(scene() instanceof cSceneAbout);
        String address = "https://play.google.com/store/apps/details?id=quamevel.schultetable";
        // The left link opens the store page and the middle one shares it with the address
        // URL-encoded.
        tap(0.175f, 0.125f);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
        tap(0.5f, 0.125f);
        intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://vk.com/share.php?url=" + android.net.Uri.encode(address), intent.getDataString());

        tap(0.825f, 0.125f);
        // An empty answer is sent nowhere; the second answer must be stored once, with its quotes
        // intact.
        answer("");
        tap(0.825f, 0.125f);
        answer("Nice \"game\"");
        await(() -> "1".equals(one("select count(*) from feedback")));
        // A pause and a second count check that no further row appears.
        Thread.sleep(300);
        assertEquals("1", one("select count(*) from feedback"));
        assertEquals("Nice \"game\"", one("select text from feedback"));
    }
}
