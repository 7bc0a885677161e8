/*
 * Builds a fixed info dialog. The constructor stacks an icon, a bold program name and four smaller
 * text lines vertically with fixed gaps, adds an empty margin, then sizes the window to its
 * content and positions it on screen.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Fenster "Info zum Programm".
 */

public class AboutBox extends JDialog {
	
  JLabel programName = new JLabel("LogGl");
  JLabel programVersion = new JLabel("Version 1.0");
  JLabel programAuthor = new JLabel("\u00a9 Erik Beispiel - 2003/2004");
  JLabel programCompany = new JLabel("in Zusammenarbeit mit der Universit\u00e4t Musterstadt");
  JLabel programRights = new JLabel("Alle Rechte vorbehalten.");
	
  /**
   * Field initializers run before the constructor body, so the icon and all labels already exist
   * when the constructor adds them.
   */
  ImageIcon programIcon = new ImageIcon(Statics.RESOURSES_PATH+"progicon.gif");

  // Konstruktor
  public AboutBox() {
  	JPanel winPane;
  	// Panelobjekt mit BoxLayout "besorgen"
  	winPane = (JPanel)getContentPane();
  	// A vertical BoxLayout places components top to bottom in the order they are added, so the
  	// order of the add calls below is the visual order.
  	winPane.setLayout(new BoxLayout(winPane, BoxLayout.Y_AXIS));
  	// Komponenten erzeugen und Einstellungen vornehmen
  	JLabel progIconLabel = new JLabel(programIcon);
  	// In a vertical BoxLayout each component's alignmentX sets where it sits horizontally, so
  	// every line is set to centre.
  	progIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
  	winPane.add(progIconLabel);
  	winPane.add(Box.createRigidArea(new Dimension(0, 10)));
  	programName.setFont(new Font("Dialog", Font.BOLD, 16));
  	programName.setAlignmentX(Component.CENTER_ALIGNMENT);
  	winPane.add(programName);
  	winPane.add(Box.createRigidArea(new Dimension(0, 10)));
  	Font smallFont = new Font("Dialog", Font.PLAIN, 11);
  	programVersion.setAlignmentX(Component.CENTER_ALIGNMENT);
  	programVersion.setFont(smallFont);
  	winPane.add(programVersion);
  	winPane.add(Box.createRigidArea(new Dimension(0, 15)));
  	programAuthor.setAlignmentX(Component.CENTER_ALIGNMENT);
	programAuthor.setFont(smallFont);
    winPane.add(programAuthor);
  	winPane.add(Box.createRigidArea(new Dimension(0, 5)));
  	programCompany.setAlignmentX(Component.CENTER_ALIGNMENT);
  	programCompany.setFont(smallFont);
  	winPane.add(programCompany);
  	winPane.add(Box.createRigidArea(new Dimension(0, 8)));
  	programRights.setAlignmentX(Component.CENTER_ALIGNMENT);
  	programRights.setFont(smallFont);
  	winPane.add(programRights);
  	// Rand erzeugen
  	winPane.setBorder(BorderFactory.createEmptyBorder(20, 50, 20, 50));
	setResizable(false);
  	// pack sizes the dialog from the preferred sizes including the border, so it must run after
  	// all adds and setBorder, and before setLocation reads the size.
  	pack();
  	// Fenster horizontal zentrieren, vertikal im oberen Bereich platzieren
  	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  	// The height term is a double division, then truncated; e.g. screen 1280x1024 with dialog
  	// 300x200 gives x=(1280-300)/2=490 and y=(int)(824/3.5)=235.
  	setLocation((screenSize.width - this.getWidth()) / 2, (int)((screenSize.height - this.getHeight()) / 3.5));
  }

}
