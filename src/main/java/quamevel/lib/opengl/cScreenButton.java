/*
 * A cScreenText created with its bound flag set, so it can be hit-tested, with an optional click
 * listener attached after construction.
 */
package quamevel.lib.opengl;

public class cScreenButton extends cScreenText
{
	public cScreenButton(cTexture texture, String text, cVector2D position, cVector2D size)
	{
		super(texture, text, position, size, true);
	}
	
	public cScreenButton(cTexture texture, String text, cVector2D position, cVector2D size, cObjectBound.OnClickListener listener)
	{
		super(texture, text, position, size, true);
		SetOnClickListener(listener);
	}
	
	public static String getVersion() { return "cScreenButton version: 0.0.1.1 of the 2017.07.04"; }
}
