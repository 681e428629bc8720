/*
 * Turns an agent model into a Java source file under the project's agents folder. ecrireAgent
 * opens a FileWriter into the shared field fw, and the private build methods then append, in turn,
 * the package and imports, the class header, a constructor, a neighbour-search method, accessors,
 * field declarations and the closing brace. Each builder only writes to fw, so the writer must be
 * open before any of them runs. The result is true when every write succeeded.
 */
package generateur.ecriture;

import generateur.modele.IModeleAgent;
import generateur.modele.IModeleAttribut;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class EcrireAgent {
	private String root;
	private String sep;
	private File f;
	private FileWriter fw;

	public EcrireAgent(String rot, String s)
	{
		root=rot;
		sep=s;
	}

	/**
	 * The class header uses the model's name and superclass as given, e.g. name Proie and
	 * superclass Agent give public class Proie extends Agent{.
	 */
	private void buildEntete(IModeleAgent m) throws IOException
	{
		fw.write("package agents;\n\n"); 
		fw.write("import fr.lifl.iodaV1.*;\n");
		fw.write("import java.awt.Point;\n");
		fw.write("import java.util.List;\n");
		fw.write("import java.awt.Color;\n");
		fw.write("import java.util.ArrayList;\n");
		fw.write("\n");
		fw.write("public class "+m.getNom()+" extends "+m.getSuperClasse()+"{\n");
	}

	private void buildConst(IModeleAgent m) throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Constructeur \n");
		fw.write("	public "+m.getNom()+"(Environnement e, Color couleurPixel, int halo, Point position){\n");
		fw.write("		super(e,couleurPixel,halo,position);\n");
		// The halo value is written as a literal at generation time, e.g. a model halo of 4 gives
		// this.halo = 4;.
		fw.write("		this.halo = "+m.getHalo()+";\n");
		fw.write("	}\n");
	}

	private void buildNeed(IModeleAgent m) throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Methode a ecrire\n");
		fw.write("	public List trouverVoisins(){\n");
		fw.write("		Grille2D grille = (Grille2D) getEnvironnement();\n");
		fw.write("		Point point = getPosition();\n");
		fw.write("		List voisins = grille.getVoisins(point.x, point.y, getHalo());\n");
		fw.write("		voisins.remove(this);\n");
		fw.write("		return voisins;\n");
		fw.write("	}\n");
	}

	private void buildGS(IModeleAgent m) throws IOException
	{
		List<String> att = m.getAttributs();
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Getter / Setter\n");
		// Attribute order comes from the model's list; for MonModelAgt that is hash-map order, not
		// the order in which attributes were added.
		for(String s: att)
		{
			IModeleAttribut b = m.getAttribut(s);
			if(b.aGetter())
			{
				// Upper-cases the first character for the accessor name, e.g. attribute energie
				// gives getEnergie and setEnergie; charAt(0) needs a non-empty name.
				fw.write("	public "+b.getType()+" get"+s.replaceFirst(".",(""+s.charAt(0)).toUpperCase()) +"(){\n");
				fw.write("		return "+s+";\n");
				fw.write("	}\n");
			}
			if(b.aSetter())
			{
				fw.write("	public void set"+s.replaceFirst(".",(""+s.charAt(0)).toUpperCase()) +"("+b.getType()+" "+s+"){\n");
				fw.write("		this."+s+"="+s+";\n");
				fw.write("	}\n");
			}
		}
	}

	private void buildAttr(IModeleAgent m) throws IOException
	{
		List<String> att = m.getAttributs();
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Attributs\n");
		for(String s: att)
		{
			IModeleAttribut b = m.getAttribut(s);
			fw.write("	private "+b.getType()+" "+s+";\n");
		}		
		fw.write("	private int halo;\n");
	}

	private void buildFin()throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("}\n");
	}
	/**
	 * The sections are written in the order of the calls below. The writer, if one was opened, is
	 * closed whatever happens, and an IOException makes the method return false.
	 */
	public boolean ecrireAgent(IModeleAgent m)
	{
		try {
			f = new File(root+"agents"+sep+m.getNom()+".java");
			// FileWriter replaces any existing file of that name.
			fw = new FileWriter(f);
			buildEntete(m);
			buildConst(m);
			buildNeed(m);
			buildGS(m);
			buildAttr(m);
			buildFin();
			fw.flush();fw.close();
		} catch (IOException e) {
			return false;
		} finally {
			try{if(fw!=null)fw.close();}catch (IOException ex) {ex.printStackTrace();};
		}
		return true;
	}
}
