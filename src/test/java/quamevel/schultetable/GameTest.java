/*
 * Drives whole games through GLHost: each test starts layoutMain with OpenGL ES 2.0, reaches a
 * game by tapping scene points, then checks cGame's static fields, the shown cGrid or the local
 * statistics table. Menu and option taps go through newGame, and number taps through tapNumber,
 * which finds the number in cGame.numbers and taps its cell's centre. State in cGame and the local
 * database lasts across the steps of one test, which the load and statistics checks depend on.
 */
package quamevel.schultetable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static quamevel.schultetable.GLHost.*;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quamevel.lib.general.cUtil;
import quamevel.lib.opengl.cGrid;
import quamevel.lib.opengl.cScreenText;
import quamevel.lib.sql.cSQLite;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GLHost.class)
public class GameTest {

    /**
     * Opens Play and taps the size of the given option, 1 (3x3) to 8 (10x10).
     */
    private static void newGame(int option) {
        tap(0.5f, 0.875f);
        // Options 1 to 4 fill the left column and 5 to 8 the right, 0.2 apart from the top; option
        // 6 gives x 0.75 and y 0.575 - 0.2 * ((6 - 1) % 4) = 0.375, the 8x8 table.
        tap(option <= 4 ? 0.25f : 0.75f, 0.575f - 0.2f * ((option - 1) % 4));
    }

    /**
     * Taps the cell that holds the number.
     */
    private static void tapNumber(int number) {
        // A linear search that runs off the array with an ArrayIndexOutOfBoundsException if the
        // number is absent, so callers pass only 1 to width * height.
        int index = 0;
        while (cGame.numbers[index] != number) index++;
        // cGame.numbers is row-major: in a 3x3 table index 5 is row 1, column 2.
        int row = index / cGame.width, column = index % cGame.width;
        // Cells divide x 0.025 to 0.975 and y -0.1 to 0.95 evenly, row 0 lowest; index 5 of a 3x3
        // table gives x 0.025 + 2.5 * 0.95 / 3 ≈ 0.817 and y -0.1 + 1.5 * 0.35 = 0.425.
        tap(0.025f + (column + 0.5f) * 0.95f / cGame.width, -0.1f + (row + 0.5f) * 1.05f / cGame.height);
    }

    private static cGrid grid() {
        // Finds the grid as the group under a point inside the cell area, so a game scene must be
        // current.
        return (cGrid) scene().getGroupByPosition(0.5f, 0.4f);
    }

    @Test
    public void eachSizeStartsAShuffledTableOfItsSize() throws Exception {
        start(true);
        for (int option = 1; option <= 8; option++) {
            newGame(option);
            assertTrue(scene() instanceof cSceneGame);
            cGrid grid = grid();
            // Options 1 to 8 give sizes 3 to 10 on both axes.
            int size = option + 2;
            assertEquals(size, grid.getColumns());
            assertEquals(size, grid.getRows());
            List<Integer> numbers = new ArrayList<>();
            for (int row = 0; row < size; row++)
                for (int column = 0; column < size; column++)
                    numbers.add(Integer.valueOf(((cScreenText) grid.getElementByIndexes(row, column)).getText()));
            // Sorted values equal to 1 .. size * size prove each number appears exactly once,
            // whatever the order.
            numbers.sort(null);
            for (int i = 0; i < size * size; i++)
                assertEquals(i + 1, (int) numbers.get(i));
            // Back at the top left leaves the game, so the next newGame taps Play again.
            tap(0.075f, 1.2f);
        }
    }

    @Test
    public void tapsInOrderFinishTheGameAndWrongTapsCountAsErrors() throws Exception {
        start(true);
        newGame(1);
        // The first expected number is 1, so 2 is an error; after 1 is taken 2 is expected, so the
        // second 1 is the other error.
        tapNumber(2);
        tapNumber(1);
        tapNumber(1);
        assertEquals(2, cGame.errors);
        assertTrue(shadowOf(cGame.sp).wasResourcePlayed(R.raw.sound6321));
        for (int number = 2; number <= 9; number++)
            tapNumber(number);
        assertTrue(cGame.isOver());
        long time = cGame.time;
        // After the game is over, another frame must not move the time on.
        frame();
        assertEquals(time, cGame.time);

        cSQLite sqLite = cSQLite.connect();
        Cursor cursor = sqLite.execute("select game_option, duration, errors from statistics");
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        assertEquals(time, cursor.getLong(1));
        assertEquals(2, cursor.getInt(2));
        // Finishing writes one statistics row with option, duration and errors, and the count
        // shows it is written once.
        assertEquals(1, cursor.getCount());
        cursor.close();
        sqLite.close();
    }

