// Stand-in for the browser that loads the applet: it reads a page's first <applet> tag and its
// <param> tags, and hosts the named applet in a window as a browser would. showDocument prints
// "showDocument <url> <target>" instead of opening a browser.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletStub, AppletContext {

    static final Pattern TAG = Pattern.compile("<(applet|param)\\s([^>]*)>", Pattern.CASE_INSENSITIVE);
    static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

    URL documentBase;
    URL codeBase;
    Map<String, String> parameters = new HashMap<String, String>();

    public static void main(String[] args) throws Exception {
        open(args[0]);
    }

    /**
     * Creates, sizes and starts the page's applet in a window, as a browser does.
     */
    public static Applet open(String page) throws Exception {
        AppletViewer viewer = new AppletViewer();
        File file = new File(page).getAbsoluteFile();
        viewer.documentBase = file.toURI().toURL();
        viewer.codeBase = new URL(viewer.documentBase, "./");
        Map<String, String> tag = null;
        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        int end = html.toLowerCase().indexOf("</applet>");
        Matcher m = TAG.matcher(end < 0 ? html : html.substring(0, end));
        while (m.find()) {
            Map<String, String> attributes = attributes(m.group(2));
            if (m.group(1).equalsIgnoreCase("applet") && tag == null)
                tag = attributes;
            else if (m.group(1).equalsIgnoreCase("param") && tag != null)
                viewer.parameters.put(attributes.get("name").toLowerCase(), attributes.get("value"));
        }

        final Applet applet = (Applet) Class.forName(tag.get("code").replaceAll("\\.class$", ""))
                .getDeclaredConstructor().newInstance();
        applet.setStub(viewer);
        Dimension size = new Dimension(Integer.parseInt(tag.get("width")), Integer.parseInt(tag.get("height")));
        applet.setSize(size);
        applet.setPreferredSize(size);
        applet.init();

        Frame frame = new Frame(file.getName());
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
        applet.start();
        return applet;
    }

    static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new HashMap<String, String>();
        Matcher m = ATTRIBUTE.matcher(text);
        while (m.find()) {
            String value = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
            attributes.put(m.group(1).toLowerCase(), value);
        }
        return attributes;
    }

    /**
     * Always true here, whereas the AppletStub contract makes an applet active only from just
     * before start until just before stop.
     */
    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    /**
     * Resize requests from the applet are ignored here, whereas a browser's stub would try to give
     * the applet the requested size.
     */
    public void appletResize(int width, int height) {
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument " + url + " " + target);
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    /**
     * Gives null for every URL here, whereas a browser's AppletContext returns an Image object for
     * the URL.
     */
    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public java.util.Enumeration<Applet> getApplets() {
        return null;
    }

    public void showStatus(String status) {
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
