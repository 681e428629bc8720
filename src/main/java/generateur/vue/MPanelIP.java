/*
 * Edits the interactions of Main.generateur: a list of interaction names on the left with a button
 * that writes the selected one through Main.pro, and on the right its name, a superclass combo box
 * and two lists of its source and target primitives. Selecting or focusing the interaction list
 * reloads the right side from the model through refreshPanelInteraction. A right click on either
 * primitive list records which list was clicked in last_origine (0 source, 1 target) and opens a
 * popup whose add, edit and delete actions act on that list, the first two through a
 * ConfigPrimitive window. maj resynchronises the model with the interaction names held by Main.p
 * and then refreshes the panel.
 */
package generateur.vue;

import generateur.exceptions.IndexExistantException;
import generateur.modele.IModeleInteraction;
import generateur.modele.IModelePrimitive;
import generateur.modele.MonModelInt;

import ihm.Main;
import ihm.vue.composant.MaList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MPanelIP extends JPanel {
	private static final long serialVersionUID = 1L;
	private JPanel p1;
	private JPanel p2;
	private JPanel p6;
	private JPanel p_info_int;
	private JPanel p_name;
	private MaList interaction;
	private MaList source;
	private MaList cible;
	private JLabel nom_interaction;
	private JComboBox nom_super;
	private JButton generer;
	private JPopupMenu popup;
	private ConfigPrimitive conf_prim;
	/**
	 * Name of the primitive open for editing in conf_prim, or empty when the window was opened to
	 * add one; supprimer compares deleted names against it to know when to close the window.
	 */
	private String prim_edit = "";
	/**
	 * 0 when the source list was last clicked, 1 for the target list; every popup action and
	 * refreshPrim(String) read it to pick the list they work on.
	 */
	private int last_origine = 0;
	/**
	 * Name of the interaction currently kept out of nom_super; the next refreshPanelInteraction
	 * puts it back before removing the newly selected one.
	 */
	private String old_interaction;
	
	/**
	 * initCompo must run before initAction and initLayout, which attach listeners to and lay out
	 * the components it creates; the popup is only needed once a click arrives, so it can be built
	 * last.
	 */
	public MPanelIP(){
		this.initPanel();
		this.initCompo();
		this.initAction();
		this.initLayout();
		this.createPopupMenu();
	}
	
	private void initPanel(){
		this.setBackground(Main.c);
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		
		p1=new JPanel();
		p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
		p1.setBackground(Main.c);
			
		p2=new JPanel();
		p2.setLayout(new BoxLayout(p2,BoxLayout.X_AXIS));
		p2.setBackground(Main.c);
		
		p6=new JPanel();
		p6.setLayout(new BoxLayout(p6,BoxLayout.Y_AXIS));
		p6.setBackground(Main.c);
		
		p_info_int=new JPanel();
		p_info_int.setBackground(Main.c);		
		p_info_int.setBorder(BorderFactory.createTitledBorder("Information sur l'interaction"));
		p_info_int.setLayout(new BorderLayout());
		
		p_name=new JPanel();
		p_name.setBackground(Main.c);
		p_name.setLayout(new GridLayout(2,2));
		
		conf_prim=new ConfigPrimitive(this);
	}
	
	private void initCompo(){
		interaction = new MaList();
		interaction.reInit(Main.generateur.getInteractions());
		interaction.setBorder(BorderFactory.createTitledBorder("Interaction"));
		// The first interaction is selected so that the name label can be filled from the model
		// while the panel is built.
		interaction.setSelectedIndex(0);
		nom_interaction=new JLabel(Main.generateur.getInteraction((String) interaction.getSelectedValue()).getNom());
		
		// Starts with every interaction type as a superclass candidate, until
		// refreshPanelInteraction or majSuper takes the current interaction out of it.
		nom_super=new JComboBox(Main.generateur.getTypesInteraction().toArray());
		
		source=new MaList();
		source.setBorder(BorderFactory.createTitledBorder("Source "));
		source.setPreferredSize(new Dimension(150,100));
		
		cible=new MaList();
		cible.setBorder(BorderFactory.createTitledBorder("Cible "));
		cible.setPreferredSize(new Dimension(150,100));
		
		generer=new JButton("generer");
	}
		 
	private void mouseAction(MouseEvent evt){
		if(SwingUtilities.isRightMouseButton(evt)){
			// With true, getMousePosition reports the pointer in this panel's coordinates even
			// when it is over a child list, so the popup opens where the user clicked.
			Point p=this.getMousePosition(true);
			popup.show(this,p.x,p.y);
		}
	}
	
	private void initAction(){
		source.addMouseListener(new MouseAdapter() {			
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Set before the popup opens so that the menu action chosen afterwards targets the
				// source list.
				last_origine=0;
				mouseAction(e);
			}
		});
		
		cible.addMouseListener(new MouseAdapter() {			
			@Override
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// Set before the popup opens so that the menu action chosen afterwards targets the
				// target list.
				last_origine=1;
				mouseAction(e);
			}
		});
		
		interaction.addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent e) {
				// Skipping adjusting events reloads the panel once per selection change instead of
				// at each step of a mouse drag over the list.
				if(!e.getValueIsAdjusting()) refreshPanelInteraction();
				
			}
		});
		
		interaction.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				// Reloading on focus as well refreshes the right side when the user comes back to
				// the list, even if its selection did not change.
				refreshPanelInteraction();
			}
		});
		
		generer.addActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("On genere");
				
				// The selected interaction is written through the project; a false return from
				// ecrireInteraction is reported in a dialog on Main.f.
				IModeleInteraction i=Main.generateur.getInteraction((String)interaction.getSelectedValue());
				
				if(!Main.pro.ecrireInteraction(i)){
					JOptionPane.showMessageDialog(Main.f, "Erreur d'ecriture");
				}
				
			}
		});
		
		nom_super.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent arg0) {
				IModeleInteraction i=Main.generateur.getInteraction((String)interaction.getSelectedValue());
				// The superclass is only set to an item that differs from the interaction's own
				// name; choosing its own name just reselects that name and leaves the model
				// unchanged.
				if(i.getNom().compareTo((String)nom_super.getSelectedItem())!=0) i.setSuperClasse((String)nom_super.getSelectedItem());
				else nom_super.setSelectedItem(i.getNom());
			}
		});
		
	}
	
	private void initLayout(){
		JScrollPane scr=new JScrollPane(interaction);
		scr.setMinimumSize(new Dimension(100,100));
		scr.setMaximumSize(new Dimension(200,200));
		p1.add(scr,BorderLayout.NORTH);
		
		p_name.add(new JLabel("Nom de l'interaction "));
		p_name.add(nom_interaction);
		p_name.add(new JLabel("Nom de la superClasse "));
		p_name.add(nom_super);
		
		// Source and target lists sit side by side in p2, each in a scroll pane sized between
		// 150x100 and 400x200.
		JScrollPane temp = new JScrollPane(source);
		temp.setMinimumSize(new Dimension(150,100));
		temp.setMaximumSize(new Dimension(400,200));
		
		p2.add(temp);
		temp= new JScrollPane(cible);
		temp.setMinimumSize(new Dimension(150,100));
		temp.setMaximumSize(new Dimension(400,200));
		
		p2.add(temp);
		
		p_info_int.add(p_name,BorderLayout.NORTH);
		p_info_int.add(p2,BorderLayout.CENTER);
		
		JPanel p_temp=new JPanel();
		p_temp.setBackground(Main.c);
		p1.add(generer,BorderLayout.CENTER);
		
		p6.add(p_info_int);
		
		p_temp.add(p1,BorderLayout.CENTER);
		
		this.add(p_temp);
		this.add(p6);
	}
	
	private void createPopupMenu(){
		popup=new JPopupMenu();
		JMenuItem item=new JMenuItem("Ajouter");
		item.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent arg0) {
				ajouter();
			}
		});
		popup.add(item);
		
		item=new JMenuItem("Editer");
		item.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent arg0) {
				editer();
			}
		});
		popup.add(item);
		
		item=new JMenuItem("Supprimer");
		item.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent arg0) {
				supprimer();
			}
		});
		popup.add(item);
	}
	
	/**
	 * Reloads one primitive list from the selected interaction: 0 reloads the source list and any
	 * other value the target list, matching the values of last_origine.
	 */
	public void refreshPrim(int i){
		IModeleInteraction inter=Main.generateur.getInteraction((String)interaction.getSelectedValue());
		if(i==0){
			source.reInit(inter.getPrimitivesSource());
		}
		else{
			cible.reInit(inter.getPrimitivesCible());
		}
	}
	
	/**
	 * Updates the selected entry of the list last clicked, given its previous name; it relies on
	 * last_origine still naming the list the edited primitive came from.
	 */
	public void refreshPrim(String old_name){
		if(last_origine==0) source.refresh(source.getSelectedIndex(), old_name);
		else cible.refresh(cible.getSelectedIndex(),old_name);
	}
	
	/**
	 * Reloads the name label, both primitive lists and the superclass choice from the selected
	 * interaction, and does nothing when no interaction is selected or the list is empty.
	 */
	public void refreshPanelInteraction(){
		if(interaction.getSelectedIndex()!=-1 && interaction.getModel().getSize()>0){
			System.out.println("On refresh Interaction");
			IModeleInteraction mt = Main.generateur.getInteraction((String)interaction.getSelectedValue());
			nom_interaction.setText(mt.getNom());
			source.reInit(mt.getPrimitivesSource());
			// A first primitive is selected only when the list has one, so an empty list is left
			// without a selection.
			if(mt.getPrimitivesSource().size()>0) source.setSelectedIndex(0);
			cible.reInit(mt.getPrimitivesCible());
			if(mt.getPrimitivesCible().size()>0) cible.setSelectedIndex(0);
			// As in majSuper, the listener is detached meanwhile, so these changes set no superclass.
			ActionListener[] act = nom_super.getActionListeners();
			// act[0] is the first registered action listener, which in this class is the one added
			// in initAction.
			nom_super.removeActionListener(act[0]);
			// an interaction cannot be its own superclass
			nom_super.addItem(old_interaction);
			// The order matters: the previous interaction is put back and the superclass selected
			// before old_interaction is replaced, and the new one is removed only after.
			nom_super.setSelectedItem(mt.getSuperClasse());
			// For example, moving from interaction A to B: A returns to the choices, B's
			// superclass is selected, old_interaction becomes B and B leaves the choices.
			old_interaction=mt.getNom();
			nom_super.removeItem(old_interaction);
			nom_super.addActionListener(act[0]);
		}
	}
	
	/**
	 * Adds a new MonModelInt for each name in Main.p's interaction model that the generator lacks
	 * and removes every generator interaction no longer listed; for example, names A and B against
	 * a model holding B and C add A and remove C.
	 */
	public void maj(){
		List<String> list_acteur=Main.p.getModelInteraction().getL();
		
		for(String it : list_acteur){
			if(Main.generateur.getInteraction(it)==null){
				try {
					Main.generateur.ajouterInteraction(new MonModelInt(it));
				} catch (IndexExistantException e) {
					// The exception is only printed and the loop goes on with the next name.
					e.printStackTrace();
				}
				System.out.println("On ajoute int");
			}
		}
		
		for(String it : Main.generateur.getInteractions()){
			if(!list_acteur.contains(it)){
				Main.generateur.supprimerInteraction(it);
				System.out.println("On supprime interaction");
			}
		}
		
		interaction.reInit(Main.generateur.getInteractions());
		// old_interaction is set before majSuper so that the rebuilt superclass choices leave out
		// the selected interaction; an empty list gives the empty string.
		if(interaction.getModel().getSize()>0){
			old_interaction=(String)interaction.getSelectedValue();
		}else{
			old_interaction="";
		}
		majSuper();
		// refreshPanelInteraction puts old_interaction back and removes the selected name again,
		// so the combo box still leaves out the selected interaction.
		refreshPanelInteraction();
	}
	
	private void majSuper(){
		// the listener is detached while the items are rebuilt
		ActionListener[] act = nom_super.getActionListeners();
		nom_super.removeActionListener(act[0]);
		nom_super.removeAllItems();
		for(Object o : Main.generateur.getTypesInteraction().toArray()){
			nom_super.addItem(o);
		}
		// Keeps the interaction named by old_interaction out of its own superclass choices.
		nom_super.removeItem(old_interaction);
		nom_super.addActionListener(act[0]);
	}
	
	/*
	 * Creer la fenentre de config d'une primitive et l'affiche
	 */
	public void editer(){
		
		// Acts only when the list last clicked has a selected primitive; otherwise the popup's
		// edit entry does nothing.
		if((last_origine==0 && source.getSelectedValue()!=null) || (last_origine==1 && cible.getSelectedValue()!=null)){
			IModeleInteraction If=Main.generateur.getInteraction((String)interaction.getSelectedValue());

			IModelePrimitive temp=null;

			// The primitive is looked up in the model by the name shown in the list.
			if(last_origine==0) temp=If.getPrimitiveSource((String)source.getSelectedValue());
			else if(last_origine==1) temp=If.getPrimitiveCible((String)cible.getSelectedValue());
			// An open ConfigPrimitive window is reused; a new one is created only when
			// ConfigPrimitive.isRunning is false.
			if(!ConfigPrimitive.isRunning){
				conf_prim=new ConfigPrimitive(this);
			}

			// Recorded so that supprimer can close the window if this primitive is deleted while
			// it is being edited.
			prim_edit=temp.getNom();
			conf_prim.maj(If,last_origine,Main.EDIT,temp);
			conf_prim.setVisible(true);
		}

	}
	
	/*
	 * Creer la fenentre de config de primitive et l'affiche
	 */
	public void ajouter(){
		// Cleared because no existing primitive is being edited; the window opens in AJOUT mode
		// with no primitive, for the list given by last_origine.
		prim_edit="";
		if(!ConfigPrimitive.isRunning){
			conf_prim=new ConfigPrimitive(this);
		}
		IModeleInteraction If=Main.generateur.getInteraction((String)interaction.getSelectedValue());
		conf_prim.maj(If,last_origine,Main.AJOUT,null);
		conf_prim.setVisible(true);
	}
	
	/*
	 * Supprime la primitive selectionné
	 */
	public void supprimer(){
		IModeleInteraction I=Main.generateur.getInteraction((String)interaction.getSelectedValue());
		String s="";
		IModelePrimitive temp;
		
		if(last_origine==0){
			// The name is read before the entry leaves the list, because the model lookup that
			// follows needs it.
			s=(String) source.getSelectedValue();
			if(s!=null){
				source.remove(source.getSelectedIndex());
				temp=I.getPrimitiveSource(s);
				I.supprimerPrimitiveSource(temp);
			}
		}else if(last_origine==1){
			s=(String) cible.getSelectedValue();
			if(s!=null){
				cible.remove(cible.getSelectedIndex());
				temp=I.getPrimitiveCible(s);
				I.supprimerPrimitiveCible(temp);
			}
		}
		
		// If the deleted primitive is the one open in conf_prim, the window is closed and
		// prim_edit cleared; nothing happens when no entry was selected.
		if(s!=null) if(s.compareTo(prim_edit)==0){
			prim_edit="";
			conf_prim.dispose();
			}
		
	}
	
}
