/*
 * Abstract Service base with no members of its own, for services to extend.
 */
package quamevel.lib;

import android.app.Service;

public abstract class cService extends Service {

}
