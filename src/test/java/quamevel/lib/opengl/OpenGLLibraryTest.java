/*
 * Robolectric tests of the OpenGL library's scene logic, run without a GL surface. The scene
 * helper makes each scene current in cRenderer, and touches go straight to cTouchHandler as down,
 * move and up. Results are read from grid cells, element positions and counters. The tests cover
 * animation frames, grid drag and drop, nested scenes, the grid item's turn, buttons, text,
 * scrolling lists, hit testing, service starts and the version listing.
 */
package quamevel.lib.opengl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.opengles.GL10;

import quamevel.lib.cService;
import quamevel.lib.general.cCollection;
import quamevel.schultetable.R;

@RunWith(RobolectricTestRunner.class)
public class OpenGLLibraryTest {

    /**
     * A started scene of the given elements, current in cRenderer so that touches reach it.
     */
    private static cScene scene(final cObjectBound... elements) {
        cScene scene = new cScene() {
            public void loadContent() {}
            public void creating(cCollection<cObjectBound> list) {
                for (cObjectBound element : elements) list.add(element);
            }
            public void drawScene(long time) {}
            public void update(long time) {}
        };
        // The scene gets the application context and is started before it is made current, where
        // the touches below look for it.
        scene.setParameters(RuntimeEnvironment.getApplication());
        scene.start();
        cRenderer.setScene(scene);
        return scene;
    }

    private static void drag(float x0, float y0, float x1, float y1) {
        // The release is always at the move's end point, so a drag with equal start and end points
        // acts as a tap.
        cTouchHandler.onTouch(MotionEvent.ACTION_DOWN, x0, y0);
        cTouchHandler.onTouch(MotionEvent.ACTION_MOVE, x1, y1);
        cTouchHandler.onTouch(MotionEvent.ACTION_UP, x1, y1);
    }

    private static cObjectBound dragged() {
        // A 0.3 square with drag and drop on, sized like one cell of the 3x3 grids below.
        cObjectBound element = new cObjectBound(new cVector2D(), new cVector2D(0.3f, 0.3f));
        element.setDragAndDrop(true);
        return element;
    }

    @Test
    public void animationShowsEachFrameOfTheStripAndWraps() {
        final float[][] u = new float[1][];
        cTexture texture = new cTexture(R.drawable.btn_info, GL10.GL_LINEAR) {
            @Override
            public void prepareData(float[] data) {
                // Two entries of the vertex data are recorded before use; the asserts read them as
                // the left and right u of the frame shown, each a quarter of the strip for a count
                // of 4.
                u[0] = new float[]{data[3], data[13]};
                super.prepareData(data);
            }
        };
        cAnimation animation = new cAnimation(texture, new cVector2D(0.1f, 0.1f), new cVector2D());
        animation.SetCount(4);
        animation.SetSpeed(10);
        // After IndexUp the first draw shows the second quarter. At speed 10, each 100 ms draw
        // moves on one frame, so the fourth draw wraps back to the first quarter.
        animation.IndexUp();
        float[][] shown = new float[5][];
        for (int i = 0; i < 5; i++) {
            animation.Draw(100);
            shown[i] = u[0];
        }
        assertArrayEquals(new float[]{0.25f, 0.5f}, shown[0], 1e-6f);
        assertArrayEquals(new float[]{0.75f, 1f}, shown[2], 1e-6f);
        assertArrayEquals(new float[]{0f, 0.25f}, shown[3], 1e-6f);
        animation.SetSpeed(5);
        animation.Draw(100);
        animation.Draw(100);
        assertArrayEquals(new float[]{0.5f, 0.75f}, u[0], 1e-6f);
        animation.Draw(100);
        assertArrayEquals(new float[]{0.75f, 1f}, u[0], 1e-6f);
    }

    @Test
    public void gridMovesSwapsAndHandsOnDraggedElements() {
        // Cells are 0.3 square, rows follow y and columns follow x: the point (0.75, 0.45) lies in
        // row 1, column 2.
        cGrid grid = new cGrid(3, 3, new cVector2D(0f, 0f), new cVector2D(0.9f, 0.9f));
        // This one-cell grid covers x 1 to 1.3, to the right of the first grid.
        cGrid other = new cGrid(1, 1, new cVector2D(1f, 0f), new cVector2D(0.3f, 0.3f));
        cObjectBound a = dragged(), b = dragged();
        grid.addElement(a, 0, 0);
        grid.addElement(b, 0, 1);
        scene(grid, other);

        // A drop on an empty cell moves a there and empties its old cell.
        drag(0.15f, 0.15f, 0.75f, 0.45f);
        assertNull(grid.getElementByIndexes(0, 0));
        assertSame(a, grid.getElementByIndexes(1, 2));

        // A drop on b's cell swaps the two, so b takes a's previous cell, (1, 2).
        drag(0.75f, 0.45f, 0.45f, 0.15f);
        assertSame(a, grid.getElementByIndexes(0, 1));
        assertSame(b, grid.getElementByIndexes(1, 2));

        // A drop on another grid hands a over to it and empties its cell here.
        drag(0.45f, 0.15f, 1.15f, 0.15f);
        assertSame(a, other.getElementByIndexes(0, 0));
        assertNull(grid.getElementByIndexes(0, 1));

        // The target cell in the other grid is taken by a, so b stays where it was and nothing is
        // swapped.
        drag(0.75f, 0.45f, 1.15f, 0.15f);
        assertSame(b, grid.getElementByIndexes(1, 2));
        assertSame(a, other.getElementByIndexes(0, 0));
    }

