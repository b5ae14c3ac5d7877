/*
 * Grades the learner's SCHLOSS.planErstellen. The default object must produce a fixed four-room
 * plan first. The method is then called again after the zimmer and flaeche attributes are swapped,
 * through reflection, for random arrays of another length. The second run shows that the method
 * loops over the actual array length and does not assume four rooms. The intro text is only set
 * when the method fails.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

import java.util.Random;

public class Level6 extends Level {

	public Level6() {
		super(TEXTS.a5Sol, 200, TEXTS.a6, 230);
		next = new Level7();
		rightActor = "feline2";
		leftActor = "vanGogh";
		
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
		if (EasyRefl.methodsCount(klasse) < 4) {
			return false;
		}
		
		/**
		 * checke, ob methode existiert
		 */
		if (!checkMethod(klasse, "planErstellen", "String")) {
			return false;
		}
		
		/**
		 * teste planErstellen
		 */
		Object schloss = EasyRefl.createObject(klasse);
		String s = (String) (EasyRefl.callMethod(schloss, "planErstellen"));
		if (s == null) {
			intro = "Deine planErstellen-Methode funktioniert nicht, wie erwartet...\n" +
					"Deine Methode hat entweder null zurückgegeben (String s; return s; ohne s zu verändern)" +
					" oder (wahrscheinlicher) eine ArrayIndexOutOfBoundsException verursacht, weil sie auf Positionen" +
					" im Array zugreift, die nicht existieren (z.B. zimmer[4], wenn die Länge 4 ist).";
			return false;
		}
		if (s.equals("Thronsaal 98,Speisesaal 80,Prinzessinnengemach 30,Prinzengemach 50,")) {
			Random r = new Random();
			// nextInt(14) + 1 gives 1 to 14 rooms, so the array is never empty.
			int groesse = r.nextInt(14) + 1;
			String[] zimmerArray = new String[groesse];
			int[] flaecheArray  = new int[groesse];
			String erwartet = "";
			for (int i = 0; i < groesse; i++) {
				zimmerArray[i] = "Z" + i;
				flaecheArray[i] = 10;
				// Each room adds "name area," including a trailing comma, so for groesse 2 the
				// expected string is "Z0 10,Z1 10,".
				erwartet += zimmerArray[i] + " " + flaecheArray[i] + ",";
			}
			// Both arrays must be replaced with the same length, or a correct loop would read past
			// the end of the shorter one.
			EasyRefl.setAttributeValue(schloss, "zimmer", zimmerArray);
			EasyRefl.setAttributeValue(schloss, "flaeche", flaecheArray);
			
			String real = (String) (EasyRefl.callMethod(schloss, "planErstellen"));
			if (real == null) {
				intro = "Deine planErstellen-Methode funktioniert nicht, wie erwartet...\n" +
						"Deine Methode hat entweder null zurückgegeben (String s; return s; ohne s zu verändern)" +
						" oder (wahrscheinlicher) eine ArrayIndexOutOfBoundsException verursacht, weil sie auf Positionen" +
						" im Array zugreift, die nicht existieren (z.B. zimmer[4], wenn die Länge 4 ist).";
				return false;
			}
			if (!real.equals(erwartet)) {
				intro = "Deine planErstellen-Methode funktioniert nicht, wie erwartet...\nErwartete Rückgabe: " + erwartet + "\n" +
						"Erhaltene Rückgabe: " + real;
				return false;
			}
		} else {
			intro = "Deine planErstellen-Methode funktioniert nicht, wie erwartet...\nErwartete Rückgabe: Thronsaal 98,Speisesaal 80,Prinzessinnengemach 30,Prinzengemach 50,\n" +
					"Erhaltene Rückgabe: " + s;
			return false;
		}
		return true;
	}

}
