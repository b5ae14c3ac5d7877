/*
 * Checks that SCHLOSS has a void method renovieren and calls it once on a default-constructed
 * SCHLOSS. The zimmer array must be changed in place to read Thronsaal, Speisesaal, Monsterzimmer,
 * Prinzessinnengemach.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level3 extends Level {
	

	public Level3() {
		super(TEXTS.a2Sol, 200, TEXTS.a3, 170);
		this.next = new Level4();
		this.rightActor = "feline2";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
	}

	
	@Override
	//Check, if task is solved:
	protected boolean isLevelFinished() {
		Class<?> schloss = EasyRefl.getClass("SCHLOSS");
		if(EasyRefl.methodsCount(schloss) < 1) {// 1 or more methods exist?
			return false;
		} else {//renovieren - Methode?
			if(!(checkMethod(schloss, "renovieren", "void"))) {
				return false;
			}
			
			Object s = EasyRefl.createObject(schloss);
			
			Object zimmerO = EasyRefl.getAttributeValue(s, "zimmer");
			EasyRefl.callMethod(s, "renovieren");
			Object zimmerN = EasyRefl.getAttributeValue(s, "zimmer");
			
			// Reference comparison: assigning a new array to zimmer fails even when its contents
			// are right, since only the existing array may be modified.
			if(zimmerN != zimmerO) {//=> anderer wert
				intro = "Deine renovieren-Methode hat ein neues Array erzeugt und als Attribut gespeichert!";
				return false;
			}
			
			String[] zimmerSOLL = {"Thronsaal", "Speisesaal", "Monsterzimmer", "Prinzessinnengemach"};
			if(!compareArrayToAttribute(s, "zimmer", zimmerSOLL)) {
				return false;
			}
		}
		
		return true;
	}

}
