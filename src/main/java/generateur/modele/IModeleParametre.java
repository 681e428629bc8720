package generateur.modele;

/** Interface modèle du paramètre 
 * @see MonModelParam
 *
 */
public interface IModeleParametre {

	/**
	 * Permet de savoir le nom du paramètre
	 * @return le nom du paramètre
	 */
	public String getNom();
	/**
	 * Permet de savoir le type du paramètre
	 * @return le type du paramètre
	 */
	public String getTypeRetour();
	/**
	 * Permet de modifier le nom du paramètre
	 * @param nom le nouveau nom du paramètre
	 * @throws IllegalArgumentException si le nouveau nom est null ou égal à ""
	 */
	public void setNom(String nom)throws IllegalArgumentException;
	/**
	 * Permet de modifier le type du paramètre
	 * @param type le nouveau type
	 */
	public void setTypeRetour(String type);
}
