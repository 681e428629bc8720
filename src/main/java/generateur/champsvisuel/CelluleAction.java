/*
 * Mouse listener bound to one grid cell and its view coordinates. A left click adds that point
 * under the model's current type, and any other button removes it using the type the cell last
 * displayed.
 */
package generateur.champsvisuel;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public class CelluleAction extends MouseAdapter implements MouseListener {

	private ModelVue model;	
	private Cellule cel;
	private Point p;
	
	public CelluleAction(ModelVue m, Cellule c, int x, int y) {
		
		model = m;
		cel = c;
		p = new Point(x,y);
		
	}	
	
	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);

		if (SwingUtilities.isLeftMouseButton(e)) {
			model.ajouterPoint(model.getCourant(),p);
		} else {
			model.retirerPoint(cel.getType(),p);
		}
	}
	

}
