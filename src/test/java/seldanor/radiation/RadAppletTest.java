package seldanor.radiation;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.net.URL;
import java.util.TimerTask;

import javax.swing.JButton;

import org.junit.Test;

public class RadAppletTest {

    @Test
    public void initShowsThePaneInTheLanguageOfKieliAndDestroyEndsTheTimer() {
        RadApplet applet = new RadApplet();
        // The host's part: parameters come from the stub, and init is called off the event thread.
        applet.setStub(new AppletStub() {
            public String getParameter(String name) {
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
        applet.init();
        assertTrue(applet.getContentPane().getComponent(0) instanceof RadPane);
        boolean mittaa = false;
        for (Component c : RadAppTest.all(applet.getContentPane())) {
            mittaa |= c instanceof JButton && ((JButton) c).getText().equals("Mittaa");
        }
        assertTrue(mittaa);
        // After destroy the model's timer takes no more tasks: its thread has ended.
        applet.destroy();
        try {
            applet.p.rad.timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0L);
            fail("the timer outlived the applet");
        } catch (IllegalStateException cancelled) {
        }
    }
}
