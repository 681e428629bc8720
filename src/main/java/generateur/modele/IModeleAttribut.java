package generateur.modele;

/**
 * Interface modele de l'attribut
 * @see MonModelAtt
 *
 */
public interface IModeleAttribut {

	/**
	 * Retourne le nom de l'attribut
	 * @return le nom de l'attribut
	 */
	public String getNom();
	/**
	 * retourne le type de l'attribut
	 * @return le type de l'attribut
	 */
	public String getType();
	/**
	 * permet de savoir si l'attribut est doté d'un getter
	 * @return true si l'attribut est doté d'un getter ou false sinon
	 */
	public boolean aGetter();
	/**
	 * permet de savoir si l'attribut est doté d'un setter
	 * @return true si l'attribut est doté d'un setter ou false sinon
	 */
	public boolean aSetter();
	/**
	 * Permet de modifier le nom de l'attribut
	 * @param nom le nouveau nom à donner à l'attribut
	 * @throws IllegalArgumentException si le nouveau nom est null ou vide
	 */
	public void setNom(String nom)throws IllegalArgumentException;
	/**
	 * Permet de modifier le type de l'attribut
	 * @param type le nouveau type à donner à l'attribut
	 * @throws IllegalArgumentException si le nouveau type est null ou vide
	 */
	public void setType(String type)throws IllegalArgumentException;
	/**
	 * permet de donner ou retirer un getter à l'attribut
	 * @param get nouvel état du getter
	 */
	public void setGetter(boolean get);
	/**
	 * permet de donner ou retirer un setter à l'attribut
	 * @param set nouvel état du setter
	 */
	public void setSetter(boolean set);

}
