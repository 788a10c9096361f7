/*
 * A textured object that also draws a string through a cText placed 0.025 below its own position.
 * Every position and size change is forwarded to both the object and the text.
 */
package quamevel.lib.opengl;

public class cScreenText extends cObjectDraw
{
	private String _text;
	private cText _textClass;
	
	public void setText(String text) { _text = text; }
	public String getText() { return _text; }
	
	public cScreenText(cTexture texture, String text, cVector2D position, cVector2D size)
	{
		super(texture, position, size);
		_constructor(text, position, size);
	}
	
	protected cScreenText(cTexture texture, String text, cVector2D position, cVector2D size, boolean tBound)
	{
		super(texture, position, size, tBound);
		_constructor(text, position, size);
	}
	
	private void _constructor(String text, cVector2D position, cVector2D size)
	{
		_text = text;
		_textClass = new cText(position.copy(), size.copy());
		// The text starts at the object's position shifted down by 0.025, the same offset that
		// SetPosition applies again.
		_textClass.MovePosition(0, -0.025f);
	}
	
	protected void _setSize(cVector2D size)
	{
		super._setSize(size);
		_textClass._setSize(size);
	}
	
	protected void _setSize(float x, float y)
	{
		super._setSize(x, y);
		_textClass._setSize(x, y);
	}
	
	@Override
	public void SetPosition(cVector2D position)
	{
		super.SetPosition(position.x, position.y);
		_textClass.SetPosition(position.x, position.y - 0.025f);
	}
	
	@Override
	public void SetPosition(float x, float y)
	{
		super.SetPosition(x, y);
		_textClass.SetPosition(x, y - 0.025f);
	}
	
	@Override
	public void MovePosition(float x, float y)
	{
		super.MovePosition(x, y);
		// A relative move passes the same delta to the text, so the 0.025 offset between object
		// and text is kept.
		_textClass.MovePosition(x, y);
	}
	
	@Override
	public void Draw(long elapsed)
	{
		// The texture is drawn first and the current _text second, so setText takes effect on the
		// next frame.
		super.Draw(elapsed);
		_textClass.Draw(_text);
	}
	
	public static String getVersion() { return "cScreenText version: 0.0.1.1 of the 2017.07.04"; }
}
