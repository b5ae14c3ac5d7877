/*
 * First level: the constructor sets the intro and task texts with their numbers, the actors and
 * five help topics, and builds Level2 as next. isLevelFinished returns true only when
 * SCHLOSS.java, KASSENBUCH.java and HAUSTIERMONSTER.java have no compiler errors and class SCHLOSS
 * exists. checkAttribute must also accept prinzessin as PRINZESSIN, zimmer as String[] and flaeche
 * as int[]; the first failed check returns false.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level1 extends Level {
	
	public Level1() {
		super(TEXTS.intro, 310, TEXTS.a1, 200);
		this.next = new Level2();
		leftActor = "haustiermonster";
		rightActor = "feline2";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.OOP);
		helpTopics.add(HELP.CLASSES_IN_JAVA);
		helpTopics.add(HELP.ATTRIBUTES_AND_DATATYPES);
		helpTopics.add(HELP.ARRAYS);
		
	}
	
	@Override
	//Check, if task is solved:
	protected boolean isLevelFinished() {
		if(hasCompilerError("SCHLOSS.java") || hasCompilerError("KASSENBUCH.java") || hasCompilerError("HAUSTIERMONSTER.java")) {
			return false;
		} else if(!checkClass("SCHLOSS")) {
			return false;
		} else {//SCHLOSS class exists! Check attributes
			Class<?> schlossClazz = EasyRefl.getClass("SCHLOSS");
			//prinzessin
			if(!checkAttribute(schlossClazz, "prinzessin", "PRINZESSIN")) {
				return false;
			} else if(!checkAttribute(schlossClazz, "zimmer", "String[]")) {//zimmer
				return false;
			} else if(!checkAttribute(schlossClazz, "flaeche", "int[]")) {//flaeche
				return false;
			}
		}	
		return true;
	}

}
