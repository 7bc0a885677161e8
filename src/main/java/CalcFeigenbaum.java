/*
 * Renders a bifurcation diagram of the logistic map into an off-screen image on a background
 * thread. The caller fills in the range, iteration counts and size fields before starting run. run
 * derives the scale in CalcFakVersch, draws and labels the axes, then sweeps mu one pixel column
 * at a time, plotting iterates from LogGleichung through XyToScreen. The panel reached through
 * Main paints bild while it is still being filled, so partial repaints are requested as the sweep
 * advances.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;

/**
 * Berechnet das Zeichnen des Feigenbaumdiagramms in einem Hintergrundtask
 */
public class CalcFeigenbaum implements Runnable {
	
	/** Hauptprogramm */
	LogGl Main;
	
	/** fertig berechnetes Bild */
	BufferedImage bild;
	
	/** Ausmessung des Fensters */
	public int breite, hoehe;
	
	/** Anzahl der pro Parameterwert zu zeichnenden Punkte */
	public int Iterationen;

	/** Anzahl der vorausgehenden Iterationsschritte */
	public int Transienten;

	/** Wertebereich */
	public double MuAnf, MuEnd, YMinFeig, YMaxFeig;
	
	/** Umrechnungsfaktoren und Verschiebungswerte für die Umrechnung von 
	 *  Bildschirmkoordinaten in Feigenbaumkoordinaten */
	double XFaktor, YFaktor, XVersch, YVersch;
	
	public CalcFeigenbaum(LogGl hauptProg) {
		Main = hauptProg;
	}
	
  /**
   * Leaves a 28 px left and 10 px top margin. For example, breite 440 and range 2.5–4.0 give
   * XFaktor 0.00375 and XVersch 2.395, so MuAnf maps to x 28. YFaktor is negative so that larger
   * values go up.
   */
  protected void CalcFakVersch()
  {
    XFaktor = (MuEnd - MuAnf) / (breite-40);
    YFaktor = -(YMaxFeig - YMinFeig) / (hoehe-30);
    XVersch = MuAnf - 28 * XFaktor;
    YVersch = YMaxFeig - 10 * YFaktor;
  }

  protected Point XyToScreen(double x, double y) {
    Point point = new Point();
    point.x = (int)((x - XVersch) / XFaktor);
    point.y = (int)((y - YVersch) / YFaktor);
    return point;
  }
	
	/**
	 * logistische Gleichung
	 */
	public double LogGleichung(double xstart, double par, int it) {
		double fn;
		int i;

		fn = xstart;
		// Applies par·x·(1−x) it times; with it 0 xstart is returned unchanged.
		for (i=0; i<it; i++) {
			fn = par*fn*(1-fn);
		}

		return(fn);
	}

	/**
	 * Berechnet's los!
	 */
	public void run() {
    double mu, deltamu;
    int counter = 0;
    int merkex = 0;
    double wert;

    bild = new BufferedImage(breite,hoehe,BufferedImage.TYPE_INT_RGB);
    Graphics g = bild.createGraphics();
    
    CalcFakVersch();
    
    // Baseline of the x axis, 20 px above the bottom; points on or below it are not drawn.
    int untereGrenze = hoehe-20;
    
    // Hintergrund weiss
    g.setColor(Color.white);
    g.fillRect(0,0,breite,hoehe);

    // Achsen
    g.setColor(Color.black);
    Point point1 = XyToScreen(MuEnd,0);
    Point point2 = XyToScreen(MuAnf,0);
    g.drawLine(point1.x+5,untereGrenze,point2.x,untereGrenze);
    point1 = XyToScreen(MuAnf,YMaxFeig);
    g.drawLine(point2.x,untereGrenze,point1.x,point1.y-5);
    
    // Achsen beschriften
    for (mu=MuAnf;mu<=MuEnd;mu+=(MuEnd-MuAnf)/5) {
      String str = NumberFormat.getInstance().format(mu);
      point1 = XyToScreen(mu,0);
      point1.y = untereGrenze;
      g.drawString(str,point1.x-9,point1.y+16);
      g.drawLine(point1.x,point1.y-3,point1.x,point1.y+6);
    }
    for (wert=YMinFeig;wert<=YMaxFeig;wert+=(YMaxFeig-YMinFeig)/5) {
      String str = NumberFormat.getInstance().format(wert);
      point1 = XyToScreen(MuAnf,wert);
      g.drawString(str,point1.x-25,point1.y+5);
      g.drawLine(point1.x-3,point1.y,point1.x+6,point1.y);
    }
    
    // Methode, um bisher gezeichnetes in den Vordergrund zu holen
    Main.feigenbaum.repaint();

		mu = MuAnf;
		// Equals XFaktor, so each pass of the loop covers exactly one pixel column.
		deltamu = (MuEnd - MuAnf) / (breite - 40);
		wert = 0.3;
    g.setColor(Color.blue);
		do {
			if (mu > 0) {
				int wh;
				int zwit;

				// Below 3.55 only 20 points are plotted per column; from there on, Iterationen.
				if (mu < 3.55) 
          wh = 20;
				else 
          wh = Iterationen;

				if (wert < 0.3)
					wert = 0.3;
				// Each call continues from the previous wert, so iterations accumulate: with
				// Transienten 50 the first point comes after 50 steps from 0.3, and the next after
				// 51 further steps.
				for (zwit=Transienten; zwit<Transienten+wh; zwit++) {
					wert = LogGleichung(wert, mu, zwit);
          point1 = XyToScreen(mu,wert);
          if (point1.y < untereGrenze)
            g.drawLine(point1.x,point1.y,point1.x,point1.y);
				}
			}

			// Every 50 columns this requests a repaint starting at merkex, the column reached at
			// the previous request.
			if ((counter % 50) == 0) {
        Main.feigenbaum.repaint(merkex,0,point1.x,hoehe);
        merkex = point1.x;
      }
			mu += deltamu;
			counter++;

		}	while (mu <= MuEnd);
    Main.feigenbaum.repaint(merkex,0,point1.x,hoehe);
    g.dispose();

	}

}
