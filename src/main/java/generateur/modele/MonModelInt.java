/*
 * Holds one interaction being designed: its name, a superclass that defaults to Interaction, and
 * two separate maps of primitives keyed by name, one for the source and one for the target. A name
 * must be unique within each map but may be used in both. EcrireInteraction writes each map's
 * primitives as empty methods.
 */
package generateur.modele;

import generateur.exceptions.SignatureDejaExistanteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonModelInt implements IModeleInteraction {
	private String nom;
	private String superc;

	private HashMap<String,IModelePrimitive> source;
	private HashMap<String,IModelePrimitive> cible;

	public MonModelInt(String nom){
		this.nom = nom;
		superc = "Interaction";
		source=new HashMap<String,IModelePrimitive>();
		cible=new HashMap<String,IModelePrimitive>();
	}

	@Override
	public void ajouterPrimitiveCible(IModelePrimitive p)throws SignatureDejaExistanteException {
		// The duplicate check uses the primitive's current name; renaming it after adding leaves
		// it stored under the old key.
		if(cible.containsKey(p.getNom())) 
			throw new SignatureDejaExistanteException();
		cible.put(p.getNom(), p);

	}

	@Override
	public void ajouterPrimitiveSource(IModelePrimitive p)throws SignatureDejaExistanteException {
		if(source.containsKey(p.getNom())) 
			throw new SignatureDejaExistanteException();
		source.put(p.getNom(), p);
	}

	@Override
	public String getNom() {
		return nom;
	}

	@Override
	public List<String> getPrimitivesCible() {
		// Returns a fresh list in hash-map order, so generated methods do not follow the order in
		// which primitives were added.
		return new ArrayList<String>(cible.keySet());
	}

	@Override
	public List<String> getPrimitivesSource() {
		return new ArrayList<String>(source.keySet());
	}

	@Override
	public IModelePrimitive getPrimitiveCible(String nom) {
		return cible.get(nom);
	}

	@Override
	public IModelePrimitive getPrimitiveSource(String nom) {
		return source.get(nom);
	}

	@Override
	public void setNom(String nom)throws IllegalArgumentException {
		if(nom==null || nom.length()==0) 
			throw new IllegalArgumentException();
		this.nom=nom;
	}

	@Override
	public void supprimerPrimitiveCible(IModelePrimitive p) {
		cible.remove(p.getNom());

	}

	@Override
	public void supprimerPrimitiveSource(IModelePrimitive p) {
		source.remove(p.getNom());

	}
	@Override
	public String getSuperClasse(){
		return superc;
	}
	@Override
	public void setSuperClasse(String superClasse){
		// Unlike setNom, this does no check: a null superclass would be written as null in the
		// generated extends clause.
		this.superc = superClasse;
	}

}
