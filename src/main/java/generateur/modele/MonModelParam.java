/*
 * One primitive parameter with a name and a type string, which EcrireInteraction writes as the
 * type followed by the name; only setNom rejects null or empty values.
 */
package generateur.modele;

public class MonModelParam implements IModeleParametre{
	private String nom;
	private String type;
	public MonModelParam(String nom,String type) {
		this.nom = nom;
		this.type = type;
	}
	@Override
	public String getNom() {
		return nom;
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

}
