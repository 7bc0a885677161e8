public class Statics 
{
	public static final String PROGRAM_NAME = "LogGl";
	public static final String VERSION = "1.0";
	public static final String AUTHOR  = "© Max Mustermann - 2003/2004";
	public static final String COMPANY = "in Zusammenarbeit mit der Universität Oldenburg";
	public static final String COPYRIGHT = "Alle Rechte vorbehalten.";
	
	/**
	 * Not final because the constructor may overwrite it. Readers see the Mac path only after a
	 * Statics was built with true.
	 */
	public static           String RESOURSES_PATH     = "images/";
	public static final String RESOURSES_PATH_MAC = "LogGl.app/Contents/Resources/";
	
	// Anzahl Zeitschritte beim Button
	public static final int SCHRITTWEISE = 1;
	/**
	 * Compared against buttonLeiste.wieZeichnen in Iteration and Zeitserie. With NOTHING a new
	 * start value is stored but not drawn.
	 */
	public static final int SCHNELL      = 2;
	public static final int NOTHING      = 0;
	
	// Modus der Maus
	public static final int SET_MU  = 1;
	public static final int ZOOM_IN = 2;
	public static final int ZOOM_OUT= 3;
	public static final int MOVE    = 4;
	
	// Aktive View
	public static final int ZEITSERIE  = 1;
	public static final int ITERATION  = 2;
	public static final int COMBI      = 3;
	public static final int FEIGENBAUM = 4;
	
	public Statics( boolean compiledForMac )
	{
		if ( compiledForMac )
		{
			RESOURSES_PATH = RESOURSES_PATH_MAC;
		}
	}
}
