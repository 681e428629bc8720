/*
 * Builds a Swing panel for editing the agents of a code generator: a list of agent names from
 * Main.generateur, the selected agent's name, superclass and halo, its attribute list, an
 * attribute form with add and modify buttons, a right-click menu that opens a ConfigAttribut
 * dialog, and a button that writes the agent out. Every edit looks up the model object by the name
 * selected in the agent list and changes it directly. Selecting an agent runs refreshPanelAgt,
 * which reloads the attribute list and the superclass choices, and selecting an attribute runs
 * refreshPanelAttr, which fills the form. old_agent remembers which agent is kept out of the
 * superclass combo, and att_edit remembers which attribute the dialog was opened on. maj brings
 * the generator's agents in line with the agent list held by Main.p and then rebuilds the
 * superclass choices and the agent view.
 */
package generateur.vue;

import generateur.exceptions.IndexExistantException;
import generateur.modele.IModeleAgent;
import generateur.modele.IModeleAttribut;
import generateur.modele.MonModelAgt;
import generateur.modele.MonModelAtt;

import ihm.Main;
import ihm.vue.composant.MaList;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MPanelIA extends JPanel{
	private static final long serialVersionUID = 1L;
	private JPanel p1;
	private JPanel p2;
	private JPanel p3;
	
	//premiere colonne
	private JPanel p_info_agent;
	private JPanel p_name;
	private JPanel p_attribut;
	
	private JPanel p_info_attribut;
	private JPanel p_action_attribut;
	
	//liste agent
	private MaList  agent;
	private JScrollPane j_agent;

	private MaList attribut;
	private JScrollPane j_attribut;
	
	//pour les infos sur l'agent
	private JLabel nom_agent;
	private JComboBox nom_super;
	private JTextField nom_attribut;
	private JComboBox type;
	
	private JCheckBox getter,setter;
	private JButton modifier_attribut,ajouter_attribut;
	private JButton delete_attribut;
	private JButton generer;
	
	private JSpinner jhalo;
	
	
	/**
	 * Name of the agent currently removed from nom_super; refreshPanelAgt adds it back before
	 * removing the newly selected agent, and it starts empty before any agent has been shown.
	 */
	private String old_agent="";
	
	private JPopupMenu popup;
	//fenetre de modification de l'attribut
	private ConfigAttribut conf_att = new ConfigAttribut(this);
	
	/**
	 * Name of the attribute last opened in the dialog by editer, or empty after ajouter; supprimer
	 * compares against it to decide whether the open dialog must be closed.
	 */
	private String att_edit;
	
	
	/**
	 * Components must exist before initAction attaches listeners to them and before initLayout
	 * places them; the popup is built last because only the right-click handler uses it.
	 */
	public MPanelIA(){
		initPanel();
		initCompo();
		initAction();
		initLayout();
		createPopupMenu();
	}
	private void initPanel(){

		this.setBackground(Main.c);
		
		
		p1=new JPanel();
		p1.setLayout(new BoxLayout(p1,BoxLayout.PAGE_AXIS));
		p1.setBackground(Main.c);
		
		p2=new JPanel();
		p2.setBackground(Main.c);
		
	
		p3= new JPanel();
		p3.setLayout(new BoxLayout(p3,BoxLayout.LINE_AXIS));
		p3.setBackground(Main.c);
		
		//premiere colonne
		p_info_agent=new JPanel();
		p_info_agent.setBackground(Main.c);
		p_info_agent.setLayout(new BoxLayout(p_info_agent, BoxLayout.PAGE_AXIS));
		p_info_agent.setBorder(BorderFactory.createTitledBorder("Information sur l'agent"));
		
		p_name=new JPanel();
		p_name.setBackground(Main.c);
		p_name.setLayout(new GridLayout(3,2));
		
		
		
		p_attribut=new JPanel();
		p_attribut.setBackground(Main.c);
		p_attribut.setBorder(BorderFactory.createTitledBorder("Information sur l'attribut "));
		
		p_info_attribut=new JPanel();
		p_info_attribut.setBackground(Main.c);
		p_info_attribut.setLayout(new BoxLayout(p_info_attribut,BoxLayout.PAGE_AXIS));
		
		p_action_attribut=new JPanel();
		p_action_attribut.setBackground(Main.c);
		p_action_attribut.setLayout(new BoxLayout(p_action_attribut, BoxLayout.PAGE_AXIS));
		

		
	}
	private void initCompo(){
		//premiere colonne
		agent=new MaList();
		
		// The agent list is filled and its first entry selected here because the nom_agent label
		// below is built from the selected value.
		agent.reInit(Main.generateur.getAgents());
		agent.setSelectedIndex(0);
		
		j_agent=new JScrollPane(agent);

		j_agent.setMinimumSize(new Dimension(100,100));
		j_agent.setMaximumSize(new Dimension(200,200));
		j_agent.setBackground(Main.c);
		agent.setBorder(BorderFactory.createTitledBorder("Agents"));
		
		
		attribut=new MaList();
		attribut.setSelectedIndex(0);
	
		attribut.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		j_attribut=new JScrollPane(attribut);
		j_attribut.setBackground(Main.c);
		j_attribut.setMinimumSize(new Dimension(100,100));
		j_attribut.setMaximumSize(new Dimension(200,200));
		attribut.setBorder(BorderFactory.createTitledBorder("Attributs"));
		
		//les infos sur l'agent
		nom_agent=new JLabel(Main.generateur.getAgent((String) agent.getSelectedValue()).getNom());
		
		this.nom_super=new JComboBox(Main.generateur.getTypesAgents().toArray());
		
		//attributs
		this.nom_attribut=new JTextField(10);
		this.type=new JComboBox(Main.generateur.getTypesPrimitifs().toArray());
		
		this.getter=new JCheckBox("Getter",true);
		getter.setBackground(Main.c);
		this.setter=new JCheckBox("Setter",true);
		setter.setBackground(Main.c);
		this.modifier_attribut=new JButton("Modifier");
		this.ajouter_attribut=new JButton("Ajouter");
		delete_attribut=new JButton("Enlever");
		
		//bas
		generer=new JButton("Generer");
		// Halo starts at 5 and can range from 1 to 10 in steps of 1.
		jhalo=new JSpinner(new SpinnerNumberModel(5, 1, 10, 1));
		
		
		
		
	}
	private void mouseAction(MouseEvent e)
	{
		
		// On a right click in the attribute list, the menu opens at the mouse position measured in
		// this panel's coordinates, with child components included.
		if (SwingUtilities.isRightMouseButton(e))// test du clic droit, si clic droit, alors
		{
		    Point p = this.getMousePosition(true);
		    popup.show(this, p.x, p.y);
		}
	}
	private void initAction(){
		agent.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Acts only once the selection has settled, so a drag across the list triggers one
				// refresh instead of one per intermediate row.
				if(!event.getValueIsAdjusting())
				refreshPanelAgt();
			
			}
			
		});
		// Regaining focus reloads the agent view from the model, so changes made elsewhere show up
		// without a new selection.
		agent.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(final FocusEvent event) {
					
				refreshPanelAgt();	
								
			}

			@Override
			public void focusLost(FocusEvent event) {
			
			}
			
		});
		attribut.addListSelectionListener(new ListSelectionListener(){

			@Override
			public void valueChanged(ListSelectionEvent event) {
				if(!event.getValueIsAdjusting())
				refreshPanelAttr();

			}

		});
		attribut.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent event) {
				refreshPanelAttr();					
			}

			@Override
			public void focusLost(FocusEvent event) {
			
			}
			
		});
		attribut.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                super.mouseClicked(e);
                mouseAction(e);
            } 
        });
		
		jhalo.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent event) {
				// Writes the halo straight into the selected agent; refreshPanelAgt setting the
				// spinner also fires this, writing back the value it has just read.
				Main.generateur.getAgent((String) agent.getSelectedValue()).setHalo((Integer) jhalo.getValue());
			}

		});
		
		this.nom_super.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
				//on verifie que les 2 ne sont pas les memes
				if(i.getNom().compareTo((String)nom_super.getSelectedItem())!=0){
					i.setSuperClasse((String) nom_super.getSelectedItem());
			
				}
				else{
					 nom_super.setSelectedItem(i.getSuperClasse());
			
				}
					
				
			}
		});
		
		this.ajouter_attribut.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {
				// Nothing is added unless the name passes verifAttribut.
				if(verifAttribut()){
					String nom_a=nom_attribut.getText();
					String type_a=(String) type.getSelectedItem();
					boolean get=getter.isSelected();
					boolean set=setter.isSelected();
					System.out.println("Ajout : "+type_a+" "+nom_a+" get :"+get+", set :"+set);
					try {
						
						MonModelAtt att=new MonModelAtt(nom_a,type_a, get, set);
						// The model is updated first; if it throws IndexExistantException for a
						// duplicate name, the list entry is never inserted and only the message is
						// shown.
						Main.generateur.getAgent((String)agent.getSelectedValue()).addAttribut(att);
						attribut.insert(att.getNom());
						attribut.fin();
					}catch (IndexExistantException e) {
						JOptionPane.showMessageDialog(Main.f,"L'attribut existe deja");
					}
				}
			}
			
		});
		this.modifier_attribut.addActionListener(new ActionListener(){
			
			@Override
			public void actionPerformed(ActionEvent event) {
				if(verifAttribut()){
					// Modify works on the attribute selected in the list, so it does nothing
					// beyond a message when no attribute is selected.
					if (attribut.getSelectedIndex()==-1){
						JOptionPane.showMessageDialog(Main.f,"Aucun attribut selectionne");
					}
					else{
						IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
						String nom_a=nom_attribut.getText();
						// The new name must not match any other attribute of the agent; the selected
						// one may keep its name.
						if(i.getAttribut(nom_a)!=null && !nom_a.equals(attribut.getSelectedValue())){
							JOptionPane.showMessageDialog(Main.f,"L'attribut existe deja");
						}
						else{
							String type_a=(String) type.getSelectedItem();
							boolean get=getter.isSelected();
							boolean set=setter.isSelected();
						
							System.out.println("Edit : "+type_a+" "+nom_a+" get :"+get+", set :"+set);
							// The attribute is taken out of the agent before its name changes and
							// then re-added, so the agent finds it under the new name; the
							// duplicate check above means the re-add is not expected to throw.
							IModeleAttribut att=i.getAttribut((String)attribut.getSelectedValue());
							i.supprimerAttribut(att);
							//tout marche, on peut modifier
							att.setGetter(get);
							att.setSetter(set);
							att.setType(type_a);
							att.setNom(nom_a);
							try {
								i.addAttribut(att);
							} catch (IndexExistantException e) {
								e.printStackTrace();
							}
							// Replaces the text of the selected list entry with the new name,
							// keeping the list in step with the renamed model attribute.
							updateAttribut(nom_a);
								
						}
					}
				}
			}
			
		});
		this.delete_attribut.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {
				System.out.println("On delete attribut "+ attribut.getSelectedValue() +" n° "+ attribut.getSelectedIndex());
				// Without a selection the index is -1 and nothing is removed.
				if (attribut.getSelectedIndex()>-1){
					IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
					// The attribute is removed from the model while it is still selected, because
					// the list entry is needed to find it by name.
					i.supprimerAttribut(i.getAttribut((String) attribut.getSelectedValue()));
					
					attribut.remove(attribut.getSelectedIndex());
				}
					
			}
			
		});
		this.generer.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {
				System.out.println("On genere");
				IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
				// Only the selected agent is written; a false return from ecrireAgent is reported
				// as a write error.
				if(!Main.pro.ecrireAgent(i))
					JOptionPane.showMessageDialog(Main.f,"Erreur d'ecriture");
			}
		});
	}

	/**
	 * Lays out the agent list, then the agent details with the attribute list and delete button,
	 * then the attribute form with its buttons, and finally the generate button.
	 */
	private void initLayout(){
		p1.add(j_agent);
		p_name.add(new JLabel("Nom de l'agent"));
		p_name.add(nom_agent);
		p_name.add(new JLabel("Nom de la superClasse "));
		p_name.add(nom_super);
		p_name.add(new JLabel("Halo "));
		p_name.add(jhalo);
		
		p3.add(j_attribut);
		p3.add(delete_attribut);
		p_info_agent.add(p_name);
		p_info_agent.add(p3);
		p2.add(p_info_agent);
			
			p_info_attribut.add(new JLabel(" Nom de l'attribut "));
			p_info_attribut.add(nom_attribut);
			p_info_attribut.add(new JLabel(" Type "));
			p_info_attribut.add(type);
			p_info_attribut.add(getter);
			p_info_attribut.add(setter);
			
			p_action_attribut.add(modifier_attribut);
			p_action_attribut.add(ajouter_attribut);
			
			p_attribut.add(p_info_attribut);
			p_attribut.add(p_action_attribut);
			
		
		add(p1);
		add(p_info_agent);
		add(p_attribut);
		add(generer);
		
	}
	
	/**
	 * Rejects an empty name and a name that equals one of the primitive type names offered in the
	 * type combo; the selected type is not checked.
	 */
	private boolean verifAttribut(){
		if(nom_attribut.getText().length()==0 || Main.generateur.getTypesPrimitifs().contains(nom_attribut.getText())){
			JOptionPane.showMessageDialog(Main.f,"Probleme pour le nom");
			return false;
		}
		return true;
	}
	

	/**
	 * The three menu entries call ajouter, editer and supprimer, which work through the
	 * ConfigAttribut dialog instead of the inline form.
	 */
	private void createPopupMenu(){
		popup = new JPopupMenu();
		JMenuItem entry = new JMenuItem("Ajouter");
		entry.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				ajouter();
			}
		});
		popup.add(entry);		
		entry = new JMenuItem("Editer");
		
		entry.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				editer();
			}
		});
		popup.add(entry);
		entry = new JMenuItem("Supprimer");
		entry.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				supprimer();
			}
		});
		popup.add(entry);

	}	
	/**
	 * Replaces the text at the selected index, so a row must be selected for the right entry to
	 * change.
	 */
	public void updateAttribut(String s){
		this.attribut.refresh(this.attribut.getSelectedIndex(),s);
	}
	public void refreshPanelAttr(){
		// With no attribute selected the form keeps its current contents.
		if(attribut.getSelectedIndex()!=-1){
			System.out.println("refresh attributs");
			IModeleAgent i_agt=Main.generateur.getAgent((String)agent.getSelectedValue());
			IModeleAttribut i_att=i_agt.getAttribut((String)attribut.getSelectedValue());
			nom_attribut.setText(i_att.getNom());
			type.setSelectedItem(i_att.getType());
			getter.setSelected(i_att.aGetter());
			setter.setSelected(i_att.aSetter());
		}
	}
	public void refreshPanelAgt(){
		// The view is refreshed only when an agent is selected in a non-empty list.
		if(agent.getSelectedIndex()>-1 && agent.getModel().getSize()>0){
			System.out.println("refresh agt");
			IModeleAgent i=Main.generateur.getAgent((String)agent.getSelectedValue());
			this.nom_agent.setText(i.getNom());
			this.jhalo.setValue(i.getHalo());
			// The attribute list is rebuilt from the model each time and its first entry selected,
			// which in turn fills the attribute form through the list's selection listener.
			this.attribut.reInit(i.getAttributs());
			if(i.getAttributs().size()>0)
				this.attribut.setSelectedIndex(0);
			
			// The previous agent goes back into the superclass choices, the superclass is selected,
			// then the current one is taken out, so an agent is never offered as its own superclass.
			// As in majSuper, the listener is detached meanwhile, so these changes set no superclass.
			ActionListener[] al=this.nom_super.getActionListeners();
			this.nom_super.removeActionListener(al[0]);
			this.nom_super.addItem(old_agent);	
			this.nom_super.setSelectedItem(i.getSuperClasse());
			old_agent=i.getNom();
			this.nom_super.removeItem(old_agent);
			this.nom_super.addActionListener(al[0]);
			
		}
	}
	
	public void maj(){
		// Main.p's agent model list is treated as the reference: the first pass creates a
		// generator agent for each name it lacks, the second removes generator agents whose names
		// are not in it.
		List l=Main.p.getModelAgent().getL();

		for(String s : (List<String>) l){
			if(Main.generateur.getAgent(s)==null){
				try {
					Main.generateur.ajouterAgent( new MonModelAgt(s));
				} catch (IndexExistantException e) {
					e.printStackTrace();
				}
				System.out.println("On ajoute agent");
			}
		}
		for(String str : Main.generateur.getAgents()){
			if(!l.contains(str)){
				Main.generateur.supprimerAgent(str);
				System.out.println("on supprime agent");
			}
		}
		// old_agent is set to the selected agent so majSuper leaves it out; refreshPanelAgt then
		// adds old_agent back and removes the selected agent again, which gives the same result
		// for the same selection.
		agent.reInit(Main.generateur.getAgents());
		if(agent.getModel().getSize()>0)
			old_agent=(String) agent.getSelectedValue();
		else
			old_agent="";
		majSuper();
		refreshPanelAgt();

	}
	/**
	 * Rebuilds the superclass choices from every agent type except old_agent, with the action
	 * listener detached so that clearing and refilling the combo does not write a superclass into
	 * the selected agent.
	 */
	private void majSuper(){
		//maj de la liste de type
		ActionListener[] al=this.nom_super.getActionListeners();
		
		this.nom_super.removeActionListener(al[0]);
		nom_super.removeAllItems();
		for(Object s : Main.generateur.getTypesAgents().toArray()){
			nom_super.addItem(s);
		}
		this.nom_super.removeItem(old_agent);
		this.nom_super.addActionListener(al[0]);
	}

	
