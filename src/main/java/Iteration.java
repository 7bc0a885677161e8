import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;

////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
//                                                                            //
//   class Iteration                                                          //
//                                                                            //
//   Schaubild der logistischen Gleichung                                     //
//                                                                            //
//                                                                            //
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
class Iteration extends JPanel {
      
  /**
   * Set in each paint to height minus 20, the same row XyToScreen gives for y = 0, so the drawn
   * x-axis and the click test in mouseClickedHandler agree.
   */
  protected int untereGrenze; // Position der x-Achse auf dem Bildschirm
  protected int i;             // Zählvariablen
  protected int it;
  protected double wert;
  
  protected double XVersch;   // für die Hilfsfunktionen
  protected double YVersch;
  protected double XFaktor;
  protected double YFaktor;
  protected Point point1;
  protected Point point2;
  protected double[] vect1;
  protected double[] vect2;
  protected int[] pointsx;
  protected int[] pointsy;
  
  protected String str;      // für die Achsenbeschriftung
  
  protected LogGl Main;              // für Zugriff auf Parameter in der Hauptklasse

  protected int farbIndex;          // Bestimmt die Farbe der Trajektorie
  /**
   * Must equal Farbe.length: farbIndex runs up to maxFarbIndex - 1 and then wraps to 0.
   */
  protected int maxFarbIndex = 6;  // Anzahl der Farben
  protected Color[] Farbe = {Color.black, Color.red, Color.blue, Color.green,
                             Color.cyan, Color.magenta};

  /**
   * While true, paint returns at once and the panel is not even cleared.
   */
  protected boolean nopaint;  // setze auf true, um das Neuzeichnen zu
                              // unterdrücken

///// Konstruktor /////
  public Iteration(LogGl m){
    // Only the reference is kept here; mu, startwerte and the step counter are read from it on
    // every click and paint.
    Main = m;   // Zugriff auf Parameter von außen
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        mouseClickedHandler(e);
      }
    });
    setToolTipText("Zur Eingabe der Startwerte klicken Sie auf die "+
                   "Rechtswertachse (Shift-Klick für numerische Eingabe).");
  } // Konstruktor
   
///////////////////
//  Hilfsfunktionen
///////////////////

