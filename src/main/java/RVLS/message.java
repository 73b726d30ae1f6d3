package RVLS;

import java.awt.Button;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Frame showing msg on one line, with an OK button that disposes it. It stays hidden until the
 * caller shows it.
 */
public class message extends closeableFrame {

    Button button1;
    Label label1;

    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == button1) {
                button1_ActionPerformed(event);
            }
        }
    }

    public message(String msg) {
        super();

        // With no layout manager, every child is placed by the setBounds calls below.
        setLayout(null);
        setVisible(false);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        // The frame is as wide as the text needs, and no narrower than 240.
        int width = Math.max(240, getFontMetrics(getFont()).stringWidth(msg) + 40);
        setSize(width, 120);

        label1 = new Label(msg, Label.CENTER);
        label1.setBounds(10, 40, width - 20, 20);
        add(label1);

        button1 = new Button();
        button1.setLabel("OK");
        // This centres the 60-wide button: for width 240, x is (240 - 60) / 2 = 90.
        button1.setBounds((width - 60) / 2, 80, 60, 20);
        add(button1);

        button1.addActionListener(new SymAction());

        setTitle("Message");
    }

    /**
     * OK closes the frame by disposing it.
     */
    void button1_ActionPerformed(ActionEvent event) {
        dispose();
    }
}
