/*
 * Collects the version strings for the package. get returns the package line, and getVersion adds
 * each class's own getVersion result on its own line, with no trailing newline. The class is
 * abstract and holds only static methods, so it is never instantiated.
 */
package quamevel.lib.opengl;

public abstract class version {
    public static String get() {
        return "opengl version: 0.0.3.21 of the 2017.07.04";
    }

    public static String getVersion() {
        // A class added to the package appears in this report only if its getVersion call is added
        // here.
        return get() + "\n"
                + cAnimation.getVersion() + "\n"
                + cBound.getVersion() + "\n"
                + cGrid.getVersion() + "\n"
                + cGridItem.getVersion() + "\n"
                + cGroup.getVersion() + "\n"
                + cObject.getVersion() + "\n"
                + cObjectBound.getVersion() + "\n"
                + cObjectDraw.getVersion() + "\n"
                + cObjectPosSize.getVersion() + "\n"
                + cObjectTexture.getVersion() + "\n"
                + cRenderer.getVersion() + "\n"
                + cRendererLayout.getVersion() + "\n"
                + cScene.getVersion() + "\n"
                + cScreenButton.getVersion() + "\n"
                + cScreenObject.getVersion() + "\n"
                + cScreenText.getVersion() + "\n"
                + cScrollingObjects.getVersion() + "\n"
                + cSprite.getVersion() + "\n"
                + cText.getVersion() + "\n"
                + cTexture.getVersion() + "\n"
                + cTextureText.getVersion() + "\n"
                + cTouchHandler.getVersion() + "\n"
                + cUtil.getVersion() + "\n"
                + cVector2D.getVersion() + "\n"
                + FileUtils.getVersion() + "\n"
                + ShaderUtils.getVersion();
    }
}
