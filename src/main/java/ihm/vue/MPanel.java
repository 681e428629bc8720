/*
 * Builds the main editing panel: an agent list and an interaction list on the left, and an
 * interaction matrix with option buttons on the right, all joined to one MaTable. Button handlers
 * either forward to that table or edit the two lists, and most public methods forward to the same
 * table, so callers reach the matrix through this panel. Main.MODE is read only at construction,
 * so the set of buttons is fixed once the panel is built.
 */
package ihm.vue;

import ihm.Main;
import ihm.model.ListModel;
import ihm.vue.composant.MaList;
import ihm.vue.composant.MaTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class MPanel extends JPanel{
	private static final long serialVersionUID = 1L;
	/**
	 * p1 is the left column holding p3 (the lists and their button rows); p2 is the right column
	 * stacking the scrolled matrix over p_option; p4 wraps the table inside j_table.
	 */
	private JPanel p1, p2, p3, p4, p_option, p_agent, p_int;
	private JScrollPane j_agent, j_interaction, j_table;
	private MaList agent, interaction;
	private MaTable table;
	
	private JButton export, ajout1,ajout2, agent_ajout, agent_delete, int_ajout, int_delete, clean, aleatoire;
	
	/**
	 * Builds two columns: lists on the left, matrix and option buttons on the right. Edit buttons
	 * exist only when Main.MODE is APPLI; in any other mode only Clean and Random are shown.
	 */
	public MPanel(){
		
		this.setPreferredSize(new Dimension(Main.WIDTH,Main.HEIGHT));
		this.setBackground(Main.c);
		this.setForeground(Main.c);
		this.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		// LINE_AXIS places p1 and p2 side by side; the maximum sizes set below cap how far each
		// column can stretch.
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		p1=new JPanel();
		p2=new JPanel();
		p3=new JPanel();
		p4=new JPanel();
		p_option=new JPanel();
		p_agent=new JPanel();
		p_int=new JPanel();
		
		agent=new MaList(0);
		interaction=new MaList(1);
		
		
		table=new MaTable();
		
		// These buttons stay null outside APPLI mode, so every place that adds them to a panel
		// must test the same condition.
		if (Main.MODE == Main.APPLI){
			export=new JButton("Export");
			export.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					table.export();
				}
			});
			
			ajout1=new JButton("Add column");
			ajout1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					table.ajouterColonne();
				}
			});
			
			ajout2=new JButton("Add line");
			ajout2.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					table.ajouterLigne();
				}
			});
			
			agent_ajout=new JButton("Add Agent");
			agent_ajout.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Cancel returns null and leaves the list untouched; an empty name or one
					// already present after spaces become underscores is dropped, so "red ant" is
					// stored as red_ant and a second "red ant" is ignored.
					String s =JOptionPane.showInputDialog("Give name ?");
					if (s!=null){
						if (!(s.compareTo("")==0 || agent.contient(s.replace(' ', '_')))){
							agent.insert(s.replace(' ', '_'));
						}
					}
				}
			});
			
			agent_delete=new JButton("Remove Agent");
			agent_delete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Index -1 means nothing is selected. The selected value is passed to the
					// table before the item is removed, because after removal that selection no
					// longer exists.
					if ( agent.getSelectedIndex()>-1){
						table.deleteAgent((String)agent.getSelectedValue());
						agent.remove(agent.getSelectedIndex());
					}
				}
			});
			
			int_ajout=new JButton("Add Interaction");
			int_ajout.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					String s =JOptionPane.showInputDialog("Give name ?");
					if (s!=null){
						if (!(s.compareTo("")==0 || interaction.contient(s.replace(' ', '_')))){
							interaction.insert(s.replace(' ', '_'));
						}
					}
				}
			});
			
			int_delete=new JButton("Remove Interaction");
			int_delete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Same order as agent removal: the matrix drops the interaction first, while
					// the selected value can still be read.
					if ( interaction.getSelectedIndex()>-1){
						table.deleteInteraction((String)interaction.getSelectedValue());
						interaction.remove(interaction.getSelectedIndex());
					}
				}
			});
		}
		clean=new JButton("Clean");
		clean.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Clears the matrix first, then empties the running simulation through
				// Main.simulation.
				nettoyer();
				Main.simulation.vider();
			}
		});
		
		aleatoire=new JButton("Random");
		aleatoire.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				aleatoire();
			}
		});
		
		
		agent.setBorder(BorderFactory.createTitledBorder("Agent list"));
		// Single selection keeps getSelectedIndex and getSelectedValue pointing at the one item
		// the remove buttons act on.
		agent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		interaction.setBorder(BorderFactory.createTitledBorder("Interaction list"));
		interaction.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		
		// Two rows, one per button, so Add sits above Remove.
		p_agent.setLayout(new GridLayout(2,1));
		p_agent.setMaximumSize(new Dimension(200,200));
		
		p_int.setLayout(new GridLayout(2,1));
		p_int.setMaximumSize(new Dimension(200,200));
		
		p3.setBackground(Main.c);
		p3.setLayout(new BoxLayout(p3, BoxLayout.PAGE_AXIS));
		
		p1.setBackground(Main.c);
		p1.setLayout(new BorderLayout());
		p1.setSize(100, 600);
		p1.setMinimumSize(new Dimension(150,600));
		p1.setMaximumSize(new Dimension(250,600));
		
		
		table.getTableHeader().setBackground(Main.c);
		
		p_option.setBackground(Main.c);
		p_option.setMaximumSize(new Dimension(200,400));
		
		p4.setBackground(Main.c);
		p4.setMinimumSize(new Dimension(100,150));
		
		
		
		p2.setBackground(Main.c);
		p2.setLayout(new BoxLayout(p2, BoxLayout.PAGE_AXIS));
		
		
		j_agent=new JScrollPane(agent, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		j_agent.setMinimumSize(new Dimension(100,50));
		j_agent.setMaximumSize(new Dimension(150,500));
		
		j_interaction=new JScrollPane(interaction, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		j_interaction.setMinimumSize(new Dimension(100,50));
		j_interaction.setMaximumSize(new Dimension(150,500));
		
		if(Main.MODE == Main.APPLI){
			p_agent.add(agent_ajout);
			p_agent.add(agent_delete);
			
			p_int.add(int_ajout);
			p_int.add(int_delete);
			
			p3.add(j_agent);
			p3.add(p_agent);
			p3.add(j_interaction);
			p3.add(p_int);
		} else {
			p3.add(j_agent);
			p3.add(j_interaction);
		}
		
		// In APPLI mode the lists sit at WEST beside their buttons. Otherwise they are added with no
		// constraint, which BorderLayout places in CENTER.
		if(Main.MODE == Main.APPLI)
			p1.add(p3, BorderLayout.WEST);
		else
			p1.add(p3);
		
		
		// The scroll pane wraps p4 rather than the table itself, so the titled border scrolls
		// along with the matrix.
		j_table=new JScrollPane(p4, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		p4.setBorder(BorderFactory.createTitledBorder("Interaction Matrix"));
		j_table.setBackground(Main.c);
		j_table.setForeground(Main.c);
		j_table.setMinimumSize(new Dimension(100,150));
		j_table.setMaximumSize(new Dimension(5000,600));
		
		p4.add(table);
		
		
		if(Main.MODE == Main.APPLI){
			p_option.add(export);
			p_option.add(ajout1);
			p_option.add(ajout2);
		}
		p_option.add(clean);
		p_option.add(aleatoire);
				
		p2.add(j_table);
		p2.add(p_option);
		
		this.add(p1);
		this.add(p2);
		
		
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException both for text that is not an integer and for
	 * null, which the dialog returns on Cancel, so both cases do nothing; typing 12 calls
	 * table.aleatoire(12).
	 */
	public void aleatoire(){
		String nombre=JOptionPane.showInputDialog("Number of Interactions ");
		int taille=0;boolean ok=true;
		try{
			taille=Integer.parseInt(nombre);
		} catch (NumberFormatException e) {
			ok=false;
		}
		if (ok)
			table.aleatoire(taille);
	}
	
	
	
	
	
	public void update() {
		this.table.update();
		
	}
	
	/**
	 * Gives every current column a preferred and minimum width of 100 pixels, then lays the table
	 * out again and repaints the panel.
	 */
	public void initColumnSizes(){
		  MaTable t = this.table;
		  TableColumn column = null;
		  for (int i = 0; i < t.getColumnCount(); i++) {
			  column = t.getColumnModel().getColumn(i);
			  column.setPreferredWidth(100);
			  column.setMinWidth(100);
		  }
		  t.doLayout();
		  this.repaint();
		}
	
	/**
	 * This and the methods after it forward unchanged to the MaTable built in the constructor.
	 */
	public List<String> listAgents(){
		return this.table.listAgents();
	}
	public String getInfo(String nom){
		return this.table.getInfo(nom);
	}
	public int getInfoNB(){
		return this.table.getInfoNB();
	}
	public void modif(){
		this.table.modif();
	}

	public String[] getAgent(int i, int j){
		return this.table.getAgent(i,j);
	}
	public void nettoyer(){
		this.table.nettoyer();
	}
	public ListModel getModelAgent(){
		return this.agent.getModel();
	}
	
	public ListModel getModelInteraction(){
		return this.interaction.getModel();
	}
	
}
