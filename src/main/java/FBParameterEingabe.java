/*
 * Dialog that edits the six diagram parameters held in its public fields. The caller copies its
 * values into those fields and calls showEingabe, which formats them into the text fields and
 * shows the dialog. OK parses all six back, sets ok and closes. Cancel, Escape and closing the
 * window close it with ok left false. A toolkit-wide key listener is added in the constructor and
 * removed in dispose.
 */
import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Ermoeglicht die Parametereingabe ueber einen Dialog 
 */
public class FBParameterEingabe extends JDialog 
{
	/**
	 * These public fields carry the values in and, after OK, carry the parsed values back out.
	 */
	public double MuAnf;
	public double MuEnd;
	public double YMinFeig;
	public double YMaxFeig;
	public int Iterationen;
	public int Transienten;
	/**
	 * True only after OK has parsed every field; showEingabe resets it.
	 */
	public boolean ok;
  protected NumberFormat nf;
  /**
   * Kept so that dispose can unregister the same listener instance.
   */
  private AWTEventListener tastenListener;

	/** Erzeugt ein neues FBParameterEingabe-Dialogfeld */
	public FBParameterEingabe(Frame parent, boolean modal)	{
		super(parent, modal);
		setResizable(false);
		initComponents();
	  // The listener is registered with the toolkit, so it gets key events from every window of
	  // the application, not only from this dialog, until dispose removes it.
	  Toolkit.getDefaultToolkit().addAWTEventListener( 
	    	tastenListener = new AWTEventListener() { 
	    		  public void eventDispatched( AWTEvent event ) { 
	    			  keyEventHandler((KeyEvent) event); 
	    		  } 
	    	},  AWTEvent.KEY_EVENT_MASK); 
    this.nf = NumberFormat.getInstance();
    // showEingabe and the OK handler replace this limit with their own digit count.
    this.nf.setMaximumFractionDigits(10);
	  }

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
  
    MuStart_Label = new JLabel();
    MuStart_Field = new JTextField();
    MuEnd_Label = new JLabel();
    YStart_Label = new JLabel();
    YStart_Field = new JTextField();
    YEnd_Label = new JLabel();
    YEnd_Field = new JTextField();
    Iterationen_Label = new JLabel();
    Iterationen_Field = new JTextField();
    Transienten_Label = new JLabel();
    Transienten_Field = new JTextField();
    OKButton = new JButton();
    CancelButton = new JButton();
    DefaultButton = new JButton();
    MuEnd_Field = new JTextField();
    // AbsoluteConstraints give x, y, width and height in pixels; -1 means the component's
    // preferred size.
    getContentPane().setLayout(new AbsoluteLayout());

    setTitle("Parameter Eingabe");
    // Closing the window goes through WindowCloseListener to closeDialog.
    addWindowListener(new WindowCloseListener(this));
    MuStart_Label.setText("\u00b5 - Anfang:");
    getContentPane().add(MuStart_Label, new AbsoluteConstraints(20, 17, -1, -1));

    MuStart_Field.setToolTipText("Geben Sie hier den Startwert des Parameters ein.");
    getContentPane().add(MuStart_Field, new AbsoluteConstraints(110, 15, 110, 20));

    MuEnd_Label.setText("\u00b5 - Ende:");
    getContentPane().add(MuEnd_Label, new AbsoluteConstraints(20, 47, -1, -1));

    YStart_Label.setText("Y - Anfang:");
    getContentPane().add(YStart_Label, new AbsoluteConstraints(20, 77, -1, -1));

    YStart_Field.setToolTipText("Geben Sie hier den unteren Wert des Wertebereiches ein.");
    getContentPane().add(YStart_Field, new AbsoluteConstraints(110, 75, 110, 20));

    YEnd_Label.setText("Y - Ende:");
    getContentPane().add(YEnd_Label, new AbsoluteConstraints(20, 107, -1, -1));

    YEnd_Field.setToolTipText("Geben Sie hier den oberen Wert des Wertebereiches ein.");
    getContentPane().add(YEnd_Field, new AbsoluteConstraints(110, 105, 110, 20));

    Iterationen_Label.setText("Iterationen:");
    getContentPane().add(Iterationen_Label, new AbsoluteConstraints(250, 17, -1, -1));

    Iterationen_Field.setToolTipText("Geben Sie hier die Anzahl der pro Parameterwert zu zeichnenden Punkte ein.");
    getContentPane().add(Iterationen_Field, new AbsoluteConstraints(340, 15, 110, 20));

    Transienten_Label.setText("Transienten:");
    getContentPane().add(Transienten_Label, new AbsoluteConstraints(250, 47, -1, -1));

    Transienten_Field.setToolTipText("Geben Sie hier die Anzahl der vorausgehenden Iterationsschritte ein.");
    getContentPane().add(Transienten_Field, new AbsoluteConstraints(340, 45, 110, 20));

