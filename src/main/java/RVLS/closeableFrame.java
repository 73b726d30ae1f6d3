package RVLS;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Frame that disposes itself when its window is closed.
 */
public class closeableFrame extends Frame {

    class SymWindow extends WindowAdapter {

        /**
         * Closing disposes only this frame; the program keeps running.
         */
        public void windowClosing(WindowEvent event) {
            dispose();
        }
    }

    public closeableFrame() {
        super();
        addWindowListener(new SymWindow());
    }
}
