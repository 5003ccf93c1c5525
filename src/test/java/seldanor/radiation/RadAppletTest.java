/*
 * Checks that RadApplet.init, given a stub whose only parameter is kieli=fi, puts a RadPane first
 * in its content pane and shows the measure button in Finnish.
 */
package seldanor.radiation;

import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.net.URL;

import javax.swing.JButton;

import org.junit.Test;

public class RadAppletTest {

    @Test
    public void initShowsThePaneInTheLanguageOfKieli() {
        RadApplet applet = new RadApplet();
        // The host's part: parameters come from the stub, and init is called off the event thread.
        applet.setStub(new AppletStub() {
            public String getParameter(String name) {
                // Every name other than kieli gets null, as for a parameter that the host does not
                // give.
                return name.equals("kieli") ? "fi" : null;
            }
            public boolean isActive() {
                return true;
            }
            public URL getDocumentBase() {
                return null;
            }
            public URL getCodeBase() {
                return null;
            }
            public AppletContext getAppletContext() {
                return null;
            }
            public void appletResize(int width, int height) {
            }
        });
        // Called on the test thread, off the event thread.
        applet.init();
        assertTrue(applet.getContentPane().getComponent(0) instanceof RadPane);
        boolean mittaa = false;
        for (Component c : RadAppTest.all(applet.getContentPane())) {
            // Any JButton labelled Mittaa anywhere in the tree sets the flag, and the
            // or-assignment keeps it true once set.
            mittaa |= c instanceof JButton && ((JButton) c).getText().equals("Mittaa");
        }
        assertTrue(mittaa);
    }
}
