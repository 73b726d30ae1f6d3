// Stand-in for the outside AWT component library's symantec.itools.awt.RadioButtonGroupPanel,
// which no registry serves: a panel that draws a border of the given colour round itself.
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyVetoException;

public class RadioButtonGroupPanel extends Panel {

    Color borderColor = Color.black;

    public void setBorderColor(Color c) throws PropertyVetoException {
        borderColor = c;
        repaint();
    }

    public void paint(Graphics g) {
        g.setColor(borderColor);
        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
    }
}
