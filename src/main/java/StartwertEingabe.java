/*
 * Modal dialog that asks for one number and hands it back through the fields wert and canceled. A
 * caller builds it with the current value, then calls showEingabe, which fills the text field and
 * blocks until the dialog closes, and then reads canceled and wert. OK and Enter parse the text
 * with the default locale's NumberFormat and close only when the number lies from 0 to 1. Escape,
 * Abbrechen and the window close button all leave canceled true.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StartwertEingabe extends JDialog 
{
	/**
	 * Holds the start value until a parse succeeds, then the parsed number; a parsed value is
	 * written even when the range check then rejects it.
	 */
	protected double wert;
	/**
	 * Set true by showEingabe and cleared only when a value is accepted, so every other way out
	 * reads as a cancel.
	 */
	protected boolean canceled;

	private JPanel buttonPanel;
	private JButton cancelButton;
	private JButton okButton;
	private JLabel sep;
	private JTextField wertField;
	private JLabel wertLabel;
	private JPanel wertPanel;

	public StartwertEingabe(Frame parent, boolean modal, double startwert) 
	{
		super(parent, modal);
		initComponents();
		setSize(250, 115);
    setLocation(50,50);
    getRootPane().setDefaultButton(okButton);
    wert = startwert;
	}

	private void initComponents()
	{
		wertPanel = new JPanel();
		wertLabel = new JLabel();
		wertField = new JTextField();
		buttonPanel = new JPanel();
		cancelButton = new JButton();
		sep = new JLabel();
		okButton = new JButton();

		getContentPane().setLayout(new FlowLayout());

		setTitle("Numerische Eingabe");
		// Forces modality whatever flag the constructor passed, so showEingabe blocks until the
		// dialog closes.
		setModal(true);
		setName("StartwertEingabeDialog");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent evt) 
			{
				closeDialog(evt);
			}

		});

		wertPanel.setLayout(new GridBagLayout());

		wertPanel.setAlignmentX(1.0F);
		wertPanel.setPreferredSize(new Dimension(220, 40));
		wertLabel.setText("Startwert  =  ");
		wertPanel.add(wertLabel, new GridBagConstraints());

		wertField.setToolTipText("Der Startwert muss zwischen 0 und 1 liegen (z.B. 0,79)");
		wertField.setMaximumSize(new Dimension(64, 18));
		wertField.setPreferredSize(new Dimension(110, 18));
		wertField.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				wertFieldActionPerformed(evt);
			}

		});
		wertField.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent evt)
			{
				wertFieldKeyPressed(evt);
			}
		});
		wertPanel.add(wertField, new GridBagConstraints());

		getContentPane().add(wertPanel);

		buttonPanel.setLayout(new GridBagLayout());

		buttonPanel.setAlignmentX(1.0F);
		buttonPanel.setAlignmentY(0.0F);
		buttonPanel.setPreferredSize(new Dimension(200, 30));
		cancelButton.setText("Abbrechen");
		cancelButton.setAlignmentX(1.0F);
		cancelButton.setAlignmentY(0.0F);
		cancelButton.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				cancelButtonActionPerformed(evt);
			}

		});
		buttonPanel.add(cancelButton, new GridBagConstraints());

		sep.setAlignmentY(0.0F);
		sep.setMinimumSize(new Dimension(10, 10));
		sep.setPreferredSize(new Dimension(25, 30));
		buttonPanel.add(sep, new GridBagConstraints());

		okButton.setText(" OK ");
		okButton.setAlignmentX(1.0F);
		okButton.setAlignmentY(0.0F);
		okButton.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent evt) 
			{
				okButtonActionPerformed(evt);
			}

		});
		buttonPanel.add(okButton, new GridBagConstraints());

		getContentPane().add(buttonPanel);
		pack();
	}

// keyboard handler
	final void wertFieldKeyPressed(KeyEvent evt)
	{
		// Escape closes without touching canceled, so the caller sees the cancel preset by
		// showEingabe.
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			setVisible(false);
			dispose();
		}
		// Enter repeats OK's parse and range check; after a parse error or an out-of-range value
		// the dialog stays open.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) 
		{
			try 
			{
        // Uses the default locale, so with a German locale "0,79" parses to 0.79; parse raises
        // ParseException only when the text does not begin with a number.
        NumberFormat formatter = NumberFormat.getInstance();
        wert = formatter.parse(wertField.getText()).doubleValue();
        if (wertAusserhalb())
        {
        	return;
        }
      } 
			catch( ParseException e) 
			{
				new AutoDialog().display("Fehler bein Einlesen des Wertes.", "Es sind nicht erlaubte Zeichen vorhanden!" );
				return;
			}
      canceled = false;
      setVisible(false);
      dispose();
    }
	}

	// Enter and OK take only a value from 0 to 1; for any other the error shows and the dialog
	// stays open.
	private boolean wertAusserhalb()
	{
		if (wert < 0 || wert > 1)
		{
			new AutoDialog().display("Fehler bein Einlesen des Wertes.", "Der Wert muss zwischen 0 und 1 liegen!" );
			return true;
		}
		return false;
	}

	private void cancelButtonActionPerformed(ActionEvent evt)
	{
		setVisible(false);
		dispose();
	}

	private void okButtonActionPerformed(ActionEvent evt)
	{
		try 
		{
      NumberFormat formatter = NumberFormat.getInstance();
      wert = formatter.parse(wertField.getText()).doubleValue();
      if (wertAusserhalb())
      {
      	return;
      }
    } 
		catch( ParseException e) 
		{
			AutoDialog dialog = new AutoDialog();
			dialog.display("Fehler bein Einlesen der Werte.", "Bitte kontrollieren Sie Ihre Eingaben!" );
			dialog.dispose();
			return;
		}
    
    canceled = false;
    setVisible(false);
    dispose();
	}

	/**
	 * Left empty; Enter in the field is handled by the key listener above.
	 */
	private void wertFieldActionPerformed(ActionEvent evt)
	{
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
	
	/**
	 * Shows wert in the default locale's format and presets canceled so that only an accepted
	 * value clears it. show() then blocks because the dialog is modal, so wert and canceled are
	 * read after it returns.
	 */
	void showEingabe()
	{
        NumberFormat formatter = NumberFormat.getInstance();
        wertField.setText( formatter.format(wert) );
        
        canceled = true;
        show();
	}
}
