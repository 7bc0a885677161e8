import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Allgemeiner Dialog zur Anzeige von Benutzermeldungen. Besteht aus dem
 * Programm-Icon als Logo, einem Titel mit Version und einer Beschreibung von Inhalt und
 * Anlass des Dialogs sowie zwei Schaltknoepfen.
 * Besondere Methode: boolean display(String type, String text), zum
 * Einstellen und Anzeigen des Dialogs.
 * 
 */

public class AutoDialog extends JDialog {

	JLabel programLabel = new JLabel("LogGl V 1.0");
	JLabel textLabel = new JLabel("");
	JLabel typeLabel = new JLabel("");
	ImageIcon programIcon;
	JButton cancelButton = new JButton("Abbrechen");
	JButton okButton = new JButton("OK");

	//Wurde der Dialog mit OK beendet?
	boolean okPressed = false;
	//Konstruktor
	public AutoDialog() {
		// This loads the same icon file that AboutBox uses.
		programIcon = new ImageIcon(Statics.RESOURSES_PATH+"progicon.gif");
		
		Font hugeFont  = new Font("Dialog", Font.BOLD, 16);
		Font bigFont  = new Font("Dialog", Font.BOLD, 13);
		Font smallFont = new Font("Dialog", Font.PLAIN, 12);
		GridBagLayout gridbag = new GridBagLayout();
		// One GridBagConstraints object is reused for every cell, and setConstraints stores a
		// copy, so each assignment to c carries over to all later components until it is changed
		// again.
		GridBagConstraints c = new GridBagConstraints();
		
		//get a reference to the ContentPane
		JPanel winPane;
		winPane = (JPanel)getContentPane();
		winPane.setLayout(gridbag);
		
		// weightx stays 1.0 for every cell.
		c.weightx = 1.0;
		//add the Program Icon and the Program Name V x.x
		JLabel progIconLabel = new JLabel(programIcon);
		gridbag.setConstraints(progIconLabel, c);
		winPane.add(progIconLabel);
		programLabel.setFont(hugeFont);
		c.insets = new Insets(0,15,0,0);
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the first row after the program name.
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		gridbag.setConstraints(programLabel, c);
		winPane.add(programLabel);
		//add the additional Text
		c.gridheight = 3;
		c.gridwidth = 1;
		JLabel dummyLabel = new JLabel(" ");
		gridbag.setConstraints(dummyLabel, c);
		winPane.add(dummyLabel);
		c.insets = new Insets(5,15,0,0);
		// gridheight goes back to 1, or the following cells would also span three rows.
		c.gridheight = 1;
		c.gridwidth = GridBagConstraints.REMAINDER; //end row
		typeLabel.setFont(bigFont);
		gridbag.setConstraints(typeLabel, c);
		winPane.add(typeLabel);
		textLabel.setFont(smallFont);
		gridbag.setConstraints(textLabel, c);
		winPane.add(textLabel);
		//add the Buttons for the Users Feedback
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
	        cancelButton_actionPerformed(e);
	      }
	    });
		buttonPane.add(cancelButton);
		buttonPane.add(Box.createRigidArea(new Dimension(15,0)));
		okButton.addActionListener(new java.awt.event.ActionListener() {
		  public void actionPerformed(ActionEvent e) {
	        okButton_actionPerformed(e);
	      }
	    });
		buttonPane.add(okButton);
	  	// gridwidth is still REMAINDER from the text labels, so the button row takes a row of its
	  	// own and is pushed to the right edge.
	  	c.anchor = GridBagConstraints.EAST;
	  	c.insets = new Insets(15,0,0,0);
	  	gridbag.setConstraints(buttonPane, c);
		winPane.add(buttonPane);
		
		winPane.setBorder(BorderFactory.createEmptyBorder(10,20,15,20));
		// Enter activates OK.
		winPane.getRootPane().setDefaultButton(okButton);
		setResizable(false);
		// Being modal, setVisible(true) in display blocks until a button hides the dialog.
		setModal(true);
		pack();
    }

	public void cancelButton_actionPerformed(ActionEvent e) {
	    setVisible(false);
	    // After dispose the dialog can still be shown again, because display calls pack and
	    // setVisible.
	    dispose();
	}

	public void okButton_actionPerformed(ActionEvent e) {
		// okPressed is only set here, so closing the window any other way leaves it false.
		okPressed = true;
	    setVisible(false);
	    dispose();
	}
	/*
	 * Methode zum Einstellen und Anzeigen des Dialogs. So können verschiedene Informationen
	 * angezeigt werden. Ob Ok oder Abbrechen gedrückt wurde, wird durch die
	 * Rückgabe des Wahrheitswertes okPressed signalisiert.
	 */
	boolean display(String type, String text) {
		// These restore the default captions, which the four-argument display may have changed.
		okButton.setText("OK");
		cancelButton.setText("Abbrechen");
		// okPressed is reset so that an OK from an earlier call does not carry over.
		okPressed = false;
		typeLabel.setText(type);
		textLabel.setText(text);
		// The dialog is packed again because the new texts change the size it needs.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
		// The dialog sits in the upper fifth of the free space, for example screen 1280x1024 and
		// dialog 400x150 give x = 440 and y = (int)(874 / 5.0) = 174.
		setLocation( (screenSize.width - getWidth()) / 2, (int)((screenSize.height - getHeight()) / 5.0));
		// This call returns only after the dialog is hidden, so okPressed is final by the time it
		// is returned.
		setVisible(true);
		return okPressed;
	}
	/*
	 * Ueberladene Methode, Parameter string oktext und canceltext werden mit angezeigt.
	 */
	boolean display(String type, String text, String oktext, String canceltext) {
		okButton.setText(oktext);
		cancelButton.setText(canceltext);
		okPressed = false;
		typeLabel.setText(type);
		textLabel.setText(text);
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
		setLocation( (screenSize.width - getWidth()) / 2, (int)((screenSize.height - getHeight()) / 5.0));
		setVisible(true);
		return okPressed;
	}
}
