/*
 * Main window of the logistic-equation viewer: it builds the menu actions, the button bar and
 * three drawing panels, and swaps those panels in and out of a central pane depending on the
 * chosen view. It also holds the state the panels read through their back reference: mu, the
 * iteration depth, the entered start values and the step counter. A key listener registered with
 * the toolkit steps the newest trajectory on Space, ends step mode on Enter and handles Escape for
 * the Feigenbaum panel. Saving and printing both paint the central pane into another graphics
 * target, a JPEG image or a printer page. createActions must run before addMenus, because every
 * menu item is built from an already created action.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

///////////////////////////////////////////////////////////////////////////
//                                                                       //
//  Programm LogGl                                                       //
//                                                                       //
//  Visualisierung der Iterationsgleichung                               //
//  x_{n+1} = mu * x_n * (1 - x_n)                                       //
//                                                                       //
//                                                                       //
//  Hauptprogramm                                                        //
//                                                                       //
//                                                                       //
///////////////////////////////////////////////////////////////////////////

public class LogGl extends JFrame implements Printable {

  ////////////////////////////////////////////////////////////////////////////
  //  Public Variables
  ////////////////////////////////////////////////////////////////////////////

  protected AboutBox aboutBox;  // Fenster Ueber LogGl
  protected PrefPane prefs;
  protected Zeitserie zeitserie;        // Panel für Zeitserie
  protected Iteration iteration;        // Panel für Iteration
  protected Feigenbaum feigenbaum;      // Panel für Feigenbaum
  protected JPanel windowPane; // Ganzer Bildschirm
  protected ButtonLeiste buttonLeiste; // Panel mit Knöpfen usw.
  protected JPanel grafikPane; // Panel für die Grafik


  /**
   * Set only by the four view actions and the constructor, from the Statics constants;
   * neuActionClass checks it to choose between the Feigenbaum reset and the button bar's reset.
   */
  public int whatDisplayed;     // welche Zeichnung aktuell ausgewählt
  // 0 nix, 1 Zeitserie, 2 Iteration,
  // 3 beide, 4 Feigenbaum

  public int schrittZaehler;    // Anzahl der bisher gezeichneten Punkte,
                           // wenn nicht alle
                           // > 0 bedeutet Schritte
                           // wird außer in Iteration in Zeitserie benutzt
  public int maxIterationen; // Zahl der Iterationen
  /**
   * Number of used slots in startwerte; Iteration's click handler writes at this index and then
   * increments it, so the newest start value is always at startwerteAnzahl - 1, which the Space
   * handler redraws.
   */
  public int startwerteAnzahl = 0; // Zahl der bisher eingegebenen Startwerte

  public int startwerteMax = 99;     // Maximale Zahl der Startwerte

  /**
   * Copied from the button bar when the frame is built and passed by Iteration to LogGleichung;
   * the view actions put it back into the slider as mu*100, truncated, so 3.57 becomes 357.
   */
  public double mu;             // Parameter mu

/**
 * Holds up to 100 start values; only the first startwerteAnzahl entries are meaningful.
 */
protected double[] startwerte = new double[100]; // eingegebene Startwerte

  //////////////////////////////////////////////////////////////////////////
  // Protected Variables
////////////////////////////////////////////////////////////////////////
protected boolean compiledForMac=false;

/**
 * Created in createActions; each carries its menu text and accelerator and is wrapped in a
 * JMenuItem by addMenus.
 */
protected Action aboutAction;
protected Action quitAction;
protected Action neuAction;
protected Action saveAction;
protected Action pageSetupAction;
protected Action printAction;
protected Action iterationAction;
protected Action zeitserieAction;
protected Action combiAction;
protected Action feigenbaumAction;

/**
 * Static and final, so every LogGl instance shares one menu bar; addMenus empties it first so that
 * rebuilding does not duplicate menus.
 */
final static JMenuBar mainMenuBar = new JMenuBar();
protected JMenu ablageMenu;
protected JMenu anzeigeMenu;

protected JLabel dummyLabel = new JLabel(" "); // Für Menüleiste

/**
 * One printer job serves both page setup and printing; pageFormat stays null until the page setup
 * dialog has been used.
 */
protected PrinterJob printJob = PrinterJob.getPrinterJob();
protected PageFormat pageFormat;

  //////////////////////////////////////////////////////////////////////////
  // Konstruktor
