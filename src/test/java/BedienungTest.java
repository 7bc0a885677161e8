/*
 * Drives one shared LogGl window the way a user would and checks its fields and pixels after each
 * action. Each test begins from the state that start sets up. It then sends clicks, keys and
 * button presses through the inherited helpers, which run them on the event thread. Any action
 * that opens a modal dialog is queued with spaeter, so the test thread stays free to find that
 * dialog with fenster and answer it. Pixels are read from an offscreen paint from bild, or from
 * the screen when no image is passed. Printing goes to a proxy print service registered at class
 * load and to a recording PrinterJob, and program exit is tested in a child JVM that runs main.
 */
import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_ESCAPE;
import static java.awt.event.KeyEvent.VK_SPACE;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.lang.reflect.Proxy;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What a user does with LogGl, one test each, through a real LogGl window. */
public class BedienungTest extends Programm {
  /**
   * A Shift-click opens the Startwert dialog instead of taking the clicked position as the start
   * value.
   */
  private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;

  /**
   * JUnit creates a fresh folder for each test, so the saved image files cannot collide between
   * tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * All tests share the same LogGl from gl(), so every test relies on start to reset it first.
   */
  private LogGl gl;
  private Iteration it;
  private Zeitserie zs;

  /** Back to the start: Iteration view, mu 4, 25 iterations, no start values. */
  @Before
  public void start() {
    // gl() creates the window only on its first call, so later tests get the same instance back.
    gl = gl();
    it = gl.iteration;
    zs = gl.zeitserie;
    aufEdt(() -> {
      // A null event is enough here, because only the action's effect on the view is wanted.
      gl.iterationAction.actionPerformed(null);
      // The slider works in hundredths of mu, so 400 means mu 4, just as 250 gives 2.5 further
      // down.
      gl.buttonLeiste.muSlider.setValue(400);
      gl.buttonLeiste.muField.setText(zahl(4));
      gl.buttonLeiste.maxItField.setText("25");
      // Setting the text alone does not change the program; posting the action event commits the
      // 25.
      gl.buttonLeiste.maxItField.postActionEvent();
      // Clears the start values and step state that earlier tests left behind.
      gl.buttonLeiste.neuButton.doClick();
      gl.validate();
    });
    // Paints the view once, as the tests do after each view change, before they map coordinates
    // with XyToScreen.
    bild(it);
  }

  private void modus(String knopf) {
    aufEdt(() -> finde(gl.buttonLeiste, JRadioButton.class, knopf).doClick());
  }

  /** Types a start value into the Startwert dialog and confirms it with OK. */
  private void startwert(double wert) {
    // The Shift-click that opened this dialog must already have been sent; fenster waits up to 20
    // seconds for it to show.
    StartwertEingabe d = fenster(StartwertEingabe.class);
    aufEdt(() -> finde(d, JTextField.class, null).setText(zahl(wert)));
    druecke(d, "OK");
    bisGilt("Startwert übernommen", () -> !d.isShowing());
  }

  /** Types a start value into the Startwert dialog's field, which has the focus, and presses Enter. */
  private void startwertMitEnter(double wert) {
    StartwertEingabe d = fenster(StartwertEingabe.class);
    JTextField feld = finde(d, JTextField.class, null);
    // A real click through the Robot is used because a dispatched event does not move keyboard
    // focus, and Enter must reach a focused field.
    robotKlick(feld);
    bisGilt("Fokus im Startwert", feld::isFocusOwner);
    aufEdt(() -> feld.setText(zahl(wert)));
    taste(feld, VK_ENTER);
    bisGilt("Startwert mit Enter", () -> !d.isShowing());
  }

  /**
   * The logistic map at mu 4, the value start sets, so f(0.5) = 1 and f(0.9) = 0.36.
   */
  private static double f(double x) {
    return 4 * x * (1 - x);
  }

  @Test
  public void startZeigtFensterMenueKnoepfeUndParabel() {
    assertEquals("Visualisierung der Logistischen Gleichung", gl.getTitle());
    assertEquals("Datei", gl.getJMenuBar().getMenu(0).getText());
    assertEquals("Anzeige", gl.getJMenuBar().getMenu(1).getText());
    for (String k : new String[] {"Einzelschritte", "Alle Iterationen", "Startwerte löschen"}) {
      assertNotNull(k, finde(gl.buttonLeiste, AbstractButton.class, k));
    }
    assertNotNull(finde(gl.buttonLeiste, JSlider.class, null));
    assertSame(it, gl.grafikPane.getComponent(0));
    BufferedImage b = bild(it);
    // (0.5, 1) and (0.9, 0.36) lie on the parabola. (0.3, 0.3) does not, since f(0.3) = 0.84, so
    // the black expected there comes from another line of the picture.
    assertTrue(farbeBei(b, it, it.XyToScreen(0.5, 1), Color.black));
    assertTrue(farbeBei(b, it, it.XyToScreen(0.9, 0.36), Color.black));
    assertTrue(farbeBei(b, it, it.XyToScreen(0.3, 0.3), Color.black));
    // f(0.9) is 0.36, not 0.6, so this point must show no black.
    assertFalse(farbeBei(b, it, it.XyToScreen(0.9, 0.6), Color.black));
  }