////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //  protected void CalcFakVersch()                                        //
  //                                                                        //
  //  bestimmt Zoom-Faktor und Verschiebung für die Grafik, damit die       //
  //  Berechnungen von "Welt" in Koordinaten                                //
  //  des "AnzeigePanel"s und umgekehrt ablaufen können                     //
  ////////////////////////////////////////////////////////////////////////////
  protected void CalcFakVersch(JPanel gp) {
    // Maps world [0,1] to a 40 pixel narrower width; e.g. width 640 gives XFaktor = 1/600, so x =
    // 0 lands at pixel 28 and x = 1 at 628. Needs a panel wider than 40 and taller than 30 pixels.
    XFaktor = 1. / (gp.getWidth()-40);
    YFaktor = -1. / (gp.getHeight()-30);
    XVersch= - 28. * XFaktor;
    // YFaktor is negative because screen y grows downward; with height 430, y = 1 lands at row 10
    // and y = 0 at row 410, i.e. height minus 20.
    YVersch= 1. - 10. * YFaktor;
  } // CalcFakVersch


  ////////////////////////////////////////////////////////////////////////////
  //  protected Point XyToScreen(double x, double y)                        //
  //                                                                        //
  //  bestimmt die Position, an der ein Punkt auf dem Bildschirm            //
  //  gezeichnet werden muss, bezogen auf die linke obere Ecke des Panels   //
  //  wird benötigt, um Objekte aus der "Welt" ins Panel (Y zeigt hinab!)   //
  //  richtig einzuzeichnen                                                 //
  ////////////////////////////////////////////////////////////////////////////
  protected Point XyToScreen(double x, double y) {
    Point point = new Point();
    // The cast truncates toward zero, so round trips through ScreenToXy can be off by a fraction
    // of a pixel.
    point.x = (int) ((x - XVersch) / XFaktor);
    point.y = (int) ((y - YVersch) / YFaktor);
    return point;
  } // XyToScreen



  ////////////////////////////////////////////////////////////////////////////
  //  protected double[] ScreenToXy(int xscreen, int yscreen)               //
  //                                                                        //
  //  bestimmt die Koordinaten eines Bildschirmpunktes bez. der "Welt"      //
  ////////////////////////////////////////////////////////////////////////////
  protected double[] ScreenToXy(int xscreen, int yscreen)
  {
    double[] v = new double[2];
    // Inverse of XyToScreen for the factors from the last CalcFakVersch call; v[0] is x and v[1]
    // is y.
    v[0]  = xscreen * XFaktor + XVersch;
    v[1] = yscreen * YFaktor + YVersch;
    return v;
  } // ScreenToXy

  ////////////////////////////////////////////////////////////////////////////
  //  public double LogGleichung(double xstart, double par, int it)         //
  //                                                                        //
  //  Iterationsgleichung, it-fach angewendet                               //
  ////////////////////////////////////////////////////////////////////////////
  public double LogGleichung(double xstart, double par, int it) {
    // With it = 0, xstart comes back unchanged; for par in [0,4] and xstart in [0,1] every iterate
    // stays in [0,1].
    double fn = xstart;

    for (int i = 0; i < it; i++) {
      fn = par * fn * (1 - fn);
    }
    return fn;
  } // LogGleichung



  ////////////////////////////////////////////////////////////////////////////
  //  Maus-Events                                                           //
  ////////////////////////////////////////////////////////////////////////////
  public void mouseClickedHandler(MouseEvent e) {

//// wird gerade Zeitserie gezeichnet, Mausklick ignoriert
    if (Main.schrittZaehler > 0) {
      // While a trajectory is drawn step by step, clicks must not add start values.
      return;
    }

//// Klick daneben, Click ignoriert
    point1 = XyToScreen(0, 0);
    // Only clicks within 20 pixels above or below the x-axis row count as a start value.
    if (Math.abs(e.getY() - point1.y) > 20) {
      return;
    }

    if (e.isShiftDown()) {

//// Shift-Click, Startwert wird in Dialog eingegeben
      vect1 = ScreenToXy(e.getX(), e.getY());
      // The dialog opens with the clicked x and takes only a value from 0 to 1.
      StartwertEingabe eingabe = new StartwertEingabe((JFrame) getTopLevelAncestor(),
                                                        true, vect1[0]);
      eingabe.setLocation(e.getX(), e.getY());
      eingabe.showEingabe();
      if (eingabe.canceled) {
        return;
      }
      // Appended at the current count, which is raised afterwards, so startwerteAnzahl - 1 indexes
      // the newest value below.
      Main.startwerte[Main.startwerteAnzahl] = eingabe.wert;
      Main.startwerteAnzahl++;

    }else{

//// Klick, Click wird ausgewertet
      vect1 = ScreenToXy(e.getX(), e.getY());

      // Clicks left of the origin or right of x = 1 are pinned to the interval ends.
      if (vect1[0] < 0) {
        vect1[0] = 0;
      }
      if (vect1[0] > 1) {
        vect1[0] = 1;
      }
      Main.startwerte[Main.startwerteAnzahl] = vect1[0];
      Main.startwerteAnzahl++;
  
    } // if isShiftDown
//// gemeinsamer Teil
    switch (Main.buttonLeiste.wieZeichnen) {
      // NOTHING only stores the value; it shows up with the next repaint.
      case Statics.NOTHING:
        break;
      // schrittZaehler = 1 makes zeichneTrajektorie draw just the start marker; each Space in
      // LogGl.keyEventHandler then adds a step.
      case Statics.SCHRITTWEISE:
 // schrittweise zeichnen
        Main.schrittZaehler = 1;
        zeichneTrajektorie(Main.startwerte[Main.startwerteAnzahl - 1], Statics.SCHRITTWEISE);

        // A NullPointerException from the time-series panel is ignored so the iteration drawing
        // still stands.
        try {
          Main.zeitserie.zeichneTrajektorie(Main.startwerte[Main.startwerteAnzahl - 1], Statics.SCHRITTWEISE);
        }
        catch (java.lang.NullPointerException ex) {
        }

        break;

      case Statics.SCHNELL:
        repaint();
        Main.zeitserie.repaint();
        break;
    }
  } // mouseClicked

