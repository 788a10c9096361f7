/*
 * Generic list backed by a synchronized Vector, exposing add, get, set, remove, index lookup and
 * enumeration. size, count and length all return the same element count.
 */
package quamevel.lib.general;

import java.util.Enumeration;
import java.util.Vector;

public class cCollection<c> {

    private Vector<c> list;

    public cCollection(){
        list = new Vector<>();
    }

    public void add(c item){
        list.add(item);
    }

    public void clear(){
        list.clear();
    }

    public c get(int location){
        // An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        return list.get(location);
    }

    public void set(int location, c element){
        list.set(location,element);
    }

    public int indexOf(c item){
        // Matches by equals and returns -1 when the item is absent.
        return list.indexOf(item);
    }

    public void remove(c item){
        // Removes only the first equal element; an absent item leaves the list unchanged.
        list.remove(item);
    }

    public int size(){
        return list.size();
    }

    public int count(){
        return list.size();
    }

    public int length(){
        return list.size();
    }

    public Enumeration<c> values(){ return list.elements(); }

    public static String getVersion(){
        return "cCollection version: 0.0.1.1 of the 2017.07.04";
    }

}
