/*
 * Read-only grid that shows the model's visible cells over a tiled grass texture. Cells start
 * black and opaque. On every notification except "courant", each visible cell turns transparent so
 * the texture painted in paintComponent shows through, and every other cell turns black and opaque
 * again.
 */
package generateur.champsvisuel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class VueChamps extends JPanel implements Observer {

	private static final long serialVersionUID = 1L;

	private ModelVue model;

	private Cellule[][] tab;

	private Color[] colors = { Color.WHITE, Color.BLACK };

	private int AGENT = 5;
	private BufferedImage bufferedImage;
	private TexturePaint texture;

	public VueChamps(ModelVue m) {

		model = m;

		init();
		initCompo();
		initAction();
		initLayout();

		model.addObserver(this);
	}

	private void init() {

		setLayout(new GridLayout(model.getTaille(), model.getTaille(), 0, 0));
		setBackground(Color.black);

	}

	private void initCompo() {

		int w = model.getTaille();

		tab = new Cellule[w][w];

		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				// Type 1 makes 21-pixel cells, one pixel larger than in the edit grid.
				tab[i][j] = new Cellule(1);
				tab[i][j].setColor(colors[1],1);
			}
		}

		// The centre cell is locked orange as the agent, so updates cannot recolour it.
		tab[w / 2][w / 2].setColor(Color.orange,AGENT);
		tab[w / 2][w / 2].setEditable(false);

		// Draws the image onto a white-filled RGB buffer, so its transparent areas become white,
		// then uses that buffer as a repeating paint.
		Image image = new ImageIcon("./ico/herbe.png").getImage();
		bufferedImage = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics g = bufferedImage.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(null), image.getHeight(null));
		g.drawImage(image, 0, 0, null);
		g.dispose();
		texture = new TexturePaint(bufferedImage, new Rectangle(0, 0,
				bufferedImage.getWidth(), bufferedImage.getHeight()));

	}

	private void initAction() {
		
	}

	private void initLayout() {

		int w = model.getTaille();

		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				add(tab[i][j]);
			}
		}

	}

	@Override
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;

		g2.setPaint(texture);
		g2.fillRect(0, 0, this.getWidth(), this.getHeight());
	}

	public void update(Observable o, Object arg) {

		// The cast assumes every notification carries a String argument.
		if (((String) arg).compareTo("courant") != 0) {
			for (int i = 0; i < tab.length; i++) {
				for (int j = 0; j < tab[0].length; j++) {

					// isVisible rotates (i,j) through absolu before the lookup, so this grid
					// follows the chosen direction.
					if (model.isVisible(i, j)) {
						tab[i][j].setColor(colors[0],0);
                        tab[i][j].setOpaque(false);
					} else {
						tab[i][j].setColor(colors[1],1);
                        tab[i][j].setOpaque(true);
					}

				}
			}

		}

	}

}
