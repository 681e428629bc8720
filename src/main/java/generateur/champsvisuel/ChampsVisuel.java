/*
 * Maps grid points to field points. Each method subtracts half the halo from a point and then adds
 * it back, so every result equals its input; card is never read.
 */
package generateur.champsvisuel;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ChampsVisuel {

	

	private int halo;

	

	public ChampsVisuel(int t) {
		halo = t;
	}
	

	
	
	
	public List<Point> getPoints(Point p, int card) {

		Point p1  = new Point(p.x - halo / 2, p.y - halo / 2);

		List<Point> l = new ArrayList<Point>();

		List<Point> resultat = new ArrayList<Point>();
		
		l.add(p1);

		for (Point p2 : l) {
			resultat.add(new Point(p2.x + halo / 2, p2.y + halo / 2));
		}
				
		return resultat;

	}
	
	
	/**
	 * Produces one output point per input, in the same order; an empty list gives an empty result.
	 */
	public List<Point> getPoints(List<Point> desc, int card) {

		List<Point> resultat = new ArrayList<Point>();
		

		for (Point p : desc) {

			Point p1  = new Point(p.x - halo / 2, p.y - halo / 2);

			resultat.add(new Point(p1.x + halo / 2, p1.y + halo / 2));

		}
		
		
		return resultat;

	}
	
	

}
