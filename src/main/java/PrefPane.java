/*
 * Builds a small fixed window with a left-aligned label at the top and a right-aligned OK button
 * at the bottom. Pressing OK only hides the window, so the same frame can be shown again without
 * being rebuilt.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PrefPane extends JFrame
{
	protected JButton okButton;
	protected JLabel prefsText;
	
	public PrefPane()
	{
		// Window Layout
		getContentPane().setLayout( new BorderLayout(10,10) );
		
		// PrefsText
		prefsText = new JLabel( "LogGl Preferences..." );
		JPanel textPanel = new JPanel( new FlowLayout(FlowLayout.LEFT,10,10) );
		textPanel.add( prefsText );
		getContentPane().add( textPanel, BorderLayout.NORTH );
		
		// OK Button
		okButton = new JButton( "OK" );
		JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT,10,10) );
		buttonPanel.add( okButton );
		okButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent newEvent) 
			{
				// Hides rather than disposes, so the label and button stay in place for a later
				// setVisible(true).
				setVisible( false );
			}
		});
		getContentPane().add( buttonPanel, BorderLayout.SOUTH );
		
		// Dimensions & Position
		setSize( 390, 129 );
		setLocation( 20, 40 );
	}
}