  @Test
  public void iterationNimmtStartwerteAusKlickUndDialog() {
    modus("Alle Iterationen");
    Point p = it.XyToScreen(0.2, 0);
    // A plain click 5 pixels above the x axis takes its x as the start value; the 0.005 tolerance
    // allows for rounding to a pixel.
    klick(it, p.x, p.y - 5, 0);
    assertEquals(1, gl.startwerteAnzahl);
    assertEquals(0.2, gl.startwerte[0], 0.005);
    // The Shift-click opens the dialog, and the typed 0.7 is then stored almost exactly.
    klick(it, it.XyToScreen(0.5, 0).x, p.y + 5, SHIFT);
    startwert(0.7);
    assertEquals(2, gl.startwerteAnzahl);
    assertEquals(0.7, gl.startwerte[1], 1e-9);
    BufferedImage b = bild(it);
    // The first start value's curve is drawn in red and the second in blue.
    assertTrue(farbeBei(b, it, it.XyToScreen(gl.startwerte[0], f(gl.startwerte[0])), Color.red));
    assertTrue(farbeBei(b, it, it.XyToScreen(0.7, f(0.7)), Color.blue));
  }

  @Test
  public void startwertDialogNimmtNurWerteVon0Bis1() {
    Point p = it.XyToScreen(0.5, 0);
    klick(it, p.x, p.y, SHIFT);
    StartwertEingabe d = fenster(StartwertEingabe.class);
    JTextField feld = finde(d, JTextField.class, null);
    // The event is built ahead of time so that spaeter can send it while the error dialog is still
    // expected.
    KeyEvent enter = new KeyEvent(feld, KeyEvent.KEY_PRESSED, 0, 0, VK_ENTER, KeyEvent.CHAR_UNDEFINED);
    robotKlick(feld);
    bisGilt("Fokus im Startwert", feld::isFocusOwner);
    aufEdt(() -> feld.setText(zahl(1.5)));
    druecke(d, "OK");
    // 1.5 lies outside 0 to 1, so exactly one error dialog must come and be answered with OK.
    assertEquals(1, fehlerdialoge());
    // Enter with the same bad text has to raise its own error, again exactly one.
    spaeter(() -> feld.dispatchEvent(enter));
    assertEquals(1, fehlerdialoge());
    aufEdt(() -> feld.setText("x"));
    druecke(d, "OK");
    assertEquals(1, fehlerdialoge());
    // A rejected value leaves the dialog open, and Escape then closes it without storing anything.
    assertTrue(d.isShowing());
    taste(feld, VK_ESCAPE);
    assertFalse(d.isShowing());
    assertEquals(0, gl.startwerteAnzahl);

    klick(it, p.x, p.y, SHIFT);
    StartwertEingabe d2 = fenster(StartwertEingabe.class);
    druecke(d2, "Abbrechen");
    bisGilt("abgebrochen", () -> !d2.isShowing());
    assertEquals(0, gl.startwerteAnzahl);

    klick(it, p.x, p.y, SHIFT);
    startwertMitEnter(0.25);
    assertEquals(1, gl.startwerteAnzahl);
    // A value typed in the dialog is kept exactly, unlike a clicked one.
    assertEquals(0.25, gl.startwerte[0], 0);
  }

  @Test
  public void einzelschritteWachsenMitLeertasteUndReturnSchliesstAb() {
    modus("Einzelschritte");
    Point p = it.XyToScreen(0.2, 0);
    klick(it, p.x, p.y, SHIFT);
    startwertMitEnter(0.2);
    // In step mode the start value counts as step 1 before any Space is pressed.
    assertEquals(1, gl.schrittZaehler);
    double x = gl.startwerte[0];
    // the Enter's repaint shows only the start marker, as the click does
    assertFalse(farbeBei(bild(it), it, it.XyToScreen(x, f(x)), Color.red));
    taste(gl, VK_SPACE);
    // With no image passed, farbeBei reads the screen, so this checks what the step actually put
    // on the window.
    assertTrue(farbeBei(null, it, it.XyToScreen(x, f(x)), Color.red));
    assertFalse(farbeBei(null, it, it.XyToScreen(f(x), f(f(x))), Color.red));
    taste(gl, VK_SPACE);
    assertTrue(farbeBei(null, it, it.XyToScreen(f(x), f(f(x))), Color.red));
    // Two Spaces after the start value bring the counter to 3.
    assertEquals(3, gl.schrittZaehler);
    // While a trajectory is still unfinished, a plain click adds no new start value.
    klick(it, p.x + 50, p.y, 0);
    assertEquals(1, gl.startwerteAnzahl);
    // Enter finishes the trajectory and sets the counter back to 0, so the next click is accepted
    // again.
    taste(gl, VK_ENTER);
    assertEquals(0, gl.schrittZaehler);
    klick(it, p.x + 50, p.y, 0);
    assertEquals(2, gl.startwerteAnzahl);
  }

