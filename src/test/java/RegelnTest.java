/*
 * Tests the logistic map, the mappings between screen and world coordinates, the limits of the
 * input fields and step mode by driving the program's classes directly. Each coordinate test sets
 * a size and calls CalcFakVersch before it maps any point. The field and step tests change the
 * shared object from gl(), so their finally blocks reset it for later tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The rules the program rests on: the map, the screen and world mappings, field limits, step mode. */
public class RegelnTest extends Programm {
  /**
   * Lets the three LogGleichung method references be checked in one loop: start value x, parameter
   * mu and n iterations.
   */
  interface Gleichung {
    double f(double x, double mu, int n);
  }

  @Test
  public void logistischeGleichungInAllenDreiDarstellungen() {
    Gleichung[] g = {new Iteration(null)::LogGleichung, new Zeitserie(null)::LogGleichung,
                     new CalcFeigenbaum(null)::LogGleichung};
    for (Gleichung l : g) {
      assertEquals(0.75, l.f(0.5, 3, 1), 0);
      // With n = 0 the start value comes back unchanged.
      assertEquals(0.3, l.f(0.3, 2, 0), 0);
      // 4·0.5·0.5 = 1, then 4·1·0 = 0, which is exact in floating point.
      assertEquals(0, l.f(0.5, 4, 2), 0);
      // 1 − 1/mu is the fixed point, since mu·x·(1 − x) = mu·x·(1/mu) = x; the tolerance absorbs
      // rounding over 50 steps.
      assertEquals(1 - 1 / 2.8, l.f(1 - 1 / 2.8, 2.8, 50), 1e-12);
    }
  }

  /**
   * Allows one pixel of rounding on each axis.
   */
  private static void nahe(int x, int y, Point p) {
    assertTrue(p.toString(), Math.abs(p.x - x) <= 1 && Math.abs(p.y - y) <= 1);
  }

  @Test
  public void bildschirmUndWeltKoordinaten() {
    Iteration it = new Iteration(null);
    it.setSize(640, 430);
    it.CalcFakVersch(it);
    nahe(28, 410, it.XyToScreen(0, 0));
    nahe(628, 10, it.XyToScreen(1, 1));
    // 328 = 28 + 300 and 210 = 410 − 200, the centre of the 600 by 400 plot.
    assertEquals(0.5, it.ScreenToXy(328, 210)[0], 1e-9);
    assertEquals(0.5, it.ScreenToXy(328, 210)[1], 1e-9);

    LogGl gl = gl();
    Zeitserie zs = new Zeitserie(gl);
    zs.setSize(440, 330);
    zs.CalcFakVersch(zs);
    nahe(28, 310, zs.XyToScreen(0, 0));
    nahe(428, 10, zs.XyToScreen(gl.maxIterationen, 1));

    Feigenbaum fb = new Feigenbaum(gl);
    fb.setSize(440, 330);
    fb.CalcFakVersch();
    fb.berechne();
    CalcFeigenbaum c = fb.calcFeigenbaum;
    c.CalcFakVersch();
    nahe(28, 310, fb.XyToScreen(2.5, 0));
    nahe(428, 10, fb.XyToScreen(4, 1));
    // Both objects must give the same mapping once each has run CalcFakVersch.
    assertEquals(c.XyToScreen(3.3, 0.6), fb.XyToScreen(3.3, 0.6));
    // mu runs from 2.5 to 4 over 400 pixels, so 200 pixels gives 3.25; 150 of 300 pixels up gives
    // 0.5.
    assertEquals(3.25, fb.ScreenToXy(228, 160)[0], 1e-9);
    assertEquals(0.5, fb.ScreenToXy(228, 160)[1], 1e-9);
  }

  @Test
  public void felderNehmenDieGrenzenUndSchneidenIterationenAb() {
    ButtonLeiste bl = gl().buttonLeiste;
    try {
      aufEdt(() -> {
        bl.muField.setText(zahl(0));
        bl.maxItField.setText("5");
        bl.readTextFields();
      });
      assertEquals(0, bl.mu, 0);
      assertEquals(5, bl.maxIterationen);
      aufEdt(() -> {
        bl.muField.setText(zahl(4));
        // 7.9 is cut down to 7.
        bl.maxItField.setText(zahl(7.9));
        bl.readTextFields();
      });
      assertEquals(4, bl.mu, 0);
      assertEquals(7, bl.maxIterationen);
      aufEdt(() -> bl.muField.setText(zahl(4.01)));
      // spaeter is used because a bad value opens an error dialog; mu keeps 4.
      spaeter(bl::readTextFields);
      assertEquals(1, fehlerdialoge());
      assertEquals(4, bl.mu, 0);
      // 4.9 is below the accepted 5, so 7 stays.
      aufEdt(() -> bl.maxItField.setText(zahl(4.9)));
      spaeter(bl::readTextFields);
      assertEquals(1, fehlerdialoge());
      assertEquals(7, bl.maxIterationen);
    } finally {
      aufEdt(() -> {
        bl.muField.setText(zahl(4));
        bl.maxItField.setText("25");
        bl.readTextFields();
      });
    }
  }

  @Test
  public void schrittmodusKuerztNurDieNeuesteTrajektorie() {
    LogGl gl = gl();
    Iteration it = new Iteration(gl);
    it.setSize(640, 430);
    Zeitserie zs = new Zeitserie(gl);
    zs.setSize(640, 430);
    aufEdt(() -> {
      gl.mu = 4;
      gl.maxIterationen = 25;
      gl.startwerte[0] = 0.2;
      gl.startwerte[1] = 0.7;
      gl.startwerteAnzahl = 2;
      gl.schrittZaehler = 3;
    });
    try {
      BufferedImage b = bild(it);
      // 0.2 is complete (red): 0.64, 0.9216, 0.2890...; 0.7 (blue) stops after two steps
      assertTrue(farbeBei(b, it, it.XyToScreen(0.9216, 4 * 0.9216 * 0.0784), Color.red));
      assertTrue(farbeBei(b, it, it.XyToScreen(0.84, 0.5376), Color.blue));
      // 4·0.5376·0.4624 ≈ 0.99434 would be the third step, which is not drawn.
      assertFalse(farbeBei(b, it, it.XyToScreen(0.5376, 0.99434), Color.blue));
      b = bild(zs);
      assertTrue(farbeBei(b, zs, zs.XyToScreen(25, zs.LogGleichung(0.2, 4, 25)), Color.red));
      assertTrue(farbeBei(b, zs, zs.XyToScreen(2, 0.5376), Color.blue));
      assertFalse(farbeBei(b, zs, zs.XyToScreen(3, 0.99434), Color.blue));
    } finally {
      aufEdt(() -> {
        gl.schrittZaehler = 0;
        gl.startwerteAnzahl = 0;
      });
    }
  }
}
