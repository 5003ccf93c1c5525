package seldanor.radiation;

import seldanor.util.Graph;
import seldanor.util.Measurements;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Sisältää radioaktiivisuustehtävän GUI:n
 */
public class RadPane extends javax.swing.JPanel implements java.awt.event.ActionListener,
        javax.swing.event.ChangeListener {

    /**
     * Package-visible so RadApplet can cancel the model's timer.
     */
    RadModel rad;
    private Measurements mittaukset;
    private Graph graph1, graph2;
    private javax.swing.JToggleButton mittaButton;

    ResourceBundle messages;
    
    /**
     * Luo GUI:n valitulla kielellä (Locale).
     */
    public RadPane(java.util.Locale l) {
        // getBundle and each getString throw MissingResourceException if the bundle or a key is
        // missing.
        messages = ResourceBundle.getBundle("seldanor.radiation.Viestit", l);
        
        rad = new RadModel();

        javax.swing.JTabbedPane jtb1 = new javax.swing.JTabbedPane();

        jtb1.addTab(messages.getString("otsikko"), rad);

        javax.swing.JEditorPane jep = new javax.swing.JEditorPane();
        jep.setEditable(false);

        // The help page path comes from the bundle, so each language can name its own page; if it
        // is not found, the help tab is left out and a message is printed.
        java.net.URL helppi = RadPane.class.getResource(messages.getString("avustus.html"));
        if (helppi != null) {
            try {
                jep.setPage(helppi);
                javax.swing.JScrollPane jeppane = new javax.swing.JScrollPane(jep);
                jeppane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                jeppane.setPreferredSize(new java.awt.Dimension(400, 300));
                jtb1.addTab(messages.getString("avustus"), jeppane);
            } catch (java.io.IOException e) {
                System.err.println("bad url: " + helppi);
            }
        } else {
            System.err.println("File " + messages.getString("avustus.html") + " not found!");
        }
        mittaukset = new Measurements();
        mittaukset.setXTitle("r / m");
        mittaukset.setValues1Title("I / 1/s");
        mittaukset.setSize(mittaukset.getColWidth() * 2, 300);
        javax.swing.JTabbedPane jtb = new javax.swing.JTabbedPane();
        jtb.addTab(messages.getString("mittaukset"), mittaukset);

        javax.swing.JTabbedPane jtb2 = new javax.swing.JTabbedPane();
        graph1 = new Graph(rad);
        graph1.setSize(400, 300);
        // Flag 16 is the one the toggle button adds and removes; the result button adds 4.
        graph1.setConfig(1);
        graph1.addConfig(16);
        // 0..1.2 m covers the meter's clamped range of 0.3..1.2 m.
        graph1.setXInterval(0.0, 1.2);
        graph1.setV1Interval(0.0, 10.0);
        graph1.values1title = "I / 1/s";
        graph1.xtitle = "r / m";
        // The symbol decides what mittaus sends: the I2 graph gets 1000/d², the others the
        // distance in mm.
        graph1.values1symbol = "I";
        graph1.values1derivative = "dI";
        jtb2.addTab(messages.getString("(r,I)-koord."), graph1);
        graph2 = new Graph(rad);
        graph2.values1title = "I / 1/s";
        graph2.xtitle = messages.getString("graph2_title");
        graph2.values1symbol = "I2";
        graph2.values1derivative = "dI2";
        // At the clamp ends 1/d² is about 0.69 and 11.1 per m², inside 0..12.
        graph2.setXInterval(0.0, 12.0);
        graph2.setV1Interval(0.0, 12.0);
        graph2.setConfig(1);
        graph2.addConfig(16);
        graph2.setSize(400, 300);
        jtb2.addTab(messages.getString("(1/r^2,I)-koord."), graph2);
        jtb2.addChangeListener(this);

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout(gbl);
        // Row 1 holds the three tab panes in columns 0..2; row 2 puts each group of buttons under
        // its column.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbl.setConstraints(jtb1, gbc);
        this.add(jtb1);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbl.setConstraints(jtb, gbc);
        this.add(jtb);
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbl.setConstraints(jtb2, gbc);
        this.add(jtb2);
        JButton resetButton = new JButton(messages.getString("alkuun"));
        resetButton.setActionCommand("reset");
        resetButton.addActionListener(this);
        
        javax.swing.JButton mittausButton = new JButton(messages.getString("mittaa"));
        mittausButton.setActionCommand("mittaa");
        mittausButton.addActionListener(this);
        JPanel buttonpanel1 = new JPanel();
        buttonpanel1.add(resetButton);
        buttonpanel1.add(mittausButton);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbl.setConstraints(buttonpanel1, gbc);
        this.add(buttonpanel1);
        
        // Starts selected to match flag 16, already set on both graphs.
        mittaButton = new JToggleButton(messages.getString("mitta_toggle"), true);
        mittaButton.setActionCommand("mittaukset");
        mittaButton.addActionListener(this);
        mittaButton.setToolTipText(messages.getString("mitta_toggle_tip"));
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbl.setConstraints(mittaButton, gbc);
        this.add(mittaButton);
        JPanel buttonpanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        javax.swing.JButton resultButton = new JButton(messages.getString("sovita"));
        resultButton.setActionCommand("result");
        resultButton.addActionListener(this);
        buttonpanel2.add(resultButton, 0);
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbl.setConstraints(buttonpanel2, gbc);
        this.add(buttonpanel2);
        this.setVisible(true);
        // Registered after all components exist; the table gets readings but no callbacks.
        rad.registerMeasurements(graph1);
        rad.registerMeasurements(graph2);
        rad.registerMeasurements(mittaukset);
        rad.registerCallback(graph1);
        rad.registerCallback(graph2);
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        if (e.getActionCommand().equals("result")) {
            // Each graph calls fillValues and gets flag 4, then both repaint.
            graph1.fillValues();
            graph1.addConfig(4);
            graph2.fillValues();
            graph2.addConfig(4);
            graph1.repaint();
            graph2.repaint();
        }
        if (e.getActionCommand().equals("mittaukset")) {
            // getSelectedObjects is null when the toggle is off, so this follows the toggle's new
            // state.
            if (mittaButton.getSelectedObjects() != null) {
                graph1.addConfig(16);
                graph2.addConfig(16);
            } else {
                graph1.remConfig(16);
                graph2.remConfig(16);
            }
            graph1.repaint();
            graph2.repaint();
        }
        if (e.getActionCommand().equals("mittaa")) {

            // Takes one reading at the meter's current distance.
            rad.mittaus();
        }
        if (e.getActionCommand().equals("reset")) {
            // The model reset puts the meter back at 80 px and angle 0 and notifies the graphs
            // before the views are cleared.
            rad.resetSimulation();
            mittaukset.resetMeasurements();
            graph1.resetMeasurements();
            graph2.resetMeasurements();
        }
    }

    ////////////////// ChangeListener
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Called when the graph tab changes, so the newly shown graph is redrawn.
        graph1.repaint();
        graph2.repaint();
    }
}