  /** Clicks a start value in step mode and presses Space for each of the 25 iterations. */
  private void allesSchritte(Component feld, Point p) {
    // The click sets the start value at step 1, and 25 Spaces then take it through all 25
    // iterations, which brings the counter back to 0.
    klick(feld, p.x, p.y, 0);
    for (int i = 0; i < 25; i++) {
      taste(gl, VK_SPACE);
    }
    assertEquals(0, gl.schrittZaehler);
  }

  @Test
  public void letzteLeertasteVollendetDieTrajektorieInJederAnsicht() {
    // The combined view shows the Iteration and Zeitserie views together, so a single step
    // sequence draws in both.
    aufEdt(() -> gl.combiAction.actionPerformed(null));
    modus("Einzelschritte");
    aufEdt(() -> {
      gl.buttonLeiste.muField.setText(zahl(3.33));
      gl.buttonLeiste.muField.postActionEvent();
      gl.validate();
    });
    bild(it);
    bild(zs);
    allesSchritte(it, it.XyToScreen(0.2, 0));
    double x = gl.startwerte[0];
    // Iteration 25 of mu 3.33 from the clicked x must show in red, so the last Space also drew the
    // end of the time series.
    assertTrue(farbeBei(null, zs, zs.XyToScreen(25, zs.LogGleichung(x, 3.33, 25)), Color.red));
    // No blue at iteration 0, since only one start value exists so far.
    assertFalse(farbeBei(null, zs, zs.XyToScreen(0, x), Color.blue));

    aufEdt(() -> {
      gl.zeitserieAction.actionPerformed(null);
      gl.validate();
    });
    bild(zs);
    Point q = zs.XyToScreen(0, 0.3);
    allesSchritte(zs, q);
    // After the finished trajectory, a click at height 0.7 is taken as the third start value.
    klick(zs, q.x, zs.XyToScreen(0, 0.7).y, 0);
    assertEquals(3, gl.startwerteAnzahl);
  }

  @Test
  public void zeitserieNimmtStartwerteAnDerHochachse() {
    aufEdt(() -> {
      gl.zeitserieAction.actionPerformed(null);
      gl.validate();
    });
    assertSame(zs, gl.grafikPane.getComponent(0));
    modus("Alle Iterationen");
    bild(zs);
    Point p = zs.XyToScreen(0, 0.4);
    // A plain click 10 pixels right of the vertical axis takes its height as the start value.
    klick(zs, p.x + 10, p.y, 0);
    assertEquals(0.4, gl.startwerte[0], 0.005);
    // A Shift-click left of the axis opens the dialog instead.
    klick(zs, p.x - 10, p.y, SHIFT);
    startwert(0.3);
    BufferedImage b = bild(zs);
    // At iteration 1 the time series shows f of the start value.
    assertTrue(farbeBei(b, zs, zs.XyToScreen(1, f(gl.startwerte[0])), Color.red));
    assertTrue(farbeBei(b, zs, zs.XyToScreen(1, f(0.3)), Color.blue));
  }

  @Test
  public void kombinationZeigtJedenStartwertInBeidenFeldern() {
    aufEdt(() -> {
      gl.combiAction.actionPerformed(null);
      gl.validate();
    });
    // Combined mode holds two components, one for each view.
    assertEquals(2, gl.grafikPane.getComponentCount());
    modus("Alle Iterationen");
    bild(it);
    bild(zs);
    Point p = zs.XyToScreen(0, 0.3);
    // A start value clicked in the time series must also show up in the iteration picture, and the
    // next test point checks the reverse direction.
    klick(zs, p.x, p.y, 0);
    double x = gl.startwerte[0];
    assertTrue(farbeBei(bild(it), it, it.XyToScreen(x, f(x)), Color.red));
    Point q = it.XyToScreen(0.6, 0);
    klick(it, q.x, q.y, 0);
    x = gl.startwerte[1];
    assertTrue(farbeBei(bild(zs), zs, zs.XyToScreen(1, f(x)), Color.blue));
  }

