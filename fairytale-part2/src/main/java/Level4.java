/*
 * Checks that SCHLOSS has a void method umbauen, calls it repeatedly on one default-constructed
 * object, and checks flaeche after the first, the second and the twelfth call. The array must be
 * changed in place. Each call must move area from index 0 to index 2 based on the current values,
 * never taking index 0 below zero.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level4 extends Level {
	

	public Level4() {
		super(TEXTS.a3Sol, 180, TEXTS.a4, 250);
		this.next = new Level5();
		this.rightActor = "feline2";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.METHOD);
		helpTopics.add(HELP.ARRAYS);
		helpTopics.add(HELP.IF);
	}

	
	@Override
	//Check, if task is solved:
	protected boolean isLevelFinished() {
		Class<?> schloss = EasyRefl.getClass("SCHLOSS");
		if(EasyRefl.methodsCount(schloss) < 2) {// 2 or more methods exist?
			return false;
		} else {//umbauen - Methode?
			if(!(checkMethod(schloss, "umbauen", "void"))) {
				return false;
			}
			
			Object s = EasyRefl.createObject(schloss);
			
			Object flaecheO = EasyRefl.getAttributeValue(s, "flaeche");
			EasyRefl.callMethod(s, "umbauen");
			Object flaecheN = EasyRefl.getAttributeValue(s, "flaeche");
			
			if(flaecheN != flaecheO) {//=> anderer wert
				intro = "Deine umbauen-Methode hat ein neues Array erzeugt und als Attribut gespeichert!";
				return false;
			}
			
			// From 98,80,30,50, one call moves 10 from index 0 to index 2.
			int[] flaecheK = {88,80,40,50};
			if(!compareArrayToAttribute(s, "flaeche", flaecheK)) {
				return false;
			}
			
			EasyRefl.callMethod(s, "umbauen");
			
			int[] flaecheK2 = {78,80,50,50};
			if(!compareArrayToAttribute(s, "flaeche", flaecheK2)) {
				intro = "Die umbauen-Methode funktioniert nur beim ersten Aufruf, wie erwartet. Es dürfen keine festen Zahlen verwendet "
						+ "werden, sondern der aktuelle Wert im Array muss verändert werden (z.B.: \n\tarray[0] = array[0] + 1;"
						+ "\num den Wert um eins zu erhöhen)...\n"+intro;
				this.intro_h = 300;
				return false;
			}
			
			// After the second call index 0 holds 78. Ten more calls move 10 seven times and then
			// the remaining 8 once, which leaves 0 at index 0 and 50 + 78 = 128 at index 2; the
			// last two calls move nothing.
			for(int i = 0; i < 10; i++) {
				EasyRefl.callMethod(s, "umbauen");
			}
			
			int[] flaecheK3 = {0,80,128,50};
			if(!compareArrayToAttribute(s, "flaeche", flaecheK3)) {
				intro = "Die umbauen-Methode funktioniert nur bei den ersten Aufrufen, wie erwartet. Es muss überprüft werden, ob der"
						+ " Wert der Fläche des Thronsaals, nicht kleiner wird als 0. Nur der verbleibende Wert, darf dem Monsterzimmer"
						+ " hinzugefügt werden.\n"+intro;
				intro_h = 300;
				return false;
			}
		}
		
		return true;
	}

}
