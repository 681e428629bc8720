/*
 * A cell-selectable JTable over a TableModel. Edits, agent and interaction deletions, random
 * filling and property queries go to the model, and the view is then refreshed through setSize,
 * update and, after adding a column or removing one with a right click, Main.p.update. Inner cells
 * use a renderer that paints white, or light blue when selected or focused, while header cells get
 * a plain default renderer. MonComboBox cell values are edited through MonCombo. listAgents and
 * getInfo build text from the model's source and target data.
 */
package ihm.vue.composant;

import ihm.Main;
import ihm.MonDrag;
import ihm.model.TableModel;
import ihm.simulateur.SimulationModelImpl;
import ihm.vue.MPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Row 0 and column 0 act as headers. Double clicks there show properties, and right clicks in APPLI
 * mode remove that column or row.
 */
public class MaTable extends JTable {
  private static final long serialVersionUID = 1L;
  private TableModel modele=null;
  public MaTable(){
    super(new TableModel());
    modele=(TableModel)getModel();
    setCellSelectionEnabled(true);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setOpaque(true);
    // Column widths depend on the model's column count, so they are set once the model is
    // attached.
    setSize();
    setBackground(Main.c);
    setBorder(BorderFactory.createLineBorder(Color.black, 1));
    setTransferHandler(new MonDrag(0,true));
    setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
		private static final long serialVersionUID = 1L;
	public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component c=super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			// The renderer is made opaque so the background colours set below are actually
			// painted.
			this.setOpaque(true);
			c.setBackground(Color.white);
			if (hasFocus || isSelected)
				c.setBackground(new Color(184,207,229));
			return c;
		}} );
    // Columns whose class the model reports as MonComboBox are edited with MonCombo, which uses
    // the combo stored in the cell as the editor.
    setDefaultEditor(MonComboBox.class, new MonCombo());
    this.addMouseListener(new MouseAdapter(){
      
      public void mouseClicked(MouseEvent m){
        String m2="";
        MaTable jt=(MaTable)m.getSource();
        Point p=m.getPoint();
        int i=jt.rowAtPoint(p);
        int j=jt.columnAtPoint(p);
        // Widths are applied again on every click, since a removal may have changed the columns.
        setSize();
        if(m.getClickCount()==2){
          
          if(i==0 && j==0){
            m2=getPropertyTable();
          }else if(i==0){
            m2=getPropertyCol(j);            
          }else if(j==0){
            m2=getPropertyRow(i);            
          }        
          // Only header clicks open a dialog. An empty property string is replaced by a message,
          // and clicks on inner cells never use m2.
          if(i==0 || j==0){
            if (m2.length()==0){
              m2="Pas d'agent";
            }
            JOptionPane.showMessageDialog(Main.f,m2);          
          }
        }else if (m.getButton()==MouseEvent.BUTTON3 && Main.MODE==Main.APPLI){
        	// Row 0 is the header row, so a right click there removes column j. The corner (0,0)
        	// also takes this branch and passes column 0.
        	if (i==0){
                  modele.enleverColonne(j);
                  setSize();
              }
              else if (j==0) {
                 modele.enleverLigne(i);
                 setSize();
             }
 		// The view and Main.p are refreshed on every right click in APPLI mode, even one on an
 		// inner cell that removed nothing.
 		jt.revalidate();
 		jt.repaint();
 		Main.p.update();
		}
      }
      
    });

    
  }
  /**
   * Header cells get a new default renderer on each call, so they skip the white and blue painting
   * set up in the constructor.
   */
  public TableCellRenderer getCellRenderer(int row,int column){
  if (row!=0 && column!=0)
   return super.getCellRenderer(row,column);
  else return new DefaultTableCellRenderer();
}
  public void insert(int i,int j,String s){
  modele.insert(i,j,s);
  }
  /**
   * Adding a column refreshes the widths, the data, the layout and Main.p. Adding a row at 218
   * only updates the model.
   */
  public void ajouterColonne(){
    modele.ajouterColonne();
    
    setSize();
    update();
    doLayout();
    revalidate();
    repaint();
    Main.p.update();
    
  }
  public void ajouterLigne(){
    modele.ajouterLigne();
  }
  public void deleteAgent(String s){
    modele.deleteAgent(s);
    setSize();
  }
  public void deleteInteraction(String s){
    modele.deleteInteraction(s);
    update();
  }
  public void update(){
    modele.fireTableDataChanged();
  }
  /**
   * The loop reads the column count from the model but indexes the column model, so both must have
   * the same columns. Column 0 is narrower (60 preferred, 50 minimum) than the others (100
   * preferred, 80 minimum).
   */
  private void setSize(){
    for (int i=0;i<modele.getColumnCount();i++){
      TableColumn tc=getColumnModel().getColumn(i);
      if (i==0){tc.setPreferredWidth(60);tc.setMinWidth(50);}
      else {
    tc.setPreferredWidth(100);
    tc.setMinWidth(80);
      }
  
    }
    doLayout();
  }
  public void modif(){
    // Uses the current selection. With nothing selected, both indices are -1.
    modele.modif(getSelectedRow(),getSelectedColumn());
  }
  public void nettoyer(){
  modele.nettoyer();
  }
public void aleatoire(int a) {
modele.aleatoire(a);
update();
}
public String getPropertyTable() {
  return modele.getPropertyTable();
}
public String getPropertyRow(int i) {
return modele.getPropertyRow(i);
}
public String getPropertyCol(int j) {
  return modele.getPropertyCol(j);
}
public String[] getAgent(int i, int j) {
  return modele.getAgent(i,j);
}
public int getInfoNB(){
  return modele.getInfoNB();
}
public String getInfo(String s) {
  // Each clause is added only when the model returns text for it. For example, for agent A with no
  // source info and target info "hit", the result is "A agents are able to perform  hit as a
  // target." with a double space.
  String sp=s+" agents are able to perform ";
  String  inf=modele.getInfoS(s);
  if (inf.length()>0) sp+=" "+inf+" as a source, and are able to undergo ";
  inf=modele.getInfoC(s);
  if (inf.length()>0) sp+=" "+inf+" as a target.";

  return sp;
}
public List<String> listAgents() {
  // Starts from the model's source list and appends each target from index 2 onward that is not
  // already there. The first two target entries are never added.
  List<String> l= modele.listSources();
  List<String> l2=modele.listCibles();
  for (int i=2;i<l2.size();i++){
    if (!l.contains(l2.get(i))) l.add(l2.get(i));
  }
  return l;
}
public void export(){
    // Prints the model's export text to standard output and returns nothing.
    System.out.println(modele.export());
  }
public static void main(String[] args){
  // Shows the table alone in a window. Main.simulation and Main.p are set first, because tooltips
  // and click handling read them.
  Main.simulation = new SimulationModelImpl();
  // The table's edits report to Main.p, as in the application.
  Main.p = new MPanel();
  JFrame j=new JFrame("Test");
  JPanel jp=new JPanel();
  jp.add(new MaTable());
  j.add(jp);

  j.setSize(600,400);
  j.setPreferredSize(new Dimension(600,400));
  
  j.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
  j.setVisible(true);
  }


}