//////////////////////
//  Grafik für Display
//////////////////////
  public void paint(Graphics g) {

    if (nopaint) {
      return;
    }
    
//// Zoom-Faktor und Verschiebung neuberechnen
    CalcFakVersch(this);
    // Recomputed on every paint because the panel size may have changed since the last one.
    untereGrenze = getHeight() - 20;
    g.setColor(Color.white);
    g.fillRect(0, 0, getWidth(), getHeight()); // Fläche löschen

//// Achsen und deren Beschriftung
    g.setColor(Color.black);
    point1 = XyToScreen(1, 0);
    point2 = XyToScreen(0, 0);
// Horizontale Achse
    g.drawLine(point1.x + 5, untereGrenze, point2.x, untereGrenze);

// Vertikale Achse
    point1 = XyToScreen(0, 1);
    g.drawLine(point2.x, untereGrenze, point1.x, point1.y - 5);

    for (double x = 0; x <= 1; x += .2) {
      str = NumberFormat.getInstance().format(x); // Text mit 1 Nachkommastelle
      point1 = XyToScreen(x, 0);
      point1.y = untereGrenze;
      g.drawString(str, point1.x - 9, point1.y + 16);
      // Skala
      g.drawLine(point1.x, point1.y - 3, point1.x, point1.y + 6);
    } // for x


    wert = 0.0;
    while (wert <= 1) {
      str = NumberFormat.getInstance().format(wert); // Text mit 1 Nachkommastelle
      point1 = XyToScreen(0, wert);
      g.drawString(str, point1.x - 25, point1.y + 5);
      // Skala
      g.drawLine(point1.x - 3, point1.y, point1.x + 6, point1.y);
      wert += 0.2;
    } // while wert

//// Parabel
    pointsx=new int[50];
    pointsy=new int[50];

// 1. hoch
    it = 0;
    while (it < 50) {
      // Dividing by 49.0 puts the first and last of the 50 samples exactly on x = 0 and x = 1.
      point1 = XyToScreen(it / 49.0, LogGleichung(it / 49.0, Main.mu, 1));
      pointsx[it]=point1.x;
      pointsy[it]=point1.y;
      it++;
    }
    g.drawPolyline(pointsx,pointsy,50);
// 2. Diagonale
    point1 = XyToScreen(0, 0);
    point2 = XyToScreen(1, 1);
    g.drawLine(point1.x, point1.y, point2.x, point2.y);

// Trajektorien
    farbIndex = 0;
    i = 0;
    while (i < Main.startwerteAnzahl) {

      double x = Main.startwerte[i];
      point1 = XyToScreen(x, 0);

// Neue Farbe für jeden Startwert
        farbIndex++;

// Zu viele Farben, von vorn mit Farben anfangen
      if (farbIndex >= maxFarbIndex) {
        farbIndex = 0;
      }
       g.setColor(Farbe[farbIndex]);
       g.fillOval(point1.x - 4, point1.y - 4, 8, 8); // Markierung des Startwerts auf der X-Achse
      // schrittZaehler = 1 shows only the start marker of the newest start value.
      if (Main.schrittZaehler == 1 && i >= Main.startwerteAnzahl - 1) {
        return;
      }

      it = 0;

      // Each pass draws one vertical segment to the parabola; the horizontal step to the diagonal
      // follows only while it < maxIterationen - 1.
      while (it <= Main.maxIterationen) {

        wert = LogGleichung(x, Main.mu, 1);
        point2 = XyToScreen(x, wert);

// Linie nach oben
        g.drawLine(point1.x, point1.y, point2.x, point2.y);

// Markierung des Funktionswerts auf der Parabel
         g.fillOval(point2.x - 4, point2.y - 4, 8, 8);

        // In step mode only the newest start value is cut short: with schrittZaehler = k it shows
        // k - 1 vertical and k - 2 horizontal segments. The return ends paint, and earlier start
        // values are already complete by then.
        if (it < Main.maxIterationen-1) {

// Abbruch, wenn schrittweise Zeichnen und hinreichend weit
       if (Main.schrittZaehler > 0 && i >= Main.startwerteAnzahl - 1 && it >= Main.schrittZaehler - 2) {
              return;
            }
          point1.x = point2.x;
          point1.y = point2.y;
          // The new x is f(x), so point2 lands on the diagonal at (f(x), f(x)).
          x = wert;
          point2 = XyToScreen(x, wert);
          // Linie zur Diagonale
          g.drawLine(point1.x, point1.y, point2.x, point2.y);

          point1.x = point2.x;
          point1.y = point2.y;

          // Flushes the drawing so each segment appears at once.
          Toolkit.getDefaultToolkit().sync(); // aktualisieren
      } // if
        it++;
      } // while (it)
      i++;
    } // while (i)
} // paint


