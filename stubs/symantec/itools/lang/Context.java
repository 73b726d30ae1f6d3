// Stand-in for the outside AWT component library's symantec.itools.lang.Context, which no
// registry serves: it keeps the applet that questionBase hands in, for RelativeURL.
package symantec.itools.lang;

import java.applet.Applet;

public class Context {

    static Applet applet;

    public static void setApplet(Applet a) {
        applet = a;
    }

    public static Applet getApplet() {
        return applet;
    }
}