  @Test
  public void muUndIterationenWerdenUebernommen() {
    ButtonLeiste bl = gl.buttonLeiste;
    aufEdt(() -> bl.muSlider.setValue(250));
    // Moving the slider sets mu straight away and writes it into the text field in the locale's
    // format.
    assertEquals(2.5, gl.mu, 0);
    assertEquals(zahl(2.5), bl.muField.getText());
    aufEdt(() -> {
      bl.muField.setText(zahl(3.5));
      bl.muField.postActionEvent();
      bl.maxItField.setText("40");
      bl.maxItField.postActionEvent();
    });
    assertEquals(3.5, gl.mu, 0);
    assertEquals(350, bl.muSlider.getValue());
    assertEquals(40, gl.maxIterationen);
    // With mu 3.5 the parabola peaks at 3.5 · 0.5 · 0.5 = 0.875.
    assertTrue(farbeBei(bild(it), it, it.XyToScreen(0.5, 0.875), Color.black));
  }

  @Test
  public void falscheEingabeGibtEinenFehlerUndLaesstDenWert() {
    ButtonLeiste bl = gl.buttonLeiste;
    // The test expects the program to reject each of these texts: 3 and abc for the iteration
    // count, 5 and abc for mu.
    String[][] falsch = {{"3", "abc"}, {zahl(5), "abc"}};
    JTextField[] felder = {bl.maxItField, bl.muField};
    for (int i = 0; i < 2; i++) {
      JTextField feld = felder[i];
      String alt = feld.getText();
      for (String text : falsch[i]) {
        robotKlick(feld);
        bisGilt("Fokus im Feld", feld::isFocusOwner);
        aufEdt(() -> feld.setText(text));
        // Posted later because the error dialog is modal and would block the test thread.
        spaeter(feld::postActionEvent);
        assertEquals(text, 1, fehlerdialoge());
        // After a rejected entry the field shows its old text again, and mu and the iteration
        // count stay at start's values.
        assertEquals(alt, feld.getText());
        assertEquals(25, gl.maxIterationen);
        assertEquals(4, gl.mu, 0);
      }
    }
  }

  @Test
  public void startwerteLoeschenUndNeuLeerenDasBild() {
    modus("Alle Iterationen");
    Point p = it.XyToScreen(0.2, 0);
    klick(it, p.x, p.y, 0);
    Point q = it.XyToScreen(gl.startwerte[0], f(gl.startwerte[0]));
    assertTrue(farbeBei(bild(it), it, q, Color.red));
    aufEdt(() -> gl.buttonLeiste.neuButton.doClick());
    assertEquals(0, gl.startwerteAnzahl);
    assertFalse(farbeBei(bild(it), it, q, Color.red));
    klick(it, p.x, p.y, 0);
    // The Datei > Neu action empties the start values the same way the button does.
    aufEdt(() -> gl.neuAction.actionPerformed(null));
    assertEquals(0, gl.startwerteAnzahl);
  }

  /** Shows the Feigenbaum view with its default range, as Datei > Neu there gives it. */
  private Feigenbaum feigenbaum() {
    aufEdt(() -> {
      gl.feigenbaumAction.actionPerformed(null);
      gl.validate();
      // Datei > Neu in this view resets the range to the default of mu 2.5 to 4.
      gl.neuAction.actionPerformed(null);
    });
    return gl.feigenbaum;
  }

  @Test
  public void feigenbaumWirdImHintergrundBerechnet() {
    Feigenbaum fb = feigenbaum();
    assertEquals(Statics.FEIGENBAUM, gl.whatDisplayed);
    assertEquals("Feigenbaumdarstellung der Logistischen Gleichung", gl.getTitle());
    CalcFeigenbaum alt = fb.calcFeigenbaum;
    // Each recalculation replaces the CalcFeigenbaum, so the check below uses the new object c.
    aufEdt(() -> finde(gl.buttonLeiste, JButton.class, "neu rechnen").doClick());
    CalcFeigenbaum c = fb.calcFeigenbaum;
    assertNotSame(alt, c);
    // mu = 3.3 has the cycle 0.4794, 0.8236; once drawn, the columns left of it are done
    bisGilt("gerechnet bis 3,3",
            () -> c.bild != null && farbeBei(c.bild, fb, c.XyToScreen(3.3, 0.8236), Color.blue));
    // Below 3 there is one fixed point, 1 − 1/mu, which is about 0.6429 at mu 2.8.
    assertTrue(farbeBei(c.bild, fb, c.XyToScreen(2.8, 1 - 1 / 2.8), Color.blue));
    assertTrue(farbeBei(c.bild, fb, c.XyToScreen(3.2, 0.5130), Color.blue));
    assertTrue(farbeBei(c.bild, fb, c.XyToScreen(3.2, 0.7995), Color.blue));
    // 0.65 lies between the two branches of the 2-cycle at 3.2, so nothing is drawn there.
    assertFalse(farbeBei(c.bild, fb, c.XyToScreen(3.2, 0.65), Color.blue));
    // The current mu, 4 from start, is marked by a red vertical line.
    assertTrue(farbeBei(bild(fb), fb, new Point(fb.XyToScreen(4, 0).x, fb.getHeight() / 2), Color.red));
  }

