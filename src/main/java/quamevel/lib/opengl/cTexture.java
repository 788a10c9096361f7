/*
 * Every texture is added to a static list when it is constructed, so all of them can be uploaded
 * to OpenGL together and any of them can be found by resource id. LoadTextures calls Load on each
 * entry; Load decodes the bitmap resource, uploads it and stores the new texture name in _id. The
 * GL calls need a current GL context, so loading belongs on the renderer's thread once the surface
 * exists.
 */
package quamevel.lib.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import quamevel.lib.general.cCollection;

public class cTexture extends cObjectTexture {
    /**
     * Only ever added to, so registered textures stay reachable for the life of the process.
     */
    private static cCollection<cTexture> _list = new cCollection<>();

    private int _resourceId;
    private int _filter;

    public cTexture(int resourceId, int filter) {
        _resourceId = resourceId;
        _filter = filter;
        _list.add(this);
    }

    public void Load(Context context) {
        _LoadTexture(context, _resourceId, _filter);
    }

    private void _LoadTexture(final Context context, final int resourceId, final int filter) {
        final int[] textureHandle = new int[1];

        GLES20.glGenTextures(1, textureHandle, 0);

        if (textureHandle[0] != 0) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;   // No pre-scaling

            final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

            // If decoding fails, the generated name is deleted and _id keeps its previous value.
            if (bitmap == null) {
                GLES20.glDeleteTextures(1, textureHandle, 0);
            }
            else {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);

                // Blending is global GL state, so loading any texture also turns on alpha blending
                // for all later draws.
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glEnable(GLES20.GL_BLEND);

                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);

                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

                // texImage2D has already copied the pixels to GL, so the bitmap can be released
                // here.
                bitmap.recycle();

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

                _id = textureHandle[0];
            }
        }
    }

    /**
     * Linear search. With duplicate resource ids it returns the first one registered, and null
     * when none matches.
     */
    public static cTexture Get(int resourceId) {
        cTexture texture;

        for (int i = 0; i < _list.count(); i++) {
            texture = _list.get(i);
            if (resourceId == texture._resourceId)
                return texture;
        }
        return null;
    }

    public static void LoadTextures(Context context) {
        for (int i = 0; i < _list.count(); i++)
            _list.get(i).Load(context);
    }

    public static String getVersion() { return "cTexture version: 0.0.1.1 of the 2017.07.04"; }
}