////////////////////////////////////////////////////////////////////////
  public LogGl() {
    super("");
    setTitle("Visualisierung der Logistischen Gleichung");
    // The content pane is used as a JPanel so it can get a BorderLayout with the button bar on top
    // and the graphics pane in the center.
    windowPane = (JPanel) getContentPane(); // Fenster Layout

    aboutBox = new AboutBox(); // Fenster Ueber LogGl

////////////////////////////////////////////////////////////////////////
//  Menüs/Actions
////////////////////////////////////////////////////////////////////////
createActions();
// Must come after createActions, since the menu items are built from the action fields.
addMenus();
    
////////////////////////////////////////////////////////////////////////
////  Windowlistener: Beim Schließen des Fensters Programm beenden
////////////////////////////////////////////////////////////////////////
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole program, including any open dialogs.
        System.exit(0);
      }
    });
////////////////////////////////////////////////////////////////////////
////  Keylistener
////////////////////////////////////////////////////////////////////////
    Toolkit.getDefaultToolkit().addAWTEventListener(
                                     new AWTEventListener() {
                                       // Registered with the toolkit, so the handler sees key
                                       // events of every window of the application, whichever
                                       // component has focus; the cast holds because only
                                       // KEY_EVENT_MASK was requested.
                                       public void eventDispatched(AWTEvent event) {
                                         keyEventHandler((KeyEvent) event);
                                       }
    }
                                                    , AWTEvent.KEY_EVENT_MASK);

////////////////////////////////////////////////////////////////////////////
//  Komponenten HMI
////////////////////////////////////////////////////////////////////////////
    buttonLeiste = new ButtonLeiste(this);  // Von Hand erzeugte Buttons

    // Each panel receives this frame so it can read mu, maxIterationen, startwerte and
    // schrittZaehler directly.
    zeitserie = new Zeitserie(this);  // Zeitserie
    iteration = new Iteration(this);   // Iteration
    feigenbaum = new Feigenbaum(this); // Feigenbaum
    // A GridLayout with one fixed row places extra components in further columns, so the combined
    // view shows iteration and time series side by side.
    grafikPane = new JPanel(new GridLayout(1, 1));
    grafikPane.setMinimumSize(new Dimension(600, 400));
    grafikPane.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.darkGray,
                               Color.lightGray, Color.darkGray, Color.lightGray));
    grafikPane.setBackground(Color.white);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The window starts at the full screen size and can be resized afterwards.
    setSize(screenSize.width, screenSize.height);
    setResizable(true);
    setVisible(true);
    // Read only after the button bar exists, since its fields provide the initial mu and iteration
    // depth.
    mu = buttonLeiste.mu; // Initialer Parameter mu aus buttonLeiste
    maxIterationen = buttonLeiste.maxIterationen; // Initiale Iterationstiefe

    // Matches the panel added below, so the first repaint shows the iteration diagram.
    whatDisplayed = Statics.ITERATION; // Default

    grafikPane.add(iteration);
    windowPane.setLayout(new BorderLayout());
    windowPane.add(buttonLeiste, BorderLayout.NORTH);
    windowPane.add(grafikPane, BorderLayout.CENTER);
    // Shows the window again after the panels were added, so the newly added components appear.
    show();
  } // LogGl()

public void createActions() {
    // The platform's menu shortcut modifier, so the same letter works with the usual menu key on
    // each system.
    int shortcutKeyMask=Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    aboutAction=new aboutActionClass(this,"Über LogGl",null);
    quitAction=new quitActionClass(this,"Programm beenden",KeyStroke.getKeyStroke(KeyEvent.VK_Q,shortcutKeyMask));
  neuAction=new neuActionClass(this,"Neu",KeyStroke.getKeyStroke(KeyEvent.VK_N,shortcutKeyMask));
  saveAction=new saveActionClass(this,"Bild speichern...",KeyStroke.getKeyStroke(KeyEvent.VK_S,shortcutKeyMask));
  pageSetupAction=new pageSetupActionClass(this,"Papierformat...",
                                           KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.SHIFT_MASK|InputEvent.META_MASK));
  printAction=new printActionClass(this,"Drucken...",KeyStroke.getKeyStroke(KeyEvent.VK_P,shortcutKeyMask));
  iterationAction=new iterationActionClass(this,"Iteration",KeyStroke.getKeyStroke(KeyEvent.VK_I,shortcutKeyMask));
  zeitserieAction=new zeitserieActionClass(this,"Zeitserie",KeyStroke.getKeyStroke(KeyEvent.VK_Z,shortcutKeyMask));
  combiAction=new combiActionClass(this,"Kombination",KeyStroke.getKeyStroke(KeyEvent.VK_K,shortcutKeyMask));
  feigenbaumAction=new feigenbaumActionClass(this,"Feigenbaum",KeyStroke.getKeyStroke(KeyEvent.VK_F,shortcutKeyMask));
}
public void addMenus() {
// Clears the shared menu bar before rebuilding it.
mainMenuBar.removeAll();

    // With compiledForMac false the menu is named Datei and gets a quit item and an about item;
    // with true both are left out and the menu is named Ablage.
    if (compiledForMac) {
        ablageMenu=new JMenu("Ablage");
}else{
        ablageMenu=new JMenu("Datei");
}
ablageMenu.add(new JMenuItem(neuAction));
    ablageMenu.addSeparator();
ablageMenu.add(new JMenuItem(saveAction));
    ablageMenu.addSeparator();
ablageMenu.add(new JMenuItem(pageSetupAction));
ablageMenu.add(new JMenuItem(printAction));
    if (! compiledForMac) {
    ablageMenu.addSeparator();
ablageMenu.add(new JMenuItem(quitAction));
}
mainMenuBar.add(ablageMenu);
    anzeigeMenu=new JMenu("Anzeige");
anzeigeMenu.add(new JMenuItem(iterationAction));
anzeigeMenu.add(new JMenuItem(zeitserieAction));
anzeigeMenu.add(new JMenuItem(combiAction));
    anzeigeMenu.addSeparator();
anzeigeMenu.add(new JMenuItem(feigenbaumAction));
    if (! compiledForMac) {
    anzeigeMenu.addSeparator();
 anzeigeMenu.add(new JMenuItem(aboutAction));
}

mainMenuBar.add(anzeigeMenu);
setJMenuBar(mainMenuBar);

}