  @Test
  public void feigenbaumMuSetzenPerKlickUndZiehen() {
    Feigenbaum fb = feigenbaum();
    aufEdt(() -> gl.buttonLeiste.setMuButton.doClick());
    Point p = fb.XyToScreen(3.3, 0);
    klick(fb, p.x, fb.getHeight() - 30, 0);
    // The tolerance is two pixels' worth of mu.
    assertEquals(3.3, gl.mu, 2 * fb.XFaktor);
    assertEquals(gl.mu, zahlIn(gl.buttonLeiste.muField), 1e-7);
    // The mu line moves to the new value and shows red there.
    assertTrue(farbeBei(bild(fb), fb, new Point(fb.XyToScreen(gl.mu, 0).x, 100), Color.red));
    Point q = fb.XyToScreen(3.6, 0);
    // a click without a drag in another mode leaves mu
    aufEdt(() -> finde(gl.buttonLeiste, JRadioButton.class, "verkleinern").doClick());
    klick(fb, q.x, 100, 0);
    assertEquals(3.3, gl.mu, 2 * fb.XFaktor);
    aufEdt(() -> gl.buttonLeiste.setMuButton.doClick());
    // Sent as a press, drag and release, so the mu set is where the drag ended: 3.6.
    maus(fb, MOUSE_PRESSED, p.x, 100, 0);
    maus(fb, MOUSE_DRAGGED, q.x, 110, 0);
    maus(fb, MOUSE_RELEASED, q.x, 110, 0);
    assertEquals(3.6, gl.mu, 2 * fb.XFaktor);
    assertEquals(gl.mu, zahlIn(gl.buttonLeiste.muField), 1e-7);
  }

  private static double zahlIn(JTextField feld) {
    try {
      return NumberFormat.getInstance().parse(feld.getText()).doubleValue();
    } catch (java.text.ParseException e) {
      throw new AssertionError(e);
    }
  }

  /** Drags with the mouse from one point of the diagram to another, with the given action. */
  private void ziehe(Feigenbaum fb, String aktion, double mu1, double y1, double mu2, double y2) {
    aufEdt(() -> finde(gl.buttonLeiste, JRadioButton.class, aktion).doClick());
    Point a = fb.XyToScreen(mu1, y1);
    Point b = fb.XyToScreen(mu2, y2);
    maus(fb, MOUSE_PRESSED, a.x, a.y, 0);
    maus(fb, MOUSE_DRAGGED, b.x, b.y, 0);
    maus(fb, MOUSE_RELEASED, b.x, b.y, 0);
  }

  /**
   * The tolerances allow for ranges that come from pixel positions.
   */
  private static void bereich(Feigenbaum fb, double muAnf, double muEnd, double yMin, double yMax) {
    assertEquals(muAnf, fb.MuAnf, 0.01);
    assertEquals(muEnd, fb.MuEnd, 0.01);
    assertEquals(yMin, fb.YMinFeig, 0.01);
    assertEquals(yMax, fb.YMaxFeig, 0.01);
    // XFaktor is mu per pixel over the width less 40 pixels of margin; with width 540 and the
    // default range this is 1.5 / 500 = 0.003.
    assertEquals((fb.MuEnd - fb.MuAnf) / (fb.getWidth() - 40), fb.XFaktor, 1e-12);
  }

