/*
 * Root type of the drawing objects; it carries only a version string.
 */
package quamevel.lib.opengl;

public class cObject {

    //Версия
    public static String getVersion(){
        return "cObject version: 0.0.1.1 of the 2017.07.04";
    }
}
