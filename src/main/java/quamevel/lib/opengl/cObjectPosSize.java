/*
 * Holds a position and a size as vectors taken by reference. The object keeps the vectors it is
 * given, so a caller that changes them also moves or resizes the object.
 */
package quamevel.lib.opengl;

public class cObjectPosSize extends cObject {

    protected cVector2D _position;

    private cVector2D _size;

    protected void _setSize(cVector2D size){
        // Replaces the vector. The float overload below instead writes into the existing vector,
        // which also changes any other holder of it.
        _size = size;
    }

    protected void _setSize(float x, float y){
        _size.x = x;
        _size.y = y;
    }

    protected cVector2D _getSize(){
        return _size;
    }

    public cObjectPosSize(cVector2D position, cVector2D size){
        this._position = position;
        this._size = size;
    }

    public void SetPosition(cVector2D position){
        // Stores the given vector itself, while the float overload writes into the current one.
        this._position = position;
    }

    public void SetPosition(float x, float y){
        this._position.x = x;
        this._position.y = y;
    }

    public cVector2D GetPosition() {
        return this._position;
    }

    public void MovePosition(float x, float y){
        this._position.x += x;
        this._position.y += y;
    }

    //Версия
    public static String getVersion(){
        return "cObjectPosSize version: 0.0.1.1 of the 2017.07.04";
    }
}