    @Test
    public void groupsInAGroupDrawTheirElementsAndTakeDrops() {
        final int[] drawn = {0};
        cGrid grid = new cGrid(3, 3, new cVector2D(0f, 0f), new cVector2D(0.9f, 0.9f));
        cGrid other = new cGrid(1, 1, new cVector2D(1f, 0f), new cVector2D(0.3f, 0.3f));
        cObjectBound a = dragged();
        grid.addElement(a, 0, 0);
        // The inner scene is itself an element of the outer one; the later call to scene() makes
        // the outer scene current.
        cScene inner = scene(grid, other, new cObjectBound(new cVector2D(), new cVector2D()) {
            public void Draw(long time) { drawn[0]++; }
        });
        // Drawing the outer scene draws the inner scene's counting element exactly once, and the
        // drop that follows still reaches the grids inside it.
        scene(inner).draw(0);
        assertEquals(1, drawn[0]);
        drag(0.15f, 0.15f, 1.15f, 0.15f);
        assertSame(a, other.getElementByIndexes(0, 0));
    }

    @Test
    public void gridItemTurnsItsSideCellsOnRelease() {
        cGridItem item = new cGridItem(3, 3, new cVector2D(0f, 0f), new cVector2D(0.9f, 0.9f));
        cObjectBound bottom = dragged(), left = dragged(), right = dragged(), top = dragged(), centre = dragged();
        item.addElement(bottom, 0, 1);
        item.addElement(left, 1, 0);
        item.addElement(right, 1, 2);
        item.addElement(top, 2, 1);
        item.addElement(centre, 1, 1);
        scene(item);
        // A tap on the centre turns each side cell one place clockwise: bottom to left, left to
        // top, top to right and right to bottom. The centre stays and the corners stay empty.
        drag(0.45f, 0.45f, 0.45f, 0.45f);
        assertSame(bottom, item.getElementByIndexes(1, 0));
        assertSame(right, item.getElementByIndexes(0, 1));
        assertSame(top, item.getElementByIndexes(1, 2));
        assertSame(left, item.getElementByIndexes(2, 1));
        assertSame(centre, item.getElementByIndexes(1, 1));
        assertNull(item.getElementByIndexes(0, 0));
    }

    @Test
    public void buttonClicksOnlyWhenReleasedOnIt() {
        final int[] clicks = {0};
        // The button covers 0 to 0.5; a release at (1, 1) lies outside it, so only the second drag
        // clicks.
        scene(new cScreenButton(null, "Ok", new cVector2D(0f, 0f), new cVector2D(0.5f, 0.5f), (object, x, y) -> clicks[0]++));
        drag(0.25f, 0.25f, 1f, 1f);
        assertEquals(0, clicks[0]);
        drag(0.25f, 0.25f, 0.25f, 0.25f);
        assertEquals(1, clicks[0]);
    }

    @SuppressWarnings("deprecation")
    @Test
    public void textDrawsTheValueLastSet() {
        cText text = new cText(new cVector2D(), new cVector2D(0.5f, 0.1f), "First");
        text.Draw();
        text.setText("Second");
        text.Draw();
        assertEquals("Second", text.getText());
        assertEquals("Second", text.text);
    }

    /**
     * How far the box scrolls up at most, read from its first item.
     */
    private static float maxScroll(cScrollingObjects box) {
        // The drag starts at x 0.005, at the box's left edge, and goes 2.5 up, past any limit, so
        // the first item's movement is the clamped scroll. The drag back down must restore its
        // position, leaving the box as it was for the next measure.
        float y = box._elements.get(0).GetPosition().y;
        drag(0.005f, 0.5f, 0.005f, 3f);
        float scroll = box._elements.get(0).GetPosition().y - y;
        drag(0.005f, 0.5f, 0.005f, -3f);
        assertEquals(y, box._elements.get(0).GetPosition().y, 1e-5f);
        return scroll;
    }

