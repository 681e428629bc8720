/*
 * Observable model storing edited points and the cells they make visible. Points sit in lists
 * chosen by direction parity and type. Every add, remove, clear or direction change recomputes the
 * visible list and notifies "Vue", while setCourant and setTaille notify "courant" and "rebuild".
 * Grid coordinates pass through absolu, so edits are stored in one orientation and shown rotated
 * by the chosen direction.
 */
package generateur.champsvisuel;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JFrame;

public class ModelVue extends Observable {

	/**
	 * Indexed [direction parity][type 0-3]; types 0 and 1, and types 2 and 3, are mutually
	 * exclusive pairs.
	 */
	private List<Point>[][] liste;
	private ChampsVisuel champs;

	private int taille;

	private int courant;
	private int DEFAUT = 4;

	private List<Point> visible;

	private int direction;
	private int card;

	protected static final int NORD = 0;
	protected static final int NORD_OUEST = 1;
	protected static final int OUEST = 2;
	protected static final int SUD_OUEST = 3;
	protected static final int SUD = 4;
	protected static final int SUD_EST = 5;
	protected static final int EST = 6;
	protected static final int NORD_EST = 7;

	@SuppressWarnings("unchecked")
	public ModelVue(int t) {

		liste = new ArrayList[][] {
				{ new ArrayList<Point>(), new ArrayList<Point>(),
						new ArrayList<Point>(), new ArrayList<Point>() },
				{ new ArrayList<Point>(), new ArrayList<Point>(),
						new ArrayList<Point>(), new ArrayList<Point>() } };

		// The grid side is always odd, e.g. t=10 gives 21, so a centre cell exists at index
		// taille/2.
		taille = 1 + t * 2;

		direction = 0;
		card =0;

		champs = new ChampsVisuel(taille);

		setCourant(0);
	}

	/**
	 * Visible cells are all type-1 points minus the type-2 and type-3 points, with type-0 points
	 * added back last so they survive both removals.
	 */
	private List<Point> calculerPoint() {

		List<Point> l = new ArrayList<Point>();

		for (Point p : liste[direction][1]) {
			l.addAll(champs.getPoints(p,card));
		}

		l.removeAll(champs.getPoints(liste[direction][2],card));

		for (Point p : liste[direction][3]) {
			l.removeAll(champs.getPoints(p,card));
		}

		l.addAll(champs.getPoints(liste[direction][0],card));

		return l;
	}

	public void changement() {
		visible = calculerPoint();

		setChanged();
		notifyObservers("Vue");
	}

	public void changement(String s) {
		setChanged();
		notifyObservers(s);
	}

	public void ajouterPoint(int type, Point p) {
		Point p1 = absolu(p);

		// Rejects types outside 0-3 and points already held by this type or by its partner, e.g.
		// type 3 also checks list 2.
		if (type >= 0 && type < liste[0].length
				&& !liste[direction][type].contains(p1)
				&& !liste[direction][((type % 2) == 0) ? type + 1 : type - 1]
						.contains(p1)) {
			liste[direction][type].add(p1);

			changement();
		}
	}

	public void retirerPoint(int type, Point p) {
		Point p1 = absolu(p);

		if (type >= 0 && type < liste[0].length) {

			liste[direction][type].remove(p1);

			changement();
		}
	}

	public boolean isVisible(int x, int y) {

		Point p = absolu(new Point(x, y));

		return visible.contains(p);
	}

	public void clear() {
		for (int i = 0; i < liste[0].length; i++) {
			liste[direction][i].clear();
		}

		changement();
	}

	/**
	 * Rotates a point a quarter turn about the centre for each two steps of card: 0-1 leave it
	 * unchanged, 2-3 and 6-7 turn opposite ways, 4-5 turn it halfway, and higher values return p
	 * as is. With taille 21 and card 2, (0,10) gives c=(-10,0), then (10,20).
	 */
	public Point absolu(Point p) {
		Point c = new Point(p.x - taille / 2, p.y - taille / 2);

		if (card < 2) {

			return new Point(c.x + taille / 2, c.y + taille / 2);

		} else if (card < 4) {

			return new Point(c.y + taille / 2, -c.x + taille / 2);

		} else if (card < 6) {

			return new Point(-c.x + taille / 2, -c.y + taille / 2);

		} else if (card < 8) {

			return new Point(-c.y + taille / 2, c.x + taille / 2);

		} else {

			return p;

		}

	}

	/**
	 * Inverse of absolu for the same card, e.g. card 2 maps (10,20) back to (0,10).
	 */
	public Point relatif(Point p) {
		Point c = new Point(p.x - taille / 2, p.y - taille / 2);

		if (card < 2) {

			return new Point(c.x + taille / 2, c.y + taille / 2);

		} else if (card < 4) {

			return new Point(-c.y + taille / 2, c.x + taille / 2);

		} else if (card < 6) {

			return new Point(-c.x + taille / 2, -c.y + taille / 2);

		} else if (card < 8) {

			return new Point(c.y + taille / 2, -c.x + taille / 2);

		} else {

			return p;

		}

	}
	
	public void setTaille(int t) {
		taille = t;
		changement("rebuild");
	}

	public int getTaille() {
		return taille;
	}

	public void setCourant(int p) {
		courant = p;
		changement("courant");
	}

	public int getCourant() {
		return courant;
	}

	public int getType(int x, int y) {

		Point p = absolu(new Point(x, y));

		for (int k = 0; k < liste[0].length; k++) {

			if (liste[direction][k].contains(p))
				return k;

		}

		return DEFAUT;
	}

	/**
	 * Odd and even directions use separate point lists, while card keeps the full index 0-7 for
	 * rotation.
	 */
	public void setDirection(int d) {
		direction = d % 2;
		card = d;
		changement();
	}

	public int getDirection() {
		return card;
	}

	public static void main(String[] args) {
        JFrame fenetre = new JFrame("Champ Visuel");
        ModelVue m = new ModelVue(10);
        VueComplet v = new VueComplet(m);

        fenetre.setSize(655, 451);
        
        fenetre.add(v);
        
        fenetre.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        fenetre.pack();
        fenetre.setVisible (true);
    }
}
