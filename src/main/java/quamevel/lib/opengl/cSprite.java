/*
 * A cObjectDraw whose constructors take size before position and swap the two when passing them to
 * the parent constructor.
 */
package quamevel.lib.opengl;

public class cSprite extends cObjectDraw
{
	public cSprite(cTexture texture, cVector2D size, cVector2D position)
	{
		super(texture, position, size);
	}
	
	public cSprite(cTexture texture, cVector2D size, cVector2D position, boolean tBound)
	{
		super(texture, position, size, tBound);
	}
	
	public static String getVersion() { return "cSprite version: 0.0.1.1 of the 2017.07.04"; }
}
