package ihm.model;

import ihm.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.swing.DefaultComboBoxModel;

/**
 * Model utilisé pour chaque case de la matrice
 * @see Implémenté pour être représenté sur une ComboBox, des Action
 * @see Rajoute les fonctions pour la gestion de la priorité des Action
 */
public class ComboModel extends DefaultComboBoxModel {

	private List<Action> l;
	private static final long serialVersionUID = 1L;

	public static final int AJOUT = 10;
	public static final int DELETE = 11;
	public static final int MODIF = 12;

	private int last_modif = -1;
	private Action last_action = null;

	private int rowIndex;

	private int colIndex;

	public ComboModel() {
		super();
		l = new ArrayList<Action>();
	}

	// ajout d'un objet ne cree pas de doublons
	@Override
	public void addElement(Object obj) {
		// obj must be a String; the new action starts at priority 0 and distance 1.
		Action a = new Action((String) obj);
		// Raises the priority until no equal action is left, e.g. with priorities 0 and 1 already
		// present the new one gets 2.
		while (l.contains(a))
			a.setPrio(l.get(l.indexOf(a)).getPrio() + 1);
		l.add(a);
		// Reports the addition to the simulation before sorting, using the agents of this cell's
		// row and column.
		modif(AJOUT, a);
		if (l.size() == 1)
			setSelectedItem(a);
		Collections.sort(l);
		fireContentsChanged(this, 0, l.size());
	}

	public void addAlea(String obj) {
		Random r = new Random();
		int dist = r.nextInt(4) + 1;
		int prio = r.nextInt(5);
		Action a = new Action(obj, prio, dist);
		while (l.contains(a))
			a.setPrio(l.get(l.indexOf(a)).getPrio() + 1);
		l.add(a);
		modif(AJOUT, a);
		if (l.size() == 1)
			setSelectedItem(a);
		Collections.sort(l);
	}

	@Override
	public Object getElementAt(int index) {
		return l.get(index);
	}

	@Override
	public void removeElementAt(int index) {
		// Recorded before removal so the simulation receives the removed action.
		modif(DELETE, l.get(index));
		l.remove(index);
		fireIntervalRemoved(this, 0, l.size());
		fireContentsChanged(this, 0, l.size());
	}

	@Override
	public int getSize() {
		return l.size();
	}

	public boolean estVide() {
		return l.isEmpty();
	}

	/**
	 * Returns the live list; changes made through it fire no events.
	 */
	public List<Action> export() {
		return l;
	}

	// à appeler quand un attribut des Objet de la liste change
	public void fireContentsChanged() {
		Collections.sort(l);
		super.fireContentsChanged(this, 0, l.size());
	}

	public void deleteInteraction(String s) {
		int i = 0;
		// i only advances on a miss, so consecutive matches are all removed.
		while (i < l.size()) {
			if (l.get(i).getName().compareTo(s) == 0) {
				l.remove(i);
				fireIntervalRemoved(this, 0, l.size());
			} else
				++i;
		}
		fireContentsChanged(this, 0, l.size());
	}

	public boolean contains(Action a) {
		return l.contains(a);
	}

	public void modif(int etat, Action a) {
		last_modif = etat;
		last_action = a;
		String [] ag=Main.p.getAgent(rowIndex, colIndex);
		setModif(ag[0], ag[1]);
	}

	public int getModif() {
		return last_modif;
	}

	public void setModif(String s, String t) {

		// Each recorded change is sent once: the state goes back to -1, and MODIF or a repeated
		// call only prints the message.
		switch (last_modif) {
		case ComboModel.AJOUT:
			Main.simulation.ajouter(s, t, last_action);
			 last_modif = -1;
		break;
		case ComboModel.DELETE:
			Main.simulation.retirer(s, t, last_action);
			 last_modif = -1;
		break;
		default:
			System.out.println("Problem in setModif");
		}
	}

	public void nettoyer() {
		// Size is taken before clearing so the removal event covers the old range.
		int size = l.size();
		l.clear();
		fireIntervalRemoved(this, 0, size);
		fireContentsChanged(this, 0, size);
	}

	public void setActions(List<Action> l) {
		// Appends to the current actions; the no-argument fireContentsChanged then sorts them.
		this.l.addAll(l);
		fireIntervalAdded(this, 0, l.size());
		fireContentsChanged();
	}

	/**
	 * @param i the i to set
	 */
	public void setI(int i) {
		this.rowIndex = i;
	}
	
	/**
	 * @param j the j to set
	 */
	public void setJ(int j) {
		this.colIndex = j;
	}
}
