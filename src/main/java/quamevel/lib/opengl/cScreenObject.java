/*
 * Holds only a version string and has no state or behaviour.
 */
package quamevel.lib.opengl;

public class cScreenObject
{
	
	public static String getVersion() { return "cScreenObject version: 0.0.1.1 of the 2017.07.04"; }

}