  @Test
  public void feigenbaumVergroessernVerkleinernVerschiebenUndEscape() {
    Feigenbaum fb = feigenbaum();
    // The drag runs from right to left and bottom to top, yet the range still comes out in
    // ascending order.
    ziehe(fb, "vergrößern", 3.6, 0.2, 3.0, 0.8);
    bereich(fb, 3.0, 3.6, 0.2, 0.8);
    // The background calculation receives the new range.
    assertEquals(fb.MuAnf, fb.calcFeigenbaum.MuAnf, 0);
    // Resets to 2.5 to 4 and 0 to 1 before the zoom out.
    aufEdt(() -> gl.neuAction.actionPerformed(null));
    ziehe(fb, "verkleinern", 3.0, 0.75, 3.75, 0.25);
    // The dragged box is half of the default width (1.5) and half of its height (1), so the span
    // doubles to 3 by 2.
    bereich(fb, 1.5, 4.5, -0.5, 1.5);
    ziehe(fb, "verschieben", 3.0, 0.5, 3.3, 0.6);
    // A drag of +0.3 in mu and +0.1 in y moves the range by −0.3 and −0.1.
    bereich(fb, 1.2, 4.2, -0.6, 1.4);
    Point a = fb.XyToScreen(3.0, 0.5);
    maus(fb, MOUSE_PRESSED, a.x, a.y, 0);
    maus(fb, MOUSE_DRAGGED, a.x + 80, a.y + 40, 0);
    // Escape in the middle of the drag cancels it, so the release changes nothing.
    taste(gl, VK_ESCAPE);
    maus(fb, MOUSE_RELEASED, a.x + 80, a.y + 40, 0);
    bereich(fb, 1.2, 4.2, -0.6, 1.4);
  }

  /** Presses Einstellungen; the dialog's fields in the order µ, Y Anfang, Y Ende, It., Tr., µ Ende. */
  private JTextField[] einstellungen() {
    // Posted later because the settings dialog is modal.
    spaeter(() -> gl.buttonLeiste.parameterButton.doClick());
    FBParameterEingabe d = fenster(FBParameterEingabe.class);
    JTextField[] f = new JTextField[6];
    int i = 0;
    // Only text fields are kept, in the content pane's order, which the six indices depend on.
    for (Component k : d.getContentPane().getComponents()) {
      if (k instanceof JTextField) {
        f[i++] = (JTextField) k;
      }
    }
    return f;
  }

  @Test
  public void feigenbaumEinstellungen() {
    Feigenbaum fb = feigenbaum();
    JTextField[] f = einstellungen();
    FBParameterEingabe d = fenster(FBParameterEingabe.class);
    // The first field holds mu start, 2.5 in the default range.
    assertEquals(zahl(2.5), f[0].getText());
    aufEdt(() -> {
      f[0].setText(zahl(3));
      f[5].setText(zahl(3.5));
    });
    druecke(d, "OK");
    bisGilt("Dialog zu", () -> !d.isShowing());
    // OK with mu start 3 and mu end 3.5 applies the range right away and passes it to the
    // calculation.
    bereich(fb, 3.0, 3.5, 0, 1);
    assertEquals(3.0, fb.calcFeigenbaum.MuAnf, 0);

    JTextField[] f2 = einstellungen();
    FBParameterEingabe d2 = fenster(FBParameterEingabe.class);
    JTextField iterationen = f2[3];
    aufEdt(() -> iterationen.setText("x"));
    druecke(d2, "OK");
    AutoDialog fehler = fenster(AutoDialog.class);
    // The bad entry gives an error dialog while the settings dialog stays open.
    assertEquals("Fehler bein Einlesen des 5. Wertes.", fehler.typeLabel.getText());
    druecke(fehler, "OK");
    bisGilt("Fehler zu", () -> !fehler.isShowing());
    assertTrue(d2.isShowing());
    druecke(d2, "Voreinstellung");
    // Voreinstellung puts the defaults back into the fields, 200 iterations and mu start 2.5,
    // without closing the dialog.
    bisGilt("Voreinstellung", () -> iterationen.getText().equals("200"));
    assertEquals(zahl(2.5), f2[0].getText());
    taste(d2, VK_ESCAPE);
    assertFalse(d2.isShowing());
    // Neither Escape nor Cancel changes the range that is already applied.
    bereich(fb, 3.0, 3.5, 0, 1);

    einstellungen();
    FBParameterEingabe d3 = fenster(FBParameterEingabe.class);
    druecke(d3, "Cancel");
    bisGilt("Dialog zu", () -> !d3.isShowing());
    bereich(fb, 3.0, 3.5, 0, 1);
  }

  @Test
  public void neuImFeigenbaumPasstMausUndMuLinieAnDieNeuenAchsen() {
    Feigenbaum fb = feigenbaum();
    ziehe(fb, "vergrößern", 3.19, 0.9, 3.56, 0.1);
    aufEdt(() -> gl.neuAction.actionPerformed(null));
    assertEquals(2.5, fb.MuAnf, 0);
    assertEquals(4.0, fb.MuEnd, 0);
    aufEdt(() -> gl.buttonLeiste.setMuButton.doClick());
    // under the label 3.1 of the default axes, which run from 2.5 at x = 28 to 4 at width - 12
    int x = 28 + (int) Math.round((3.1 - 2.5) / 1.5 * (fb.getWidth() - 40));
    klick(fb, x, fb.getHeight() - 25, 0);
    assertEquals(3.1, gl.mu, 0.005);
  }

