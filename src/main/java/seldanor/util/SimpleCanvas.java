package seldanor.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Piirtopinta: aliluokka piirtää drawIt-metodissa ja kuuntelee omia hiiritapahtumiaan.
 */
public abstract class SimpleCanvas extends JComponent implements MouseListener, MouseMotionListener {

    private BufferedImage kuva;

    public SimpleCanvas() {
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * Draws the whole component. The identity transform of g2d is the component's own top-left
     * corner, so a subclass may reset the transform while drawing.
     */
    public abstract void drawIt(Graphics2D g2d);

    /** The size set here is also the size the layout gives the component. */
    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        setPreferredSize(new Dimension(width, height));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // drawIt draws into an image of the component's size, which is then copied on screen.
        if (kuva == null || kuva.getWidth() != getWidth() || kuva.getHeight() != getHeight()) {
            kuva = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D g2d = kuva.createGraphics();
        drawIt(g2d);
        g2d.dispose();
        g.drawImage(kuva, 0, 0, null);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }
}