public static class neuActionClass extends AbstractAction {
      private final LogGl owner;

      public neuActionClass(LogGl owner,String text,KeyStroke ks) {
          super(text);
          this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
      }
      /**
       * In the Feigenbaum view the diagram is reset, rescaled and recomputed in that order; in
       * every other view the button bar's Neu handler does the reset.
       */
      public void actionPerformed(ActionEvent e) {
          if (owner.whatDisplayed == Statics.FEIGENBAUM) {
              owner.feigenbaum.initialisiere();
              owner.feigenbaum.CalcFakVersch();
              owner.feigenbaum.berechne();
          }else{
              owner.buttonLeiste.neuButton_actionPerformed(e);
          }
      }
  }
public static class saveActionClass extends AbstractAction {
    private final LogGl owner;
public saveActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
// A FileDialog is modal, so show() returns only after the user has chosen a file or cancelled.
FileDialog fileSaveDialog=
            new FileDialog((JFrame)owner.grafikPane.getTopLevelAncestor(),
                           "Geben Sie Name und Ort der Bilddatei an...",FileDialog.SAVE);
fileSaveDialog.setFile("LogGlPic.jpg");
fileSaveDialog.show();
// getFile returns null when the dialog was cancelled, and nothing is written then.
if (fileSaveDialog.getFile()!=null){
try {
          File file=new File(fileSaveDialog.getDirectory(),fileSaveDialog.getFile());
          FileOutputStream out=new FileOutputStream(file);
          try {
          // The image has the current size of the graphics pane, which paints itself into it off
          // screen; TYPE_INT_RGB has no alpha, matching what JPEG stores.
          BufferedImage bild=
            new BufferedImage(owner.grafikPane.getWidth(),owner.grafikPane.getHeight(),BufferedImage.TYPE_INT_RGB);
          Graphics gra=bild.createGraphics();
          owner.grafikPane.paint(gra);
          JPEGImageEncoder encoder=JPEGCodec.createJPEGEncoder(out);
          JPEGEncodeParam param=encoder.getDefaultJPEGEncodeParam(bild);
          // Quality 0.9 with forced baseline encoding.
          param.setQuality(0.9f,true);
          encoder.encode(bild,param);
          } finally {
          out.close();
          }
      }
      catch (Exception ex){
        new AutoDialog().display("Fehler!","Kann die Datei nicht schreiben.");
}
}

}

}
public static class pageSetupActionClass extends AbstractAction {
    private final LogGl owner;
public pageSetupActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
      // pageDialog returns the format passed in when the user cancels, so after the first use
      // pageFormat is never null.
      owner.pageFormat=owner.printJob.pageDialog(owner.printJob.defaultPage());
    owner.printJob.defaultPage(owner.pageFormat);
}

}

