// Stand-in for the outside AWT component library's symantec.itools.net.RelativeURL, which no
// registry serves: it resolves a name against the code base of the applet kept by Context.
package symantec.itools.net;

import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.lang.Context;

public class RelativeURL {

    public static URL getURL(String name) throws MalformedURLException {
        return new URL(Context.getApplet().getCodeBase(), name);
    }
}
