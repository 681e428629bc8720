/*
 * Starts the tool either as an applet through init or as a standalone window through main, and
 * keeps in public static fields the state the views share: the top-level container used as dialog
 * parent, the main window and its configuration panel, the simulation, the generator model and the
 * project writer. Both paths first check clipboard access and show a warning instead of the user
 * interface when it is refused.
 */
package ihm;

import generateur.ecriture.Projet;
import generateur.modele.IModeleGenerateur;
import generateur.modele.MonModelGen;

import ihm.simulateur.SimulationModel;
import ihm.simulateur.SimulationModelImpl;
import ihm.vue.MFenetre;
import ihm.vue.MPanel;

import java.awt.AWTPermission;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Main extends JApplet{


	public static final int WIDTH = 800;
	public static final int HEIGHT = 600;
	public static final Color c = new Color(236,243,246);
	/**
	 * Values of MODE: init sets APPLET and main sets APPLI.
	 */
	public static final int APPLET=0;
	public static final int APPLI=1;

	/**
	 * Mode values passed to the configuration windows of primitives, parameters and attributes.
	 */
	public static final int EDIT = 0;
	public static final int AJOUT = 1;


	public static int MODE;
	/**
	 * The applet itself or the JFrame built by main, used as the parent of dialogs.
	 */
	public static Container f ;
	public static MPanel p ;
	public static MFenetre fen ;
	public static SimulationModel simulation;
	public static IModeleGenerateur generateur;
	public static Projet pro;
	private static final long serialVersionUID = 1L;


	public void init(){
		super.init();
		
		// Without clipboard permission the applet shows only a read-only red message and builds
		// none of the application.
		if(!isSafeToUseClipboard()){
			this.setSize(WIDTH, HEIGHT);
			this.setLayout(new BorderLayout());
			
			String message= "";
			int columns = 0;
			String line;

			// the text area is as wide as its longest line
			line="You did not accept to trust the certificate of this applet.\n";
			message+=line;
			columns = Math.max(columns, line.length());

			line="As a consequence, java does not allow to perform drag and drop operations.\n";
			message+=line;
			columns = Math.max(columns, line.length());

			line="If you wish to use this applet, you have to trust the certificate.";
			message+=line;
			columns = Math.max(columns, line.length());

			// Three rows, one per line of the message, and no scroll bars.
			TextArea textArea = new TextArea(message,3,columns,TextArea.SCROLLBARS_NONE);
			textArea.setEditable(false);
			// A null background makes the text area take the background of its parent panel.
			textArea.setBackground(null);

			textArea.setForeground(Color.RED);
			textArea.setFont(getFont().deriveFont(Font.BOLD));


			JPanel panel = new JPanel();
			panel.add(textArea);

			this.add(panel,BorderLayout.CENTER);
		}
		else{
			Main.MODE=Main.APPLET;
			Main.f = this;

			Main.simulation = new SimulationModelImpl();

			Main.fen = new MFenetre();
			// p is the configuration panel held by the main window, reachable everywhere as
			// Main.p.
			Main.p = Main.fen.getConfig();
			this.add(Main.fen);
			
			this.setSize(WIDTH, HEIGHT);
		}			
	}
	
	
	/**
	 *  This method tests if the clipboard can be accessed without restriction.
	 */
	public static boolean isSafeToUseClipboard(){
		// With no security manager nothing restricts access, so the result stays true; otherwise a
		// SecurityException from the permission check turns it false.
		boolean result = true;
		SecurityManager sm = System.getSecurityManager();
		if (sm != null) {
			try {
				sm.checkPermission(new AWTPermission("accessClipboard"));
			} catch (SecurityException e) {
				result = false;
			}
		}
		return result;
	}


	public static void main( String[] args){
		if(!isSafeToUseClipboard()){
			
			JOptionPane.showMessageDialog(null, "You did not accept to trust the certificate of this applet.\nAs a consequence, java does not allow to perform drag and drop operations.\nIf you wish to use this applet, you have to trust the certificate.\nThe applet will now close.","Applet Restriction",JOptionPane.ERROR_MESSAGE);

			// The standalone program ends with status 1 when clipboard access is refused.
			System.exit(1);
		}
		else{


			Main.simulation = new SimulationModelImpl();
			Main.generateur = new MonModelGen();
			Main.pro=new Projet();
			Main.MODE=Main.APPLI;
			

			Main.f = new JFrame("JEDI");
			Main.fen = new MFenetre();
			Main.p = Main.fen.getConfig();

			((JFrame) f).setContentPane(Main.fen);
			f.setSize(WIDTH, HEIGHT);
			f.setPreferredSize(new Dimension(WIDTH, HEIGHT));
			((JFrame) f).setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			f.setVisible(true);
		}

	}

}
