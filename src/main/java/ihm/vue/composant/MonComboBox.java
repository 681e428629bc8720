/*
 * A combo box of Action items held in a ComboModel and tied to one table cell by row and column.
 * Choosing an item with the left button opens a small window with priority and distance fields.
 * Choosing with the right button shows an Edit/Delete popup. Applying a field changes the selected
 * Action in place, unless the model already holds an Action equal to the changed copy, then
 * updates Main.p and reports the old and new actions for the cell's agents to Main.simulation. The
 * cancelled and suppr flags are set around selection changes made in code, so the action listener
 * does not react to them.
 */
package ihm.vue.composant;

import ihm.Main;
import ihm.MonDrag;
import ihm.model.Action;
import ihm.model.ComboModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

@SuppressWarnings("serial")
public class MonComboBox extends JComboBox{
	private ComboModel modele=null;
	public int bouton=0;
	/**
	 * jtp (priority) and jtd (distance) are single instances, reused by every window that param
	 * opens.
	 */
	private JTextField jtp=new JTextField(3);
	private JTextField jtd=new JTextField(3);
	/**
	 * The Action last selected through the action listener; both field listeners edit this object
	 * in place.
	 */
	private Action a=null;
	private static final long serialVersionUID = 1L;
	private int ligne;
	private int colonne;
	/**
	 * When true, a left-button selection does not open the parameter window.
	 */
	private boolean suppr=false;
	private JPopupMenu popup;
	private int last_select;
	/**
	 * When true, the action listener skips its work once and then clears the flag, so each setting
	 * suppresses just one event.
	 */
	private boolean cancelled=false;
	public MonComboBox(){
		super();
		modele=new ComboModel();
		setModel(modele);
		setTransferHandler(new MonDrag(0,true));
		createPopupMenu();
		suppr=false;
		// Only prints which button was clicked; it changes no state.
		addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent me) {
				System.out.println("Mouse button 1 : "+(me.getButton()==MouseEvent.BUTTON1?"yes":"no"));
				System.out.println("Mouse button 2 : "+(me.getButton()==MouseEvent.BUTTON2?"yes":"no"));
				System.out.println("Mouse button 3 : "+(me.getButton()==MouseEvent.BUTTON3?"yes":"no"));
			}
			public void mouseEntered(MouseEvent me) {}
			public void mouseExited(MouseEvent me) {}
			public void mousePressed(MouseEvent me) {}
			public void mouseReleased(MouseEvent me) {}
			});
		
	  addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent arg0) {
		  if (getSelectedIndex()!=-1 && !cancelled){
		  a=(Action) modele.getElementAt(getSelectedIndex());
				  // Modifiers are compared for equality, so a click made while holding a key such
				  // as Shift matches neither branch. Selections made in code carry no mouse mask
				  // and open nothing.
				  if (arg0.getModifiers()==MouseEvent.BUTTON1_MASK && !suppr){
				  param(a,getSelectedIndex());
			  }
			  if (arg0.getModifiers()==MouseEvent.BUTTON3_MASK) {
			  Point p=Main.f.getMousePosition(true);
			  popup.show(Main.fen,p.x,p.y);
		  }}cancelled=false;
		  doLayout();}});
	  this.addPopupMenuListener(new PopupMenuListener() {
      // Closing the list with nothing selected counts as a cancel.
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        JComboBox cb = (JComboBox) e.getSource();
        if (cb.getSelectedIndex() == -1)
        {
           cancelled = true;
        }
      }
      public void popupMenuCanceled(PopupMenuEvent e) {
         // If the popup menu is cancelled we don't want the selection 
         // model to change.
         cancelled = true;
      }
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
   });
	  jtp.addActionListener(new ActionListener(){	
		  public void actionPerformed(ActionEvent ae){
			  // anc keeps the state before the edit for modifier, and copie tests the new value.
			  // For example, if a has priority 2 and 5 is typed but the model already holds an
			  // Action equal to the copy with priority 5, the priority reverts to 2 and the field
			  // shows 2 again.
			  Action anc=a.clone();
			  Action copie=a.clone();
				int iprio=copie.getPrio();
				// Text that is not an integer makes parseInt throw before anything changes.
				int nprio=Integer.parseInt(jtp.getText());
				copie.setPrio(nprio);
				if (modele.contains(copie)) {
					copie.setPrio(iprio);
					jtp.setText(iprio+"");
				}
				// Both values are copied back, but only priority can differ here.
				a.setDist(copie.getDist());
				a.setPrio(copie.getPrio());
		  modele.fireContentsChanged();	
		  Main.p.update();
		  // Called even when the value was reverted, in which case the old and new actions are
		  // equal.
		  modifier(anc,a);
	  }
  });
	  // Same steps as the priority field, but for the distance, read as a double.
	  jtd.addActionListener(new ActionListener(){	
		  public void actionPerformed(ActionEvent ae){
			  Action anc=a.clone();
			  Action copie=a.clone();
				double idist=copie.getDist();
				double ndist=Double.parseDouble(jtd.getText());
				copie.setDist(ndist);
				if (modele.contains(copie)) {
					copie.setDist(idist);
					jtd.setText(idist+"");
				}
				a.setDist(copie.getDist());
				a.setPrio(copie.getPrio());
		  modele.fireContentsChanged();	
		  Main.p.update();
		  modifier(anc,a);
	  }
  });
	}
	public MonComboBox(int i,int j){
	this();
	// The row and column are stored both here and in the model; modifier uses them to find the
	// cell's agents.
	setI(i);
	setJ(j);
	}
	public MonComboBox(int i,int j,List<Action> l){
	this(i,j);
	setActions(l);
	}
	/**
	 * The window closes as soon as it loses focus, dropping anything not yet applied. OK applies
	 * priority first, then distance, by posting action events to the shared fields.
	 */
	public void param(Action a,int i){
		final JFrame f2=new JFrame("Give the values of "+a);
		f2.setLayout(new GridLayout(1,2));
		JPanel dial=new JPanel();
		JButton ok =new JButton("ok");
		jtp.setText(a.getPrio()+"");
		jtd.setText(a.getDist()+"");
		f2.addWindowFocusListener(new WindowFocusListener(){
            
			public void windowGainedFocus(WindowEvent arg0) {}

			public void windowLostFocus(WindowEvent arg0) {
			f2.dispose();
			}});
		ok.addActionListener(new ActionListener(){	
			  public void actionPerformed(ActionEvent ae){
			jtp.postActionEvent();
			jtd.postActionEvent();
			f2.dispose();
		  }
	  });
		dial.add(new JLabel("Priority"));
		dial.add(jtp);
		dial.add(new JLabel("Limit Distance"));
		dial.add(jtd);
		dial.add(ok);
	    f2.add(dial);
	    f2.setSize(150,150);
	    f2.setLocationRelativeTo(Main.f);
	    f2.setVisible(true);
	}
	public List<Action> export(){
		return modele.export();
	}
	public int getNb() {
		return modele.getSize();
	}
	public void addItem(String nr){
		modele.addElement(nr);
	}
	public void addItemAlea(String nr){
		// Both flags are raised while the model adds an item, so a selection change it causes
		// opens neither the window nor the popup.
		cancelled=true;
		suppr=true;
		modele.addAlea(nr);
		cancelled=false;
		suppr=false;
	}
	public String toString(){
		// Shows an empty string when nothing is selected.
		return getSelectedIndex()==-1?"":getSelectedItem().toString();
	}
	public void deleteInteraction(String s){
		modele.deleteInteraction(s);
		modele.fireContentsChanged();
		revalidate();
		removeAllItems();
		setModel(modele);
		if (modele.getSize()>0){
			// Flagged as cancelled, so selecting the first remaining item does not reach the
			// action listener.
			cancelled=true;
			setSelectedIndex(0);
		}
	}
	public int getModif(){
		return modele.getModif();
	}
	public void setModif(String a,String pb){
		modele.setModif(a,pb);
		}
	public void modifier(Action a,Action newOne){
		 // Asks Main.p for the agents of this cell and passes its first two entries with both
		 // actions to the simulation.
		 String s[]=Main.p.getAgent(ligne,colonne);
		 Main.simulation.modifier(s[0],s[1],a,newOne);
	}
	/* Getters, setters */
	public void setI(int i){
		ligne=i;
		modele.setI(ligne);
	}
	public void setJ(int j){
		colonne=j;
		modele.setJ(colonne);
	}
