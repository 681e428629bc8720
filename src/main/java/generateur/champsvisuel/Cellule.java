/*
 * Fixed-size square panel that keeps a list of colours and shows the most recently added one as
 * its background. Every colour change is ignored once the cell is made non-editable, which the
 * views use to lock the centre cell.
 */
package generateur.champsvisuel;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Cellule extends JPanel {

	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private boolean edit;
	private List<Color> l;
	/**
	 * Stays 5 until setColor stores another type; CelluleAction passes it to retirerPoint on a
	 * right-click.
	 */
	private int type = 5;

	public Cellule() {

		width = 20;
		height = 20;

		edit = true;

		l = new ArrayList<Color>();

		init();

	}

	public Cellule(int t) {

		// Type 0 gives a 20x20 pixel cell; any other value gives 21x21.
		if(t==0){
		width = 20;
		height = 20;
		}
		else{
			width = 21;
			height = 21;
		}

		edit = true;

		l = new ArrayList<Color>();

		init();

	}

	private void init() {

		setBackground(Color.white);

		setSize(width, height);

		setMinimumSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
		setPreferredSize(new Dimension(width, height));

	}

	public int getType(){
		return type;
	}
	
	public void resetColor() {

		if (this.isEditable()) {
			l.clear();
			this.setBackground(Color.white);
		}
	}

	public void removeColor(Color c) {
		if (this.isEditable()) {

			l.remove(c);

			// Only when the removed colour was showing does the background fall back to the newest
			// remaining colour, or to white if none is left.
			if (this.getBackground().equals(c)) {
				if (l.size() > 0) {
					this.setBackground(l.get(l.size() - 1));
				} else {
					this.setBackground(Color.white);
				}
			}
		}
	}

	public void setColor(Color c,int i) {

		if (this.isEditable()) {
			l.clear();
			addColor(c);
			type = i;
		}
	}

	public void addColor(Color c) {

		// Duplicates are refused, so removing a colour once clears it from the list.
		if (this.isEditable() && !l.contains(c)) {
			this.setBackground(c);
			l.add(c);
		}
	}

	public void setEditable(boolean e) {
		edit = e;
	}

	public boolean isEditable() {
		return edit;
	}

	public List<Color> getColors() {
		return l;
	}

	public Color getColor() {
		return l.size()>0?l.get(l.size() - 1):Color.WHITE;
	}

}
