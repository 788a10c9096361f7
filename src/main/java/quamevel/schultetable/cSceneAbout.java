/*
 * Builds the about screen on top of the sound and back buttons of its base scene. It stacks one
 * text line for each entry of a string array downward from the top and sets a row of three icons
 * along the bottom. The icons open the app's store page, a share page for that same address, and a
 * dialog whose non-blank text is sent as feedback with the player's server id.
 */
package quamevel.schultetable;

import android.net.Uri;

import quamevel.lib.cFeedback;
import quamevel.lib.general.cAlertDialogInputText;
import quamevel.lib.general.cCollection;
import quamevel.lib.opengl.cObjectBound;
import quamevel.lib.opengl.cRenderer;
import quamevel.lib.opengl.cSprite;
import quamevel.lib.opengl.cText;
import quamevel.lib.opengl.cTexture;
import quamevel.lib.opengl.cUtil;
import quamevel.lib.opengl.cVector2D;

/**
 * About the game and how to play it, with icons to rate it, share it and write to the developer.
 */
public class cSceneAbout extends cSceneDefaultBack {

    @Override
    public void creating(cCollection<cObjectBound> elements) {
        // The base adds the sound and back buttons first; without this call the scene has no way
        // back to the main menu.
        super.creating(elements);

        String[] text = cRenderer.getContext().getResources().getStringArray(R.array.about_text);
        // Each line sits 0.1 below the one before, starting at y 0.95, so entry 3 is at 0.65; the
        // height of 0.08 leaves a gap of 0.02 between lines.
        for (int i = 0; i < text.length; i++)
            elements.add(new cText(new cVector2D(0.05f, 0.95f - i * 0.1f), new cVector2D(0.9f, 0.08f), text[i]));

        // The store address is built from the package name, so the link follows the app's id.
        final String address = "https://play.google.com/store/apps/details?id=" + cUtil.getPackageName();
        // The icons, 0.25 wide at x 0.05, 0.375 and 0.7, leave gaps of 0.075 between them, and the
        // last one ends at 0.95.
        cVector2D sizeIcon = new cVector2D(0.25f, 0.25f);

        cSprite btn_evaluation = new cSprite(cTexture.Get(R.drawable.btn_evaluation), sizeIcon.copy(), new cVector2D(0.05f, 0f), true);
        btn_evaluation.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                cRenderer.gotoUri(address);
            }
        });
        elements.add(btn_evaluation);

        cSprite btn_vk = new cSprite(cTexture.Get(R.drawable.btn_vk), sizeIcon.copy(), new cVector2D(0.375f, 0f), true);
        btn_vk.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                // The address becomes the value of a query parameter, so Uri.encode escapes its
                // ':', '/', '?' and '=' to keep them from being read as part of the share link.
                cRenderer.gotoUri("https://vk.com/share.php?url=" + Uri.encode(address));
            }
        });
        elements.add(btn_vk);

        cSprite btn_dev = new cSprite(cTexture.Get(R.drawable.btn_dev), sizeIcon.copy(), new cVector2D(0.7f, 0f), true);
        btn_dev.SetOnClickListener(new cObjectBound.OnClickListener() {
            @Override
            public void onClick(cObjectBound objectBound, float x, float y) {
                new cAlertDialogInputText(cRenderer.getContext(), objectBound, cUtil.getString(R.string.info_feedback_title), cUtil.getString(R.string.info_feedback), new cAlertDialogInputText.onResultListener() {
                    @Override
                    public void onResult(cObjectBound parent, String result) {
                        // Blank or whitespace-only text sends nothing, while other text is sent
                        // untrimmed; id_user is 0 for a player who has not signed up.
                        if (!result.trim().isEmpty())
                            cFeedback.send(cGame.id_user, result);
                    }
                }).show();
            }
        });
        elements.add(btn_dev);
    }
}
