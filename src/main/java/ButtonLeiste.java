import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/*
 * ButtonLeiste
 * Erbt von JPanel
 * Enthält die Eingabekomponenten für die Iterations- bzw. Zeitseriendarstellung
 * und für den Feigenbaum. Je nach Darstellung wird der passende Satz von
 * Komponenten angezeigt.
 */
public class ButtonLeiste extends JPanel { 
  /**
   * mu stays between 0 and 4. The slider holds it in hundredths, 0 to 400, so the defaults mu = 4,
   * slider 400 and text "4" must agree.
   */
  double  mu = 4;
  //Default Eingabewerte.
  int maxIterationen = 25;
  //Standard Darstellung.
  int wieZeichnen = Statics.SCHRITTWEISE;
  //Feigenbaum
  protected int whatToDo = Statics.SET_MU;
  //Referenz auf Hauptprogrammklasse
  private LogGl Main;
  //Zur erkennung des Einlesens aus dem Textfeld
  boolean textFieldInput = false;
  //Standardkomponenten
  private ButtonGroup buttonGroup1;
  protected JTextField maxItField;
  private JLabel maxItLabel;
  protected JTextField muField;
  private JLabel muLabel;
  protected JSlider muSlider;
  protected JButton neuButton;
  private JRadioButton schnellButton;
  private JRadioButton schrittButton;
  private JLabel sep1;
  private JLabel sep3;
  private JLabel sep4;
  private JLabel aktionenLabel;
  //Feigenbaumkomponenten
  protected JButton parameterButton;
  protected JButton calculateButton;
  protected JRadioButton setMuButton;
  protected JRadioButton zoomInButton;
  protected JRadioButton zoomOutButton;
  protected JRadioButton moveButton;
  /**
   * ButtonLeiste - konstruiere eine ButtonLeiste für Eingabewerte.
   * Erzeugt alle benötigten Komponenten nur einmal; angezeigt werden sie
   * dann je nach Bedarf.
   */
  public ButtonLeiste(LogGl m) {
    //Setze Hauptprogrammklasse
    Main = m;
    //Komponenten
    buttonGroup1 = new ButtonGroup();
    // Each component is created once here. addZsItComponents and addFBComponents only add the
    // existing objects to the panel again.
    muLabel = new JLabel();
    muSlider = new JSlider();
    muField = new JTextField();
    sep1 = new JLabel();
    maxItLabel = new JLabel();
    maxItField = new JTextField();
    sep3 = new JLabel();
    schrittButton = new JRadioButton();
    schnellButton = new JRadioButton();
    sep4 = new JLabel();
    neuButton = new JButton();
    //Layout
    setLayout(new GridBagLayout());
    //Label für mu
    muLabel.setText("\u00B5=");
    add(muLabel, new GridBagConstraints());
    //Slider zur MU-Veränderung
    muSlider.setMajorTickSpacing(100);
    muSlider.setMaximum(400);
    muSlider.setMinorTickSpacing(20);
    muSlider.setPaintTicks(true);
    muSlider.setToolTipText("Einstellen der Werte für \u00B5 im Bereich von 0 bis 4.");
    muSlider.setValue(400);
    muSlider.setMaximumSize(new Dimension(200, 30));
    muSlider.setMinimumSize(new Dimension(80, 30));
    muSlider.setPreferredSize(new Dimension(150, 30));
    muSlider.setValueIsAdjusting(true);
    // This first listener updates the local mu and the text field. A second listener, added
    // further down, passes the value on to Main.
    muSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        sliderStateChangedHandler(evt);
      }
    });
    //JTextField für mu
    muField.setText("4");
    muField.setToolTipText("Numerische Eingabe des Wertes für \u00B5.");
    muField.setMinimumSize(new Dimension(30, 20));
    muField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        muFieldActionPerformed(evt);
      }
    });
    muField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        muFieldFocusLost(evt);
      }
    });
    //1. Separator
    sep1.setMinimumSize(new Dimension(5, 5));
    sep1.setPreferredSize(new Dimension(40, 20));
    //JLabel Iterationszahl
    maxItLabel.setText("Iterationen: ");
    //JTextField Iterationszahl
    maxItField.setText("25");
    maxItField.setToolTipText("Eingabe der Anzahl der gezeigten Iterationsschritte (Übernahme durch <ENTER>).");
    maxItField.setMinimumSize(new Dimension(25, 20));
    maxItField.setPreferredSize(new Dimension(30, 20));
    maxItField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        maxItFieldActionPerformed(evt);
      }
    });
    maxItField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        maxItFieldFocusLost(evt);
      }
    });
    //2.Separator zwischen Iterationszahl und Einzelschritte
    sep3.setMinimumSize(new Dimension(10, 5));
    sep3.setPreferredSize(new Dimension(40, 5));
    //RadioButton Einzelschritte Iterationsschritte.
    schrittButton.setSelected(true);
    schrittButton.setText("Einzelschritte");
    schrittButton.setToolTipText("Schrittweise Ausführung der Iterationen (Tasten: SPACE-nächster Schritt; RETURN-abschließen).");
    buttonGroup1.add(schrittButton);
    //Zentrale Reaktion, Iterationsschritte.
    schrittButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        schrittButtonActionPerformed(evt);
      }
    });
    //RadioButton Alles im Schnellgang Iterationsschritte.
    schnellButton.setText("Alle Iterationen");
    schnellButton.setToolTipText("Unmittelbare Ausführung aller Iterationen.");
    buttonGroup1.add(schnellButton);
    //Zentrale Reaktion, Iterationsschritte.
    schnellButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        schnellButtonActionPerformed(evt);
      }
    });
    //3.Separator zwischen den Iterationsbuttons und dem Löschbutton.
    sep4.setMinimumSize(new Dimension(10, 5));
    sep4.setPreferredSize(new Dimension(40, 49));
    //Button zum Löschen der anzuzeigenen Startwerte
    neuButton.setText("Startwerte löschen");
    neuButton.setToolTipText("Erzeugen eines leeren Koordinatensystems.");
    // With a null preferred size, the button's own look and feel decides how big it is.
    neuButton.setPreferredSize(null);
    //Feigenbaumkomponenten, werden für den Feigenbaum angezeigt
    parameterButton = new JButton("Einstellungen");
    parameterButton.setToolTipText("Es erscheint ein Dialog zur Eingabe der Bereichswerte und der Iterationstiefe.");
    calculateButton = new JButton("neu rechnen");
    calculateButton.setToolTipText("Berechnet den Feigenbaum neu (z.B. nach Größenänderung des Fensters).");
    aktionenLabel = new JLabel("Aktionen:  ");
    setMuButton = new JRadioButton("\u00B5 setzen", true);
    setMuButton.setToolTipText("Es kann durch Klick auf der horizontalen Achse oder verschieben der Parameter \u00B5 für die Iterations- bzw. Zeitseriendarstellung eingestellt werden.");
    zoomInButton = new JRadioButton("vergrößern", true);
    zoomInButton.setToolTipText("Es kann per Maus ein Ausschnitt ausgewählt werden, der dann vergrößert wird.");
    zoomOutButton = new JRadioButton("verkleinern");
    zoomOutButton.setToolTipText("Der Anzeigebereich wird verkleinert, so dass der aktuelle Bereich in dem gewählten Ausschnitt dargestellt wird.");
    moveButton = new JRadioButton("verschieben");
    moveButton.setToolTipText("Ziehen Sie mit der Maus eine Verschiebungslinie für den Bildausschnitt.");
    // Gruppiere die RadioButtons.
    ButtonGroup actionGroup = new ButtonGroup();
    // A ButtonGroup keeps the first selected button added to it, so zoomInButton loses its initial
    // selection here. setMuButton stays selected, which matches whatToDo = Statics.SET_MU.
    actionGroup.add(setMuButton);
    actionGroup.add(zoomInButton);
    actionGroup.add(zoomOutButton);
    actionGroup.add(moveButton);
    // Handler
    RadioListener radioListener = new RadioListener();
    setMuButton.addActionListener(radioListener);
    zoomInButton.addActionListener(radioListener);
    zoomOutButton.addActionListener(radioListener);
    moveButton.addActionListener(radioListener);
    //Füge Listener hinzu
    //Mache mu sensibel für den Slider
    muSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        muSliderStateChangedHandler(evt);
      }
    });
    //Starte den Reset-Button für die Grafik
    neuButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        neuButton_actionPerformed(e);
      }
    });
    //Starte den Feigenbaumparameterdialog
    parameterButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        parameterButton_actionPerformed(e);
      }
    });
    //Starte die Berechnung neu
    calculateButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        calculateButton_actionPerformed(e);
      }
    });
    // The panel starts with the controls for the iteration and time series display.
    addZsItComponents();
  }
  
  /**
   * addZsItComponents
   * Methode um die Container mit allen ZsIt- Komponenten zu füllen und dort bei Aufruf
   * bereitzustellen. Komponenten sollen nur einmal erzeugt werden müssen.
   */
   void addZsItComponents() {
   //Spezifische Änderungen werden hier vorgenommen
   muField.setPreferredSize(new Dimension(50, 20));
   //Setze Komponenten hinzu
   removeAll();
   add(muLabel, new GridBagConstraints());
   add(muSlider, new GridBagConstraints());
   add(muField, new GridBagConstraints());
   add(sep1, new GridBagConstraints());
   add(maxItLabel, new GridBagConstraints());
   add(maxItField, new GridBagConstraints());
   add(sep3, new GridBagConstraints());
   add(schrittButton, new GridBagConstraints());
   add(schnellButton, new GridBagConstraints());
   add(sep4, new GridBagConstraints());
   add(neuButton, new GridBagConstraints());
  }

  /**
  * addFBComponents
  * Methode um die Container mit allen FB- Komponenten zu füllen und dort bei Aufruf
  * bereitzustellen. Komponenten sollen nur einmal erzeugt werden müssen.
  */
  void addFBComponents() {
  //Spezifische Änderungen werden hier vorgenommen
  muField.setPreferredSize(new Dimension(90, 20));
  //Setze Komponenten hinzu
  removeAll();
  // A null constraint leaves GridBagLayout's default constraints, the same as new
  // GridBagConstraints().
  add(muLabel, null);
  add(muField, null);
  add(sep3, null);
  add(parameterButton, null);
  add(calculateButton, null);
  add(sep4, null);
  add(aktionenLabel, null);
  add(setMuButton, null);
  add(zoomInButton, null);
  add(zoomOutButton, null);
  add(moveButton, null);
  }
   
  /**
   * Implementierung Zeichenweise
   * Find out when the Iteration Number Field loses the focus.
   */
  final void maxItFieldFocusLost( FocusEvent evt ) {
    //Lese Text Feld
    readTextFields();
  }

  /**
   * Implementierung Zeichenweise
   * Find out when the mu Field loses the focus.
   */
  final void muFieldFocusLost( FocusEvent evt ) {
    //Lese Text Feld
    readTextFields();
    //Wichtig: only a slider move that is to come may keep the field's text
    textFieldInput = muSlider.getValue() != (int)(mu*100);
    //Dann setze den Slider passend zum eingegeben Mu-Wert
    muSlider.setValue((int)(mu*100));
  }
  
  /**
   * Implementierung Zeichenweise
   * Find out when the mu Field registers ENTER.
   */
  private void muFieldActionPerformed(ActionEvent evt) {
     //Lese Übernommene Text Feld
     readTextFields();
     // wichtig: only a slider move that is to come may keep the field's text
     textFieldInput = muSlider.getValue() != (int)(mu*100);
     //Dann setze den Slider passend zum eingegeben Mu-Wert
     muSlider.setValue((int)(mu*100));
  } 
  /*
   * Setzt wieZeichnen: SCHRITTWEISE = Einzelschritte, SCHNELL = alle Iterationen.
   */
  private void schrittButtonActionPerformed(ActionEvent evt) {
    // wieZeichnen is SCHRITTWEISE for single steps and SCHNELL for all iterations at once.
    wieZeichnen = Statics.SCHRITTWEISE;
  } 
  
  private void schnellButtonActionPerformed(ActionEvent evt) {
    wieZeichnen = Statics.SCHNELL;
  }  
  
  //Übernimmt mu vom Slider und aktualisiert das Textfeld, sofern die Änderung
  //nicht aus dem Textfeld kam.
  private void sliderStateChangedHandler(ChangeEvent evt) {
    // The slider only knows hundredths. A typed 2.555 sets the slider to (int)255.5 = 255, and
    // this line then turns mu into 2.55.
    mu = muSlider.getValue()/100.0;
    //Wichtig für Textanzeige
    if(!textFieldInput) {
      // The formatter uses the default locale, so the decimal separator shown follows the locale.
      muField.setText(NumberFormat.getInstance().format(mu));
    }
    else {
      // When the change came from the text field, the field keeps the typed text and the flag is
      // cleared for the next slider move.
      textFieldInput = false;
    }
  }
  
  /**
   * Liest mu und die Iterationszahl aus den Textfeldern und prüft die
   * zulässigen Wertebereiche.
   */
  void readTextFields() {
    // The dialog is only shown on an error, and because it is modal, reading stops until the user
    // closes it. Each field gets the value in use back before the dialog takes its focus, so the
    // focus-lost listeners read valid values then and open no second dialog.
    AutoDialog dialog = new AutoDialog();
    //Daten eingeben
    try {
    //DoubleZahl
    double muhelp = NumberFormat.getInstance().parse(muField.getText()).doubleValue();
    // The text is parsed with the default locale's NumberFormat, which reads only a leading
    // number, so "3.5x" gives 3.5. 0 and 4 are both allowed, and a value out of range keeps the
    // old mu and puts it back in the field.
    if (muhelp<0 || muhelp>4) {
	 muField.setText(NumberFormat.getInstance().format(mu));
	 dialog.display("Fehler beim Einlesen von \u00B5.", "\u00B5 muss zwischen 0 und 4 liegen!");
    }
    else {
     mu = muhelp;
     }
    //Integer
    int it = NumberFormat.getInstance().parse(maxItField.getText()).intValue();
    // intValue truncates, so "7.9" becomes 7 and "4.9" becomes 4, which is rejected. There is no
    // upper limit.
    if(it<5) {
     maxItField.setText(NumberFormat.getInstance().format(maxIterationen));
     dialog.display("Fehler beim Einlesen der Iterationszahl.", "Die Zahl der Iterationen darf nicht kleiner als 5 sein!");
    }
    else {
     maxIterationen = it;
     }
    }
    catch(ParseException e) {
	  // If only the iteration field fails to parse, mu has already been taken over.
	  muField.setText(NumberFormat.getInstance().format(mu));
	  maxItField.setText(NumberFormat.getInstance().format(maxIterationen));
	  dialog.display("Fehler bein Einlesen der Werte.", "Bitte kontrollieren Sie Ihre Eingaben!");
    }
  }
  
  /**
   * This second slider listener sends every change, including each step of a drag, straight to
   * Main and repaints.
   */
  private void muSliderStateChangedHandler(ChangeEvent evt) {
    //Setze mu, dann erfolgt die Änderung im Graphiklayer
    Main.mu = muSlider.getValue()/100.0;
    //Lasse es da neu anzeigen
    Main.grafikPane.repaint();
  }
  
  /**
   * Only Enter copies the iteration count to Main. Losing focus just reads and checks the fields.
   */
  private void maxItFieldActionPerformed(ActionEvent evt) {
    //Lese Text Feld
    readTextFields();
    //Setze
    Main.maxIterationen = maxIterationen;
    //Repaint
    Main.grafikPane.repaint();
  }
  
  /**
   * Methode für Button zum Löschen der Startwerte.
   */
  public void neuButton_actionPerformed(ActionEvent e) {
    // The locally read values are copied to Main, and the start values and the step counter are
    // set back to zero.
    Main.mu = mu;
    Main.maxIterationen = maxIterationen;
    Main.startwerteAnzahl = 0;
    Main.schrittZaehler = 0;
    //Ein leeres Layer wird erzeugt
    Main.grafikPane.repaint();
  }

  /**
   * Methode für Button, der den ParameterDialog aufruft.
   */
  public void parameterButton_actionPerformed(ActionEvent e) {
    //Rufe Eingaberoutine auf
    Main.feigenbaum.Eingabe();
    //Berechne FakVersch neu
    Main.feigenbaum.CalcFakVersch();
  }

  /**
   * Methode für Button, der das Neurechnen aufruft
   */
  public void calculateButton_actionPerformed(ActionEvent e) {
    // The recalculation only runs while the Feigenbaum view is shown.
    if(Main.whatDisplayed==Statics.FEIGENBAUM) Main.feigenbaum.berechne();
  }

  /**
   * Methode für Radiobuttons im Feigenbaumkontext.
   * Legt fest, was bei Mausaktionen im Feigenbaum gemacht werden soll.
   */
  
  class RadioListener implements ActionListener {
      /**
       * whatToDo is set to SET_MU for setting mu, ZOOM_IN for zooming in, ZOOM_OUT for zooming out
       * and MOVE for moving the view.
       */
      public void actionPerformed(ActionEvent e) {
          String buttName = e.getActionCommand();

          if (buttName=="\u00B5 setzen") {
            whatToDo = Statics.SET_MU;
            // Setting mu shows a hand cursor, while the three zoom and move actions below use a
            // crosshair.
            Main.feigenbaum.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
          }

          if (buttName=="vergrößern") {
            whatToDo = Statics.ZOOM_IN;
            Main.feigenbaum.setCursor(new java.awt.Cursor(java.awt.Cursor.CROSSHAIR_CURSOR ));
          }

          if (buttName=="verkleinern") {
            whatToDo = Statics.ZOOM_OUT;
            Main.feigenbaum.setCursor(new java.awt.Cursor(java.awt.Cursor.CROSSHAIR_CURSOR ));
          }

          if (buttName=="verschieben") {
            whatToDo = Statics.MOVE;
            Main.feigenbaum.setCursor(new java.awt.Cursor(java.awt.Cursor.CROSSHAIR_CURSOR ));
          }
      }
  }

}
