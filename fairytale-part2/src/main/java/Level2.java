/*
 * Checks the SCHLOSS constructors. With fewer than two constructors the level always fails, but an
 * existing default constructor is still checked, and intro reports whether it already works. With
 * two or more, SCHLOSS(PRINZESSIN) must exist and store the passed object itself in prinzessin.
 * zimmer and flaeche must then hold the values in checkArrays.
 */
import es.pelsaria.game.EasyRefl;
import es.pelsaria.game.Level;

public class Level2 extends Level {
	

	public Level2() {
		super(TEXTS.a1Sol, 180, TEXTS.a2, 250);
		this.next = new Level3();
		this.rightActor = "feline2";
		helpTopics.add(HELP.CONTENT);
		helpTopics.add(HELP.CONSTRUCTOR);
		helpTopics.add(HELP.ARRAYS);
	}
	
	
	private boolean checkArrays(Object schloss) {
		// Expected values by index, e.g. index 0 is Thronsaal with an area of 98.
		String[] zimmerSOLL = {"Thronsaal", "Speisesaal", "Prinzessinnengemach", "Prinzengemach"};
		int[] flaecheSOLL = {98, 80, 30, 50};
		
		if(!compareArrayToAttribute(schloss, "zimmer", zimmerSOLL)) {
			return false;
		} else if(!compareArrayToAttribute(schloss, "flaeche", flaecheSOLL)) {
			return false;
		}
		
		return true;
		
	}


	
	
	@Override
	protected boolean isLevelFinished() {
		//Konstruktoren in SCHLOSS-Klasse abrufen
		Class<?> schloss = EasyRefl.getClass("SCHLOSS");
		if(EasyRefl.constructorsCount(schloss) < 2) {// 2 or more constructors exist?
			if(EasyRefl.containsDefaultConstructor("SCHLOSS")) {
				
				Object s = EasyRefl.createObject(schloss);
				Object prinzessin = EasyRefl.getAttributeValue(s, "prinzessin");
				if(prinzessin != null && prinzessin instanceof PRINZESSIN) {
					if(!checkArrays(s)) {
						return false;
					}
				} else {
					intro = "Das Attribut prinzessin im Standardkonstruktor wurde nicht richtig initialisiert!";
					return false;
				}
				// Reached only when the default constructor passed every check; the level still
				// returns false below until a second constructor exists.
				intro = "Der Standardkonstruktor funktioniert bereits, wie erwartet. Ergänze den speziellen Konstruktor.";
			}
			
			return false;
		} else {
			PRINZESSIN prinz = new PRINZESSIN();
			Object s = EasyRefl.createObject(schloss, new Class<?>[] {PRINZESSIN.class}, new Object[] {prinz});
			// A null object is taken to mean that no constructor accepts a PRINZESSIN.
			if(s == null) {
				intro = "Der Standardkonstruktor funktioniert bereits, wie erwartet. Es wurde jedoch kein passender spezieller Konstruktor gefunden! Geforderter Uebergabeparameter: PRINZESSIN";
				return false;
			}
			Object prinzessin = EasyRefl.getAttributeValue(s, "prinzessin");
			// Identity, not equals: the constructor must keep the very instance passed in, so a
			// fresh PRINZESSIN created inside it fails.
			if(prinzessin != prinz) {
				intro = "Das prinzessin-Attribut im speziellen Konstruktor wurde nicht gesetzt, wie erwartet. Der Übergabeparameter des Konstruktors wurde ignoriert.";
				return false;
			}
			if(checkArrays(s)) {
				return true;
			} else {
				return false;
			}
			
		}
		
		
	}

}
