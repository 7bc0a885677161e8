/*
 * Recomputes the panel's screen-to-diagram scale and offsets whenever the panel is resized.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeListener extends ComponentAdapter {
  private final Feigenbaum panel;

  ComponentResizeListener(Feigenbaum panel) {
      this.panel = panel;
  }

  public void componentResized(ComponentEvent e) {
    panel.CalcFakVersch();
  }
}