public static class printActionClass extends AbstractAction
  {
    private final LogGl owner;

public printActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
    public void actionPerformed(ActionEvent e)
    {
     owner.doPrint();
    }
  }
  /**
   * Two dialogs are involved: the AWT print job asks first and returns null on cancel, then the
   * Java2D job's own dialog decides whether the page is actually printed through print(); the AWT
   * job is ended afterwards either way.
   */
  public void doPrint() {
    // An invisible frame serves only as parent for the AWT print dialog and is disposed at the
    // end.
    Frame rahmen = new Frame();
    PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(rahmen,"Drucken is toll!",null);
    if (pj != null) {
      // Until Page Setup has been used, the printer's default page is taken.
      printJob.setPrintable(this,pageFormat != null ? pageFormat : printJob.defaultPage());
      // printDialog returns false when the user cancels, and nothing is printed then.
      if (printJob.printDialog()) {
        try {
          printJob.print();
        } catch(Exception ex) {
          ex.printStackTrace();
          new AutoDialog().display("Fehler!","Kann nicht drucken.");
        }
      }
      pj.end();
    }
    rahmen.dispose();
  }

public static class quitActionClass extends AbstractAction {
    private final LogGl owner;
public quitActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
      System.exit(0);
}

}
public static class aboutActionClass extends AbstractAction {
    private final LogGl owner;
public aboutActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
    // The about box is made visible and then shown again, which also brings it to the front.
    owner.aboutBox.setVisible(true);
      owner.aboutBox.show();
}

}

  /////////////////////////////////////////////////////////////////////////
  //  iterationActionPerformed()
  //  der momentan gespeicherte Wert von mu wird in den Schieberegler
  //  übernommen
  /////////////////////////////////////////////////////////////////////////

public static class iterationActionClass extends AbstractAction {
    private final LogGl owner;
public iterationActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
    owner.setTitle("Visualisierung der Logistischen Gleichung");
    // The button bar switches to the controls of the time series and iteration views before the
    // pane is refilled.
    owner.buttonLeiste.addZsItComponents();
    owner.grafikPane.removeAll();
    owner.grafikPane.add(owner.iteration);
    // The slider takes mu*100 truncated to int, so mu = 3.999 puts it at 399.
    owner.buttonLeiste.muSlider.setValue((int)(owner.mu*100));

      // Step mode is cleared only when coming from the Feigenbaum view; switching between the
      // other views keeps a running step sequence.
      if (owner.whatDisplayed == Statics.FEIGENBAUM) {
          owner.schrittZaehler = 0;
}
    owner.whatDisplayed = Statics.ITERATION;
    owner.show();
      // Repainting the whole content pane makes the newly added panel draw itself.
      owner.windowPane.repaint();
}

}

  ////////////////////////////////////////////////////////////////////////////
  //  zeitserieActionPerformed(ActionEvent e)
  ////////////////////////////////////////////////////////////////////////////

public static class zeitserieActionClass extends AbstractAction {
    private final LogGl owner;
public zeitserieActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
/**
 * Same sequence as the iteration view, but the pane holds only the time series panel.
 */
public void actionPerformed(ActionEvent e) {
    owner.setTitle("Visualisierung der Logistischen Gleichung");
    owner.buttonLeiste.addZsItComponents();
    owner.grafikPane.removeAll();
    owner.grafikPane.add(owner.zeitserie);
    
      owner.show();
      owner.buttonLeiste.muSlider.setValue((int)(owner.mu*100));

      if (owner.whatDisplayed == Statics.FEIGENBAUM) {
          owner.schrittZaehler = 0;
}

    owner.whatDisplayed = Statics.ZEITSERIE;
    owner.windowPane.repaint();
}

}

  //////////////////////////////////////////////////////////////////////////
  //  combiActionPerformed()
  ////////////////////////////////////////////////////////////////////////
public static class combiActionClass extends AbstractAction {
    private final LogGl owner;
public combiActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
/**
 * Both panels go into the single-row grid, iteration on the left and time series on the right.
 */
public void actionPerformed(ActionEvent e) {
    owner.setTitle("Visualisierung der Logistischen Gleichung");
    owner.buttonLeiste.addZsItComponents();
    owner.grafikPane.removeAll();
    owner.grafikPane.add(owner.iteration);
    owner.grafikPane.add(owner.zeitserie);
    owner.show();
      owner.buttonLeiste.muSlider.setValue((int)(owner.mu*100));

      if (owner.whatDisplayed == Statics.FEIGENBAUM) {
          owner.schrittZaehler = 0;
}

    owner.whatDisplayed = Statics.COMBI;
    owner.windowPane.repaint();
}

}

  //////////////////////////////////////////////////////////////////////////
  //  feigenbaumActionPerformed()
  ////////////////////////////////////////////////////////////////////////
