/*
 * Draws a string as a texture inside the object's bounds and reloads that texture only when the
 * string to show has changed. Three fields hold text: the value set through setText, the
 * deprecated public field, and the last string actually loaded. Each load writes the same string
 * to all three, so the next draw finds them equal and skips the reload. The default colours are
 * static, shared by every instance, and read only when a constructor runs.
 */
package quamevel.lib.opengl;

import android.graphics.Color;

public class cText extends cObjectBound {
    /**
     * Used by the constructors that take no colour. Changing it later leaves existing objects
     * alone, because the int goes into the texture by value at construction.
     */
    private static int _textColor = Color.argb(255, 34, 34, 102);
    private static int _backColor = Color.TRANSPARENT;

    private String _text = "";
    /**
     * Null until the first load, which forces a load on the first draw.
     */
    private String _textDraw = null;
    private cTextureText texture;

    @Deprecated
    public String text = "";

    public String getText() {
        return _text;
    }

    public void setText(String value) {
        _text = value;
    }

    public cText(cVector2D position, cVector2D size) {
        super(position, size);
        _constructor(null, _textColor, _backColor);
    }

    public cText(cVector2D position, cVector2D size, String text) {
        super(position, size);
        _constructor(text, _textColor, _backColor);
    }

    public cText(cVector2D position, cVector2D size, String text, int textColor) {
        super(position, size);
        _constructor(text, textColor, _backColor);
    }

    public cText(cVector2D position, cVector2D size, String text, int textColor, int backColor) {
        super(position, size);
        _constructor(text, textColor, backColor);
    }

    @Deprecated
    public cText(cVector2D position, cVector2D size, int backColor, int textColor) {
        super(position, size);
        _constructor("", textColor, backColor);
    }

    public void _constructor(String text, int textColor, int backColor) {
        // The texture must exist before setZIndex runs, since setZIndex forwards to it.
        texture = new cTextureText(backColor, textColor);
        setZIndex(0.1f);
        this.text = text;
        _text = text;
    }

    /**
     * Compares only against the last loaded string. After a load all three fields match, so the
     * Draw() that follows does not reload.
     */
    public void Draw(String text) {
        if ((_textDraw == null || !_textDraw.equals(text)) )
            _textureTextLoad(text);
        Draw();
    }

    public void Draw() {
        _draw(_position, _getSize());
    }

    @Override
    public void Draw(long time) {
        _draw(_position, _getSize());
    }

    private void _draw(cVector2D position, cVector2D size) {
        // Reload when nothing is loaded, or when the last loaded string differs from the public
        // field or from the value set through setText. The reload uses the public field when it
        // changed, and otherwise the value set through setText.
        if ((_textDraw == null || !_textDraw.equals(text)) || (!_textDraw.equals(_text)) )
            _textureTextLoad(_textDraw != null && _textDraw.equals(text) ? _text : text);
        texture.Draw(position, size);
    }

    private void _textureTextLoad(String text) {
        _textDraw = text;
        _text = text;
        this.text = text;
        // Renders at the current size. A later size change alone does not cause a reload, since
        // only the strings are compared.
        texture.Load(text, _getSize());
    }

    public void setZIndex(float value) {
        texture.SetZIndex(value);
    }

    public static void setTextColor(int textColor) {
        _textColor = textColor;
    }

    public static void setTextColor(int alpha, int red, int green, int blue) {
        _textColor = Color.argb(alpha, red, green, blue);
    }

    public static int getTextColor() {
        return _textColor;
    }

    public static void setBackColor(int backColor) {
        _backColor = backColor;
    }

    public static void setBackColor(int alpha, int red, int green, int blue) {
        _backColor = Color.argb(alpha, red, green, blue);
    }

    public static int getBackColor() {
        return _backColor;
    }

    @Deprecated
    public void SetZIndex(float value) { texture.SetZIndex(value); }

    public static String getVersion() { return "cText version: 0.0.1.1 of the 2017.07.04"; }
}
