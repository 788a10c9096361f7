package quamevel.lib.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Texture holding one line of text, drawn in the text colour over the background colour.
 */
public class cTextureText extends cObjectTexture {

    /**
     * Height in pixels of the bitmap; its width follows the proportions of the size it is given.
     */
    private final static int HEIGHT = 64;

    private int _backColor;
    private int _textColor;

    public cTextureText(int backColor, int textColor) {
        _backColor = backColor;
        _textColor = textColor;
    }

    /**
     * Draws the text (nothing for null) into a bitmap shaped like size and uploads it as this
     * object's texture, freeing the texture it held before. Needs the renderer's GL thread.
     */
    public void Load(String text, cVector2D size) {
        int width = Math.max(1, Math.round(HEIGHT * size.x / size.y));
        Bitmap bitmap = Bitmap.createBitmap(width, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(_backColor);
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(_textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(HEIGHT * 0.6f);
            // A line wider than the bitmap is drawn smaller so that it fits.
            float textWidth = paint.measureText(text);
            if (textWidth > width * 0.95f) {
                paint.setTextSize(paint.getTextSize() * width * 0.95f / textWidth);
            }
            canvas.drawText(text, width / 2f, (HEIGHT - paint.descent() - paint.ascent()) / 2f, paint);
        }

        final int[] textureHandle = new int[1];
        if (_id > 0) {
            textureHandle[0] = _id;
            GLES20.glDeleteTextures(1, textureHandle, 0);
        }
        GLES20.glGenTextures(1, textureHandle, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The width is seldom a power of two, which GLES 2.0 allows only with clamped coordinates.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        _id = textureHandle[0];
    }

    public static String getVersion() { return "cTextureText version: 0.0.1.1 of the 2017.07.04"; }
}
