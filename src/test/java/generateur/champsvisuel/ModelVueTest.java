/*
 * Checks ModelVue, a square grid of points held in several lists. A point's type is the list that
 * holds it, and 4 stands for none. One test checks that the other list of a pair refuses a point,
 * and that list 2 hides a point until it is removed. The other test checks that the direction
 * turns the field.
 */
package generateur.champsvisuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

public class ModelVueTest {

	@Test
	public void unPointDUneListeEstRefuseParLAutreDeSaPaireEtCacheParUnOccultant() {
		ModelVue m = new ModelVue(10);
		// A radius of 10 gives a side of 2 * 10 + 1 = 21, with the centre at (10, 10).
		assertEquals(21, m.getTaille());
		m.setCourant(1);
		m.ajouterPoint(1, new Point(5, 10));
		m.ajouterPoint(1, new Point(4, 10));
		// Lists 0 and 1 form a pair: (5, 10) is already in list 1, so list 0 refuses it and the
		// type stays 1.
		m.ajouterPoint(0, new Point(5, 10));
		assertEquals(1, m.getType(5, 10));

		m.ajouterPoint(2, new Point(4, 10));
		// The type stays 1, so lists 2 and 3 do not change the type; list 2 hides the point, and
		// removing it from list 2 shows the point again.
		m.ajouterPoint(3, new Point(4, 10));
		assertEquals(1, m.getType(4, 10));
		assertTrue(m.isVisible(5, 10));
		assertFalse(m.isVisible(4, 10));
		assertFalse(m.isVisible(0, 0));

		m.retirerPoint(2, new Point(4, 10));
		assertTrue(m.isVisible(4, 10));

		// clear empties every list, so the point goes back to type 4 and is no longer visible.
		m.clear();
		assertEquals(4, m.getType(5, 10));
		assertFalse(m.isVisible(5, 10));
	}

	@Test
	public void laDirectionTourneLeChampEtLesDiagonalesOntLeurPropreChamp() {
		ModelVue m = new ModelVue(10);
		m.ajouterPoint(1, new Point(5, 10));

		// Ouest: a quarter turn.
		m.setDirection(2);
		// The quarter turn maps (5, 10), 5 cells left of the centre, to (10, 5), 5 cells above it,
		// and (5, 10) itself is left empty.
		assertEquals(1, m.getType(10, 5));
		assertEquals(4, m.getType(5, 10));

		// Nord Ouest: the diagonal directions keep other lists.
		m.setDirection(1);
		assertEquals(4, m.getType(5, 10));
		assertEquals(4, m.getType(10, 5));

		m.setDirection(0);
		assertEquals(1, m.getType(5, 10));
	}
}
