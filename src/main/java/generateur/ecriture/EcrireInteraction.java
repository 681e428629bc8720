/*
 * Turns an interaction model into a Java source file under the project's interactions folder.
 * ecrireInteraction opens a FileWriter into the shared field fw, and the private builders then
 * append the header, a constructor, three stub methods, one empty method per source primitive, one
 * per target primitive, and the closing brace. On an IOException it tries to close the writer and
 * returns false.
 */
package generateur.ecriture;

import generateur.modele.IModeleInteraction;
import generateur.modele.IModeleParametre;
import generateur.modele.IModelePrimitive;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class EcrireInteraction {
	private String root;
	private String sep;
	private File f;
	private FileWriter fw;
	
	public EcrireInteraction(String rot,String s){
		root=rot;
		sep=s;
	}
	
	private void buildEntete(IModeleInteraction m)throws IOException
	{
		fw.write("package interactions;\n\n"); 
		fw.write("import fr.lifl.iodaV1.*;\n");
		fw.write("import java.util.List;\n");
		fw.write("\n");
		fw.write("public class "+m.getNom()+" extends "+m.getSuperClasse()+" {\n");
	}
	
	private void buildConst(IModeleInteraction m)throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Constructeur \n");
		fw.write("	public "+m.getNom()+"(Environnement e){\n");
		fw.write("		super(e);\n");
		fw.write("	}\n");
	}
	
	/**
	 * The stubs let the interaction fire unconditionally: declencheurs and preconditions return
	 * true, and actions has an empty body.
	 */
	private void buildNeed(IModeleInteraction m)throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Methode a ecrire\n");
		fw.write("	public boolean declencheurs(Agent source, List cibles){\n");
		fw.write("		return true;\n"); 
		fw.write("	}\n");    
		fw.write("	public boolean preconditions(Agent source, List cibles){\n");
		fw.write("		return true;\n");
		fw.write("	}\n");
		fw.write("	public void actions(Agent source, List cibles){\n");
		fw.write("		\n");
		fw.write("	}\n");

	}
	
	private void buildSource(IModeleInteraction m)throws IOException
	{
		List<String> src = m.getPrimitivesSource();
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Fonction Source\n");
		for(String s: src)
		{
			IModelePrimitive a = m.getPrimitiveSource(s);
			// Builds the signature from the primitive, e.g. return type void, name manger and
			// parameters (int q, double p) give public void manger(int q,double p){ followed by an
			// empty body.
			fw.write("	public "+a.getTypeRetour()+" "+a.getNom()+"(");
			List<String> p = a.getParametres();
			// Parameters come in getParametres order, which MonModelPrim keeps as insertion order;
			// the comma goes only between items, so zero parameters give ().
			for(int i = 0;i<p.size();i++)
			{
				IModeleParametre b = a.getParametre(p.get(i));
				fw.write(b.getTypeRetour()+ " "+ b.getNom());
				if(i!=p.size()-1)
					fw.write(",");
			}
			fw.write("){\n");
			fw.write("\n");
			fw.write("	}\n");
		}
	}
		
	/**
	 * Same construction as buildSource, applied to the target primitives; source and target names
	 * are kept in separate maps, so one name may appear in each.
	 */
	private void buildCible(IModeleInteraction m) throws IOException
	{
		List<String> cible = m.getPrimitivesCible();
		fw.write("	//---------------------------------------------\n");
		fw.write("	//		 Fonction Cible \n");
		for(String s: cible)
		{
			IModelePrimitive a = m.getPrimitiveCible(s);
			fw.write("	public "+a.getTypeRetour()+" "+a.getNom()+"(");
			List<String> p = a.getParametres();
			for(int i = 0;i<p.size();i++)
			{
				IModeleParametre b = a.getParametre(p.get(i));
				fw.write(b.getTypeRetour()+ " "+ b.getNom());
				if(i!=p.size()-1)
					fw.write(",");
			}
			fw.write("){\n");
			fw.write("\n");
			fw.write("	}\n");
		}
	}		
		
	private void buildFin()throws IOException
	{
		fw.write("	//---------------------------------------------\n");
		fw.write("}\n");
	}
	
	public boolean ecrireInteraction(IModeleInteraction m)
	{
		try {
			// With root ending in a separator, an interaction named Fuir is written to root, then
			// interactions, a separator and Fuir.java.
			f = new File(root+"interactions"+sep+m.getNom()+".java");
			fw = new FileWriter(f);
			buildEntete(m);
			buildConst(m);
			buildNeed(m);
			buildSource(m);
			buildCible(m);
			buildFin();
			fw.flush();fw.close();
		} catch (IOException e) {
			try{if(fw!=null)fw.close();}catch (IOException ex) {ex.printStackTrace();};
			return false;
		}
		return true;
	}
	
}
