/*
 * Lays elements out in a fixed rows-by-columns table of equal cells and moves them between cells
 * by drag and drop. Cell size follows from the grid size, the counts and the margin, and Draw
 * snaps every element except the touched one into its cell each frame. The touched element stays
 * in _curObjectBound from onDown to onUp. On release, a dragged element goes to the cell under the
 * point, swaps with that cell's occupant, or moves into another group. The cell array hides the
 * base collection, so the base drawing pass shows the grid texture and no cell contents.
 */
package quamevel.lib.opengl;

public class cGrid extends cGroup {

    private int _columns;
    private int _rows;

    private float _margin;

    private cVector2D _sizeItem;

    /**
     * Indexed [row][column]; null marks an empty cell.
     */
    protected cObjectBound[][] _elements;

    public int getColumns(){
        return _columns;
    }

    public int getRows(){
        return _rows;
    }

    public void setMargin(float margin){
        _margin = margin;
    }

    @Override
    protected void _setSize(cVector2D size) {
        super._setSize(size);
        // The margin applies on both sides of a cell. For example, size 300 by 300, 3 columns and
        // margin 5 give cells 90 wide on a pitch of 100.
        float tMargin = _margin * 2;
        _sizeItem = new cVector2D(_getSize().x / _columns - tMargin, _getSize().y / _rows - tMargin);
    }

    @Override
    protected void _setSize(float x, float y) {
        super._setSize(x, y);
        float tMargin = _margin * 2;
        _sizeItem = new cVector2D(_getSize().x / _columns - tMargin, _getSize().y / _rows - tMargin);
    }


    /**
     * tBound true gives the grid its own bound, which getGroupByPosition needs in order to find
     * it. The texture starts null.
     */
    public cGrid(int columns, int rows, cVector2D position, cVector2D size){
        super(null, position, size, true);
        _Constructor(columns, rows, 0f);
    }

    public cGrid(int columns, int rows, cVector2D position, cVector2D size, float margin){
        super(null, position, size, true);
        _Constructor(columns, rows, margin);
    }

    private void _Constructor(int columns, int rows, float margin){
        _columns = columns;
        _rows = rows;
        // The counts must be set before the array and the cell size, which divide by them.
        _elements = new cObjectBound[_rows][_columns];
        _margin = margin;
        float tMargin = _margin * 2;
        _sizeItem = new cVector2D(_getSize().x / columns - tMargin, _getSize().y / rows - tMargin);
    }

    @Override
    public boolean addElement(cObjectBound element, float x, float y){
        cVector2D indexes = _getIndexesByPosition(x, y);
        boolean added;
        if(_elements[(int)indexes.x][(int)indexes.y] == null){
            _elements[(int)indexes.x][(int)indexes.y] = element;
            added = true;
        } else {
            added = false;
        }
        return added;
    }

    public boolean addElement(cObjectBound element, int row, int column){
        boolean added;
        if(_elements[row][column] == null){
            _elements[row][column] = element;
            added = true;
        } else {
            added = false;
        }
        return added;
    }

    @Override
    public void removeElement(cObjectBound element){
        cObjectBound itemElement;
        for(int row = 0; row < _rows; row++){
            for(int column = 0; column < _columns; column++){
                itemElement = _elements[row][column];
                if(element.equals(itemElement)){
                    _elements[row][column] = null;
                }
            }
        }
    }

    /**
     * Returns (row, column) packed as the x and y of a vector, or null when the element is not in
     * the grid.
     */
    private cVector2D _getIndexesByElement(cObjectBound element){
        cObjectBound itemElement;
        for(int row = 0; row < _rows; row++){
            for(int column = 0; column < _columns; column++){
                itemElement = _elements[row][column];
                if(element.equals(itemElement)){
                    return new cVector2D(row, column);
                }
            }
        }
        return null;
    }

