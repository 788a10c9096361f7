/*
 * A grid whose cells ignore presses and moves. Any release turns the four edge cells around the
 * centre, leaving the corners and the centre in place.
 */
package quamevel.lib.opengl;

public class cGridItem extends cGrid{

    public cGridItem(int columns, int rows, cVector2D position, cVector2D size){
        super(columns, rows, position, size);
    }

    @Override
    public void onDown(float x, float y) {
    }

    @Override
    public void onMove(float x0, float y0, float x1, float y1) {
    }

    @Override
    public void onUp(float x, float y, boolean inRegion) {
        rotate();
    }

    // Циклический сдвиг четырёх боковых ячеек вокруг центра
    public void rotate(){
        // The top cell moves to the left, the right to the top, the bottom to the right and the
        // left to the bottom. The grid needs at least three rows and three columns.
        cObjectBound element = _elements[1][0];
        _elements[1][0] = _elements[0][1];
        _elements[0][1] = _elements[1][2];
        _elements[1][2] = _elements[2][1];
        _elements[2][1] = element;
    }

    public void setTexture(cTexture t){
        // The texture must be set before the z-index, which is passed on to it.
        super.SetTexture(t);
        super.SetZIndex(-0.1f);
    }

    //Версия
    public static String getVersion(){
        return "cGridItem version: 0.0.1.1 of the 2017.07.04";
    }
}
