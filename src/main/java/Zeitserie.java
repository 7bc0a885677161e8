/*
 * Plots time series of the logistic map x(t+1) = mu·x(t)·(1−x(t)), with time steps 0 to
 * Main.maxIterationen across and values 0 to 1 upward, one coloured trajectory per entry of
 * Main.startwerte. A click near the y axis appends a start value and triggers drawing. paint
 * redraws the axes and all trajectories, while zeichneTrajektorie draws only the newest one
 * straight onto the panel. Both stop the last trajectory early while Main.schrittZaehler is
 * positive. The coordinate helpers rely on the fields CalcFakVersch sets, which paint refreshes
 * each time.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;

class Zeitserie extends JPanel
{
	protected int untereGrenze, i, it;
	protected double wert, XVersch, YVersch, XFaktor, YFaktor;
	protected Point point1, point2;
	protected double vect1[], vect2[];
    protected String str;
    protected LogGl Main;
    protected int farbIndex;
    protected int maxFarbIndex = 6;
    protected Color Farbe[] = new Color[] {Color.black, Color.red, Color.blue, Color.green, Color.cyan, Color.magenta};
	
	public Zeitserie( LogGl main )
	{
		// LogGl referenz
		Main = main;
		
		// Kontruktor
		addMouseListener( new MouseAdapter()
					{
						public void mouseClicked( MouseEvent e )
						{
							mouseClickedHandler( e );
						}
					} );
		setToolTipText( "Zur Eingabe der Startwerte klicken Sie auf die Hochwertachse (Shift-Klick für numerische Eingabe)." );	
	}

	/**
	 * Maps 0..maxIterationen onto the width minus 40 and 1..0 onto the height minus 30. Example:
	 * for width 540 and maxIterationen 50, XFaktor is 0.1 and XVersch is −2.8, so x = 0 lands at
	 * pixel 28 and x = 50 at 528; y = 1 lands at 10 and y = 0 at height minus 20.
	 */
	protected void CalcFakVersch( JPanel gp )
	{
		// Hilfsfunktion zum Berechnen des Verschiebungs- und Streckungsvektors
		XFaktor      =  (double) Main.maxIterationen /  (gp.getWidth() - 40);
		YFaktor      = -        1.0                  /  (gp.getHeight()- 30);
		XVersch      = -(28 * XFaktor);
		YVersch      =   1          - (10  * YFaktor);
		
		return;
	}

	protected Point XyToScreen( double x, double y )
	{
		// Hilfsfunktion zum Überführen der XY Koordinaten in Screenkoordinaten
		Point point;
		point = new Point();
		point.x = (int) ((x - XVersch) / XFaktor);
		point.y = (int) ((y - YVersch) / YFaktor);
		
		return point;
	}
	
	protected double[] ScreenToXy( int xscreen, int yscreen )
	{
		// Hilfsfunktion zum Überführen der Screenkoordinaten in XY Koordinaten
		double[] v;
		v = new double[2];
		v[0] = (xscreen * XFaktor) + XVersch;
		v[1] = (yscreen * YFaktor) + YVersch;

		return v;
	}

	/**
	 * Applies the map it times to xstart; with it = 0 it returns xstart unchanged.
	 */
	public double LogGleichung( double xstart, double par, int it )
	{
	    // Berechnung der logistischen Gleichung.
	    
	    double fn = xstart;
	    for (int i=0; i < it; i++)
	        fn = par * fn * (1 - fn);
	    
	    return fn;
	}
	
	/**
	 * Returns early during a stepwise run and for clicks more than 20 pixels beside the y axis. A
	 * plain click takes the click height clamped into 0..1. A Shift click takes the dialog's
	 * value, which the dialog already limits to 0..1, and adds nothing on cancel.
	 */
	public void mouseClickedHandler( MouseEvent e )
	{
		// reagiert auf den Mousclick
		
		if ( Main.schrittZaehler > 0 )
			return;
		
		point1 = XyToScreen(0.0, 0.0);
		if ( Math.abs(e.getX() - point1.x) > 20 )
			return;
		
		if ( e.isShiftDown() )
		{
			vect1 = ScreenToXy(e.getX(), e.getY());
			
			StartwertEingabe eingabe = new StartwertEingabe( (JFrame) getTopLevelAncestor(), true, vect1[1] );
			// Fills point1 with this panel's position in its parent, so the dialog is shifted
			// right by the panel's x.
			getLocation( point1 );
			eingabe.setLocation( e.getX() + point1.x, e.getY() );
			eingabe.showEingabe();
			if ( eingabe.canceled )
				return;
			
			Main.startwerte[ Main.startwerteAnzahl ] = eingabe.wert;
			Main.startwerteAnzahl++;
		}
		else
		{
			vect1 = ScreenToXy( 0, e.getY() );
		
			if ( vect1[1] < 0.0 )
				vect1[1] = 0.0;
			if ( vect1[1] > 1.0 )
				vect1[1] = 1.0;
		
			Main.startwerte[ Main.startwerteAnzahl ] = vect1[1];
			Main.startwerteAnzahl++;
		}

		switch ( Main.buttonLeiste.wieZeichnen )
		{
			case Statics.SCHRITTWEISE:
				// With schrittZaehler 1, modus SCHRITTWEISE stops at the first step, so only the start point
				// is drawn.
				Main.schrittZaehler = 1;
				zeichneTrajektorie( Main.startwerte[ Main.startwerteAnzahl - 1 ], Statics.SCHRITTWEISE );   
				try
				{
					Main.iteration.zeichneTrajektorie( Main.startwerte[ Main.startwerteAnzahl - 1 ], Statics.SCHRITTWEISE );
				}
	            catch ( NullPointerException ex )
	            {
	                // No Polynom View is opened
	            }
				break;
	            
			case Statics.SCHNELL:
				repaint();
				Main.iteration.repaint();
				break;
		}
		return;
	}
	
	public void paint( Graphics g )
	{
        // Malt die Gesamte ansicht neu.
        
		g.setColor( Color.white );
		g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
        
		// Korrrdinatenachsen zeichnen
		g.setColor( Color.black );
		CalcFakVersch( this );
		// Same row where y = 0 maps under CalcFakVersch, namely the height minus 20.
		untereGrenze = this.getHeight() - 20 ;
		point1 = XyToScreen(Main.maxIterationen, 0.0f);
		point2 = XyToScreen(0.0f          , 0.0f);
		g.drawLine( point1.x + 5, untereGrenze, point2.x, untereGrenze );
		point1 = XyToScreen( 0.0f, 1.0f );
		g.drawLine( point2.x, untereGrenze, point1.x, point1.y - 5 );
        
		// X-Achse beschriften
		it = 0;
		while ( it <= Main.maxIterationen )
		{
			str = NumberFormat.getInstance().format( it );
			point1 = XyToScreen( it, 0 );
			point1.y = untereGrenze;
			g.drawString( str,point1.x - 9 , point1.y + 16 );
			g.drawLine( point1.x, point1.y - 3, point1.x, point1.y + 6 );
			// it is an int, so the compound add truncates the step; with maxIterationen 50 the
			// ticks fall at 0, 10, 20, 30, 40 and 50.
			it += Main.maxIterationen / 5.0;
		}
		
        // Y-Achse beschriften
		wert = 0.0d;
		while ( wert <= 1.0f )
		{
			str = NumberFormat.getInstance().format( wert );
			point1 = XyToScreen( 0, wert );
			g.drawString( str, point1.x - 25, point1.y + 5 );
			g.drawLine( point1.x - 3, point1.y, point1.x + 6, point1.y );
			wert += .2;
		}
		
		// Graph Darstellen
		farbIndex = 0;
		for ( i=0; i < Main.startwerteAnzahl; i++ )
		{
			wert = Main.startwerte[i];
			point1 = XyToScreen( 0.0, wert );
			// Incremented before use, so the first trajectory is red (index 1) and colours cycle
			// through indices 1 to 5, then 0.
			farbIndex++;
			if ( farbIndex >= maxFarbIndex )
				farbIndex = 0;
			g.setColor( Farbe[farbIndex] );
			g.fillOval( point1.x - 4, point1.y - 4, 8, 8 );
			
			for ( it = 1; it <= Main.maxIterationen; it++)
			{
				if ( Main.schrittZaehler > 0 )
				{
					// Only the last trajectory is cut short. With schrittZaehler 3 it draws steps
					// 1 and 2, and return can leave paint because nothing follows the last
					// trajectory.
					if ( i >= Main.startwerteAnzahl - 1 && it >= Main.schrittZaehler )
						return;
				}
				
				wert = LogGleichung(wert, Main.mu, 1); // X(t+1) 
				point2 = XyToScreen( it, wert);        // berechne Pixel-Koordinaten
				g.drawLine( point1.x , point1.y, point2.x, point2.y);
				g.fillOval( point2.x - 4, point2.y - 4, 8, 8);
				point1.x = point2.x;
				point1.y = point2.y;
			}
		}
		
		return;
	}
	
	public void zeichneTrajektorie( double wert, int modus )
	{
		// Startet die Erzeugung der letzten Trajektorie
		      
		Graphics g = this.getGraphics();
		// getGraphics gives null while the panel is not displayable, and then nothing is drawn.
		if ( g == null )
			return;
		
		point1 = XyToScreen( 0.0, wert );
		// Only a fresh trajectory, with schrittZaehler 0 or 1, moves to the next colour; later
		// step calls redraw it from the start in the same colour.
		if ( Main.schrittZaehler <= 1 )
			farbIndex++;
		if ( farbIndex >= maxFarbIndex )
			farbIndex = 0;
		g.setColor( Farbe[farbIndex] );
		g.fillOval( point1.x - 4, point1.y - 4, 8, 8 ); //Startpunkt markieren

		for ( it = 1; it <= Main.maxIterationen; it++)
		{
			if ( modus == Statics.SCHRITTWEISE )
			{
				// With schrittZaehler 4, the start point and steps 1 to 3 are drawn.
				if ( it >= Main.schrittZaehler )
				{
					g.dispose();
					return;
				}
			}
			wert = LogGleichung(wert, Main.mu, 1); // X(t+1)
			point2 = XyToScreen(it, wert);         // berechne Pixel-Koordinaten
			g.drawLine( point1.x , point1.y, point2.x, point2.y);
			g.fillOval( point2.x - 4, point2.y - 4, 8, 8);
			point1.x = point2.x;
			point1.y = point2.y;
		}
		g.dispose();
        
		return; 
	}
}
