import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Zeichnet das Feigenbaum Panel
 *
 */
class Feigenbaum extends JPanel 
{
  protected int Iterationen;
  protected int Transienten;
  /**
   * x1/y1 hold the press point and x2/y2 the last drag point. x2 = -1 means no marking has been
   * drawn yet.
   */
  protected int x1, x2, y1, y2;
  protected boolean muLineClicked = false;
	protected double MuAnf, MuEnd, YMinFeig, YMaxFeig;
  protected double XVersch, YVersch, XFaktor, YFaktor;
  protected LogGl Main;
  protected CalcFeigenbaum calcFeigenbaum;
  private NumberFormat nf;

  /** Initialisiert das Feigenbaum-Panel
    */
  public Feigenbaum(LogGl m) 
  {
    super();
    this.nf = NumberFormat.getInstance();
    this.Main = m;
    addComponentListener(new ComponentResizeListener(this));
    addMouseMotionListener(new MouseDragListener(this));
    addMouseListener(new FeigenbaumMouseAdapter(this));
    initialisiere();
  }

  /** Initialisiert verschiedene Parameter
    */
  public void initialisiere()
  {
    this.MuAnf   = 2.5;
    this.MuEnd   = 4.0;
    this.YMinFeig     = 0.0;
    this.YMaxFeig     = 1.0;
    this.Iterationen  = 200;
    this.Transienten  = 50;
    this.nf.setMaximumFractionDigits(8);
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

	/** 
   * Ruft CalcFeigenbaum auf
   */
	public void berechne() {
		// Each run gets its own object and thread. Earlier runs are not stopped and keep drawing
		// into their own images, and paint shows only the newest one.
		this.calcFeigenbaum = new CalcFeigenbaum(this.Main);
		this.calcFeigenbaum.MuAnf       = this.MuAnf;
	  this.calcFeigenbaum.MuEnd       = this.MuEnd;
	  this.calcFeigenbaum.YMinFeig    = this.YMinFeig;
	  this.calcFeigenbaum.YMaxFeig    = this.YMaxFeig;
	  this.calcFeigenbaum.Iterationen = this.Iterationen;
	  this.calcFeigenbaum.Transienten = this.Transienten;
    // The panel size is taken now. If the panel is resized later, paint stretches the image.
    this.calcFeigenbaum.breite      = getWidth();
    this.calcFeigenbaum.hoehe       = getHeight();
		new Thread(this.calcFeigenbaum).start();
  }

  /** 
   * Berechnet die Umrechnungsfaktoren für die Umrechnung von 
   * Bildschirmkoordinaten in Feigenbaumkoordinaten 
   */
  protected void CalcFakVersch()
  {
    // Must stay identical to the mapping in CalcFeigenbaum, or mouse positions and the mu line
    // will not match the drawn image.
    this.XFaktor = (this.MuEnd - this.MuAnf) / (getWidth()-40);
    this.YFaktor = -(this.YMaxFeig - this.YMinFeig) / (getHeight()-30);
    this.XVersch = this.MuAnf - 28 * this.XFaktor;
    this.YVersch = this.YMaxFeig - 10 * this.YFaktor;
  }

  /**
   * rechnet die Bildschirmkoordinaten in Feigenbaumkoordinaten um
   * 
   * @return double[2]
   */
  protected double[] ScreenToXy(int xscreen,int yscreen) {
    double[] v = new double[2];
    // The inverse of XyToScreen.
    v[0] = xscreen * this.XFaktor + this.XVersch;
    v[1] = yscreen * this.YFaktor + this.YVersch;
    return(v);
  }

  /**
   * rechnet die Feigenbaumkoordinaten in Bildschirmkoordinaten um
   * 
   * @return Point
   */
  protected Point XyToScreen(double x, double y) {
    Point point = new Point();
    point.x = (int)((x - this.XVersch) / this.XFaktor);
    point.y = (int)((y - this.YVersch) / this.YFaktor);
    return point;
  }

	/** 
   * Ruft den Dialog zur Parameter-Eingabe auf 
   */
	void Eingabe() 
  {
		// The top-level ancestor must be a JFrame. showEingabe blocks, so ok is only read after
		// the dialog has closed.
		FBParameterEingabe parameterEingabe = new FBParameterEingabe((JFrame)getTopLevelAncestor(), true);
		parameterEingabe.MuAnf = this.MuAnf;
		parameterEingabe.MuEnd = this.MuEnd;
		parameterEingabe.YMinFeig = this.YMinFeig;
		parameterEingabe.YMaxFeig = this.YMaxFeig;
		parameterEingabe.Iterationen = this.Iterationen;
		parameterEingabe.Transienten = this.Transienten;
		parameterEingabe.showEingabe();
		if (parameterEingabe.ok) {
			this.MuAnf       = parameterEingabe.MuAnf;
		  this.MuEnd       = parameterEingabe.MuEnd;
		  this.YMinFeig    = parameterEingabe.YMinFeig;
		  this.YMaxFeig    = parameterEingabe.YMaxFeig;
		  this.Iterationen = parameterEingabe.Iterationen;
		  this.Transienten = parameterEingabe.Transienten;
		  berechne();
	  }
  }

	/** 
   * Handelt Event
   */
	public void mouseDraggedHandler(MouseEvent e) {
		if (this.x1<0) return;

		Graphics gra = getGraphics();
		// Drawing a shape twice in XOR mode removes it, so the old marking is drawn again before
		// the new one is drawn.
		gra.setXORMode(Color.white);
		
		// alte Markierung per XOR loeschen und an neuer Position zeichnen
		if ((e.getX() != this.x2) || (e.getY() != this.y2))
		{
			// SET_MU draws the mu line, ZOOM_IN and ZOOM_OUT a rectangle and MOVE a line. The
			// release handler shows what each one does.
			switch(Main.buttonLeiste.whatToDo) {
      case Statics.SET_MU:
		      if(this.muLineClicked) // anklicken des Mu-Liniensymbols
		      {
            gra.setXORMode(Color.green);
				    gra.drawLine(x2,0,x2,getHeight());
				    this.x2 = e.getX();
				    this.y2 = e.getY();
				    gra.drawLine(x2,0,x2,getHeight());
				    double[] vect2 = ScreenToXy(this.x2,this.y2);
			      Main.buttonLeiste.muField.setText(this.nf.format(vect2[0]));
          }
      		break;
      case Statics.ZOOM_IN:
      case Statics.ZOOM_OUT:
			  if( this.x2 >= 0 ) gra.drawRect(Math.min(this.x1,this.x2),Math.min(this.y1,this.y2), Math.abs(this.x2-this.x1),Math.abs(this.y2-this.y1));
			  this.x2 = e.getX();
			  this.y2 = e.getY();
			  gra.drawRect(Math.min(this.x1,this.x2),Math.min(this.y1,this.y2), Math.abs(this.x2-this.x1),Math.abs(this.y2-this.y1));
      	break;
      case Statics.MOVE:
		      if( this.x2 >= 0 ) gra.drawLine(this.x1,this.y1, this.x2,this.y2);
		      this.x2 = e.getX();
		      this.y2 = e.getY();
		      gra.drawLine(this.x1,this.y1, this.x2,this.y2);
     		break;
      }
		}
		gra.dispose();
		}

	/** 
   * Handelt Event
   */
	public void mouseClickedHandler(MouseEvent e) {
    if (Main.buttonLeiste.whatToDo == Statics.SET_MU) {
      // Only clicks in the bottom 50 pixels move mu.
      if (e.getY() < (getHeight()-50)) return;
      double[] vect = ScreenToXy(e.getX(),e.getY());
      Main.mu = vect[0];
			Main.buttonLeiste.muField.setText(this.nf.format(Main.mu));
      repaint();
		  }
  }

	/** 
   * Handelt Event
   */
	public void mousePressedHandler(MouseEvent e) {
      Graphics gra = getGraphics();
		  this.x1 = e.getX();
		  this.y1 = e.getY();
		  this.x2 = -1;
		  this.y2 = -1;
		  // Only a press on the mu line in the "µ setzen" mode lets a drag and the release set mu.
		  this.muLineClicked = false;
		if ((Main.buttonLeiste.whatToDo == Statics.SET_MU) && (Math.abs(XyToScreen(Main.mu,0).x - this.x1) <= 3)) {
			this.muLineClicked = true;
			gra.setXORMode(Color.green);
			gra.drawLine(x1,0,x1,getHeight());
			this.x2 = this.x1;
		}
		gra.dispose();
  }

	/** 
   * Handelt Event
   */
	public void mouseReleasedHandler(MouseEvent e) {
		if (this.x1<0) return;

		this.x2 = e.getX();
		this.y2 = e.getY();
		double[] vect1 = ScreenToXy(this.x1,this.y1);
		double[] vect2 = ScreenToXy(this.x2,this.y2);

		// A press and release at the same spot only moves the mu line.
		if ((Math.abs(this.x1-this.x2) < 1) &&
				(Math.abs(this.y1-this.y2) < 1)) {
			if (this.muLineClicked) {
				Main.mu = vect2[0];
			Main.buttonLeiste.muField.setText(this.nf.format(Main.mu));
				repaint();
      	}
      return;
      }

		switch(Main.buttonLeiste.whatToDo) {
    case Statics.SET_MU:
      if(this.muLineClicked) {
					Main.mu = vect2[0];
					this.muLineClicked = false;
        repaint();
			  Main.buttonLeiste.muField.setText(this.nf.format(Main.mu));
        }
    	break;
    case Statics.ZOOM_IN:
			// ZOOM_IN zooms in: the rectangle, with its corners in either order, becomes the
			// new range. An axis along which the rectangle has no extent keeps its range.
			if (vect1[0] < vect2[0]) {
        this.MuAnf = vect1[0];
        this.MuEnd = vect2[0];
			} else if (vect1[0] > vect2[0]) {
        this.MuAnf = vect2[0];
        this.MuEnd = vect1[0];
			}
			if (vect1[1] < vect2[1]) {
        this.YMinFeig = vect1[1];
        this.YMaxFeig = vect2[1];
			} else if (vect1[1] > vect2[1]) {
        this.YMinFeig = vect2[1];
        this.YMaxFeig = vect1[1];
			}
			// Updates the panel's own mapping for the mouse and the mu line. CalcFeigenbaum
			// computes its own.
			CalcFakVersch();
			berechne();
     	break;
    case Statics.ZOOM_OUT:
			if (vect1[0] > vect2[0]) {
        double help = vect1[0];
        vect1[0] = vect2[0];
        vect2[0] = help;
			}
			if (vect1[1] > vect2[1]) {
        double help = vect1[1];
        vect1[1] = vect2[1];
        vect2[1] = help;
			}
			// ZOOM_OUT zooms out so that the current range fills the rectangle's place. With a range
			// of 2.5–4.0 and a rectangle of 3.0–3.75, faktor is 2 and the new range is 1.5–4.5.
			// An axis along which the rectangle has no extent keeps its range.
			double faktor = (this.MuEnd - this.MuAnf) / (vect2[0] - vect1[0]);
			double help = this.MuEnd - this.MuAnf;
			if (vect2[0] > vect1[0]) {
      this.MuAnf -= faktor * (vect1[0] - this.MuAnf);
			this.MuEnd = this.MuAnf + faktor * help;
			}
			faktor = (this.YMaxFeig - this.YMinFeig) / (vect2[1] - vect1[1]);
			help = this.YMaxFeig - this.YMinFeig;
			if (vect2[1] > vect1[1]) {
      this.YMinFeig -= faktor * (vect1[1] - this.YMinFeig);
			this.YMaxFeig = this.YMinFeig + faktor * help;
			}
			CalcFakVersch();
			berechne();
    	break;
    case Statics.MOVE:
      // Subtracting the drag vector moves the view so the picture follows the mouse.
      this.MuAnf -= vect2[0] - vect1[0];
      this.MuEnd -= vect2[0] - vect1[0];
      this.YMinFeig -= vect2[1] - vect1[1];
      this.YMaxFeig -= vect2[1] - vect1[1];
			CalcFakVersch();
			berechne();
    	break;
		}
  }

	/** Zeichnet das berechnete Bild und die Mu-Linie */
	public void paint(Graphics g) 
  {
    // Nothing is drawn until the first run has created its image.
    if ((this.calcFeigenbaum == null) || (this.calcFeigenbaum.bild == null)) return;
		g.drawImage(this.calcFeigenbaum.bild,0,0,getWidth(),getHeight(),this);
		// Mu-Linie "malen"
		Point point = XyToScreen(Main.mu,0);
		g.setColor(Color.red);
    g.drawLine(point.x,0,point.x,getHeight());
  }

}
