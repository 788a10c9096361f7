/*
 * Holds child elements in insertion order and routes drawing and touches to them. Drawing puts the
 * group texture first, then each child. A press picks the first child whose bound holds the point
 * and keeps it in _curObjectBound until release. On release, a dragged child left outside the
 * group's region is offered to the group found under the point. getGroupByPosition finds the
 * innermost group containing a point.
 */
package quamevel.lib.opengl;

import quamevel.lib.general.cCollection;

public abstract class cGroup extends cObjectDraw {

    /**
     * The child touched by the current press, or null between presses.
     */
    protected cObjectBound _curObjectBound;

    protected cCollection<cObjectBound> _elements;

    public cGroup(cTexture texture, cVector2D position, cVector2D size){
        super(texture, position, size);
        _constructor();
    }

    public cGroup(cTexture texture, cVector2D position, cVector2D size, boolean tBound){
        super(texture, position, size, tBound);
        _constructor();
    }

    private void _constructor(){
        _elements = new cCollection<>();
        _curObjectBound = null;
    }

    @Override
    public cGroup getGroupByPosition(float x, float y) {
        // Needs the group's own bound, so a group built without one never matches. The first
        // child, in insertion order, that yields a group wins; otherwise this group is returned.
        if(inBoundRegion(x, y)){
            for(int i = 0; i < _elements.count(); i++){
                cObjectBound objectBound = _elements.get(i);
                cGroup group = objectBound.getGroupByPosition(x, y);
                if(group != null){
                    return group;
                }
            }
            return this;
        }
        return null;
    }

    public boolean addElement(cObjectBound element, float x, float y){
        // Always accepts and appends at the end of the list, so the element draws after the
        // earlier ones.
        _elements.add(element);
        return true;
    }

    public void removeElement(cObjectBound element){
        _elements.remove(element);
    }

    /**
     * Draws the group's own texture first, then the elements in insertion order. Draw(long) runs
     * it too, so a group inside another group draws its elements.
     */
    @Override
    public void Draw(long dTime) {
        draw(dTime);
    }

    public void draw(long dTime) {
        super.Draw(dTime);
        cObjectBound element;
        for (int i = 0; i < _elements.count(); i++) {
            element = _elements.get(i);
            element.Draw(dTime);
        }
    }

    @Override
    public void onDown(float x, float y) {
        cObjectBound objectBound;
        // Drag elements are not sent onDown, so their bound stays in use and follows them while
        // onMove shifts them.
        for(int i = 0; i < _elements.count(); i++) {
            objectBound = _elements.get(i);
            if (objectBound.inBoundRegion(x, y)) {
                this._curObjectBound = objectBound;
                if(!_curObjectBound.isDragAndDrop()){
                    _curObjectBound.onDown(x, y);
                }
                break;
            }
        }
    }

    @Override
    public void onMove(float x0, float y0, float x1, float y1) {
        if(_curObjectBound != null){
            _curObjectBound.onMove(x0, y0, x1, y1);
        }
    }

    @Override
    public void onUp(float x, float y, boolean inRegion) {
        if(_curObjectBound != null){
            if(_curObjectBound.isDragAndDrop()){
                // Released inside the group, a dragged child stays where onMove left it. Released
                // outside, it moves only if the target group accepts it.
                if(!inRegion) {
                    cGroup group = cTouchHandler.getGroupUnderTouch(x, y);
                    if(group != null){
                        if(group.addElement(_curObjectBound, x, y)){
                            removeElement(_curObjectBound);
                        }
                    }
                }
            } else {
                _curObjectBound.onUp(x, y, _curObjectBound.inBoundRegion(x, y));
            }
            // Cleared on every release, so moves before the next press reach no child.
            _curObjectBound = null;
        }
    }

    //Версия
    public static String getVersion(){
        return "cGroup version: 0.0.1.1 of the 2017.07.04";
    }
}
