/*
 * Forwards mouse drags on the Feigenbaum panel to its mouseDraggedHandler, which redraws the XOR
 * marker.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragListener extends MouseMotionAdapter {
  private final Feigenbaum panel;

  MouseDragListener(Feigenbaum panel) {
      this.panel = panel;
  }

  public void mouseDragged(MouseEvent e) {
    panel.mouseDraggedHandler(e);
  }
}