///////////////////////////////////////////////////////////////////////////
//  Trajektorie einzeichnen
///////////////////////////////////////////////////////////////////////////
  protected void zeichneTrajektorie(double x, int modus) {
    // Draws straight on screen without going through paint; the next repaint redraws everything
    // from startwerte. Returns with nothing drawn when the panel is not displayable.
    Graphics g = getGraphics();
    if (g == null) {
      return;
    }

    point1 = XyToScreen(x, 0);

// Neue Farbe
    if (Main.schrittZaehler <= 1) {
      // Only the first call for a start value moves to a new color; later steps redraw the whole
      // path from the start in that same color.
      farbIndex++;
    }

/// Zu viele Farben, von vorn mit Farben anfangen
    if (farbIndex >= maxFarbIndex) {
      farbIndex = 0;
    }
    g.setColor(Farbe[farbIndex]);

// Markierung des Startwertes auf der X-Achse
    g.fillOval(point1.x - 4, point1.y - 4, 8, 8);

// Abbruch wenn nur Startwert zeichnen
    if (Main.schrittZaehler == 1) {
      // schrittZaehler = 1 is the first step: start marker only.
      g.dispose();
      return;
    }

    it = 0;

    while (it <= Main.maxIterationen) {
    // Hochgehen
      wert = LogGleichung(x, Main.mu, 1);
      point2 = XyToScreen(x, wert);

      g.drawLine(point1.x, point1.y, point2.x, point2.y);
      // Markierung des Funktionswertes auf der Parabel
      g.fillOval(point2.x - 4, point2.y - 4, 8, 8);

      // The last step: LogGl.keyEventHandler then ends step mode, so clicks are accepted again and
      // Space no longer advances.
      if (it == Main.maxIterationen - 1) { // Maximale Iterationstiefe erreicht
        g.dispose();
        return;
      }else{

    // Abbruch, wenn schrittweise Zeichnen und hinreichend weit
       if (modus == Statics.SCHRITTWEISE && it >= Main.schrittZaehler - 2) {
          // Same cut as in paint: schrittZaehler = k gives k - 1 vertical segments.
          g.dispose();
          return;
  }

      } // if ... else

      // Hangeln
      point1.x = point2.x;
      point1.y = point2.y;
      // Next iterate; the horizontal segment ends on the diagonal at (wert, wert).
      x = wert;
      point2 = XyToScreen(x, wert);

      g.drawLine(point1.x, point1.y, point2.x, point2.y);
      point1.x = point2.x;
      point1.y = point2.y;
      // sync -> aktualisieren
      Toolkit.getDefaultToolkit().sync();
      it++;

    } // while (it)
    g.dispose();
  } // zeichneTrajektorie



  } // class Iteration
