/*
 * Stand-in for the applet host (a browser's Java plug-in or appletviewer), which current JDKs no
 * longer have. It does the host's part and no more: it creates RadApplet, answers getParameter
 * from name=value arguments, calls init() and start() from the main thread, shows the applet in a
 * window, and stops and destroys it when the window closes.
 *
 * Run after the build: java -cp target/classes stubs/AppletHost.java kieli=fi
 */

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import seldanor.radiation.RadApplet;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {

    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean active;

    public static void main(String[] args) throws Exception {
        final AppletHost host = new AppletHost();
        for (String arg : args) {
            int i = arg.indexOf('=');
            if (i > 0) host.parameters.put(arg.substring(0, i), arg.substring(i + 1));
        }
        final RadApplet applet = new RadApplet();
        applet.setStub(host);
        applet.init();
        applet.start();
        host.active = true;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("RadApplet");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        host.active = false;
                        applet.stop();
                        applet.destroy();
                    }
                });
                frame.getContentPane().add(applet);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public boolean isActive() {
        return active;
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
}
