/*
 * Robolectric tests of the general library. The first runs a MySQL query and checks that its rows
 * and then its completion reach the listener; it needs a MySQL server reachable with the given
 * URL, with a feedback table. The others open a SQLite helper under a given name and version, and
 * check the util calls that start activities, open addresses and format times and numbers.
 */
package quamevel.lib.general;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneralLibraryTest {

    @Test
    public void mySqlRunsOnABackgroundTaskAndHandsOnTheRows() throws Exception {
        cMySQL.initialize("jdbc:mysql://127.0.0.1:3306/schultetable?useSSL=false", "schultetable", "schultetable");
        // The table is emptied first, so the query reads back exactly the one inserted row.
        cMySQL.execute("delete from feedback");
        cMySQL.execute("insert into feedback(id_user, text) values(7, 'from the library')");
        final List<String> events = new ArrayList<>();
        cMySQL.executeQuery("select id_user, text from feedback", new cMySQL.onPostExecuteListener() {
            @Override
            public void onExecuteQuery(ResultSet result) {
                try {
                    while (result.next())
                        events.add(result.getInt(1) + " " + result.getString(2));
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onPostExecute() {
                events.add("done");
            }
        });
        // The loop polls up to 200 times at 20 ms, about 4 seconds, and idles the main looper each
        // time so that callbacks posted to it run under Robolectric.
        for (int i = 0; i < 200 && !events.contains("done"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two events are expected, the row and then "done", so the rows must be handed
        // over before the completion call.
        assertEquals(2, events.size());
        assertEquals("7 from the library", events.get(0));
        assertEquals("done", events.get(1));
    }

    @Test
    public void sqliteOpensAWritableDatabaseOfTheGivenName() {
        // This is quamevel.lib.cSQLite; Initialize sets the name and version that the new helper
        // reports.
        quamevel.lib.cSQLite.Initialize(RuntimeEnvironment.getApplication(), "library.db", 2);
        quamevel.lib.cSQLite sqLite = new quamevel.lib.cSQLite();
        assertEquals("library.db", sqLite.getDatabaseName());
        assertFalse(sqLite.getWritableDatabase().isReadOnly());
        assertEquals(2, sqLite.getWritableDatabase().getVersion());
        sqLite.close();
    }

    @Test
    public void utilOpensLayoutsAndAddressesAndFormats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cUtil.GotoLayout(activity, Activity.class);
        assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // GotoLayout also finishes the activity that called it.
        assertTrue(activity.isFinishing());
        cUtil.GotoUri(activity, "https://example.org/a");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());

        // 3665 seconds is 1 h 1 min 5 s; with false, the hours fold into the minutes, giving
        // 61:05.
        assertEquals("01:01:05", cUtil.IntToTime(3665));
        assertEquals("61:05", cUtil.IntToTime(3665, false));
        // 2/3 rounds to 0.67. The tolerance is zero, so 1.15 must come back as exactly the same
        // float.
        assertEquals(0.67f, cUtil.RoundBit2(2 / 3f), 0f);
        assertEquals(1.15f, cUtil.RoundBit2(1.15f), 0f);
    }
}