    @Test
    public void scrollingObjectsScrollWithinLimitsAndLetItemsOut() {
        cTexture texture = new cTexture(R.drawable.btn_info, GL10.GL_LINEAR);
        // The box is 1.2 tall and the items are 0.3 each, so three items (0.9) do not scroll and
        // six (1.8) scroll 1.8 - 1.2 = 0.6.
        cScrollingObjects box = new cScrollingObjects(null, new cVector2D(0f, 0f), new cVector2D(0.3f, 1.2f));
        for (int i = 0; i < 3; i++)
            box.addElement(texture);
        cScene scene = scene(box);
        assertEquals(0f, maxScroll(box), 1e-5f);
        for (int i = 0; i < 3; i++)
            box.addElement(texture);
        assertEquals(0.6f, maxScroll(box), 1e-5f);
        cObjectBound element = new cObjectBound(new cVector2D(0.01f, -0.89f), new cVector2D(0.28f, 0.28f), true);
        box.addElement(element, 0.1f, 0.1f);
        assertTrue(element.isDragAndDrop());
        assertEquals(0.9f, maxScroll(box), 1e-5f);
        box.removeElement(element);
        assertEquals(0.6f, maxScroll(box), 1e-5f);

        cObjectBound first = box._elements.get(0);
        // Dragging an item sideways out of the box moves it into the scene: it moves by (0.45,
        // 0.1) from (0.01, 0.91). Five items are left, which gives 1.5 - 1.2 = 0.3 of scroll.
        drag(0.15f, 1.0f, 0.6f, 1.1f);
        assertEquals(0.46f, first.GetPosition().x, 1e-5f);
        assertEquals(1.01f, first.GetPosition().y, 1e-5f);
        assertEquals(-1, box._elements.indexOf(first));
        assertTrue(scene._elements.indexOf(first) >= 0);
        assertEquals(0.3f, maxScroll(box), 1e-5f);
    }

    @Test
    public void sceneFindsTheElementUnderAPoint() {
        cObjectBound a = new cObjectBound(new cVector2D(0f, 0f), new cVector2D(0.5f, 0.5f), true);
        cObjectBound b = new cObjectBound(new cVector2D(0.25f, 0.25f), new cVector2D(0.5f, 0.5f), true);
        cScene scene = scene(a, b);
        // a and b overlap at (0.3, 0.3); the plain lookup returns a, and passing a as the element
        // to skip returns b. (0.1, 0.1) is inside a only, so skipping a finds nothing.
        assertSame(a, scene.getObjectBound(0.3f, 0.3f));
        assertSame(b, scene.getObjectBound(a, 0.3f, 0.3f));
        assertSame(b, scene.getObjectBound(0.7f, 0.7f));
        assertNull(scene.getObjectBound(a, 0.1f, 0.1f));
        assertNull(scene.getObjectBound(1.5f, 1.5f));
    }

    /**
     * A service with no binding, there only to be started by the renderer.
     */
    public static class Service extends cService {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * The host gives no PendingIntent for an activity result here, so this activity makes one
     * that keeps the request code.
     */
    public static class Host extends Activity {
        @Override
        public PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            return PendingIntent.getService(this, requestCode, data, PendingIntent.FLAG_IMMUTABLE);
        }
    }

    @Test
    public void rendererStartsTheServiceItIsHanded() {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        // The instance is not kept; the static service calls below use the activity it was built
        // with.
        new cRenderer(activity);
        cRenderer.startService(Service.class);
        assertEquals(Service.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // This start also puts a PendingIntent under "pi", and its request code is expected to be
        // 1.
        cRenderer.startServicePI(Service.class);
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(Service.class.getName(), intent.getComponent().getClassName());
        PendingIntent pi = intent.getParcelableExtra("pi");
        assertEquals(1, shadowOf(pi).getRequestCode());
    }

    @Test
    public void versionListsThePackageAndEachClass() {
        String[] lines = version.getVersion().split("\n");
        // The listing has 27 lines: the package version first, cTextureText at index 21 and
        // ShaderUtils last at 26; the general package has 6 lines, ending with cUtil.
        assertEquals(27, lines.length);
        assertEquals(version.get(), lines[0]);
        assertEquals(cTextureText.getVersion(), lines[21]);
        assertEquals(ShaderUtils.getVersion(), lines[26]);
        String[] general = quamevel.lib.general.version.getVersion().split("\n");
        assertEquals(6, general.length);
        assertEquals(quamevel.lib.general.cUtil.getVersion(), general[5]);
    }
}