    @Test
    public void tapSoundPlaysOnlyWhileTheSwitchIsOn() throws Exception {
        start(true);
        // The sound switch at the top right is turned off before the game.
        tap(0.925f, 1.2f);
        newGame(1);
        tapNumber(1);
        assertFalse(shadowOf(cGame.sp).wasResourcePlayed(R.raw.sound6321));
    }

    @Test
    public void loadGameGoesOnWhereTheGameStopped() throws Exception {
        start(true);
        tap(0.5f, 0.875f);
        // Load game, below New in the option scene, with nothing saved shows a toast and stays on
        // the options.
        tap(0.5f, 0.775f);
        assertEquals("No saved game", ShadowToast.getTextOfLatestToast());
        assertTrue(scene() instanceof cSceneGameOption);

        // Option 2, a 4x4 table; after 1 and 2, tapping 5 is one error and leaves 3 as the next
        // number.
        tap(0.25f, 0.375f);
        tapNumber(1);
        tapNumber(2);
        tapNumber(5);
        frame();
        int[] numbers = cGame.numbers.clone();
        long time = cGame.time;
        tap(0.075f, 1.2f);

        // a new process
        start(true);
        // start resets only cRendererLayout's statics, so cGame's are cleared here to make Load
        // read the stored game.
        cGame.numbers = null;
        cGame.next = cGame.errors = 0;
        cGame.time = 0;
        tap(0.5f, 0.875f);
        tap(0.5f, 0.775f);
        assertTrue(scene() instanceof cSceneGame);
        assertArrayEquals(numbers, cGame.numbers);
        assertEquals(3, cGame.next);
        assertEquals(1, cGame.errors);
        assertTrue(cGame.time >= time);
        // Cell (0, 0) shows numbers[0], so the restored order is what is drawn.
        assertEquals(String.valueOf(numbers[0]), ((cScreenText) grid().getElementByIndexes(0, 0)).getText());

        for (int number = 3; number <= 16; number++)
            tapNumber(number);
        tap(0.075f, 1.2f);
        // Clears the first toast so the assert sees only the new one.
        ShadowToast.reset();
        tap(0.5f, 0.875f);
        tap(0.5f, 0.775f);
        // Finishing the loaded game removed its save.
        assertEquals("No saved game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localStatisticsShowThePlayedGames() throws Exception {
        ActivityController<layoutMain> main = start(true);
        for (int errors : new int[]{0, 3}) {
            newGame(2);
            for (int i = 0; i < errors; i++)
                tapNumber(16);
            for (int number = 1; number <= 16; number++)
                tapNumber(number);
            tap(0.075f, 1.2f);
        }
        cSQLite sqLite = cSQLite.connect();
        Cursor cursor = sqLite.execute("select min(duration), max(duration), sum(duration) from statistics");
        cursor.moveToFirst();
        // Durations are real elapsed times, so the expected texts are built from these stored
        // values.
        long min = cursor.getLong(0), max = cursor.getLong(1), total = cursor.getLong(2);
        cursor.close();
        sqLite.close();

        tap(0.5f, 0.675f);
        tap(0.5f, 0.375f);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<layoutStatistics> controller = Robolectric.buildActivity(layoutStatistics.class, intent).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.listView2);
        // Eight table headers, 3x3 to 10x10, plus All tables and its eight figures, while every
        // table is collapsed.
        assertEquals(8 + 9, list.getAdapter().getCount());
        assertEquals("Table: 4x4", list.getAdapter().getItem(1));
        assertEquals("All tables:", list.getAdapter().getItem(8));
        assertEquals("    Games played: 2", list.getAdapter().getItem(9));

        // Clicking the 4x4 header lists its eight figures below it; average time is total / 2 and
        // errors 0 + 3 average 1.5.
        list.performItemClick(null, 1, 0);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(list.getAdapter().getItem(i));
        assertEquals(Arrays.asList("Table: 4x4", "    Games played: 2", "    Total time: " + cUtil.toTime(total),
                "    Best time: " + cUtil.toTime(min), "    Worst time: " + cUtil.toTime(max),
                "    Average time: " + cUtil.toTime(total / 2), "    Errors: 3", "    Most errors: 3",
                "    Average errors: 1.5", "Table: 5x5"), rows.subList(1, 11));
        // A second click on the header collapses it again.
        list.performItemClick(null, 1, 0);
        assertEquals(8 + 9, list.getAdapter().getCount());

        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void toTimeShowsMilliseconds() {
        assertEquals("00:00:01.005", cUtil.toTime(1005));
        // 3661250 ms is 1 h, 1 min, 1 s and 250 ms.
        assertEquals("01:01:01.250", cUtil.toTime(3661250));
    }
}
