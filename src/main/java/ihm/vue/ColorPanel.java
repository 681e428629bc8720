/*
 * Draws the environment as a grid of square cells, each taillePixels wide, with one margin cell
 * all round. The constructor sizes the panel from the environment, and paint redraws only the
 * cells under the clip rectangle, filling each occupied cell with the color of the last agent in
 * that cell.
 */
package ihm.vue;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.SimulationCore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * La grille.
 */
public class ColorPanel extends JPanel
{

	private static final long serialVersionUID = 4363654050855015457L;

	protected Environment grille;
	protected SimulationCore exp;
	// taille d'une case
	protected int taillePixels;

	/**
	 * Construit une grille avec un facteur de grossissement de 4 px pour une
	 * case d'environnement.
	 * 
	 */
	public ColorPanel(SimulationCore exp)
	{
		this(exp, 4);
	}

	/**
	 * Construit une grille.
	 * 
	 * @param exp
	 *            Le moteur de simulation
	 * @param taille
	 *            Taille d'une case en pixels
	 */
	public ColorPanel(SimulationCore exp, int taille)
	{
		super();
		this.exp = exp;
		this.grille = exp.getEnvironment();
		this.taillePixels = taille;
		// The grid width plus one margin cell on each side, plus insets: a 100-cell width at 4 px
		// gives 2*4 + 400 = 408 px before insets.
		int hBox = 2 * taillePixels + grille.getWidth()
				* taillePixels
				+ this.getInsets().left
				+ this.getInsets().right;
		int vBox = 2 * taillePixels + grille.getHeight()
				* taillePixels
				+ this.getInsets().top
				+ this.getInsets().bottom;

		Dimension dim = new Dimension(hBox, vBox);
		this.setPreferredSize(dim);
		this.setBackground(Color.WHITE);
		this.setDoubleBuffered(false);
	}

	public void paint(Graphics g)
	{
		try
		{
			g.setColor(Color.BLACK);
			Rectangle rect = g.getClipBounds();

			// Cell x sits at pixel (x+1)*taillePixels, hence the -1. An unaligned edge adds one
			// more cell, and the range is then clamped to the grid. At 4 px with clip x=10 and
			// width 20: minx = 2-1 = 1, then 0; maxx = 30/4-1 = 6, then 7. Cells 0..7 cover pixels
			// 4..35.
			int minx = rect.x / taillePixels - 1;
			if (rect.x % taillePixels != 0)
			{
				minx--;
			}
			if (minx < 0)
			{
				minx = 0;
			}
			int miny = rect.y / taillePixels - 1;
			if (rect.y % taillePixels != 0)
				miny--;
			if (miny < 0)
				miny = 0;

			int maxx = (rect.x + rect.width) / taillePixels - 1;
			if ((rect.x + rect.width) % taillePixels != 0)
				maxx++;
			if (maxx >= grille.getWidth())
				maxx = grille.getWidth() - 1;
			int maxy = (rect.y + rect.height) / taillePixels - 1;
			if ((rect.y + rect.height) % taillePixels != 0)
				maxy++;
			if (maxy >= grille.getHeight())
				maxy = grille.getHeight() - 1;

			// The clip is filled black so the margin stays black, and then only the cells in range
			// get the background.
			g.fillRect(rect.x, rect.y, rect.width, rect.height);

			g.setColor(getBackground());
			g.fillRect((minx + 1) * taillePixels, (miny + 1) * taillePixels, (maxx
					- minx + 1)
					* taillePixels, (maxy - miny + 1) * taillePixels);
			for (int x = minx; x <= maxx; x++)
			{

				for (int y = miny; y <= maxy; y++)
				{

					int posx = taillePixels * (x + 1);
					int posy = taillePixels * (y + 1);
					EnvironmentCell c = grille.getCellAt(x, y);
					if (c.getAgents().size() > 0)
					{
						// On dessine le dernier agent de la case
						Agent a = (Agent) c.getAgents().get(c.getAgents().size() - 1);

						if (a != null)
						{
							Color color = a.getColor();
							if (color == null)
							{
								// An agent with no color is drawn red.
								color = Color.RED;
							}
							g.setColor(color);
							g.fillRect(posx, posy, taillePixels, taillePixels);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// A failure prints its trace and skips the rest of the frame.
			e.printStackTrace();
		}
	}
}
