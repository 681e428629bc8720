/*
 * Checks that each combo in the matrix knows its own row and column after rows and columns are
 * added or removed. Row 0 and column 0 hold the family names, so only cells from (1, 1) on are
 * combos. Their private ligne and colonne fields are read by reflection and compared with the cell
 * that holds them.
 */
package ihm.model;

import static org.junit.Assert.assertEquals;

import ihm.Main;
import ihm.simulateur.SimulationModelImpl;
import ihm.vue.composant.MonComboBox;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Each combo of the matrix keeps its table position, which names the agents that its actions are
 * sent for.
 */
public class TableModelTest {

	private static int lire(Object combo, String nom) throws Exception {
		// getDeclaredField finds only fields declared on MonComboBox itself, not inherited ones,
		// and setAccessible is needed because they are private.
		Field f = MonComboBox.class.getDeclaredField(nom);
		f.setAccessible(true);
		return f.getInt(combo);
	}

	private static void verifierPositions(TableModel m) throws Exception {
		for (int row = 1; row < m.getRowCount(); row++) {
			for (int col = 1; col < m.getColumnCount(); col++) {
				assertEquals(row, lire(m.getValueAt(row, col), "ligne"));
				assertEquals(col, lire(m.getValueAt(row, col), "colonne"));
			}
		}
	}

	@Test
	public void lesCombosGardentLeurPlaceApresAjoutEtRetrait() throws Exception {
		Main.simulation = new SimulationModelImpl();
		TableModel m = new TableModel();
		verifierPositions(m);

		m.ajouterLigne();
		assertEquals(6, m.getRowCount());
		verifierPositions(m);

		// Removing row 1 moves Green up into row 1, so every combo below it must have its row
		// lowered by one.
		m.enleverLigne(1);
		assertEquals("Green", m.getValueAt(1, 0));
		verifierPositions(m);

		// After column 3 is removed, the column that slides into its place is headed Red.
		m.enleverColonne(3);
		assertEquals("Red", m.getValueAt(0, 3));
		verifierPositions(m);
	}
}
