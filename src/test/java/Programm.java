import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Test helper: one LogGl for all tests, as the program starts it (each LogGl registers its key
 * listener with the Toolkit), and the user's clicks, keys and dialog answers.
 */
class Programm {
  private static LogGl gl;
  private static Robot robot;

  static {
    try {
      robot = new Robot();
    } catch (AWTException e) {
      throw new RuntimeException(e);
    }
  }

  static synchronized LogGl gl() {
    if (gl == null) {
      aufEdt(() -> gl = new LogGl());
    }
    return gl;
  }

  /** Runs r on the event thread and waits for it. */
  static void aufEdt(Runnable r) {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Runs r on the event thread without waiting, for actions that open a modal dialog. */
  static void spaeter(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  static void bisGilt(String was, BooleanSupplier b) {
    long ende = System.currentTimeMillis() + 20000;
    while (!b.getAsBoolean()) {
      if (System.currentTimeMillis() > ende) {
        throw new AssertionError("nicht eingetreten: " + was);
      }
      warte(20);
    }
    aufEdt(() -> { });
  }

  /** Waits for a showing window of the given type. */
  static <T extends Window> T fenster(Class<T> typ) {
    Object[] w = new Object[1];
    bisGilt(typ.getName(), () -> {
      for (Window f : Window.getWindows()) {
        if (typ.isInstance(f) && f.isShowing()) {
          w[0] = f;
          return true;
        }
      }
      return false;
    });
    return typ.cast(w[0]);
  }

  static int offene(Class<? extends Window> typ) {
    int n = 0;
    for (Window f : Window.getWindows()) {
      if (typ.isInstance(f) && f.isShowing()) {
        n++;
      }
    }
    return n;
  }

  /** The first component of the type inside c; with a text, only a button or AWT text field with it. */
  static <T extends Component> T finde(Container c, Class<T> typ, String text) {
    for (Component k : c.getComponents()) {
      String t = k instanceof AbstractButton ? ((AbstractButton) k).getText().trim()
          : k instanceof TextComponent ? ((TextComponent) k).getText() : null;
      if (typ.isInstance(k) && (text == null || text.equals(t))) {
        return typ.cast(k);
      }
      if (k instanceof Container) {
        T drin = finde((Container) k, typ, text);
        if (drin != null) {
          return drin;
        }
      }
    }
    return null;
  }

  /** Presses the button of a dialog as a user does, without waiting for what it opens. */
  static void druecke(Container c, String text) {
    AbstractButton b = finde(c, AbstractButton.class, text);
    spaeter(b::doClick);
  }

  static void maus(Component c, int id, int x, int y, int mods) {
    aufEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y,
                                                id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false,
                                                MouseEvent.BUTTON1)));
  }

  /** A click: press, release and click at one spot; the click may open a modal dialog. */
  static void klick(Component c, int x, int y, int mods) {
    maus(c, MouseEvent.MOUSE_PRESSED, x, y, mods);
    maus(c, MouseEvent.MOUSE_RELEASED, x, y, mods);
    spaeter(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
                                                 System.currentTimeMillis(), mods, x, y, 1,
                                                 false, MouseEvent.BUTTON1)));
    aufEdt(() -> { });
  }

  /** A real click into the middle of c, through the X server, which gives c the focus. */
  static void robotKlick(Component c) {
    Point o = c.getLocationOnScreen();
    robot.mouseMove(o.x + c.getWidth() / 2, o.y + c.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  static void taste(Component c, int code) {
    aufEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                              0, code, KeyEvent.CHAR_UNDEFINED)));
  }

  /** What the component paints, as paint draws it. */
  static BufferedImage bild(JComponent c) {
    BufferedImage b = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    aufEdt(() -> c.paint(b.createGraphics()));
    return b;
  }

  /** Answers each error dialog with OK until none comes for a while; returns how many came. */
  static int fehlerdialoge() {
    int n = 0;
    long ruhe = System.currentTimeMillis() + 1500;
    while (System.currentTimeMillis() < ruhe && n < 5) {
      if (offene(AutoDialog.class) > 0) {
        AutoDialog d = fenster(AutoDialog.class);
        n++;
        druecke(d, "OK");
        bisGilt("Dialog zu", () -> !d.isShowing());
        ruhe = System.currentTimeMillis() + 1500;
      }
      warte(20);
    }
    return n;
  }

  static void warte(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** A number as the program's fields show and read it. */
  static String zahl(double d) {
    return NumberFormat.getInstance().format(d);
  }

  /** Whether a pixel within two of p has the colour, in the image or, without one, on screen. */
  static boolean farbeBei(BufferedImage b, JComponent c, Point p, Color farbe) {
    Point o = b == null ? c.getLocationOnScreen() : new Point();
    BufferedImage s = b != null ? b
        : robot.createScreenCapture(new Rectangle(o.x + p.x - 2, o.y + p.y - 2, 5, 5));
    int x0 = b != null ? p.x - 2 : 0;
    int y0 = b != null ? p.y - 2 : 0;
    for (int x = x0; x < x0 + 5; x++) {
      for (int y = y0; y < y0 + 5; y++) {
        if (x >= 0 && y >= 0 && x < s.getWidth() && y < s.getHeight()
            && s.getRGB(x, y) == farbe.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }
}