public void nettoyer() {
modele.nettoyer();
removeAllItems();
setModel(modele);
}
public void setActions(List<Action> l) {
modele.setActions(l);
revalidate();
// Selects the first action. This selection fires the listener without mouse modifiers, so nothing
// opens.
setSelectedIndex(0);
}

public void setSelectedIndex(int i){
super.setSelectedIndex(i);
}
public void createPopupMenu(){
		popup=new JPopupMenu();
		JMenuItem i=new JMenuItem("Edit");
		i.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent ae){
		    	editer();
		    	}
		    });
		popup.add(i);
		i=new JMenuItem("Delete");
		i.addActionListener(new ActionListener(){
		    public void actionPerformed(ActionEvent ae){
		    	supprimer();
		     }
		    });	
		popup.add(i);
	}
	public void editer() {
	param((Action)modele.getElementAt(getSelectedIndex()),getSelectedIndex());
	}
public void supprimer() {
		modele.removeElementAt(getSelectedIndex());
		this.revalidate();
		this.removeAllItems();
		this.setModel(modele);
		if (modele.getSize()>0){
            // Selects the first remaining item with suppr raised, and lowers suppr whether or not
            // any item is left.
            suppr=true;
			this.setSelectedIndex(0);}
		suppr=false;
	}

public void firePopupMenuWillBecomeVisible() {
	// The popup is resized before listeners are told it is about to show.
	resizeComboPopup();
	super.firePopupMenuWillBecomeVisible();
}
/**
 * The width is the preferred width, raised to the widest item text plus 5 when an item is wider,
 * plus the scrollbar width if the scrollbar is visible. The height is 19 pixels per item, so 4
 * items give 76.
 */
private void resizeComboPopup() {
	FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
	BasicComboPopup popup = (BasicComboPopup) this.getUI().getAccessibleChild(this, 0);
	if(popup == null)
		return;
	int maxWidth = (int) this.getPreferredSize().getWidth();
	for(int i = 0; i < this.getItemCount(); i++) {
		String name = this.getItemAt(i).toString();
		if(maxWidth < fontMetrics.stringWidth(name))
			maxWidth = fontMetrics.stringWidth(name) + 5;
		}
	Component comp = popup.getComponent(0);
	JScrollPane scrollPane = null;
	int widthScroll = 0;
	if(comp instanceof JScrollPane) {
		scrollPane = (JScrollPane) comp;
		if(scrollPane.getVerticalScrollBar().isVisible())
			widthScroll += scrollPane.getVerticalScrollBar().getWidth();     
		}
	Dimension newDim = new Dimension(maxWidth + widthScroll, this.getNb()*19);
	popup.setPreferredSize(newDim);
	
	// The popup's first child is added again, centred in a BorderLayout.
	popup.setLayout(new BorderLayout());
	popup.add(comp, BorderLayout.CENTER);
}
}
