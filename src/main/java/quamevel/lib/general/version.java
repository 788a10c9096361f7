/*
 * Joins the package's own version string and those of its five classes into one string, one per
 * line with the package line first.
 */
package quamevel.lib.general;

public abstract class version {
    public static String get(){
        return "general version: 0.0.0.6 of the 2017.07.04";
    }
    public static String getVersion(){
        // Every part, including the last, ends with a newline.
        return get() + "\n"
                + cAlertDialogInputText.getVersion() + "\n"
                + cCollection.getVersion() + "\n"
                + cMySQL.getVersion() + "\n"
                + cSettings.getVersion() + "\n"
                + cUtil.getVersion() + "\n"
                ;
    }
}
