/*
 * Editable grid that shows the model's stored points with one colour per type, with the centre
 * cell fixed as the agent. Each cell gets a CelluleAction holding its row and column. Every model
 * notification recolours the whole grid from getType.
 */
package generateur.champsvisuel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class VueAjout extends JPanel implements Observer {

	private static final long serialVersionUID = 1L;

	private ModelVue model;

	private Cellule[][] tab;

	private JLabel indic;

	private Color[] colors = { Color.YELLOW, Color.RED, Color.BLUE,
			Color.GREEN, Color.WHITE, Color.ORANGE };

	private int AGENT = 5;

	public VueAjout(ModelVue m) {

		model = m;

		init();
		initCompo();
		initAction();
		initLayout();

		model.addObserver(this);
	}

	private void init() {

		setLayout(new GridLayout(model.getTaille(), model.getTaille(), 1, 1));
		setBackground(Color.black);

	}

	private void initCompo() {

		int w = model.getTaille();

		tab = new Cellule[w][w];

		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				tab[i][j] = new Cellule();
			}
		}

		// The centre cell is coloured as the agent and locked, so later updates cannot recolour
		// it.
		tab[w / 2][w / 2].setColor(colors[AGENT],AGENT);
		tab[w / 2][w / 2].setEditable(false);

	}

	private void initAction() {

		int w = model.getTaille();

		for (int i = 0; i < tab.length; i++) {
			for (int j = 0; j < tab[0].length; j++) {
				tab[i][j].addMouseListener(new CelluleAction(model, tab[i][j],
						i, j));
			}
		}

		// Removes the first listener registered on the centre cell, so clicks there no longer
		// reach the model.
		tab[w / 2][w / 2]
				.removeMouseListener(tab[w / 2][w / 2].getMouseListeners()[0]);

	}

	private void initLayout() {

		int w = model.getTaille();

		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				add(tab[i][j]);
			}
		}

	}

	public void update(Observable o, Object arg) {

		for (int i = 0; i < tab.length; i++) {
			for (int j = 0; j < tab[0].length; j++) {

				
				// getType returns 0-3, or the default 4, which indexes white.
				tab[i][j].setColor(colors[model.getType(i, j)],model.getType(i, j));

			}
		}

	}

}
