/*
 * Adds touch behaviour to a positioned, sized object: an optional registered bound for hit tests,
 * click reporting, and dragging by pointer movement. SetBound builds the bound from the position
 * and size, and UpdateBound must resync it after moves. Between onDown and onUp the bound is out
 * of use: getBound returns null and UpdateBound does nothing. onUp restores the bound and resyncs
 * it.
 */
package quamevel.lib.opengl;

public class cObjectBound extends cObjectPosSize implements cTouchHandler.OnTouchListener {
    private OnClickListener _eventOnClick;

    private boolean _isDragAndDrop;

    private cBound _bound;

    /**
     * Turned off during a press and set back to isBound on release. isBound says whether a bound
     * exists at all.
     */
    private boolean _isBoundUsing;
    public boolean isBound;

    /**
     * This constructor sets no bound, so hit tests return false and UpdateBound does nothing.
     */
    public cObjectBound(cVector2D position, cVector2D size){
        super(position, size);
    }

    public cObjectBound(cVector2D position, cVector2D size, boolean tBound){
        super(position, size);
        _constructor(tBound);
    }
    
    private void _constructor(boolean tBound){
        SetBound(tBound);
    }

    @SuppressWarnings("EmptyMethod")
    public void Draw(long dTime){

    }

    public cGroup getGroupByPosition(float x, float y){
        return null;
    }

    public void SetOnClickListener(OnClickListener i) {
        _eventOnClick = i;
    }

    public cBound getBound(){
        return (isBound && _isBoundUsing) ? _bound : null;
    }

    /**
     * With sure true, the bound is returned even during a press.
     */
    public cBound getBound(boolean sure){
        return sure ? _bound : getBound();
    }

    public void SetBound(boolean t) {
        isBound = t;
        _isBoundUsing = t;
        if(t){
            // Built from the current position and size. Later moves need UpdateBound. A bound set
            // before is taken out of the global list first.
            if(_bound != null) _bound.Remove();
            _bound = new cBound(this, _position.x, _position.y, _position.x + _getSize().x, _position.y + _getSize().y);
        } else {
            if(_bound != null) {
                _bound.Remove();
                _bound = null;
            }
        }
    }

    public void UpdateBound(){
        if (isBound && _isBoundUsing){
            _bound.xMin = _position.x;
            _bound.yMin = _position.y;
            _bound.xMax = _position.x + _getSize().x;
            _bound.yMax = _position.y + _getSize().y;
        }
    }

    public boolean inBoundRegion(cVector2D position){
        // Checks only isBound, so hit tests keep working while a press has the bound out of use.
        return isBound && _bound.InRegion(position);
    }

    public boolean inBoundRegion(float x, float y){
        return isBound && _bound.inRegion(x, y);
    }

    public void setDragAndDrop(boolean t){
        _isDragAndDrop = t;
    }

    public boolean isDragAndDrop(){
        return _isDragAndDrop;
    }

    @Override
    public void onDown(float x, float y) {
        _isBoundUsing = false;
    }

    @Override
    public void onUp(float x, float y, boolean inRegion) {
        if(inRegion && _eventOnClick != null){
            // The listener fires only for a release inside the element.
            _eventOnClick.onClick(this, x, y);
        }
        // Restored to isBound rather than true, so an object without a bound stays without one.
        _isBoundUsing = isBound;
        UpdateBound();
    }

    @Override
    public void onMove(float x0, float y0, float x1, float y1) {
        if(_isDragAndDrop){
            // Moves by the pointer step. For example, a move from (10, 10) to (15, 12) shifts the
            // object by (5, 2).
            float x = x1 - x0;
            float y = y1 - y0;
            this._position.x += x;
            this._position.y += y;
            UpdateBound();
        }
    }

    //Версия
    public static String getVersion(){
        return "cObjectBound version: 0.0.1.1 of the 2017.07.04";
    }

    public interface OnClickListener {
        void onClick(cObjectBound object, float x, float y);
    }
}