/**
 * Opens the dialog in edit mode on the selected attribute; a new ConfigAttribut is created only
 * when none is running, otherwise the existing one is updated and shown again.
 */
public void editer(){
		
		if(attribut.getSelectedValue()!=null){
			att_edit=(String) attribut.getSelectedValue();
			IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
			if (!ConfigAttribut.isRunning){
				conf_att=new ConfigAttribut(this);
				}
			conf_att.maj(i, Main.EDIT,i.getAttribut(att_edit));
			conf_att.setVisible(true);
		}
		
		
	}
	/**
	 * Opens the dialog in add mode for the selected agent; att_edit is cleared so that a later
	 * supprimer does not close this add dialog.
	 */
	public void ajouter(){
		att_edit="";
		
		if (!ConfigAttribut.isRunning){
			conf_att=new ConfigAttribut(this);
			}
		IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
		conf_att.maj(i,Main.AJOUT,i.getAttribut(att_edit));
		conf_att.setVisible(true);

	}
	public void supprimer(){
		IModeleAgent i=Main.generateur.getAgent((String) agent.getSelectedValue());
		// The name is read before the list entry is removed, because it is needed afterwards to
		// find the model attribute and to compare with att_edit.
		String s=(String) attribut.getSelectedValue();
		if(s!=null){
			attribut.remove(attribut.getSelectedIndex());
			i.supprimerAttribut(i.getAttribut(s));
			// If the deleted attribute is the one open in the edit dialog, the dialog is closed
			// and att_edit cleared so it cannot act on an attribute that no longer exists.
			if(s.equals(this.att_edit)){
				this.att_edit="";
				this.conf_att.dispose();
			}
		}

	}
}
