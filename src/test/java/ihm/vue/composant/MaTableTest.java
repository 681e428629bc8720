/*
 * Checks the text that MaTable builds from the default interaction matrix. getInfo reports, for
 * each family, how many interactions it performs as a source and how many it undergoes as a
 * target. getPropertyRow and getPropertyCol list each row's or column's actions, and nettoyer
 * empties the matrix, after which Red reports none.
 */
package ihm.vue.composant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ihm.Main;
import ihm.simulateur.SimulationModelImpl;

import org.junit.Before;
import org.junit.Test;

public class MaTableTest {

	private MaTable table;

	@Before
	public void setUp() {
		Main.simulation = new SimulationModelImpl();
		table = new MaTable();
	}

	@Test
	public void lesInformationsEtLesProprietesSuiventLaMatrice() {
		assertEquals("Red agents are able to perform  2 interactions as a source, and are able to "
				+ "undergo  1 interaction as a target.", table.getInfo("Red"));
		assertEquals("Yellow agents are able to perform  no interactions as a source, and are able "
				+ "to undergo  Aucune interaction as a target.", table.getInfo("Yellow"));

		// Row 3 belongs to Red, whose action toward Green is Infect at priority 1 with a distance
		// of 1.0.
		assertTrue(table.getPropertyRow(3).startsWith("The agent 'Red' interagit avec"));
		assertTrue(table.getPropertyRow(3).contains("L'agent 'Green' : [Infect 1 (1.0) ]"));
		assertTrue(table.getPropertyCol(1).contains("L'agent 'Yellow' : aucune"));

		table.nettoyer();
		assertEquals("Red agents are able to perform  no interactions as a source, and are able to "
				+ "undergo  Aucune interaction as a target.", table.getInfo("Red"));
	}
}
