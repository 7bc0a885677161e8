/*
 * Hides and disposes the parameter dialog through closeDialog when its window is closed, leaving
 * ok false.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
  private final FBParameterEingabe dialog;

  WindowCloseListener(FBParameterEingabe dialog) {
      this.dialog = dialog;
  }

  public void windowClosing(WindowEvent evt) {
    dialog.closeDialog(evt);
  }
}
