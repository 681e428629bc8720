/*
 * Shows a live count of agents per class in the simulation. The panel observes the simulation
 * engine; each notification recounts agents by class name, appends each count to that class's
 * history, and then either rebuilds the grid of colour button, name and count rows when a class
 * appears or returns, or only updates the count labels. Each colour button recolours the class's
 * template agent and every current agent of that exact class.
 */
package ihm.vue;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.SimulationCore;

import ihm.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Population extends JPanel implements Observer {
	private static final long serialVersionUID = 1L;
	private SimulationCore moteur;
	/**
	 * Class name to count history; compte appends to it, and majPop shows the last value.
	 */
	private HashMap<String, List<Integer>> list_agent;
	/**
	 * Class name to its row widgets in the order colour button, name label, count label; index 2
	 * is read as the count label.
	 */
	private HashMap<String, List> list_label;
	/**
	 * Class name to the first agent of that class found in the latest count, used for its colour
	 * and its template.
	 */
	private HashMap<String, Agent> list_ex;
	private JPanel p1;
	/**
	 * Number of distinct classes present, which is the grid's row count, not the number of agents.
	 */
	private int nb_agents;
	protected boolean need_rebuild = true;
	
	public Population() {
		moteur = Main.simulation.getMoteur();

		setBorder(BorderFactory.createTitledBorder("Population"));
		setBackground(Main.c);
		setLayout(new BorderLayout());
		
		nb_agents = 0;
		
		list_agent = new HashMap<String, List<Integer>>();
		list_label = new HashMap<String, List>();
		list_ex = new HashMap<String, Agent>();
		p1 = new JPanel();
		
		
		moteur.addObserver(this);
		initPop();
	}
	
	private void compte() {
		// copie de la liste des agents pour éviter les modifications concurrentes
		List<Agent> list = new ArrayList<Agent>(moteur.getEnvironment().getAgents());
		// With three agents of class A and one of B, map becomes {A=3, B=1} and list_ex keeps the
		// first A and the B.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		Iterator<Agent> iter = list.iterator();
		list_ex.clear();
		while(iter.hasNext()) {
			Agent agent = iter.next();
			if(agent != null) {
				String name = agent.getClass().getName();
				int nb = 0;
				if(map.containsKey(name)) {
					nb = map.get(name);
				}
				else {
					list_ex.put(name, agent);
				}
				map.put(name, nb + 1);
			}
		}
		
		nb_agents = 0;
		// liste des types d'agents qui ont disparu de l'environnement
		List<String> supp = new ArrayList<String>();
		// Starts with every known class and drops each one seen now; the rest get a 0 appended so
		// their history records the absence.
		supp.addAll(list_agent.keySet());
		for(String key : list_ex.keySet()) {
			nb_agents++;
			if(!list_agent.containsKey(key)) {
				list_agent.put(key, new ArrayList());
				need_rebuild = true;
			}
			// A class that comes back after a rebuild left out its row needs that row again.
			else if(((JLabel) list_label.get(key).get(2)).getParent() != p1)
				need_rebuild = true;
			list_agent.get(key).add(map.get(key) == null ? 0 : map.get(key));
			supp.remove(key);
		}
		
		for(String key : supp) {
			list_agent.get(key).add(0);
		}
		
		// on n'a plus d'agents dans l'environnement
		if(map.size() == 0) {
			for(String key : list_agent.keySet()) {
				list_agent.get(key).add(0);
			}
		}
	}
	
	public void initPop() {
		compte();
		
		majPop();
	}
	
	public void majPop() {
		if(need_rebuild) {
			buildPop();
			need_rebuild = false;
		}
		else {
			for(String key : list_agent.keySet()) {
				List l = list_label.get(key);
				List<Integer> l_nb = list_agent.get(key);
				int nb = l_nb.get(l_nb.size() - 1);
				
				((JLabel)l.get(2)).setText(nb + "");
			}
		}
		p1.repaint();
		this.repaint();
		super.repaint();
	}
	
	/**
	 * construit l'affichage de la population
	 */
	public void buildPop() {
		remove(p1);
		p1 = new JPanel();
		p1.setBackground(Main.c);
		
		// One row per class present, three columns, 10 pixel gaps.
		p1.setLayout(new GridLayout(nb_agents, 3, 10, 10));
		
		for(String key : list_ex.keySet()) {
			List<Integer> l = list_agent.get(key);
			int i = l.get(l.size() - 1);
			
			if(!list_label.containsKey(key))
				list_label.put(key, new ArrayList());
			
			List ll = list_label.get(key);
			// Cleared and refilled in button, name, count order so index 2 stays the count label.
			ll.clear();
			
			JLabel l1 = new JLabel(buildName(key));
			l1.setBackground(Main.c);
			JLabel l2 = new JLabel(i + "");
			l2.setBackground(Main.c);
			
			
			JButton color = new JButton();
			Color c = list_ex.get(key).getColor();
			// Agents with no colour are shown red.
			if(c == null) c = Color.red;
			color.setBackground(c);
			color.addActionListener(new MonAction(key, color));
			
			ll.add(color);
			ll.add(l1);
			ll.add(l2);
			
			p1.add(color);
			p1.add(l1);
			p1.add(l2);
		}		
		
		p1.repaint();
		add(p1, BorderLayout.WEST);
		// revalidate is needed because p1 was replaced, not just changed.
		revalidate();
		repaint();
	}
	
	/**
	 * Turns a fully qualified class name into its simple name; if the class cannot be loaded the
	 * stack trace is printed and the label is empty.
	 */
	public String buildName(String s) {
		String res = "";
		try {
			res = Class.forName(s).getSimpleName();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	public void update(Observable o, Object obj) {
		compte();
		majPop();
	}
	
	class MonAction implements ActionListener {
		private String nom;
		private Color old;
		private JButton but;
		/**
		 * The template that new agents of the family copy.
		 */
		private Agent temoin;
		
		public MonAction(String name, JButton b) {
			nom = name;
			old = list_ex.get(nom).getColor();
			but = b;
			// The cast requires the class's example agent to be an AgentCouleur; any other type
			// throws ClassCastException when the row is built.
			temoin = ((AgentCouleur) list_ex.get(nom)).getAgentTemoin();
		}
		
		public void actionPerformed(ActionEvent e) {
			// A cancelled choice (null) keeps the old colour.
			Color c = JColorChooser.showDialog(Main.f, buildName(nom), old);
			if (c != null) {
				old = c;
				but.setBackground(c);
				temoin.setColor(c);
				// Iterates a copy of the agent list, as compte does, and matches the exact class
				// name, so subclasses keep their colour.
				for (Agent a : new ArrayList<Agent>(moteur.getEnvironment().getAgents()))
					if (a.getClass().getName().equals(nom))
						a.setColor(c);
				Main.fen.getSimul().repaint();
			}
		}
	};
}
