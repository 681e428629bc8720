/*
 * Button listener that makes its fixed type the model's current type; the model then notifies
 * observers with "courant".
 */
package generateur.champsvisuel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BoutonAction implements ActionListener {

	private ModelVue model;
	private int type;

	public BoutonAction(ModelVue m, int type) {

		model = m;
		this.type = type;

	}

	public void actionPerformed(ActionEvent e) {
		model.setCourant(type);
	}
}
