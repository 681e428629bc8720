/*
 * A table cell editor that edits in place the MonComboBox stored as the cell value. The returned
 * value is that combo's selected item, or "" when nothing is selected.
 */
package ihm.vue.composant;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class MonCombo extends AbstractCellEditor implements TableCellEditor {
private static final long serialVersionUID = 1L;
private MonComboBox modele=new MonComboBox();
public Component getTableCellEditorComponent(JTable table, Object value,boolean selected, int iRow, int iCol) {
  modele=(MonComboBox)value;
  return modele;
}
public Object getCellEditorValue() {
return modele.getSelectedItem()==null?"":modele.getSelectedItem();
}
public void addItem(String action) {}
}
