/*
 * Walks the main menu and the scenes it opens, driving the app through GLHost's taps on scene
 * points. row(i) gives the y of the i-th menu button, and MENU and SCENES hold the label and scene
 * class for the same index. Theme and sound tests call start again to act as a new process and
 * check what was kept.
 */
package quamevel.schultetable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static quamevel.schultetable.GLHost.*;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import quamevel.lib.opengl.cObjectDraw;
import quamevel.lib.opengl.cScreenText;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GLHost.class)
public class MainMenuTest {

    /**
     * Parallel to SCENES: index i is the label and scene of the i-th button from the top.
     */
    private static final String[] MENU = {"Play", "Statistics", "Settings", "News", "About", "More games"};
    private static final Class<?>[] SCENES = {cSceneGameOption.class, cSceneStatistics.class, cSceneSettings.class,
            cSceneNews.class, cSceneAbout.class, cSceneMore.class};

    private static float row(int i) {
        // Buttons sit 0.2 apart from 0.875 down, so row(5) is -0.125.
        return 0.875f - 0.2f * i;
    }

    @Test
    public void eachMenuButtonOpensItsSceneAndBackComesHome() throws Exception {
        start(true);
        assertTrue(scene() instanceof cSceneMain);
        for (int i = 0; i < MENU.length; i++) {
            assertEquals(MENU[i], ((cScreenText) scene().getObjectBound(0.5f, row(i))).getText());
            tap(0.5f, row(i));
            assertEquals(SCENES[i], scene().getClass());
            // Back from any menu scene returns to cSceneMain.
            tap(0.075f, 1.2f);
            assertTrue(scene() instanceof cSceneMain);
        }
    }

    @Test
    public void exitFinishesTheActivity() throws Exception {
        ActivityController<layoutMain> controller = start(true);
        // Back on the main menu itself finishes the activity.
        tap(0.075f, 1.2f);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aSecondActivityInTheSameProcessShowsTheMenu() throws Exception {
        start(true).pause().stop().destroy();
        layoutMain again = Robolectric.buildActivity(layoutMain.class).setup().get();
        // GLHost.view still points at the destroyed activity's view, so the new one is looked up.
        view = ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof GLSurfaceView);
        // Only surface creation is replayed, and the scene must still be the menu since start did
        // not reset the statics.
        renderer.onSurfaceCreated(null, null);
        assertTrue(scene() instanceof cSceneMain);
        tap(0.5f, row(0));
        assertTrue(scene() instanceof cSceneGameOption);
    }

    @Test
    public void themesChangeAndPersistAcrossARestart() throws Exception {
        start(true);
        tap(0.5f, row(2));
        int defaultColor = cText.getTextColor();
        tap(0.5f, 0.375f);
        int dark = cText.getTextColor();
        tap(0.5f, 0.175f);
        int light = cText.getTextColor();
        // Default, dark and light must be three distinct colours.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(defaultColor, dark, light)).size());
        assertTrue(scene() instanceof cSceneSettings);

        // A restart keeps the light theme; 0.575 then brings back the default.
        start(true);
        assertEquals(light, cText.getTextColor());
        tap(0.5f, row(2));
        tap(0.5f, 0.575f);
        start(true);
        assertEquals(defaultColor, cText.getTextColor());
    }

    @Test
    public void soundSwitchFlipsAndPersists() throws Exception {
        start(true);
        assertTrue(cGame.settings.sound);
        tap(0.925f, 1.2f);
        assertFalse(cGame.settings.sound);
        // The switch's icon follows the setting, before and after the restart.
        assertSame(cTexture.Get(R.drawable.sound_off), ((cObjectDraw) scene().getObjectBound(0.925f, 1.2f)).GetTexture());
        start(true);
        assertFalse(cGame.settings.sound);
        assertSame(cTexture.Get(R.drawable.sound_off), ((cObjectDraw) scene().getObjectBound(0.925f, 1.2f)).GetTexture());
        tap(0.925f, 1.2f);
        assertTrue(cGame.settings.sound);
    }

    @Test
    public void moreGamesIconsOpenTheirAddresses() throws Exception {
        ActivityController<layoutMain> controller = start(true);
        tap(0.5f, row(5));
        String[] ids = {"quamevel.combiningcouples", "quamevel.magicmath", "com.qg.bullsandcows"};
        // Icon centres in the More games scene, matched by index to ids.
        float[][] icons = {{0.25f, 0.7f}, {0.75f, 0.7f}, {0.5f, 0.2f}};
        for (int i = 0; i < icons.length; i++) {
            tap(icons[i][0], icons[i][1]);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().contains("id=" + ids[i]));
        }
    }

    @Test
    public void withoutGles2TheActivityToastsAndFinishes() throws Exception {
        // Without ES 2.0 the activity is only created, then toasts and finishes.
        ActivityController<layoutMain> controller = start(false);
        assertTrue(controller.get().isFinishing());
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
    }
}
