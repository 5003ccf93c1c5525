/*
 * Runs the radiation pane as a standalone window: main takes the default locale, or a language
 * code when exactly one argument is given, builds the RadPane, and init adds, packs and shows it.
 */
package seldanor.radiation;

import java.util.Locale;

import javax.swing.JFrame;

/**
 * Sovelluksen muodossa oleva RadAppletin versio. 
 * 
 * Ajetaan komentoriviltä. Argumenttina voidaan antaa kielen kaksikirjaiminen lyhenne.
 */
public class RadApp extends JFrame {
    RadPane rp;
    
    public RadApp() {
        super();
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    public void init() {
        // rp must be set before init is called; main does so.
        this.getContentPane().add(rp);
        this.pack();
        this.setVisible(true);
        System.out.println(this.getWidth() + ":" + this.getHeight());
    }
    
    public static void main(String[] args)
    {
        RadApp ra = new RadApp();
        Locale l = Locale.getDefault();
        if (args.length == 1) l = new Locale(args[0]);
        ra.rp = new RadPane(l);
        ra.init();
        ra.show();
    }
}