    OKButton.setText("OK");
    OKButton.setToolTipText("Übernimmt die Werte und Schließt das Fenster.");
    OKButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        OKButtonActionPerformed(evt);
      }
    });

    getContentPane().add(OKButton, new AbsoluteConstraints(364, 150, 90, -1));

    CancelButton.setText("Cancel");
    CancelButton.setToolTipText("Schließt das Fenster ohne die Werte zu verändern.");
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });

    getContentPane().add(CancelButton, new AbsoluteConstraints(252, 150, 90, -1));

    DefaultButton.setText("Voreinstellung");
    DefaultButton.setToolTipText("Setzt die Werte auf Standardwerte.");
    DefaultButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        DefaultButtonActionPerformed(evt);
      }
    });

    getContentPane().add(DefaultButton, new AbsoluteConstraints(114, 150, 90, -1));

    MuEnd_Field.setToolTipText("Geben Sie hier den Endwert des Parameters ein.");
    getContentPane().add(MuEnd_Field, new AbsoluteConstraints(110, 40, 110, 20));

    pack();
	  }

	  /**
	   * Only a key press of Escape reacts. Releases, typed events and other keys are ignored.
	   */
	  public void keyEventHandler( KeyEvent event ) 
    { 
	  	if ( ( event.getID() == KeyEvent.KEY_PRESSED ) 
				&& ( event.getKeyCode() == KeyEvent.VK_ESCAPE ) ) 
      {  
        setVisible(false);
				dispose();
	  	}  
	  } 

	/**
	 * Removing the listener first stops key events from other windows from reaching this dialog
	 * after it is gone.
	 */
	public void dispose() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(tastenListener);
		super.dispose();
	}

	/**
	 * The same defaults that Feigenbaum.initialisiere sets. showEingabe writes them into the text
	 * fields, and the dialog stays open until OK or Cancel.
	 */
	private void DefaultButtonActionPerformed(ActionEvent evt)  {
	  MuAnf = 2.5;
	  MuEnd = 4.0;
	  YMinFeig = 0.0;
	  YMaxFeig = 1.0;
	  Iterationen = 200;
	  Transienten = 50;
	  showEingabe();
  }

  private void CancelButtonActionPerformed(ActionEvent evt)  {
    setVisible(false);
	  dispose();
  }

  private void OKButtonActionPerformed(ActionEvent evt)  {
	  Number help;
	  // Computes the same digit count as showEingabe from the range before parsing. Range 1.5:
	  // ln(0.667) is about −0.41, cast to 0, plus 2 gives 2. Range 0.01: ln(100) is about 4.6,
	  // giving 6.
	  int stellen = (int) Math.log( 1.0/(MuEnd - MuAnf) ) + 2;
	  this.nf.setMaximumFractionDigits(stellen);
    // One-based index of the field being parsed, named in the error message. Values parsed before
    // a failing field stay assigned.
    int i=1;
	  try {
	    help = this.nf.parse(this.MuStart_Field.getText());
	    this.MuAnf = help.doubleValue();
      i++;
	    help = this.nf.parse(this.MuEnd_Field.getText());
	    this.MuEnd = help.doubleValue();
      i++;
	    help = this.nf.parse(this.YStart_Field.getText());
	    this.YMinFeig = help.doubleValue();
      i++;
	    help = this.nf.parse(this.YEnd_Field.getText());
	    this.YMaxFeig = help.doubleValue();
      i++;
	    help = this.nf.parse(this.Iterationen_Field.getText());
	    // intValue truncates a fractional entry, so 200.7 becomes 200.
	    this.Iterationen = help.intValue();
      i++;
	    help = this.nf.parse(this.Transienten_Field.getText());
	    this.Transienten = help.intValue();
	  }
	  catch (ParseException e) {
      // The dialog stays open with ok still false, so the user can correct the input.
      AutoDialog dialog = new AutoDialog();
      dialog.display("Fehler bein Einlesen des "+i+". Wertes.", "Bitte kontrollieren Sie Ihre Eingaben!");
      dialog.dispose();
      return;
	  }
	  // Reached only when all six fields parsed.
	  ok = true;
	  setVisible(false);
	  dispose();
  }


	/** Closes the dialog */
	
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
  }

  	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {			
		// Shows the dialog without calling showEingabe, so the fields start empty.
		new FBParameterEingabe(new JFrame(), true).show();
	  }

	void showEingabe() {
		int stellen = (int) Math.log( 1.0/(this.MuEnd - this.MuAnf) ) + 2;
		this.nf.setMaximumFractionDigits(stellen);
	  this.MuStart_Field.setText(this.nf.format( this.MuAnf ));
    this.MuEnd_Field.setText(this.nf.format( this.MuEnd ));
    this.YStart_Field.setText(this.nf.format( this.YMinFeig ));
    this.YEnd_Field.setText(this.nf.format( this.YMaxFeig ));
    this.Iterationen_Field.setText(this.nf.format( this.Iterationen ));
    this.Transienten_Field.setText(this.nf.format( this.Transienten ));
		// Cleared here so that only a later OK can set it again.
		this.ok = false;
		// Enter in any field triggers OK.
		getRootPane().setDefaultButton(this.OKButton);
		this.setSize(470,215);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres horizontally and places the dialog at a 3.5th of the spare height: on a 1080 px
		// screen, (1080−215)/3.5 is about 247.
		this.setLocation( (screenSize.width - getWidth()) / 2, (int)((screenSize.height - getHeight()) / 3.5) );
		// When the dialog is modal, this blocks until it is hidden, so the caller can read ok and
		// the fields right afterwards.
		this.show();
	}
  
  // Variables declaration
  private javax.swing.JButton CancelButton;
  private javax.swing.JButton DefaultButton;
  private javax.swing.JTextField Iterationen_Field;
  private javax.swing.JLabel Iterationen_Label;
  private javax.swing.JTextField MuEnd_Field;
  private javax.swing.JLabel MuEnd_Label;
  private javax.swing.JTextField MuStart_Field;
  private javax.swing.JLabel MuStart_Label;
  private javax.swing.JButton OKButton;
  private javax.swing.JTextField Transienten_Field;
  private javax.swing.JLabel Transienten_Label;
  private javax.swing.JTextField YEnd_Field;
  private javax.swing.JLabel YEnd_Label;
  private javax.swing.JTextField YStart_Field;
  private javax.swing.JLabel YStart_Label;
  // End of variables declaration
	  
}
