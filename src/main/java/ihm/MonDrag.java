/*
 * Moves text by drag and drop between the editor's lists, tables and combo boxes. A handler of
 * type 1 exports the selected list values as newline-separated text and imports such text by
 * inserting each line into a list; handlers of any other type drop onto a MaTable or a
 * MonComboBox. The static origine, set from the dragged list at export time, is shared by all
 * handlers so that the drop side knows which kind of list the text came from.
 */
package ihm;

import ihm.vue.composant.MaList;
import ihm.vue.composant.MaTable;
import ihm.vue.composant.MonComboBox;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

public class MonDrag extends TransferHandler {
	private static final long serialVersionUID = 1L;
	private boolean cimport;
	private int type;
	/**
	 * Origin of the last export; the drop messages tie 0 to agents and 1 to interactions.
	 */
	private static int origine;
	
	
	public MonDrag(int type, boolean cimport){
		this.cimport=cimport;
		this.type=type;
	}
	
	
	public void importString(JComponent c, String str){
		//Traitement de l'import
		if(this.type==1){
			MaList source=(MaList)c;
			String [] token = str.split("\n");
			for(String s: token){
					source.insert(s);
			}
			
		}
		else{
			if(c.getClass()!=MonComboBox.class){
				MaTable cible =(MaTable)c;
				
				
				// Origin 0 is accepted only in the first row or first column, origin 1 only away
				// from both: with origin 0, a drop at row 0, column 3 is inserted and one at row
				// 2, column 3 is refused with a dialog.
				switch(origine){
					case 0:
						if(cible.getSelectedRow()!=0 && cible.getSelectedColumn()!=0){
							System.out.println("Erreur de DnD");
							JOptionPane.showMessageDialog(Main.f, "Agents en premiere colonne ou premiere ligne");
						}
						else cible.insert(cible.getSelectedRow(),cible.getSelectedColumn(),str);
						break;
					case 1:
						if(cible.getSelectedRow()!=0 && cible.getSelectedColumn()!=0){
							cible.insert(cible.getSelectedRow(),cible.getSelectedColumn(),str);
						}
						else {
							System.out.println("Erreur de DnD");
							JOptionPane.showMessageDialog(Main.f, "Interaction dans matrice");
						}
						break;
				}
			}
			else{
				MonComboBox box=(MonComboBox) c;
				
				// Only origin 1 can be added to a combo box.
				switch(origine){
					case 0:
							System.out.println("Erreur de DnD");
							JOptionPane.showMessageDialog(Main.f, "Agents en premiere colonne ou premiere ligne");
							break;
				case 1:
					box.addItem(str);
						break;
				}
				
			}
		}
	}
	
	public boolean importData(JComponent c, Transferable t) {
		if (!canImport(c, t.getTransferDataFlavors())) {
			return false;
		}
		try {
			importString(c,(String) t.getTransferData(DataFlavor.stringFlavor));
		} catch (UnsupportedFlavorException e) {
			return false;
		} catch (IOException ioe) {
			return false;
		}
		return true;
	}
	
	
	public String exportString(JComponent c){
		if(this.type==1){
			MaList source=(MaList)c;
			origine=source.getOrigine();
			Object[] values = source.getSelectedValues();
			StringBuffer buff = new StringBuffer();
			// Puts a newline between values and turns a null value into empty text, so values a
			// and b become a, newline, b.
			for(int i = 0; i < values.length; i++) {
			
		      Object val = values[i];
			  buff.append((val == null) ? "" : val.toString());
			  if (i != values.length - 1)
			    buff.append("\n");
			}
				return buff.toString();
			}
			else {
				return "";
			}
	}
	
	 public Transferable createTransferable(JComponent c){
		 return new StringSelection(exportString(c));
	 }
	
	 /**
	  * Accepts every drop when the handler was built with cimport true, whatever the flavors
	  * offered.
	  */
	 public boolean canImport(JComponent c,DataFlavor[] t){
		 if(this.cimport)return true;
		 return false;
	 }
	
	 public int getSourceActions(JComponent c){
		 return COPY;
	 }
}
