/*
 * Checks the code generation of the Agent and Interaction tabs. setUp points user.home at a
 * temporary folder, so the project writer puts its files under projet there, and it replaces the
 * static models in Main so that no test sees another test's agents or types. Each test fills a
 * model, calls the writer and searches the written source for the expected lines. The last test
 * blocks the output folder and expects the writer to return false.
 */
package generateur.ecriture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import generateur.modele.IModeleAgent;
import generateur.modele.IModeleInteraction;
import generateur.modele.MonModelAtt;
import generateur.modele.MonModelGen;
import generateur.modele.MonModelParam;
import generateur.modele.MonModelPrim;

import ihm.Main;
import ihm.simulateur.SimulationModelImpl;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Agent and Interaction tabs' generation, through the generator model and the project writer
 * that ihm.Main builds.
 */
public class ProjetTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private String home;

	@Before
	public void setUp() {
		// Kept so that tearDown can restore user.home; other tests in the same JVM read that
		// property.
		home = System.getProperty("user.home");
		System.setProperty("user.home", dossier.getRoot().getPath());
		Main.simulation = new SimulationModelImpl();
		Main.generateur = new MonModelGen();
		Main.pro = new Projet();
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", home);
	}

	private String lire(String chemin) throws Exception {
		// The path is relative to the temporary root, which stands in for user.home.
		return new String(Files.readAllBytes(new File(dossier.getRoot(), chemin).toPath()), "UTF-8");
	}

	@Test
	public void genererEcritLAgentAvecSaSuperclasseSonHaloEtSesAttributs() throws Exception {
		IModeleAgent red = Main.generateur.getAgent("Red");
		red.setSuperClasse("AgentDirige");
		red.setHalo(6);
		// With these two flags the attribute gets a field and a getter but no setter, as the
		// assertions below check.
		red.addAttribut(new MonModelAtt("energie", "int", true, false));

		assertTrue(Main.pro.ecrireAgent(red));
		String s = lire("projet/agents/Red.java");
		assertTrue(s.contains("public class Red extends AgentDirige{"));
		assertTrue(s.contains("this.halo = 6;"));
		assertTrue(s.contains("public int getEnergie(){"));
		assertTrue(s.contains("private int energie;"));
		assertFalse(s.contains("setEnergie"));
	}

	@Test
	public void genererEcritLInteractionAvecSesPrimitives() throws Exception {
		IModeleInteraction infect = Main.generateur.getInteraction("Infect");
		MonModelPrim toucher = new MonModelPrim("toucher", "boolean");
		// Added y first: the signature keeps that order.
		toucher.ajouterParametre(new MonModelParam("y", "int"));
		toucher.ajouterParametre(new MonModelParam("x", "int"));
		infect.ajouterPrimitiveSource(toucher);
		infect.ajouterPrimitiveCible(new MonModelPrim("subir", "void"));

		assertTrue(Main.pro.ecrireInteraction(infect));
		String s = lire("projet/interactions/Infect.java");
		assertTrue(s.contains("public class Infect extends Interaction {"));
		// The parameters keep their order of addition and are joined by a comma with no space.
		assertTrue(s.contains("public boolean toucher(int y,int x){"));
		assertTrue(s.contains("public void subir(){"));
	}

	@Test
	public void unTypePrimitifAjouteEstOffertAuxPrimitivesSeulement() {
		Main.generateur.addTypePrimitif("long");
		assertTrue(Main.generateur.getTypesPrimitifs().contains("long"));
		// The new type is offered to primitives but not to interaction types, so the two lists are
		// kept apart.
		assertFalse(Main.generateur.getTypesInteraction().contains("long"));
	}

	@Test
	public void uneEcritureImpossibleRepondFaux() throws Exception {
		// A plain file named projet stands where the project folder should be.
		assertTrue(new File(dossier.getRoot(), "projet").createNewFile());

		// The writer has no directory to write into, and it reports the failure by returning false
		// rather than throwing.
		assertFalse(Main.pro.ecrireAgent(Main.generateur.getAgent("Red")));
		assertFalse(Main.pro.ecrireInteraction(Main.generateur.getInteraction("Infect")));
	}
}