  /** Answers the program's file dialog with a file name, as a user types it and confirms. */
  private void speichern(File datei) {
    // Posted later because the file dialog is modal.
    spaeter(() -> gl.saveAction.actionPerformed(null));
    FileDialog fd = fenster(FileDialog.class);
    // The dialog's name field is found by its proposed file name, and only once the dialog's own
    // fields exist.
    bisGilt("Dateiname", () -> finde(fd, TextField.class, "LogGlPic.jpg") != null);
    TextField name = finde(fd, TextField.class, "LogGlPic.jpg");
    aufEdt(() -> {
      name.setText(datei.getPath());
      // An action event on the name field confirms the dialog the way Enter does.
      name.dispatchEvent(new ActionEvent(name, ActionEvent.ACTION_PERFORMED, datei.getPath()));
    });
  }

  @Test
  public void bildSpeichernSchreibtJpeg() throws Exception {
    File datei = new File(tmp.getRoot(), "bild.jpg");
    speichern(datei);
    // The file is written after the dialog closes, so the test waits until it has content.
    bisGilt("Datei geschrieben", () -> datei.length() > 0);
    BufferedImage b = ImageIO.read(datei);
    // The saved picture has the grafikPane's size, so the whole graphics area is saved.
    assertEquals(gl.grafikPane.getWidth(), b.getWidth());
    assertEquals(gl.grafikPane.getHeight(), b.getHeight());

    // A folder cannot be written as a file, so this must produce the error dialog.
    speichern(tmp.newFolder("ordner"));
    AutoDialog fehler = fenster(AutoDialog.class);
    assertEquals("Kann die Datei nicht schreiben.", fehler.textLabel.getText());
    druecke(fehler, "OK");
    bisGilt("Fehler zu", () -> !fehler.isShowing());
  }

  /** A printer for the print dialogs, which CUPS would offer; it prints nothing itself. */
  private static final PrintService DRUCKER = (PrintService) Proxy.newProxyInstance(
      BedienungTest.class.getClassLoader(), new Class<?>[] {PrintService.class}, (p, m, a) -> {
        // Answers only what the print dialogs ask of a service; every other method gives false or
        // null.
        switch (m.getName()) {
          case "getName":
          case "toString":
            return "Testdrucker";
          case "isDocFlavorSupported":
            return true;
          case "getSupportedDocFlavors":
            return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                                    DocFlavor.SERVICE_FORMATTED.PAGEABLE};
          case "getAttributes":
            return new HashPrintServiceAttributeSet();
          case "equals":
            // A proxy equals only itself, which keeps lookups and selection consistent.
            return p == a[0];
          case "hashCode":
            return 1;
          default:
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });

  static {
    // Registered once when the class loads, so PrinterJob's dialogs have a printer to offer even
    // on a machine without one.
    PrintServiceLookup.registerService(DRUCKER);
  }

  /** The print job that LogGl hands its Printable to; it prints pages 0 and 1 into pictures. */
  static class Druckauftrag extends PrinterJob {
    PageFormat format;
    Printable druckbar;
    int[] seiten;
    /**
     * Kept as a field so the test can read what page 0 drew.
     */
    BufferedImage seite0 = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);

    public void setPrintable(Printable p, PageFormat f) {
      druckbar = p;
      format = f;
    }

    public boolean printDialog() {
      return true;
    }

    public void print() throws java.awt.print.PrinterException {
      BufferedImage seite1 = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
      // LogGl's Printable must report page 0 as existing and page 1 as missing, meaning one page.
      seiten = new int[] {druckbar.print(seite0.createGraphics(), format, 0),
                          druckbar.print(seite1.createGraphics(), format, 1)};
    }

