/*
 * Forwards clicks, presses and releases on the Feigenbaum panel to its handlers; the press handler
 * sets the state that drag and release then use.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FeigenbaumMouseAdapter extends MouseAdapter {
  private final Feigenbaum panel;

  FeigenbaumMouseAdapter(Feigenbaum panel) {
      this.panel = panel;
  }

  public void mouseClicked(MouseEvent e) {
    panel.mouseClickedHandler(e);
  }

  public void mousePressed(MouseEvent e) {
    panel.mousePressedHandler(e);
  }

  public void mouseReleased(MouseEvent e) {
    panel.mouseReleasedHandler(e);
  }
}
