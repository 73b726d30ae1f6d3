/*
 * Shows a message string in a scrollable text area with an OK button, laid out at fixed pixel
 * positions inside a 280 by 300 frame titled "Explanation of the answer". The constructor builds
 * the components, fills in the text and wires the listeners. It also calls setVisible(false) and
 * nothing here shows the window again, so the caller must make it visible. Pressing OK disposes
 * the window.
 */
import RVLS.closeableFrame;

import java.awt.Button;
import java.awt.Color;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class explanationmsg extends closeableFrame {

    Button button1;
    TextArea textArea1;

    /**
     * Passes an action event on to the handler only when it comes from the OK button, and ignores
     * events from any other source.
     */
    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == button1) {
                button1_ActionPerformed(event);
            }
        }
    }

    class SymText implements TextListener {

        public void textValueChanged(TextEvent event) {
            if (event.getSource() == textArea1) {
                textArea1_TextValueChanged(event);
            }
        }
    }

    public explanationmsg(String msg) {
        super();

        // With a null layout, each component's place comes only from its setBounds call. For
        // example, the button at x 110 with width 60 is centred in the 280 px width.
        setLayout(null);

        setVisible(false);

        setSize(280, 300);

        button1 = new Button();
        button1.setLabel("OK");
        button1.setBounds(110, 235, 60, 20);
        button1.setBackground(Color.white);

        add(button1);

        textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
        textArea1.setBounds(20, 25, 240, 200);
        textArea1.setBackground(Color.white);

        add(textArea1);

        // The text is set after the area has been added, so a null or empty msg just leaves the
        // area blank.
        textArea1.setText(msg);

        SymAction symAction = new SymAction();
        button1.addActionListener(symAction);
        SymText symText = new SymText();
        textArea1.addTextListener(symText);

        setTitle("Explanation of the answer");


    }

    /**
     * Closes and releases the window; nothing is reported back to the code that created it.
     */
    void button1_ActionPerformed(ActionEvent event) {

        dispose();
    }

    void textArea1_TextValueChanged(TextEvent event) {
    }


}