    public void setPrintable(Printable p) { }
    public void setPageable(Pageable p) { }
    public PageFormat pageDialog(PageFormat p) { return p; }
    public PageFormat defaultPage(PageFormat p) { return p; }
    public PageFormat validatePage(PageFormat p) { return p; }
    public void setCopies(int c) { }
    public int getCopies() { return 1; }
    public String getUserName() { return ""; }
    public void setJobName(String s) { }
    public String getJobName() { return ""; }
    public void cancel() { }
    public boolean isCancelled() { return false; }
  }

  /** Presses the default button of the JDK's print or page dialog. */
  private static void druckdialogBestaetigen() {
    JDialog[] d = new JDialog[1];
    bisGilt("Druckdialog", () -> {
      for (Window w : Window.getWindows()) {
        // The dialog is found by the JDK class name because it is not a public type.
        if (w.isShowing() && w.getClass().getName().equals("sun.print.ServiceDialog")) {
          d[0] = (JDialog) w;
        }
      }
      return d[0] != null;
    });
    // Clicked later because pressing it ends the modal dialog's event loop.
    spaeter(() -> d[0].getRootPane().getDefaultButton().doClick());
    bisGilt("Druckdialog zu", () -> !d[0].isShowing());
  }

  @Test
  public void papierformatUndDruckenGebenDieGrafikAufEineSeite() {
    // With the format cleared, the only way it can be set again is through the page dialog.
    gl.pageFormat = null;
    spaeter(() -> gl.pageSetupAction.actionPerformed(null));
    druckdialogBestaetigen();
    assertNotNull(gl.pageFormat);

    PrinterJob echt = gl.printJob;
    Druckauftrag auftrag = new Druckauftrag();
    gl.printJob = auftrag;
    gl.pageFormat = null;
    try {
      // doPrint opens the modal print dialog, so it is queued rather than waited on.
      spaeter(gl::doPrint);
      druckdialogBestaetigen();
      bisGilt("gedruckt", () -> auftrag.seiten != null);
    } finally {
      // The real job is put back in any case, because the later tests use the same window.
      gl.printJob = echt;
    }
    assertNotNull(auftrag.format);
    assertEquals(Printable.PAGE_EXISTS, auftrag.seiten[0]);
    assertEquals(Printable.NO_SUCH_PAGE, auftrag.seiten[1]);
    // the pane's lower right part, the x-axis' end at x = 1, lands inside the imageable area
    PageFormat f = auftrag.format;
    // Scales the pane to fit the imageable area while keeping its aspect ratio. For example, 468
    // by 648 for a 600 by 400 pane gives min(0.78, 1.62) = 0.78.
    double faktor = Math.min(f.getImageableWidth() / gl.grafikPane.getWidth(),
                             f.getImageableHeight() / gl.grafikPane.getHeight());
    Point p = it.XyToScreen(1, 0);
    // XyToScreen returns coordinates within it, so its offset in the pane is added.
    p.translate(it.getX(), it.getY());
    Point q = new Point((int) (f.getImageableX() + faktor * p.x), (int) (f.getImageableY() + faktor * p.y));
    assertTrue(q.x < f.getImageableX() + f.getImageableWidth());
    assertTrue(q.y < f.getImageableY() + f.getImageableHeight());
    assertTrue(farbeBei(auftrag.seite0, it, q, Color.black));
  }

  @Test
  public void ueberZeigtIconNameVersionUndAutor() {
    aufEdt(() -> gl.aboutAction.actionPerformed(null));
    AboutBox a = fenster(AboutBox.class);
    try {
      assertEquals(32, ((ImageIcon) finde(a, JLabel.class, null).getIcon()).getIconWidth());
      assertEquals("LogGl", a.programName.getText());
      assertEquals("Version 1.0", a.programVersion.getText());
      // Only the © prefix is checked, not the rest of the author text.
      assertTrue(a.programAuthor.getText().startsWith("\u00a9 "));
    } finally {
      aufEdt(() -> a.setVisible(false));
    }
  }

  @Test
  public void beendenUndFensterSchliessenEndenMitStatus0() throws Exception {
    for (String wie : new String[] {"beenden", "schliessen"}) {
      // Runs main in a child JVM, because the program ends its own JVM, which would also end the
      // tests.
      Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                     System.getProperty("java.class.path"), "BedienungTest", wie)
          .inheritIO().start();
      // waitFor returns false if the child is still running after 60 seconds.
      assertTrue(wie, p.waitFor(60, TimeUnit.SECONDS));
      assertEquals(wie, 0, p.exitValue());
    }
  }

  /** Starts LogGl and ends it by Datei > Programm beenden or by closing the window. */
  public static void main(String[] args) {
    LogGl gl = gl();
    aufEdt(() -> {
      // If the program calls System.exit during this action, invokeAndWait never returns and the
      // process ends with the program's status.
      if (args[0].equals("beenden")) {
        finde(gl.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class, "Programm beenden")
            .doClick();
      } else {
        gl.dispatchEvent(new WindowEvent(gl, WindowEvent.WINDOW_CLOSING));
      }
    });
    // Reached only if the program did not end, and status 2 then makes the test fail.
    System.exit(2);
  }

  @Test
  public void parameterDialogAlleinGestartet() throws Exception {
    // Run on its own thread so that the test thread can find and answer the dialog.
    Thread t = new Thread(() -> FBParameterEingabe.main(new String[0]));
    t.start();
    FBParameterEingabe d = fenster(FBParameterEingabe.class);
    assertEquals("Parameter Eingabe", d.getTitle());
    assertNotNull(finde(d, JButton.class, "Voreinstellung"));
    druecke(d, "Cancel");
    // After Cancel the thread must finish within 20 seconds.
    t.join(20000);
    assertFalse(t.isAlive());
  }
}
