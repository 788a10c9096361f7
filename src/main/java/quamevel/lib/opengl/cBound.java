/*
 * Axis-aligned rectangles kept in one static list for hit testing across all objects. Each bound
 * joins the list when it is built and leaves it through Remove or clear. InRegions returns the
 * first listed bound that holds a point.
 */
package quamevel.lib.opengl;

import quamevel.lib.general.cCollection;

public class cBound extends cObject{

    private static cCollection<cBound> _list = new cCollection<>();

    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public cObjectBound parent;

    /**
     * Min and max are sorted per axis, so the corners may come in any order.
     */
    cBound(cObjectBound parent, float xMin, float yMin, float xMax, float yMax) {
        this.xMin = Math.min(xMin, xMax);
        this.yMin = Math.min(yMin, yMax);
        this.xMax = Math.max(xMin, xMax);
        this.yMax = Math.max(yMin, yMax);
        this.parent = parent;
        _list.add(this);
    }

    public boolean InRegion(cVector2D point){
        return inRegion(point.x, point.y);
    }

    public boolean inRegion(float pointX, float pointY){
        // The comparisons are strict, so a point on an edge counts as outside.
        return (xMin < pointX && pointX < xMax && yMin < pointY && pointY < yMax);
    }

    public void Remove(){
        _list.remove(this);
    }

    public static cBound InRegions(cVector2D point){
        cBound bound;
        // Insertion order decides which of several overlapping bounds wins.
        for(int i = 0; i < _list.count(); i++){
            bound = _list.get(i);
            if(bound.InRegion(point)){
                return bound;
            }
        }
        return null;
    }

    public static void clear(){
        _list.clear();
    }

    //Версия
    public static String getVersion(){
        return "cBound version: 0.0.1.1 of the 2017.07.04";
    }
}