public static class feigenbaumActionClass extends AbstractAction {
    private final LogGl owner;
public feigenbaumActionClass(LogGl owner,String text,KeyStroke ks) {
        super(text);
        this.owner=owner;
putValue(Action.ACCELERATOR_KEY,ks);
    }
public void actionPerformed(ActionEvent e) {
    owner.setTitle("Feigenbaumdarstellung der Logistischen Gleichung");
    // The button bar switches to the Feigenbaum controls; mu is not pushed into a slider here.
    owner.buttonLeiste.addFBComponents();
    owner.grafikPane.removeAll();
    owner.grafikPane.add(owner.feigenbaum);
    owner.show();
    owner.whatDisplayed = Statics.FEIGENBAUM;
    owner.windowPane.repaint();

    // The Feigenbaum data is computed on the first switch only; later switches reuse
    // calcFeigenbaum until Neu recomputes it.
    if (owner.feigenbaum.calcFeigenbaum == null) {
        owner.feigenbaum.berechne(); // noch nicht berechnet
}
}

}
  /////////////////////////////////////////////////////////////////////////
  // Mein Key-Event-Handler
  ///////////////////////////////////////////////////////////////////////
public void keyEventHandler( KeyEvent event ) {
    // Space advances step mode: a click in step mode sets schrittZaehler to 1, which draws only
    // the start marker, and each Space raises it by one before both panels redraw the newest
    // trajectory from its start.
    if (event.getID() == KeyEvent.KEY_PRESSED && event.getKeyCode() == KeyEvent.VK_SPACE) {
      event.consume();

      // Only acts while a stepped trajectory exists; a Space press with schrittZaehler 0 or no
      // start value does nothing.
      if (schrittZaehler > 0 && startwerteAnzahl > 0) { // Trajektorie läuft noch
        // wenn Trajektorie noch nicht vollständig gezeichnet, nächsten Schritt zeichnen
        if (schrittZaehler > 0) {
          schrittZaehler++;
        }
        // With schrittZaehler 2 Iteration stops after the first vertical line, with 3 after the
        // second, so each press adds one cobweb step; the color is kept because the color index
        // only advances while schrittZaehler is at most 1.
        iteration.zeichneTrajektorie(startwerte[startwerteAnzahl - 1], Statics.SCHRITTWEISE);

        zeitserie.zeichneTrajektorie(startwerte[startwerteAnzahl - 1], Statics.SCHRITTWEISE);
        // Once the newest trajectory is complete, step mode ends in every view.
        if (schrittZaehler > maxIterationen) {
          schrittZaehler = 0;
        }
      }
    }
    // Enter aborts step mode; repainting the frame lets the panels draw every trajectory in full,
    // since Iteration.paint then has no step limit.
    if (event.getID() == KeyEvent.KEY_PRESSED && event.getKeyCode() == KeyEvent.VK_ENTER) {
      schrittZaehler = 0;
      repaint();
    }
// Escape sets the Feigenbaum panel's x1 to -1 and repaints the frame.
if (event.getID() == KeyEvent.KEY_PRESSED && event.getKeyCode() == KeyEvent.VK_ESCAPE) {
      feigenbaum.x1=-1;
      repaint();
    }
  } // KeyEventHandler

public void paint(Graphics g) {
super.paint(g);
  } // paint
  ////////////////////////////////////////////////////////////////////////////
  //  Druckfunktion
  ///////////////////////////////////////////////////////////////////////
  public int print(Graphics g, PageFormat pf, int pi)
                                            throws PrinterException {
    // nur eine Seite
    if (pi > 0) {
      // Any page index above 0 reports that no such page exists, so the job prints exactly one
      // page.
      return NO_SUCH_PAGE;
    }
    // Only page index 0 exists; the whole graphics pane is painted onto it, moved into the page's
    // imageable area and scaled down to fit it with its proportions kept.
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pf.getImageableX(), pf.getImageableY());
    // The scale is capped at 1, so the picture is reduced but never enlarged; an imageable area of
    // 468 by 648 and a pane of 936 by 500 give min(1, min(0.5, 1.296)) = 0.5.
    double faktor = Math.min(1, Math.min(pf.getImageableWidth() / grafikPane.getWidth(),
                                         pf.getImageableHeight() / grafikPane.getHeight()));
    g2.scale(faktor, faktor);
    grafikPane.paint(g2);
       return PAGE_EXISTS;
  }
  ////////////////////////////////////////////////////////////////////////
  //  Hauptprogramm
  ///////////////////////////////////////////////////////////////////////
  public static void main(String[] args) {
    // The constructor builds and shows the window; the program then runs on the event thread until
    // a quit action or closing the window calls System.exit.
    new LogGl();

  }


}
