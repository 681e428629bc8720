/*
 * Top-level panel that assembles the editor: a direction row, the edit and field grids side by
 * side, and a bar with the type buttons, Clear and a current-type indicator. The type buttons and
 * Clear act on the model directly. The combo box drives setDirection, and the two rotate buttons
 * only change its selection, which then fires the combo box's own listener. It observes the model
 * only to recolour the indicator after "courant".
 */
package generateur.champsvisuel;

import ihm.Main;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VueComplet extends JPanel implements Observer {

	private static final long serialVersionUID = 1L;

	private ModelVue model;

	private JPanel tableau;
	private JPanel champs;
	private JPanel vues;
	private JPanel bouton;

	private JButton[] point;

	private JButton clear;

	private JButton tourneP;
	private JButton tourneM;

	private JComboBox direction;

	private JLabel indic;

	/**
	 * Uses the same colour order as the edit grid, so each type button and the indicator match the
	 * cells of that type.
	 */
	private Color[] colors = { Color.YELLOW, Color.RED, Color.BLUE,
			Color.GREEN, Color.WHITE, Color.ORANGE };

	private String[] label = { "./ico/visu_point.png", "./ico/visu_proj.png",
			"./ico/occ_point.png", "./ico/occ_proj.png" };

	public VueComplet(ModelVue m) {

		model = m;

		init();
		initCompo();
		initAction();
		initLayout();

		model.addObserver(this);
	}

	private void init() {

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		setBackground(Main.c);

		tableau = new VueAjout(model);

		bouton = new JPanel();

		champs = new VueChamps(model);

		vues = new JPanel();

		vues.setLayout(new BoxLayout(vues, BoxLayout.LINE_AXIS));

		vues.setBackground(Main.c);

	}

	private void initCompo() {

		// Four buttons, one per point type 0-3, each paired with the icon path and colour at the
		// same index.
		point = new JButton[4];

		for (int i = 0; i < point.length; i++) {
			point[i] = new JButton(new ImageIcon(label[i]));
			point[i].setBackground(colors[i]);
			point[i].addActionListener(new BoutonAction(model, i));
		}

		clear = new JButton("Clear");

		indic = new JLabel("Courant");
		indic.setOpaque(true);
		indic.setBackground(colors[model.getCourant()]);

		direction = new JComboBox(new String[] { "Nord", "Nord Ouest", "Ouest",
				"Sud Ouest", "Sud", "Sud Est", "Est", "Nord Est", });

		tourneP = new JButton("+ 45°");

		tourneM = new JButton("- 45°");

	}

	private void initAction() {
		clear.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				model.clear();
			}
		});

		direction.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				model.setDirection(direction.getSelectedIndex());

			}
		});

		tourneP.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Steps forward and wraps around: with 8 entries, index 7 gives 0.
				int i = (direction.getSelectedIndex() + 1)
						% direction.getItemCount();

				direction.setSelectedIndex(i);

			}

		});

		tourneM.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Adding the item count before the modulo keeps the result non-negative: index 0
				// gives (0-1+8)%8=7.
				int i = ((direction.getSelectedIndex() - 1 + direction
						.getItemCount()))
						% direction.getItemCount();

				direction.setSelectedIndex(i);

			}

		});

	}

	private void initLayout() {

		for (int i = 0; i < point.length; i++) {
			bouton.add(point[i]);
		}

		bouton.add(clear);

		bouton.add(indic);

		// Each grid is wrapped in its own FlowLayout panel, so it keeps its preferred size inside
		// the box layout.
		JPanel p = new JPanel();

		p.add(tableau);

		vues.add(p);

		JPanel p1 = new JPanel();

		p1.add(champs);

		vues.add(p1);

		JPanel p2 = new JPanel();
		p2.add(direction);
		p2.add(tourneP);
		p2.add(tourneM);

		add(p2);
		add(vues);

		add(bouton);

	}

	public void update(Observable o, Object arg) {

		// The cast assumes a String argument; other notifications are ignored here.
		if (((String) arg).compareTo("courant") == 0) {
			indic.setBackground(colors[model.getCourant()]);
		}

	}

}
