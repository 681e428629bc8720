/*
 * Backs the interaction matrix table. Row 0 of the table shows the column headers and column 0
 * shows the source agent names; every other cell is a MonComboBox stored in matrice at (row-1,
 * col-1). Headers are "Source" and "Environment" followed by the target agents. nbEL and nbEC
 * count the named rows and columns, and they bound editing, export and the text summaries. After a
 * row or column is removed, majCompteur renumbers the shifted cells so that each combo keeps
 * reporting its own position.
 */
package ihm.model;

import ihm.Main;
import ihm.vue.composant.MonComboBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * Model principale qui permet de modifier la matrice. Sa table contient des MonComboBox
 */
public class TableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows line up with sujet; each inner list has one combo per header after "Source".
	 */
	private List<List> matrice = null;
	private List<String> colName = null;
	private List<String> sujet = null;
	/**
	 * nbEC counts Environment plus the named target columns; nbEL counts the named source rows.
	 */
	private int nbEC, nbEL;

	public TableModel() {
		super();
		colName = new ArrayList<String>();
		sujet = new ArrayList<String>();
		matrice = new ArrayList<List>();
		colName.add("Source");
		colName.add("Environment");
		// These starting values are overwritten by init from the simulation.
		nbEC = 1;nbEL=0;
		init();
	}

	@Override
	public Class getColumnClass(int c) {
		// Reads row 1 because row 0 holds header strings: column 0 gives String and the other
		// columns give the combo's class.
		return getValueAt(1, c).getClass();
	}

	@Override
	public String getColumnName(int col) {
		return colName.get(col);
	}

	@Override
	public int getColumnCount() {
		return colName.size();
	}

	@Override
	public int getRowCount() {
		// One extra row for the header line.
		return sujet.size() + 1;
	}

	@Override
	public Object getValueAt(int row, int col) {
		try {
			if (row == 0)
				return colName.get(col);
			else if (col == 0)
				return sujet.get(row - 1);
			else
				return matrice.get(row - 1).get(col - 1);
		} catch (IndexOutOfBoundsException e) {
			System.out
					.println("===================================================================================================");
			System.out.println(row + " " + col);
			System.out
					.println("===================================================================================================");
			// For a cell out of range the coordinates are printed and null is returned instead of
			// an exception.
			return null;
		}
	}

	public boolean isCellEditable(int rowIndex, int colIndex) {
		// Headers and the source-name column cannot be edited from the table.
		return !(colIndex==0 || rowIndex==0);
	}

	public void insert(int row, int col, String s) {
		if (row == 0) {
			if (col > 1) {
				// A column past the end only appends a header name, with no matrix cells. A
				// duplicate name shows a dialog and changes nothing.
				if (col >= getColumnCount())
					colName.add(s);
				else if (colName.contains(s))
					JOptionPane.showMessageDialog(Main.f, "Agent already in");
				else {
					// The count grows only when a blank header gets its first name, so renaming an
					// already named column leaves nbEC unchanged.
					if (colName.get(col).length() == 0)
						nbEC++;
					colName.set(col, s);
				}
			} else
				JOptionPane.showMessageDialog(Main.f, "Colum Environment can't be replaced");
		} else if (col == 0) {
			// Same rules for source rows: append past the end, refuse duplicates, and count the
			// first naming of a blank row.
			if (row >= getRowCount())
				sujet.add(s);
			else if (sujet.contains(s))
				JOptionPane.showMessageDialog(Main.f, "Agent already in");
			else {
				if (sujet.get(row - 1).length() == 0)
					nbEL++;
				sujet.set(row - 1, s);
			}
		} else if (row <= nbEL && col <= nbEC){
			((MonComboBox) getValueAt(row, col)).addItem(s);
		} else 
			JOptionPane.showMessageDialog(Main.f, "Interaction must be defined between two agents");
		// Fired even when a dialog rejected the edit.
		fireTableCellUpdated(row, col);
		fireTableDataChanged();
	}

	public void ajouterColonne() {
		for (int i = 0; i < matrice.size(); i++) {
			// The column index is colName.size() taken before the blank header is added; with
			// headers Source, Environment, A this is 3, which is the new header's index.
			matrice.get(i).add(new MonComboBox(i + 1, colName.size()));
		}
		colName.add("");
		Main.p.initColumnSizes();
		fireTableStructureChanged();
		fireTableDataChanged();
	}

	public void ajouterLigne() {
		List aux = new ArrayList();
		for (int i = 0; i < colName.size() - 1; ++i) {
			// Cells get row matrice.size()+1, read before the add, and columns 1 to
			// colName.size()-1.
			aux.add(new MonComboBox(matrice.size() + 1, i + 1));
		}
		matrice.add(aux);
		sujet.add("");
		fireTableRowsInserted(getRowCount(), getRowCount() + 1);
		fireTableDataChanged();
	}

	public void enleverColonne(int col) {
		// Source and Environment columns cannot be removed. Removing index col-1 from every row
		// shifts later cells left, so majCompteur must then renumber them from col onward.
		if (col > 1) {
			for (int i = 0; i < matrice.size(); i++) {
				matrice.get(i).remove(col - 1);
			}
			if (colName.get(col).length() > 0)
				nbEC--;
			colName.remove(col);
			fireTableStructureChanged();
			fireTableDataChanged();
			majCompteur(0, col);
		}
	}

	public void enleverLigne(int row) {
		// The count drops only if the removed row had a name.
		if (sujet.get(row-1).length() > 0)
			nbEL--;
		sujet.remove(row - 1);
		matrice.remove(row - 1);
		fireTableRowsDeleted(row, row);
		fireTableDataChanged();
		majCompteur(row, 0);
	}

	public void deleteAgent(String s) {
		for (int i = 0; i < sujet.size(); ++i) {
			if (sujet.get(i).compareTo(s) == 0)
				enleverLigne(i + 1);
		}
		// Starts at 2 so Source and Environment are never matched.
		for (int i = 2; i < colName.size(); ++i) {
			if (colName.get(i).compareTo(s) == 0)
				enleverColonne(i);
		}
		fireTableStructureChanged();
		fireTableDataChanged();
	}

	/**
	 * Removes interaction s from every cell, using the first row's width for all rows.
	 */
	public void deleteInteraction(String s) {
		for (int i = 0; i < matrice.size(); ++i) {
			for (int j = 0; j < matrice.get(0).size(); ++j) {
				((MonComboBox) matrice.get(i).get(j)).deleteInteraction(s);
				fireTableCellUpdated(i, j);
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Hands the cell its row's source name and its column header so it can pass on its last
	 * change.
	 */
	public void modif(int row, int col) {
		((MonComboBox) getValueAt(row, col)).setModif((String) getValueAt(row, 0), (String) getValueAt(0, col));		
	}

	// Met a jour les i et j des MonComboBox (important pour setModif)
	public void majCompteur(int row, int col) {
		if (row != 0) {
			// Deleting row 2 of 4 moves the old row 3 into matrice[1]; starting at i=2 sets its
			// combos to row 2 and columns 1 and up.
			for (int i = row; i <= sujet.size(); ++i)
				for (int j = 0; j < matrice.get(0).size(); ++j) {
					MonComboBox mcb = (MonComboBox) matrice.get(i - 1).get(j);
					mcb.setI(i);
					mcb.setJ(j + 1);
				}
		} else if (col != 0) {
			// Renumbers every row's cells from column col to the end after a column shift.
			for (int i = 0; i < sujet.size(); ++i)
				for (int j = col; j < colName.size(); ++j) {
					MonComboBox mcb = (MonComboBox) matrice.get(i).get(j - 1);
					mcb.setI(i+1);
					mcb.setJ(j);
				}
		}
	}

	public void nettoyer() {
		List aux;
		for (Iterator i = matrice.iterator(); i.hasNext();) {
			aux = (List) i.next();
			for (Iterator j = aux.iterator(); j.hasNext();) {
				((MonComboBox) j.next()).nettoyer();
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Needs at least one row and one interaction. Cells are chosen over the whole matrix,
	 * including unnamed rows and columns.
	 */
	public void aleatoire(int nombre) {
		List inter = Main.p.getModelInteraction().getL();
		Random r = new Random();
		int maxi = matrice.size();
		int maxj = matrice.get(0).size();
		for (int compteur = 0; compteur < nombre; compteur++) {
			String s = (String) inter.get(r.nextInt(inter.size()));
			int i = r.nextInt(maxi);
			int j = r.nextInt(maxj);
			((MonComboBox) matrice.get(i).get(j)).addItemAlea(s);
		}
	}

	/**
	 * Concatenates the summaries of rows 1 to nbEL.
	 */
	public String getPropertyTable(){
		String s="";
		for(int i=1;i<=nbEL;++i)
			s+=getPropertyRow(i);
		return s;		
	}
	
	/**
	 * Rows past nbEL give "". Column 1 is labelled as the agent itself and blank headers get no
	 * label. Only columns up to nbEC add their list text, and an empty list, printed as "[]"
	 * (length 2), is shown as "aucune".
	 */
	public String getPropertyRow(int row) {
		String s="";
		if(row<=nbEL){		
			int col = 1;
			List l =matrice.get(row-1);
			s="The agent '"+sujet.get(row-1)+"' interagit avec : \n";
			for (Iterator i = l.iterator(); i.hasNext(); ++col) {
				MonComboBox mcb = (MonComboBox) i.next();
				String name = colName.get(col);
				if(col==1)
					s+="\t- Lui-m\u00ef\u00bf\u00bdme : ";
				else if (name.length() > 0) 
					s += "\t- L'agent '" + name + "' : ";
				if(col<=nbEC){
					String aux = mcb.export().toString();
					if (aux.length() == 2)
						s += "aucune \n";
					else
						s += aux + "\n";
				}
			}
		}
		return s;
	}

	public String getPropertyCol(int column) {
		String s = "";
		// Needs the column to be named and at least one named row; only the first nbEL cells of
		// the column are listed.
		if(column<=nbEC&&nbEL>0){
			List l = new ArrayList();
			int k = 0;
			for (int i = 0; i < nbEL; ++i) {
				l.add(matrice.get(i).get(column - 1));
			}
			String aux;
			if (column > 1) {
				s = "L'agent '" + colName.get(column)
						+ "' est en interaction avec : \n";
			} else {
				s = "Les interactions personnelles sont :\n";
			}
			for (Iterator i = l.iterator(); i.hasNext();) {
				aux = s;
				aux += "\t- L'agent '" + sujet.get(k++) + "' : ";
				String m = ((MonComboBox) i.next()).export().toString();
				if (m.length() == 2)
					s = aux + "aucune\n";
				else {
					s = aux + m + "\n";
				}
			}
		}
		return s;
	}

	/**
	 * Returns {source name, column header} for a cell.
	 */
	public String[] getAgent(int row, int col) {
		String[] s = new String[2];
		s[0] = (String) getValueAt(row, 0);
		s[1] = (String) getValueAt(0, col);
		return s;
	}

	/**
	 * Sums interaction counts over all cells, including unnamed rows and columns.
	 */
	public int getInfoNB() {
		int n = 0;
		for (Iterator i = matrice.iterator(); i.hasNext();) {
			List l = (List) i.next();
			for (Iterator j = l.iterator(); j.hasNext();) {
				MonComboBox aux = ((MonComboBox) j.next());
				n += aux.getNb();
			}
		}
		return n;
	}

	/**
	 * Uses the first row named s; returns "" when there is none, otherwise a singular or plural
	 * count.
	 */
	public String getInfoS(String s) {
		int i = sujet.indexOf(s);
		if (i == -1)
			return "";
		List l = matrice.get(i);
		int n = 0;
		for (Iterator j = l.iterator(); j.hasNext();) {
			n += ((MonComboBox) j.next()).getNb();
		}
		if (n == 0)
			return "no interactions";
		if (n == 1)
			return "1 interaction";
		return n + " interactions";
	}

	public String getInfoC(String s) {
		int j = colName.indexOf(s);
		if (j == -1)
			return "";
		// The header index minus one gives the matrix column, so "Environment" at index 1 maps to
		// matrix column 0.
		--j;
		List l = new ArrayList();
		for (int i = 0; i < nbEL; ++i) {
			l.add(matrice.get(i).get(j));
		}
		int n = 0;
		for (Iterator i = l.iterator(); i.hasNext();) {
			n += ((MonComboBox) i.next()).getNb();
		}
		if (n == 0)
			return "Aucune interaction";
		if (n == 1)
			return "1 interaction";
		return n + " interactions";
	}

	/**
	 * Returns copies, so the caller's edits leave the model's lists unchanged.
	 */
	public List<String> listSources() {
		return new ArrayList<String>(sujet);
	}

	/**
	 * The copy includes the "Source" and "Environment" headers.
	 */
	public List<String> listCibles() {
		return new ArrayList<String>(colName);
	}

	/**
	 * Maps each named source to a map from header name, starting at colName[1] so "Source" is
	 * skipped, to that cell's exported actions.
	 */
	public HashMap<String, HashMap<String, List<Action>>> export() {
		HashMap m = new HashMap();
		for (int i = 0; i < nbEL; ++i) {
			HashMap mm = new HashMap();
			for (int j = 0; j < nbEC; ++j) {
				mm.put(colName.get(1+j), ((MonComboBox) matrice.get(i).get(j))
						.export());
			}
			m.put(sujet.get(i), mm);
		}
		return m;
	}

	/**
	 * Adds five agents both as rows and as columns, each row with six combos (Environment plus
	 * five), created without positions.
	 */
	protected void jeu_Test() {
		for (int i = 1; i < 6; ++i) {
			colName.add("Agent " + i);
			sujet.add("Agent " + i);
			nbEC++;
			nbEL++;
		}
		for (int i = 0; i < 5; ++i) {
			List aux = new ArrayList();
			for (int j = 0; j < 6; ++j) {
				aux.add(new MonComboBox());
			}
			matrice.add(aux);
		}
	}

	private void init() {
		colName.addAll(Main.simulation.getAgents());
		sujet.addAll(Main.simulation.getAgents());
		Map m = Main.simulation.getAffectations();
		// With 3 agents colName has 5 entries, so nbEC is 4 (Environment plus 3) and nbEL is 3.
		nbEC = colName.size()-1; nbEL=sujet.size();
		for (int i = 0; i < nbEL; ++i) {
			List aux = new ArrayList();
			Map mm= (Map) m.get(sujet.get(i));
			for (int j = 0; j < nbEC; ++j) {
				List l = (List) mm.get(colName.get(j+1));
				// A cell gets the simulation's stored list for its source and target pair when
				// there is one, otherwise an empty combo.
				if (l==null)
					aux.add(new MonComboBox(i+1,j+1));
				else
					aux.add(new MonComboBox(i+1,j+1,l));
			}
			matrice.add(aux);
		}
		fireTableDataChanged();
	}
}
