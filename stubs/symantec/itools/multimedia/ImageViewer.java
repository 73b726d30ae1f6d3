// Stand-in for the outside AWT component library's symantec.itools.multimedia.ImageViewer, which
// no registry serves: it loads an image completely, takes its size as its preferred size and
// paints it. An image that cannot be read leaves it blank.
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageViewer extends Canvas {

    Image image;

    public void setImageURL(URL url) throws PropertyVetoException {
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            image = null;
        }
        repaint();
    }

    public Dimension getPreferredSize() {
        if (image == null)
            return new Dimension(0, 0);
        return new Dimension(image.getWidth(null), image.getHeight(null));
    }

    public void paint(Graphics g) {
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }
}