    // Возвращает (строка, столбец) ячейки под точкой
    private cVector2D _getIndexesByPosition(float x, float y){
        // Cells repeat every item size plus two margins, so local x 250 on a pitch of 100 is
        // column 2. The cast truncates toward zero, so local x -50 also maps to column 0.
        float localX = x - _position.x, localY = y - _position.y;
        int column = (int)(localX / (_sizeItem.x + _margin * 2)), row = (int)(localY / (_sizeItem.y + _margin * 2));
        return new cVector2D(row, column);
    }

    private cObjectBound _getElementByPosition(float x, float y){
        cVector2D indexes = _getIndexesByPosition(x, y);
        return _elements[(int)indexes.x][(int)indexes.y];
    }

    public cObjectBound getElementByIndexes(int row, int column){
        return _elements[row][column];
    }

    @Override
    public void Draw(long dTime) {
        // Draws the grid texture through the base pass, which has no cell contents to draw.
        super.draw(dTime);

        cObjectBound objectBound;
        float tMargin = _margin * 2;

        for(int row = 0; row < _rows; row++){
            for(int column = 0; column < _columns; column++){

                objectBound = _elements[row][column];

                if(objectBound != null){

                    // The touched element keeps the position its drag gave it. The others are
                    // placed at column times pitch plus one margin.
                    if(objectBound.equals(_curObjectBound)){
                        objectBound.Draw(dTime);
                    } else {
                        objectBound.SetPosition(_position.x + column * (_sizeItem.x + tMargin) + _margin,
                                _position.y + row * (_sizeItem.y + tMargin) + _margin);
                        // Each element gets its own copy, because _setSize keeps the vector it is
                        // given, and a shared vector would let an in-place resize of one element
                        // change them all.
                        objectBound._setSize(_sizeItem.copy());
                        // Moves the element's bound to the new cell so hit tests match what is
                        // drawn.
                        objectBound.UpdateBound();
                        objectBound.Draw(dTime);
                    }
                }
            }
        }
    }

    @Override
    public void onDown(float x, float y) {
        // A press picks the element by cell, even if the point lies in the margin outside that
        // element's bound. Drag elements are not told of the press.
        _curObjectBound = _getElementByPosition(x, y);
        if(_curObjectBound != null){
            if(!_curObjectBound.isDragAndDrop()) {
                _curObjectBound.onDown(x, y);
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
                if(inRegion) {
                    cVector2D indexes = _getIndexesByElement(_curObjectBound);
                    // Dropping on an empty cell moves the element and clears its old cell. Dropped
                    // on its own cell, the swap below writes it back to the same cell.
                    if(addElement(_curObjectBound, x, y)){
                        _elements[(int)indexes.x][(int)indexes.y] = null;
                    } else {
                        // Ячейка занята: меняем элементы местами
                        cVector2D indexes1 = _getIndexesByPosition(x, y);
                        cObjectBound objectBound = _elements[(int)indexes1.x][(int)indexes1.y];
                        _elements[(int)indexes1.x][(int)indexes1.y] = _curObjectBound;
                        _elements[(int)indexes.x][(int)indexes.y] = objectBound;
                    }
                } else {
                    // Dropped outside the grid, the element may be taken by the group under the
                    // point, and only then is it removed from the grid.
                    cGroup group = cTouchHandler.getGroupUnderTouch(x, y);
                    if(group != null){
                        if(group.addElement(_curObjectBound, x, y)){
                            removeElement(_curObjectBound);
                        }
                    }
                }
            } else {
                // A plain element gets its release along with whether the point lies inside its
                // own bound.
                _curObjectBound.onUp(x, y, _curObjectBound.inBoundRegion(x, y));
            }
            // Cleared so that the next Draw snaps the released element into whatever cell now
            // holds it.
            _curObjectBound = null;
        }
    }

    //Версия
    public static String getVersion(){
        return "cGrid version: 0.0.1.1 of the 2017.07.04";
    }
}
