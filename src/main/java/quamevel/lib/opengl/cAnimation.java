/*
 * Plays a sprite sheet whose frames sit side by side across the texture width. Each Draw writes a
 * full quad whose U range selects the current frame, draws it through the sprite base, then
 * advances the fractional frame index by the elapsed time.
 */
package quamevel.lib.opengl;

public class cAnimation extends cSprite {

    private int _count = 1;
    private float _curIndex;
    private float _speed = 0;

    public cAnimation(cTexture texture, cVector2D size, cVector2D position) {
        super(texture, size, position, false);
    }

    public cAnimation(cTexture texture, cVector2D size, cVector2D position, boolean tBound){
        super(texture, size, position, tBound);
    }

    private void _Update(long dTime){
        // The speed is scaled by dTime over 1000. For example, speed 10 and dTime 50 add 0.5
        // frames.
        _curIndex += (dTime * _speed / 1000);
        if(_curIndex >= _count){
            _curIndex -= _count;
        }
    }

    public void SetCount(int c){
        _count = c;
    }

    public void SetSpeed(float s){
        _speed = s;
    }

    /**
     * Advances one frame by hand; no wrap happens here.
     */
    public void IndexUp(){
        _curIndex++;
    }

    /**
     * Truncating the index picks the frame. With count 4 and index 2.7, U runs from 0.5 to 0.75. V
     * is 0 on the top edge and 1 on the bottom.
     */
    public void prepareData() {
        float x1 = -1;
        float y1 = -1;
        float textureData[] = new float[]
                {
                        // X, Y, 1, U, V
                        x1, y1+2, 1,              (int)_curIndex/(float)_count, 0,
                        x1, y1  , 1,              (int)_curIndex/(float)_count, 1,
                        x1+2, y1+2, 1,            (int)_curIndex/(float)_count+1/(float)_count, 0,
                        x1+2, y1, 1,              (int)_curIndex/(float)_count+1/(float)_count, 1,
                };

        texture.prepareData(textureData);
    }

    @Override
    public void Draw(long dTime) {
        // The quad uses the index from before this frame's advance.
        prepareData();
        super.Draw(dTime);
        _Update(dTime);
    }

    //Версия
    public static String getVersion(){
        return "cAnimation version: 0.0.1.1 of the 2017.07.04";
    }
}
