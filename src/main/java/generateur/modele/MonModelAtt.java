/*
 * Describes one agent attribute: a name, a type string, and flags telling EcrireAgent whether to
 * generate a getter and a setter.
 */
package generateur.modele;

public class MonModelAtt implements IModeleAttribut {
	/**
	 * Nom de l'attribut
	 */
	private String nom;
	/**
	 * type primitif de l'attribut
	 */
	private String type;
	/**
	 * vérifie si un acessseur existe
	 */
	private boolean get;
	/**
	 * vérifie si un mutateur existe
	 */
	private boolean set;
	/**
	 * The constructor stores its arguments unchecked, while setNom and setType reject null or
	 * empty strings with IllegalArgumentException.
	 */
	public MonModelAtt(String nom, String type,boolean get, boolean set) {
		this.nom = nom;
		this.type = type;
		// The get and set flags are read by EcrireAgent.buildGS; the field itself is declared
		// whatever they say.
		this.get = get;
		this.set = set;
	}

	@Override
	public boolean aGetter() {
		return get;
	}

	@Override
	public boolean aSetter() {
		return set;
	}

	@Override
	public String getNom() {
		return nom;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setGetter(boolean get) {
		this.get=get;

	}

	@Override
	public void setNom(String nom) throws IllegalArgumentException{
		if(nom==null || nom.length()==0) 
			throw new IllegalArgumentException();
		this.nom=nom;
	}

	@Override
	public void setSetter(boolean set) {
		this.set=set;

	}

	@Override
	public void setType(String type) throws IllegalArgumentException{
		if(type==null || type.length()==0) 
			throw new IllegalArgumentException();
		this.type=type;
	}

}
