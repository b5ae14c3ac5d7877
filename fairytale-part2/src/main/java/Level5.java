/*
 * Grades the learner's SCHLOSS class through reflection. The constructor sets the texts, Level6 as
 * the next level and the help topics, and isLevelFinished runs its checks in order, returning
 * false at the first one that fails. Those checks are the method count, the
 * setzeRaumFlaeche(int,int) signature, in-place writes to the flaeche array, and the state after
 * ten umbauen calls.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

import java.util.Random;

public class Level5 extends Level {

	public Level5() {
		super(TEXTS.a4Sol, 250, TEXTS.a5, 200);
		next = new Level6();
		rightActor = "feline2";
		
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
        helpTopics.add(HELP.IF);
	}

	@Override
	protected boolean isLevelFinished() {
		Class<?> klasse = EasyRefl.getClass("SCHLOSS");
		
		/**
		 * checke anzahl methoden
		 */
		if (EasyRefl.methodsCount(klasse) < 3) {
			return false;
		}
		
		/**
		 * checke, ob methode existiert
		 */
		if (!checkMethod(klasse, "setzeRaumFlaeche", new Class<?>[]{int.class, int.class}, "void")) {
			return false;
		}
		
		/**
		 * teste setzeRaumFlaeche
		 */
		Object schloss = EasyRefl.createObject(klasse);
		Object alteFlaeche = EasyRefl.getAttributeValue(schloss, "flaeche");
		EasyRefl.callMethod(schloss, "setzeRaumFlaeche", new Class<?>[]{int.class, int.class}, new Object[]{0,76});
		Object neueFlaeche = EasyRefl.getAttributeValue(schloss, "flaeche");
		// This compares references, not contents, so a method that stores a fresh array fails here
		// even if its values are right.
		if (neueFlaeche != alteFlaeche)
		{
			intro = "Deine setzeRaumFlaeche-Methode hat ein neues Array erzeugt und als Attribut gespeichert!";
			return false;
		}
		if (!compareArrayToAttribute(schloss, "flaeche", new int[]{76, 80, 30, 50})) {
			return false;
		}
		
		// x falls in 0 to 255 and changes on every check, so hard-coding the second room's value
		// cannot pass.
		int x = new Random().nextInt(256);
		EasyRefl.callMethod(schloss, "setzeRaumFlaeche", new Class<?>[]{int.class, int.class}, new Object[]{1,x});
		if (!compareArrayToAttribute(schloss, "flaeche", new int[]{76, x, 30, 50})) {
			return false;
		}
		
		
		/**
		 * teste umbau
		 */
		for (int i = 0; i < 10; i++) {
			EasyRefl.callMethod(schloss, "umbauen");
		}
		// After ten umbauen calls room 0 must be empty and room 2 must hold exactly 30 + 76 = 106,
		// so no more than the remaining area may be moved.
		if (!compareArrayToAttribute(schloss, "flaeche", new int[]{0, x, 106, 50})) {
			intro = "Die setzeRaumFlaeche-Methode funktioniert, wie erwartet. Allerdings hast" +
					" du bei der umbauen-Methode in der vorigen Aufgabe geschummelt... Wenn der" +
					" Wert der Fläche nur noch x ist, so darf nur der verbleibende Wert x dem " +
					"Monsterzimmer hinzugefügt werden.\n" + intro;
			intro_h = 300;
			return false;
		}
			
		
		return true;
	}

}
