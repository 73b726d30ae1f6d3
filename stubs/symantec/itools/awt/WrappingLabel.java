// Stand-in for the outside AWT component library's symantec.itools.awt.WrappingLabel, which no
// registry serves: it paints its text word-wrapped to its own width, aligned left (0), centred (1)
// or right (2).
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;

public class WrappingLabel extends Canvas {

    String text = "";
    int alignStyle = 0;

    public String getText() {
        return text;
    }

    public void setText(String t) throws PropertyVetoException {
        text = t;
        repaint();
    }

    public void setAlignStyle(int a) throws PropertyVetoException {
        alignStyle = a;
        repaint();
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int w = getSize().width;
        int y = fm.getAscent();
        StringTokenizer st = new StringTokenizer(text);
        String line = "";
        while (st.hasMoreTokens()) {
            String word = st.nextToken();
            String longer = line.equals("") ? word : line + " " + word;
            if (!line.equals("") && fm.stringWidth(longer) > w) {
                drawLine(g, fm, line, y, w);
                y += fm.getHeight();
                line = word;
            } else
                line = longer;
        }
        drawLine(g, fm, line, y, w);
    }

    void drawLine(Graphics g, FontMetrics fm, String line, int y, int w) {
        int x = 0;
        if (alignStyle == 1)
            x = (w - fm.stringWidth(line)) / 2;
        else if (alignStyle == 2)
            x = w - fm.stringWidth(line);
        g.drawString(line, x, y);
    }
}
