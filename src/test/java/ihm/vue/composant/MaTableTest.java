package ihm.vue.composant;

import static org.junit.Assert.assertEquals;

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
	public void lesInformationsDesAgentsSuiventLaMatrice() {
		assertEquals("Red agents are able to perform  2 interactions as a source, and are able to "
				+ "undergo  1 interaction as a target.", table.getInfo("Red"));
		assertEquals("Yellow agents are able to perform  no interactions as a source, and are able "
				+ "to undergo  Aucune interaction as a target.", table.getInfo("Yellow"));

		table.nettoyer();
		assertEquals("Red agents are able to perform  no interactions as a source, and are able to "
				+ "undergo  Aucune interaction as a target.", table.getInfo("Red"));
	}
}
