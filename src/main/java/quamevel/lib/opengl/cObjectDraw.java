/*
 * Gives a bounded object a texture, which it draws at its own position and size.
 */
package quamevel.lib.opengl;

public class cObjectDraw extends cObjectBound {

    protected cTexture texture;

    public cTexture GetTexture(){
        return texture;
    }

    public void SetTexture(cTexture t){
        texture = t;
    }

    public void SetZIndex(float zIndex) {
        // Needs a texture, because the z-index is held by the texture rather than the object.
        texture.SetZIndex(zIndex);
    }

    public cObjectDraw(cTexture texture, cVector2D position, cVector2D size){
        super(position, size);
        _Constructor(texture);
    }

    public cObjectDraw(cTexture texture, cVector2D position, cVector2D size, boolean tBound){
        super(position, size, tBound);
        _Constructor(texture);
    }

    private void _Constructor(cTexture texture){
        this.texture = texture;
    }

    /**
     * Unlike Draw(long), this method assumes a texture is set.
     */
    public void Draw(){
        texture.Draw(_position, _getSize());
    }

    @Override
    public void Draw(long dTime){
        // A null texture draws nothing, which grids built with no texture go through on every
        // frame.
        if(texture != null){
            texture.Draw(_position, _getSize());
        }
    }

    //Версия
    public static String getVersion(){
        return "cObjectDraw version: 0.0.1.1 of the 2017.07.04";
    }
}
