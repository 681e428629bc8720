/*
 * A JList backed by a ListModel. The constructor chosen decides whether it is a plain list or a
 * drag source that starts a COPY export on every mouse press through a MonDrag transfer handler.
 * Insert, remove, reset and lookup calls are passed on to the model kept in modele. Tooltips come
 * from Main.simulation for the item under the mouse.
 */
package ihm.vue.composant;

import ihm.Main;
import ihm.MonDrag;
import ihm.model.ListModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

public class MaList extends JList {
  private static final long serialVersionUID = 1L;
/**
 * The same object the JList uses as its model, kept with its concrete type so the forwarding
 * methods need no cast.
 */
private ListModel modele=null;
/**
 * Only set by the constructors that take an origine; otherwise it stays 0, the value of TAB.
 */
private int origine;
public static final int TAB=0;
public static final int LIST=1;
public MaList() {
super(new ListModel());
modele=(ListModel)getModel();
setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
setDragEnabled(false);
this.setToolTipText(null);
}
public MaList(int origine){
super(new ListModel(origine));
modele=(ListModel)getModel();
setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
setDragEnabled(true);
setTransferHandler(new MonDrag(1,false));
this.origine=origine;
// A press hands the event straight to the transfer handler as a COPY drag, so the export starts
// from the press itself.
this.addMouseListener(new MouseAdapter(){
	public void mousePressed(MouseEvent e) {
		JComponent comp = (JComponent)e.getSource();
		TransferHandler handler=comp.getTransferHandler();
		handler.exportAsDrag(comp, e, TransferHandler.COPY);
		}});
}
public MaList(String[] entries, int origine) {
super(new ListModel(entries));
modele=(ListModel)getModel();
setDragEnabled(true);
// Unlike the origine-only constructor, this list allows only single selection.
setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
setTransferHandler(new MonDrag(1,false));
this.origine=origine;
this.addMouseListener(new MouseAdapter(){
	public void mousePressed(MouseEvent e) {
		JComponent comp = (JComponent)e.getSource();
		TransferHandler handler=comp.getTransferHandler();
		handler.exportAsDrag(comp, e, TransferHandler.COPY);
		}});
}
/**
 * Sets no selection mode and no drag handler, so JList's default multiple-interval selection
 * applies.
 */
public MaList(String[] entries) {
super(new ListModel(entries));
modele=(ListModel)getModel();
this.setToolTipText(null);
}
public void insert(String name){
modele.insert(name);
}
public void remove(int nb){
  modele.remove(nb);
}
public int getOrigine(){
return origine;
}
public String getToolTipText(MouseEvent e){
    // INFOBULLE
    int position = locationToIndex(e.getPoint());	    
    // An empty list gives -1, and no tooltip.
    if(position==-1) return null;
    // Items are cast to String, and the simulation supplies the text for that name.
    Object o=getModel().getElementAt(position);
    return Main.simulation.getToolTip((String)o);
    
}
/**
 * Covariant override, so callers get the ListModel without casting.
 */
public ListModel getModel(){
return (ListModel)super.getModel();
}
public void refresh(int i,String name) {
modele.reset(i,name);
}
public void reInit(List<String> liste) {
modele.reset(liste);	
}
public void fin(){
  // Selects the last element, at index size-1; with an empty model that index is -1.
  setSelectedIndex(modele.getSize()-1);
}
public boolean contient(String name) {
return modele.contient(name);
}
}
