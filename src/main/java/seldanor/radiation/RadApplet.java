/*
 * Hosts the same RadPane in an applet, building it on the Swing event thread and waiting for that
 * to finish; the language comes from the applet parameter kieli, else the default locale.
 */
package seldanor.radiation;

/**
 * RadAppletin padi
 */
public class RadApplet extends javax.swing.JApplet {
    
    RadPane p;

    public void init() {
        try {
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    createGUI();
                }
            });
        } catch (Exception e) { 
            System.err.println("createGUI didn't successfully complete");
        }
    }


    public void createGUI() {
        
        String kieli = this.getParameter("kieli");
        java.util.Locale l = java.util.Locale.getDefault();
        if (kieli != null) 
            l = new java.util.Locale(kieli);
        
        p = new RadPane(l);
        this.getContentPane().add(p);
        this.setVisible(true);
    }
    
    public void start() {}
    public void stop() {}

    /**
     * Cancels the model's timer, whose thread would otherwise outlive the applet.
     */
    public void destroy() {
        if (p != null) p.rad.timer.cancel();
    }

}
