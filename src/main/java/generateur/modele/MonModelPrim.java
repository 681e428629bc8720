package generateur.modele;

import generateur.exceptions.IndexExistantException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Primitive with a name, a return type and parameters keyed by name, so no two parameters can
 * share a name. The parameters keep the order in which they were added.
 */
public class MonModelPrim implements IModelePrimitive{
	private String nom;
	private String type;
	private HashMap<String,IModeleParametre> param;
	public MonModelPrim(String nom, String type) {
		this.nom = nom;
		this.type = type;
		param = new LinkedHashMap<String,IModeleParametre>();
	}
	@Override
	public void ajouterParametre(IModeleParametre p) throws IndexExistantException{
		if(param.containsKey(p.getNom())) 
			throw new IndexExistantException();
		param.put(p.getNom(),p);
	}
	@Override
	public String getNom() {
		return nom;
	}
	@Override
	public IModeleParametre getParametre(String nom) {
		return param.get(nom);
	}
	@Override
	public List<String> getParametres() {
		// Order follows the additions, so generated signatures list parameters as they were added.
		return new ArrayList<String>(param.keySet());
	}

	@Override
	public String getTypeRetour() {
		return type;
	}
	@Override
	public void setNom(String nom)throws IllegalArgumentException {
		if(nom==null || nom.length()==0) 
			throw new IllegalArgumentException();
		this.nom=nom;
	}
	@Override
	public void setTypeRetour(String type) {
		this.type=type;	
	}
	@Override
	public void supprimerParametre(IModeleParametre p) {
		param.remove(p.getNom());		
	}
	@Override
	public void ajouterParametre(IModeleParametre p, int index)throws IndexExistantException {
	}

}
