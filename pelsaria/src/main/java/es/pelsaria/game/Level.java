package es.pelsaria.game;

import es.pelsaria.constants.TEXTS;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

/**
 * Base class of one step in a chain of levels. The check methods below do not throw on a wrong
 * student class. Instead they write an explanation into intro (sometimes also intro_h) and return
 * false, so the next display shows why the level is not finished.
 */
public abstract class Level {

	/**
	 * Shared window for all levels. It must be set before chooseLevelRecursive, showLevelTask or
	 * hasCompilerError run, since they call it without a null check.
	 */
	public static Spielfenster g = null;
	protected Level next;
	protected String intro; // enthält den Einleitungstext
	protected String level_task; // enthält die Aufgabenstellung, die noch nicht im Text der intro integriert wurde
	
	protected int intro_h; // Hoehe fuer textfeld intro
	protected int task_h; // Hoehe fuer textfeld task

	protected String leftActor = ""; // aktuell angezeigte bilder
	protected boolean leftActorFlipHorizontal = false;
	protected Color leftActorReplaceWhiteWith = null;
	
	protected String rightActor = "";
	protected boolean rightActorFlipHorizontal = false;
	protected Color rightActorReplaceWhiteWith = null;
	
	protected String middleActor = "";
	protected boolean middleActorFlipHorizontal = false;
	protected Color middleActorReplaceWhiteWith = null;

	
	protected String background = TEXTS.STANDARD_BACKGROUND;
	
	/**
	 * Method-name prefixes that students must use: setze for setters, nenne for getters.
	 */
	final protected String SET = "setze";
	final protected String GET = "nenne";
	
	protected LinkedList<Integer> helpTopics = new LinkedList<Integer>();
	
	public Level(String intro, int intro_h, String level_task, int task_h) {
		this.intro = intro;
		this.intro_h = intro_h;
		
		this.level_task = level_task;
		this.task_h = task_h;
	}
	
	/**
	 * Decides whether this level is done; chooseLevelRecursive moves past it only when this
	 * returns true.
	 */
	protected abstract boolean isLevelFinished();

	public void replaceTextsWithAttributeValues(String replace, String anyObject, String attribute) {
		// Any Exception or Error is swallowed, including from a missing or broken class, so both
		// texts simply stay unchanged.
		try {
			// Each text gets a freshly created object. intro uses the given placeholder, while
			// level_task always uses "#name".
			if(intro.contains(replace)) {
				Object helper;
				helper = EasyRefl.getAttributeValue(
						EasyRefl.createObject(EasyRefl.getClass(anyObject)), attribute);
				
				if(helper != null && helper != "") {
					intro = intro.replace(replace, (String)helper);
				}
			}
			if(level_task.contains("#name")) {
				Object helper;
				helper = EasyRefl.getAttributeValue(
						EasyRefl.createObject(EasyRefl.getClass(anyObject)), attribute);
				
				if(helper != null && helper != "") {
					level_task = level_task.replace("#name", (String)helper);
				}
			}
		}catch(Exception | Error e) {
			// nichts
		}
	}
	
	/** 
	 * Methode um das naechste Level zu ermitteln.
	 * @return das erste noch nicht abgeschlossene Level (oder das letzte Level)
	 */
	public Level chooseLevelRecursive() {
		
		boolean fin;
		// The finished check runs first, and its result is kept in fin for the else branch. Levels
		// are walked through next until the first unfinished one, or until the last one in the
		// chain.
		if((fin = isLevelFinished()) && next != null) {
			return next.chooseLevelRecursive();
		}else {
			// Only the last level can arrive here finished. Its intro is then replaced by the
			// closing text.
			if(fin) {
				intro = "Und wenn sie nicht gestorben sind, so leben sie noch heute...";
			}
			g.setTextArea(intro_h, intro);
			
			// Actors still holding the default empty string are not sent to the window.
			if(leftActor != "")
				g.setLeftActor(leftActor, leftActorFlipHorizontal, leftActorReplaceWhiteWith);
			
			if(rightActor != "")
				g.setRightActor(rightActor, rightActorFlipHorizontal, rightActorReplaceWhiteWith);
			
			if(middleActor != "")
				g.setMiddleActor(middleActor, middleActorFlipHorizontal, middleActorReplaceWhiteWith);
			
			g.setBackground(background);
			
			return this;
		}
	}
	
	
	
	
	/** 
	 * Methode um die Aufgabe anzuzeigen
	 */
	public void showLevelTask() {
		// The help symbol is shown only when the level registered at least one topic.
		if(!helpTopics.isEmpty()) g.showHelpSympol(helpTopics);
		g.setTextArea(task_h, level_task);
		System.out.println(level_task);
	}
	
	
	// API-Methoden
	protected boolean checkClass(String classname) {
		// classExists returns 0 for not found and -1 for a mismatch in capitalisation; any other
		// value means the class exists.
		if(EasyRefl.classExists(classname) == 0) { // nicht gefunden!
			return false;
		}else if(EasyRefl.classExists(classname) == -1) { // Fehler in der Schreibweise!
			intro = "Deine Klasse enthaelt Fehler in der Schreibweise! Achte auf Gross-/Kleinschreibung bei "
					+ "Bezeichnern wie Klassen-, Methoden- und Attributnamen!\n"
					+ "Geforderte Schreibweise: " + classname + "\n"
					+ "Es ist ausreichend die Schreibweise im Quelltext zu aendern (evtl. Konstruktor mit veraendern!)"
					+ ", BlueJ erledigt den Rest automatisch.";
			return false;
		}else {
			return true;
		}
		
	}
	/** 
	 * Überprüft, ob FUNKTION existiert und den angegebenen Rückgabe-Datentyp besitzt.
	 * 
	 * @param classObject 	Object der Klasse in der der Methodenname gesucht wird.
	 * @param methodName 	Name der Methode, nach der gesucht wird.
	 * @param methodParams 	Array aus Klassenobjekten der Parametertypen (null = keine Parameter).
	 * @param returnType	Rueckgabewert der Methode als Typ-Schreibweise (z.B. void, int, Object...).
	 * @return				Existiert die Methode wie gefordert?
	 */
	protected boolean checkMethod(Class classObject, String methodName, Class[] methodParams, String returnType) {
		// The return type is checked before the private modifier, so a method with both problems
		// is reported for its return type only.
		String helper;
		if((helper = EasyRefl.methodsReturnType(classObject, methodName, methodParams)) != "" && helper != null) {
			// Only the simple name "String" is expanded. Any other reference type must be passed
			// in the same spelling the return type is compared against.
			if("String".equals(returnType)) { // String-Spezialfall
				returnType = "java.lang.String";
			}
			if(!helper.equals(returnType)) {
				intro = "Die Methode " + methodName + " in deiner Klasse "
						+ classObject.getCanonicalName() + " hat den falschen Rueckgabetyp!\n"
						+ "Geforderter Rueckgabetyp: " + returnType + "\n"
						+ "Dein Rueckgabetyp: " + helper;
				return false;
			}
			if(EasyRefl.methodIsPrivate(classObject, methodName, methodParams)) {
				intro = "Die Methode " + methodName + " in deiner Klasse "
						+ classObject.getCanonicalName() + " ist mit dem Modifikator private deklariert."
								+ " Dadurch kann sie nicht von außen aufgerufen werden."
								+ " Verwende den Modifikator public!";
				return false;
			}
			return true;
		}else { // Methodensignatur nicht erfuellt
			// The false/true argument chooses an exact or a case-insensitive name lookup. This
			// tells a wrong parameter list apart from wrong capitalisation.
			if(EasyRefl.methodWithNameExists(classObject, methodName, false)) { // Name stimmt, Uebergabeparameter nicht
				String params = "";
				String actualParams;
				if(methodParams != null) {
					for(Class param : methodParams)
						params += param.getCanonicalName() + ", ";
					// Strips the trailing ", ": {String.class, int.class} gives "java.lang.String,
					// int".
					actualParams = params.substring(0, params.length() - 2);
				}
				else {
					actualParams = "keine ! Deine Methode enthaelt aber Uebergabeparameter! Entferne die Übergabeparameter aus der Methodendeklaration, sprich public " + returnType + " " + methodName + "() {...";
				}
				
				intro = "Die Methode " + methodName + " ist nicht mit den geforderten Uebergabeparametern "
						+ "deklariert! \n"
						+ "Geforderte Uebergabeparameter: " + actualParams + "\n"
						+ "Deine Übergabeparameter: " + EasyRefl.getMethodParamAsString(classObject, methodName) ;
				
				// The parameter message is longer, so the text field is made taller.
				intro_h = 250;
				return false;
			}else if(EasyRefl.methodWithNameExists(classObject, methodName, true)){
				intro = "Die Gross-/Kleinschreibung der Methode " + methodName + " ist in deiner Klasse "
						+ classObject.getCanonicalName() + " nicht wie gefordert!\n"
						+ "Achte auf Groß-/Kleinschreibung bei Bezeichnern!";
				return false;
			}else {
				intro = "In deiner Klasse " + classObject.getCanonicalName() + " gibt es keine Methode "
						+ methodName + " mit den vorgeschriebenen Uebergabeparametern. "
						+ "Achte auf Recht- sowie Groß-/Kleinschreibung!";
				return false;
			}
		}
	}
	
	/** 
	 * Überprüft eine Methode ohne Uebergabeparameter.
	 */
	protected boolean checkMethod(Class classObject, String methodName, String returnType) {
		return checkMethod(classObject, methodName, null, returnType);
	
	}
	
	/** 
	 * Überprüft, ob zur Steuerung eines Attributs die Set- und Get-Methode
	 * eines Strings korrekt deklariert sind.
	 * 
	 * @param o					Objekt, in dem nach den Set und Get-Methoden gesucht werden soll
	 * @param attributeName		Name des Attributs zu dem Methoden gesucht/verglichen werden.
	 * @return					Sind Methoden korrekt programmiert?
	 */
	protected boolean checkGetSetMethodString(Object o, String attributeName) {

		// set/nenne + Attributname (wobei Anfangsbuchstabe groß geschrieben) zusammensetzen
		String getSetName = String.valueOf(attributeName.charAt(0)).toUpperCase() + attributeName.substring(1); // attribute mit Grossbuchstabe am Anfang
		// For attributeName "name", getSetName is "Name", setName "setzeName" and getName
		// "nenneName". An empty attributeName throws at charAt(0).
		String setName = SET+getSetName;
		String getName = GET+getSetName;
		
		// The setze method must take exactly one String and return void. The nenne method must
		// take no parameters and return String.
		if(!checkMethod(o.getClass(), setName, new Class[] {String.class}, "void")) return false;
		if(!checkMethod(o.getClass(), getName, "String")) return false;
		
		// Überprüfe, ob Methoden korrekt funktionieren
		
		Random r = new Random();
 
		// The test value starts with the object's own text plus a random number from 0 to 9999.
		// This makes it unlikely to equal a value already stored, so a setze method that does
		// nothing still fails.
		String str = o.toString() + r.nextInt(10000);
		
		EasyRefl.callMethod(o, setName, str);
		
		// The setze method was called with str just before. The nenne method must now return an
		// equal string.
		if(!str.equals(EasyRefl.callMethod(o, getName))) {
			intro = "Die setze- und/oder die nenne-Methode zu dem Attribut " + attributeName + " funktionieren nicht wie vorgeschrieben!\n"
					+ "Überprüfe, ob deine setze-Methode den Attributwert auf den Wert des Übergabe-Parameters setzt (sprich this." + attributeName + " = " + attributeName + ";). "
					+ "Achte auf Groß-/Kleinschreibung bei dem Übergabe-Parameter. Häufiger Fehler ist ein großgeschriebener Übergabe-Parameter in Verbindung mit kleingeschriebenen Variablen in der Methode.";
			intro_h = 250;
			return false;
		};
		return true;
		
	}
	
	/** 
	 * Überprüft, ob zur Steuerung eines Attributs die Set- und Get-Methode
	 * eines intEgers korrekt deklariert sind.
	 * 
	 * @param o					Objekt, in dem nach den Set und Get-Methoden gesucht werden soll
	 * @param attributeName		Name des Attributs zu dem Methoden gesucht/verglichen werden.
	 * @return					Sind Methoden korrekt programmiert?
	 */
	protected boolean checkGetSetMethodInt(Object o, String attributeName) {

		// set/nenne + Attributname (wobei Anfangsbuchstabe groß geschrieben) zusammensetzen
		String getSetName = String.valueOf(attributeName.charAt(0)).toUpperCase() + attributeName.substring(1); // attribute mit Grossbuchstabe am Anfang
		
		String setName = SET+getSetName;
		String getName = GET+getSetName;
		
		if(!checkMethod(o.getClass(), setName, new Class[] {int.class}, "void")) return false;
		if(!checkMethod(o.getClass(), getName, "int")) return false;
		
		// Ueberpruefe, ob Methoden korrekt funktionieren
		
		Random r = new Random();
 
		// Random value from 0 to 9999. It is written with the setze method and must come back
		// unchanged from the nenne method.
		int i = r.nextInt(10000);
		
		EasyRefl.callMethod(o, setName, i);
		
		if(i != (int)EasyRefl.callMethod(o, getName)) {
			intro = "Die setze- und/oder die nenne-Methode zu dem Attribut " + attributeName + " funktionieren nicht wie vorgeschrieben!\n"
					+ "Überprüfe, ob deine setze-Methode den Attributwert auf den Wert des Übergabe-Parameters setzt (sprich this." + attributeName + " = " + attributeName + ";). "
					+ "Achte auf Groß-/Kleinschreibung bei dem Übergabe-Parameter. Häufiger Fehler ist ein großgeschriebener Übergabe-Parameter in Verbindung mit kleingeschriebenen Variablen in der Methode.";
			
			intro_h = 250;
			return false;
		};
		return true;
		
	}
	
	/** 
	 * Überprüft, ob zur Steuerung eines Attributs die Set- und Get-Methode
	 * einer double-Zahl korrekt deklariert sind.
	 * 
	 * @param o					Objekt, in dem nach den Set und Get-Methoden gesucht werden soll
	 * @param attributeName		Name des Attributs zu dem Methoden gesucht/verglichen werden.
	 * @return					Sind Methoden korrekt programmiert?
	 */
	protected boolean checkGetSetMethodDouble(Object o, String attributeName) {

		// set/nenne + Attributname (wobei Anfangsbuchstabe groß geschrieben) zusammensetzen
		String getSetName = String.valueOf(attributeName.charAt(0)).toUpperCase() + attributeName.substring(1); // attribute mit Grossbuchstabe am Anfang
		
		String setName = SET+getSetName;
		String getName = GET+getSetName;
		
		if(!checkMethod(o.getClass(), setName, new Class[] {double.class}, "void")) return false;
		if(!checkMethod(o.getClass(), getName, "double")) return false;
		
		// Ueberpruefe, ob Methoden korrekt funktionieren
		
		Random r = new Random();
 
		// Random double in [0, 100). Exact equality is expected below because the value is only
		// stored and read back, never calculated.
		double i = r.nextDouble(100);
		
		EasyRefl.callMethod(o, setName, i);
		
		if(i != (double)EasyRefl.callMethod(o, getName)) {
			intro = "Die setze- und/oder die nenne-Methode zu dem Attribut " + attributeName + " funktionieren nicht wie vorgeschrieben!\n"
					+ "Überprüfe, ob deine setze-Methode den Attributwert auf den Wert des Übergabe-Parameters setzt (sprich this." + attributeName + " = " + attributeName + ";). "
					+ "Achte auf Groß-/Kleinschreibung bei dem Übergabe-Parameter. Häufiger Fehler ist ein großgeschriebener Übergabe-Parameter in Verbindung mit kleingeschriebenen Variablen in der Methode.";
			
			intro_h = 250;
			return false;
		};
		return true;
		
	}
	
	/** 
	 * Überprüft, ob zur Steuerung eines Attributs die Set- und Get-Methode
	 * eines booleans korrekt deklariert sind.
	 * 
	 * @param o					Objekt, in dem nach den Set und Get-Methoden gesucht werden soll
	 * @param attributeName		Name des Attributs zu dem Methoden gesucht/verglichen werden.
	 * @return					Sind Methoden korrekt programmiert?
	 */
	protected boolean checkGetSetMethodBoolean(Object o, String attributeName) {

		// set/nenne + Attributname (wobei Anfangsbuchstabe groß geschrieben) zusammensetzen
		String getSetName = String.valueOf(attributeName.charAt(0)).toUpperCase() + attributeName.substring(1); // attribute mit Grossbuchstabe am Anfang
		
		String setName = SET+getSetName;
		String getName = GET+getSetName;
		
		if(!checkMethod(o.getClass(), setName, new Class[] {boolean.class}, "void")) return false;
		if(!checkMethod(o.getClass(), getName, "boolean")) return false;
		
		// Ueberpruefe, ob Methoden korrekt funktionieren
 
		boolean first = (boolean) EasyRefl.callMethod(o, getName);
		// A boolean has only two values, so no random test value is used. The current value is
		// read and its negation written; the check passes only if the read-back value changed.
		boolean second= !first;
		
		// The parameter type is given explicitly as boolean.class rather than being taken from the
		// argument.
		EasyRefl.callMethod(o, setName, new Class[] {boolean.class}, new Object[] {second});
		
		if(first == (boolean) EasyRefl.callMethod(o, getName)) {
			intro = "Die setze- und/oder die nenne-Methode zu dem Attribut " + attributeName + " funktionieren nicht wie vorgeschrieben!\n"
					+ "Überprüfe, ob deine setze-Methode den Attributwert auf den Wert des Übergabe-Parameters setzt (sprich this." + attributeName + " = " + attributeName + ";). "
					+ "Achte auf Groß-/Kleinschreibung bei dem Übergabe-Parameter. Häufiger Fehler ist ein großgeschriebener Übergabe-Parameter in Verbindung mit kleingeschriebenen Variablen in der Methode.";
			
			intro_h = 250;
			return false;
		};
		return true;
		
	}
	
	/** 
	 * Überprüft, ob ATTRIBUT existiert 
	 * und den angegebenen Datentyp besitzt.
	 * 
	 * @param classObject		Klasse, in der das Attribut gesucht werden soll.
	 * @param attributeName		Name des Attributs.
	 * @param type 				Datentyp des Attributs als Java-Syntax (z.B. int[]).
	 * @return 					Existiert das Attribut an der Klasse vom ensprechenden Typ?
	 */
	protected boolean checkAttribute(Class classObject, String attributeName, String type) {
		int found;
		// attributeExists returns 1 for found with the right type and private, 0 for not found, -1
		// for the wrong type; any other value means not private.
		if((found = EasyRefl.attributeExists(classObject, attributeName, type)) == 1) {
			return true;
		}else if(found == 0) { // nicht gefunden, oder falsche Schreibweise
			// The name-only lookup (true) tells a capitalisation mistake apart from a missing
			// attribute.
			if(EasyRefl.attributeExists(classObject, attributeName, true)) {
				intro = "Das Attribut " + attributeName + " in der Klasse " + classObject.getCanonicalName() + " enthaelt Fehler in der Gross-/Kleinschreibung!";
				return false;
			}else {
				intro = "Das Attribut " + attributeName + " existiert nicht in der Klasse " + classObject.getCanonicalName() + ". Ueberpruefe deine Schreibweise inklusive Gross-/Kleinschreibung!";
				return false;
			}
			
		}else if(found == -1) { // enthaelt falschen Datentypen
			intro = "Das Attribut " + attributeName + " in der Klasse " + classObject.getCanonicalName() + " hat den falschen Datentyp!" 
					+ " Geforderter Datentyp: " + type;
			return false;
		}else { // sonst: nicht private deklariert
			intro = "Das Attribut " + attributeName + " in der Klasse " + classObject.getCanonicalName() + " ist nicht private deklariert!";
			return false;
		}
	}


	protected boolean checkIntAttributeValue(Object t, String attributeName, int attributeValue) {
		Object ret;
		// The cast unboxes the read value. The attribute must hold a value of the matching wrapper
		// type for the comparison to run.
		if((int)(ret = EasyRefl.getAttributeValue(t, attributeName)) != attributeValue) {
			intro = "Das Attribut " + attributeName + " wurde nicht korrekt initialisiert!\n"
					+ "Erwartet: " + attributeValue + ", gefunden: " + ret;
			return false;
		}
		return true;
	}
	protected boolean checkStringAttributeValue(Object t, String attributeName, String attributeValue) {
		Object ret;
		if(!attributeValue.equals((ret = EasyRefl.getAttributeValue(t, attributeName)))) {
			intro = "Das Attribut " + attributeName + " wurde nicht korrekt initialisiert!\n"
					+ "Erwartet: " + attributeValue + ", gefunden: " + ret;
			return false;
		}
		return true;
	}
	protected boolean checkDoubleAttributeValue(Object t, String attributeName, double attributeValue) {
		Object ret;
		if((double)(ret = EasyRefl.getAttributeValue(t, attributeName)) != attributeValue) {
			intro = "Das Attribut " + attributeName + " wurde nicht korrekt initialisiert!\n"
					+ "Erwartet: " + attributeValue + ", gefunden: " + ret;
			return false;
		}
		return true;
	}
	protected boolean checkBooleanAttributeValue(Object t, String attributeName, boolean attributeValue) {
		Object ret;
		if((boolean)(ret = EasyRefl.getAttributeValue(t, attributeName)) != attributeValue) {
			intro = "Das Attribut " + attributeName + " wurde nicht korrekt initialisiert!\n"
					+ "Erwartet: " + attributeValue + ", gefunden: " + ret;
			return false;
		}
		return true;
	}
	protected boolean checkCharAttributeValue(Object t, String attributeName, char attributeValue) {
		Object ret;
		if((char)(ret = EasyRefl.getAttributeValue(t, attributeName)) != attributeValue) {
			intro = "Das Attribut " + attributeName + " wurde nicht korrekt initialisiert!\n"
					+ "Erwartet: " + attributeValue + ", gefunden: " + ret;
			return false;
		}
		return true;
	}
	
	
	/** 
	 * Gibt ein int-Array zurück und gibt bei Fehlern in der Initialisierung eine
	 * Nachricht in der Aufgabenstellung aus.
	 * @param t					Objekt in dem nach dem Attribut mit int-Array gesucht werden soll.
	 * @param attributeName		Name des int-Arrays.
	 * @param length			Pflichtlänge des Arrays (erzeugt error, wenn Länge nicht stimmt).
	 * @return first null means broken array.
	 */
	protected int[] getIntArray(Object t, String attributeName, int length) {
		int[] first = null;
		
		try {
			first = (int[]) EasyRefl.getAttributeValue(t, attributeName);
			
			// Throws NullPointerException when the attribute is null. The catch below then reports
			// the array as not initialised.
			if(first.length != length) {
				intro = "Dein int-Array " + attributeName + " hat nicht die geforderte Länge:" + "\n"
						+ "geforderte Länge: " + length + "\n"
						+ "dein array: " + first.length;
				return null;
			}
			
		}catch(Exception e) {
			// first is still null here, so the caller gets null exactly as for a wrong length.
			intro = "Dein int-Array " + attributeName + " ist nicht initialisiert! Erzeuge ein neues Array mit new int["+length+"]"
					+ " oder verwende die Mengenschreibweise in geeigneter Form!";
			return first;
		}
		
		return first;
	}

	
	/** 
	 * Gibt ein String-Array zurück und gibt bei Fehlern in der Initialisierung eine
	 * Nachricht in der Aufgabenstellung aus.
	 * @param t					Objekt in dem nach dem Attribut mit String-Array gesucht werden soll.
	 * @param attributeName		Name des String-Arrays.
	 * @param length			Pflichtlänge des Arrays (erzeugt error, wenn Länge nicht stimmt).
	 * @return first null means broken array.
	 */
	protected String[] getStringArray(Object t, String attributeName, int length) {
		String[] first = null;
		
		try {
			first = (String[]) EasyRefl.getAttributeValue(t, attributeName);
			
			if(first.length != length) {
				intro = "Dein String-Array " + attributeName + " hat nicht die geforderte Länge:" + "\n"
						+ "geforderte Länge: " + length + "\n"
						+ "dein array: " + first.length;
				return null;
			}
			
		}catch(NullPointerException e) {
			intro = "Dein String-Array " + attributeName + " ist nicht initialisiert! Erzeuge ein neues Array mit new String["+length+"]"
					+ " oder verwende die Mengenschreibweise in geeigneter Form!";
			return first;
		}
		
		return first;
	}
	
	
	/** 
	 * Methode um zwei Arrays (int) auf Gleichheit zu ueberpruefen.
	 * @param clazz				Klasse in der nach dem Attribut gesucht wird.
	 * @param attributeName		Name des int-Arrays.
	 * @param result			Geforderte Werte.
	 * @return					Stimmen die Werte ueberein?
	 */
	public boolean compareArrayToAttribute(Class clazz, String attributeName, int[] result) {
		if(!(EasyRefl.attributeExists(clazz, attributeName, true) && checkAttribute(clazz, attributeName, "int[]"))) return false;
		
		int[] obj;
		// The array is read from a freshly created object, so only values set by the declaration
		// or the constructor are checked. After getIntArray, obj.length equals result.length, so
		// the loop cannot overrun result.
		if((obj = getIntArray(EasyRefl.createObject(clazz), attributeName, result.length)) == null) return false;
		
		for(int i = 0; i < obj.length; i++) {
			if(obj[i] != result[i]) {
				intro = "Dein int-Array " + attributeName + " ist nicht so initialisiert, wie gefordert!\n"
						+ "geforderter Wert an Position " + i + ": " + result[i] + "\n"
						+ "dein Wert: " + obj[i];
				return false;
			}
		}
		return true;
	}
	
	
	// Vergleicht ein String-Array-Attribut einer neu erzeugten Instanz mit den geforderten Werten
	public boolean compareArrayToAttribute(Class clazz, String attributeName, String[] result) {
		if(!(EasyRefl.attributeExists(clazz, attributeName, true) && checkAttribute(clazz, attributeName, "String[]"))) return false;
		
		String[] obj;
		if((obj = getStringArray(EasyRefl.createObject(clazz), attributeName, result.length)) == null) return false;
		
		for(int i = 0; i < obj.length; i++) {
			if(!result[i].equals(obj[i])) {
				intro = "Dein String-Array " + attributeName + " ist nicht so initialisiert, wie gefordert!\n"
						+ "geforderter Wert an Position " + i + ": " + result[i] + "\n"
						+ "dein Wert: " + obj[i];
				return false;
			}
		}
		return true;
	}
	
	
	// Vergleicht ein String-Array-Attribut des uebergebenen Objekts mit den geforderten Werten
	public boolean compareArrayToAttribute(Object clazz, String attributeName, String[] result) {

		String[] obj;
		if((obj = getStringArray(clazz, attributeName, result.length)) == null) return false;
		
		for(int i = 0; i < obj.length; i++) {
			if(!result[i].equals(obj[i])) {
				intro = "Dein String-Array " + attributeName + " ist nicht so initialisiert, wie gefordert!\n"
						+ "geforderter Wert an Position " + i + ": " + result[i] + "\n"
						+ "dein Wert: " + obj[i];
				return false;
			}
		}
		return true;
	}
	
	
	// Vergleicht zwei Arrays elementweise mit equals
	public boolean compareArrays(Object[] expected, Object[] actual) {
		// Lengths are compared first so the index loop is safe for both arrays. Elements of
		// expected must not be null, because equals is called on them.
		if(expected.length != actual.length) {
			intro = "Die Länge deines Arrays ist nicht wie erwartet!" + "\n"
					+ "Erwartete Länge: " + expected.length + "\n"
					+ "Deine Länge: " + actual.length;
			return false;
		}
		for(int i = 0; i < expected.length; i++) {
			if(!(expected[i].equals(actual[i]))) {
				intro = "Dein Array ist nicht so initialisiert, wie gefordert!\n"
						+ "geforderter Wert an Position " + i + ": " + expected[i] + "\n"
						+ "dein Wert: " + actual[i];
				return false;
			}
		}
		return true;
	}
	
	
	/** 
	 * Ueberprueft, ob ein Array in einem Attribut mit den korrekten Werten initialisiert wurde.
	 * @param clazz				Objekt in dem nach dem Attribut gesucht wird.
	 * @param attributeName		Name des int-Arrays.
	 * @param result			Geforderte Werte.
	 * @return					Stimmen die Werte ueberein?
	 */
	public boolean compareArrayToAttribute(Object clazz, String attributeName, int[] result) {
	
		int[] obj;
		if((obj = getIntArray(clazz, attributeName, result.length)) == null) return false;
		
		for(int i = 0; i < obj.length; i++) {
			if(obj[i] != result[i]) {
				intro = "Dein int-Array " + attributeName + " ist nicht so initialisiert, wie gefordert!\n"
						+ "geforderter Wert an Position " + i + ": " + result[i] + "\n"
						+ "dein Wert: " + obj[i];
				return false;
			}
		}
		return true;
	}
	
	public boolean isArrayValuesInitialised(Object t, String attributeName, String type, int length) {
		if(!(EasyRefl.attributeExists(t.getClass(), attributeName, true) && checkAttribute(t.getClass(), attributeName, type))) return false;
		
		Object[] first;
		
		// The cast to Object[] means type must name an array of a reference type; a primitive
		// array cannot pass here.
		if((first = (Object[]) EasyRefl.getAttributeValue(t, attributeName)) == null) {
			intro = "Das Array Attribut " + attributeName + " wurde nicht initialisiert.";
			return false;
		}
		if(first.length != length) {
			intro = "Das Array Attribut " + attributeName + " wurde nicht mit der richtigen Länge initialisiert.\n"
					+ "Geforderte Länge: " + length + "\n"
					+ "Länge deines Arrays: " + first.length;
			return false;
		}
		
		
		 
		for(int i = 0; i < first.length; i++) {
			// Every slot must be filled; the first empty index is reported.
			if(first[i] == null) {
				intro = "Dein Array " + attributeName + " ist nicht so initialisiert, wie gefordert!\n"
						+ "Der Platz am Index " + i + " ist nicht belegt";
				return false;
			}
		}
		
		return true;		
	}
	
	/**
	 * Counts occurrences of a single character in the string.
	 */
	private static int countChar(String string, char charToFind) {
	    // The count is the length lost when every occurrence is removed: "a{b{c}" has 6
	    // characters, 4 remain, so '{' counts 2. Brackets inside strings and comments count too.
	    // Pattern.quote stops characters like '(' or '[' from being read as regex syntax.
	    return string.length() - string.replaceAll(Pattern.quote(Character.toString(charToFind)), "").length();
	}
	

	/** 
	 * Vergleicht die Anzahl oeffnender und schliessender Klammern und haengt
	 * bei Ungleichheit einen Hinweis an den Einleitungstext an.
	 * @param forClass		Quelltext der Klasse
	 * @param openChar		oeffnende Klammer
	 * @param closeChar		schliessende Klammer
	 * @return				true, wenn die Anzahlen nicht uebereinstimmen
	 */
	private boolean checkBracketBalance(String forClass, char openChar, char closeChar) {
		// Counts of the opening and closing character across the whole source text.
		int opens = countChar(forClass, openChar);
		int closes = countChar(forClass, closeChar);
		
		if(opens>closes) {
			intro += "Die Anzahl der " + openChar + " ist groesser als die Anzahl der " + closeChar + ".\n"
					+ "Es fehlen insgesamt " + (opens-closes) + " " + closeChar + ". "
					+ "Fuer jede Klammer die aufgeht, muss auch eine Klammer wieder zu gehen.\n"
					+ "Ueberpruefe jede oeffnende Klammer, ob sie wieder ordnungsgemaess und an der richtigen Stelle geschlossen wird.";
			return true;
		}else if(opens<closes){
			intro += "Die Anzahl der " + closeChar + " ist groesser als die Anzahl der " + openChar + ".\n"
					+ "Es fehlen insgesamt " + (closes-opens) + " " + openChar + ". "
					+ "Fuer jede schliessende Klammer, muss bereits eine Klammer geoeffnet worden sein.\n"
					+ "Ueberpruefe jede schliessende Klammer, ob es eine zugehoerige oeffnende Klammer gibt.";
			return true;
		}else {
			return false;
		}
	}
	
	/** 
	 * Überprüft, ob eine .java Datei Java-Syntax korrekt hält und gibt ggf. Fehler aus
	 * 
	 * @param fileName			Dateiname (.java wird ggf. ergaenzt)
	 * @param dc				Sammelt die Diagnosen des Compilers
	 * @return					Ist die Datei Java-Syntax konform?
	 */
	public boolean checkCompilerError(String fileName, DiagnosticCollector<JavaFileObject> dc) {
		// Aktuelles Verzeichnis ermitteln (wo die Anwendung ausgeführt wird)
		String currentPath = System.getProperty("user.dir");
		File currentFolder = new File(currentPath);

		// Callers may pass the class name with or without the extension: "Held" and "Held.java"
		// name the same file.
		if (!fileName.endsWith(".java")) {
			fileName = fileName + ".java";
		}
		File usedJavaClass = new File(currentFolder, fileName);

		// When the file is not in the working directory, the folder two levels above this code's
		// location is tried. If that lookup fails, the first path is kept and the compiler reports
		// the missing file.
		if (!usedJavaClass.exists()) {
			try {
				// Fallback: Projekt-Root über Klassenpfad ermitteln
				File classLocation = new File(this.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
				currentFolder = classLocation.getParentFile().getParentFile();
				usedJavaClass = new File(currentFolder, fileName);
			} catch (Exception ignore) {}
		}
		
		// Get an instance of java compiler
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();

		// Get a new instance of the standard file manager implementation
		StandardJavaFileManager fileManager = compiler.getStandardFileManager
			(dc,
			 null,
			 null);

		// Classpath zusammenbauen
		List<File> classpath = new ArrayList<>();
		// The student's folder comes first, then this program's own classes, then every jar in
		// +libs, then the running class path. This lets the student class refer to game classes
		// and libraries.
		classpath.add(currentFolder);
		// Ort der eigenen Klassen
		try {
			File codeLoc = new File(this.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			classpath.add(codeLoc);
		} catch (Exception ignore) {}
		// Alle JARs in +libs/
		File blueJLibs = new File(currentFolder, "+libs");
		if (blueJLibs.exists() && blueJLibs.isDirectory()) {
			File[] jars = blueJLibs.listFiles((dir, name) -> name.endsWith(".jar"));
			if (jars != null) {
				classpath.addAll(Arrays.asList(jars));
			}
		}
		// Bestehenden Java-Classpath ergaenzen
		String javaClasspath = System.getProperty("java.class.path");
		for (String cp : javaClasspath.split(File.pathSeparator)) {
			classpath.add(new File(cp));
		}
		
		try {
			// Compiled classes are written into the same folder the source was found in.
			fileManager.setLocation(StandardLocation.CLASS_PATH, classpath);

			// Setze den Ausgabeort auf das aktuelle Verzeichnis
			fileManager.setLocation(StandardLocation.CLASS_OUTPUT, Arrays.asList(currentFolder));
		 
			// Create a compilation task from compiler by passing in the required input objects
			JavaCompiler.CompilationTask task = compiler.getTask
				(null,
				 fileManager,
				 dc,
				 null,
				 null,
				 fileManager.getJavaFileObjectsFromFiles(Arrays.asList(usedJavaClass)));
		 
			// Run the compilation task
			boolean ok = task.call();
			fileManager.close();
			return ok;
		} catch (IOException e) {
			// Reached only if setting a location or closing the file manager fails; this is
			// reported like a failed compilation.
			try {
				fileManager.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return false; // Kompilierungsfehler
		}
	}
	
	
	protected boolean hasCompilerError(String uri) {	
		// uri is a file name such as "SCHLOSS.java"; the file is compiled only when EasyRefl reports
		// its class as found (1). A missing class or a class with wrong capitalisation counts as
		// "no compiler error" here.
		if(EasyRefl.classExists(uri.replaceFirst("\\.java$", "")) != 1) {
			return false;
		}
		
		
		
		DiagnosticCollector<JavaFileObject> dc = new DiagnosticCollector<JavaFileObject>();
		
		boolean ret; 
		
		if((ret = checkCompilerError(uri, dc) ) == false) {
			// A taller text field makes room for the compiler message and the hints appended
			// below.
			this.intro_h = 500;
			 // Only the first error is explained; warnings before it are skipped. Later errors are
			 // often follow-on errors.
			 Diagnostic<? extends JavaFileObject> diagnostic = dc.getDiagnostics().stream().filter(d -> d.getKind() == Diagnostic.Kind.ERROR).findFirst().get();

			 // Ausgabe der Diagnoseinformationen
		        System.out.println("Code: " + diagnostic.getCode());
		        System.out.println("Kind: " + diagnostic.getKind());
		        System.out.println("Position: " + diagnostic.getPosition());
		        System.out.println("Start Position: " + diagnostic.getStartPosition());
		        System.out.println("End Position: " + diagnostic.getEndPosition());
		        System.out.println("Source: " + diagnostic.getSource());
		        System.out.println("Message: " + diagnostic.getMessage(null));
			
				
			this.intro = "Es gab einen Compiler-Fehler in der Datei: " + uri + " mit folgendem Fehler:\n"
					+ "\"" + diagnostic.getMessage(null) + "\"" + "\n";
			
			String message =  diagnostic.getMessage(null);
			
			System.out.println(message);
			
			// javac words its messages in the default locale, because getMessage is called with a
			// null locale. That is why every case matches both the English and the German text.
			if(message.equals("reached end of file while parsing") || message.equals("Dateiende beim Parsen erreicht") ) {
				intro += "Erscheint die Fehlermeldung \"reached end of file while parsing\" "
						+ "fehlen in der Regel geschweifte Klammern zu, am Ende der "
						+ "Java-Datei.\nAchte auf die angezeigten Farben im Hintergrund"
						+ "! Falls die Anzahl der oeffnenden und schliessenden Klammern "
						+ "in deiner Java-Datei nicht uebereinstimmt,\nerhaeltst du wei"
						+ "ter unten dazu Hinweise."
						+ "";
			}else if(message.equals("illegal start of expression") || message.equals("Unzulässiger Ausdrucksbeginn")){
				intro += "Erscheint die Fehlermeldung \"illegal start of expression\" "
						+ "liegt der Fehler in der Regel VOR dem angezeigten Fehler."
						+ "\nAchte auf die Hintergrundfarben in BlueJ. "
						+ "Meistens tritt dieser Fehler auf, wenn"
						+ "\n- versucht wird eine Methode in einer anderen "
						+ "Methode (innerhalb des gelben oder lila"
						+ " Bereichs) "
						+ "programmiert wird.";
			}else if(message.equals("class, interface, enum, or record expected") || message.startsWith("Unbenannte Klassen") || message.contains("--enable-preview")) {
				intro += "Dieser Fehler erscheint in der Regel, wenn\n"
						+"ausserhalb der Klasse (ausserhalb des gruenen Bereichs) "
						+ "programmiert wird, \n"
						+ "sprich die geschweifte Klammer der Klasse darueber"
						+ " geschlossen wird\n"
						+ "oder an dieser Stelle noch keine Klasse programmiert"
						+ " wurde.";
			}else if(message.equals("not a statement") || message.startsWith("Keine Anweisung")) {
				intro += "Diese Fehlermeldung zeigt an, dass an dieser Stelle kein gültiger Java-Befehl steht. "
						+ "Dieser Fehler tritt häufig auf, wenn versucht wird eine Variable zu erhöhen (z.B. x um 2 erhöhen wird programmiert mit x+2;). "
						+ "Das ist aber kein sinnvoller Befehl, da das errechnete Ergebnis nicht gespeichert wird und diese Berechnung somit sinnlos verpufft (=> Ergebnis in der Variable speichern:  x=x+2; )"; 
			}else if(message.contains("incompatible types")) {
				// For a message like "incompatible types: String cannot be converted to int",
				// collapsing whitespace and splitting gives parts[2] = "String" (the value type)
				// and the last part "int" (the variable type). Other wordings of the message may
				// put different words at these positions.
				String[] parts = message.replaceAll("\\s+"," ").split(" ");
				String typeValue=parts[2];
				String typeVariable=parts[parts.length-1]; // letztes element
				
				intro += "Es werden inkompatible Datentypen verwendet, sprich Du hast versucht "
						+ "\neinen " + typeValue + "-Wert (rechts vom = ) in eine " 
						+ typeVariable + "-Variable (links vom = ) zu speichern.";
			}else if(message.contains("Inkompatible Typen")) {
				// The German message has two words after the target type. "Inkompatible Typen:
				// String kann nicht in int konvertiert werden" splits into parts[2] = "String" and
				// parts[length-3] = "int".
				String[] parts = message.replaceAll("\\s+"," ").split(" ");
				String typeValue=parts[2];
				String typeVariable=parts[parts.length-3]; // drittletztes element
				
				intro += "Es werden inkompatible Datentypen verwendet, sprich Du hast versucht "
						+ "\neinen " + typeValue + "-Wert (rechts vom = ) in eine " 
						+ typeVariable + "-Variable (links vom = ) zu speichern.";
			}else if(message.contains("invalid method declaration; return type required") || message.equals("Ungültige Methodendeklaration. Rückgabetyp erforderlich")) {
				intro +="Die markierte Methode wurde ungueltig deklariert. Es ist ein "
						+ "Rueckgabetyp erforderlich."
						+ "\nEs muss bei dieser Methode ein Rueckgabetyp ergaenzt werden, z.B. \n"
						+ "- public void setzeAttribut(... oder \n"
						+ "- public int nenneAttribut(), oder\n"
						+ "- es soll ein Konstruktor programmiert werden. In diesem "
						+ "Fall muss der Name des Konstruktors auf die Schreibweise des"
						+ " Klassennamens geaendert werden. Achte auf Gross-/Kleinschreibung!";
				
			}else if(message.contains("expected") || message.contains("erwartet")) {
				// parts[0] is the token javac reports as missing, e.g. "';'" from "';' expected".
				// This general check must stay below the specific messages that also contain
				// "expected" or "erwartet" (such as "class, interface, enum, or record expected"),
				// or it would catch them first.
				String[] parts = message.split(" ");
				
				intro += "Es wird ein " + parts[0] + " an der markierten Stelle erwartet.";
				
			}else if(message.contains("illegal start of type") || message.contains("Unzulässiger Typbeginn")) {
				intro += "Erscheint die Fehlermeldung \"illegal start of type\" wird in"
						+ " der Regel unzulaessigerweise ausserhalb einer Methode "
						+ "programmiert. Nur innerhalb einer Methode koennen zum "
						+ "Beispiel Attribute veraendert werden und auf andere Methoden"
						+ " zugegriffen werden.";
			}else if(message.contains("method does not override or implement a method from a supertype") || message.contains("Methode überschreibt oder implementiert keine Methode aus einem Supertyp")) {
				intro += "Die markierte Methode wurde mit @Override markiert, überschreibt aber keine Methode einer Oberklasse. "
						+ "Vergleiche die Schreibweise und die Übergabeparameter, sowie den Rückgabetyp deiner Methode mit den Methoden der Oberklasse, oder entferne das @Override, falls es eine eigene Methode deiner Klasse ist.";
			}else if(message.contains("is not abstract and does not") || message.contains("ist nicht abstrakt und")) {
				intro += "Deine Klasse erbt von einer anderen Klasse oder implementiert ein Interface, allerdings wird mindestens eine Methode "
						+ "die in der Oberklasse als abstract deklariert oder in dem Interface deklariert ist, nicht in deiner Klasse programmiert."
						+ " Fuege deiner Klasse die fehlende Methode hinzu (oder entferne den extends/implements Teil deiner Klassendeklaration (nicht empfohlen!!)).";
			}else if(message.contains("non-static variable this cannot be referenced from a static context") || message.contains("ist nicht statisch und kann nicht aus")) {
				intro += "Aus einer static-Methode kann nicht auf normale Attribute und Methoden zugegriffen werden, die nicht statisch deklariert sind. Entferne das static vor der Methode mit dem Fehler oder füge der Attribut- oder Methoden-Deklaration, die in der Methode verwendet wird, ein static hinzu.";
			} else if(message.contains("cannot find symbol") || message.contains("Symbol nicht gefunden")) {
				
				// The symbol details sit on the following lines of the message. After collapsing,
				// "cannot find symbol / symbol: variable x / location: class A" gives parts[4] =
				// "variable" (the kind) and parts[5] = "x" (the name). A message with fewer than
				// six words throws here.
				String[] parts = message.replaceAll("\\s+"," ").split(" ");
				
				intro += "Der Fehler erscheint aufgrund der Verwendung des Worts "
						+ "\"" + parts[5] + "\" in deiner Java-Klasse.\n";
				
				if(parts[4].toLowerCase().contains("method")) {
					intro += "Erscheint die Fehlermeldung \"cannot find symbol\" oder \"undeclared method\" "
							+ "wird versucht eine Methode zu verwenden, die nicht "
							+ "deklariert ist."
							+ " Hauefig handelt es sich um Fehler in der Schreibweise "
							+ "(z.B. Gross-/Kleinschreibung)."
							+ " Alternativ kann es auch sein, dass versucht wird auf "
							+ "eine Variable/ein Attribut zu zugreifen, aber nach dem "
							+ "Varibalennamen zusaetzlich runde Klammern geschrieben "
							+ "wurden (z.B. int x = this.a(); statt int x = this.a;).";
				}else if(parts[4].toLowerCase().contains("variable")){
					intro += "Erscheint die Fehlermeldung \"cannot find symbol\" "
							+ "oder \"undeclared variable\" wird versucht eine Variable/Attribut/Parameter zu verwenden, die nicht "
							+ "deklariert ist. H\u00e4ufig handelt "
							+ "es sich um Fehler in der Schreibweise (z.B. Gross-/Kleinschreibung), sprich unterschiedliche Schreibweisen bei der "
							+ "Deklaration private int x; und dem "
							+ "Zugriff this.X = 5. Alternativ kann es auch sein, dass "
							+ "versucht wird eine Methode auszufuehren, aber keine "
							+ "runden Klammern geschrieben wurden (z.B. int x = nenneA; "
							+ "statt int x = nenneA();).";
				}else if (parts[4].toLowerCase().contains("class") || parts[4].toLowerCase().contains("klasse")) {
					intro += "Eine verwendete Klasse wurde nicht gefunden. Ueberpruefe, ob der Name der Klasse richtig geschrieben wurde (z.B. string statt String) oder die Klasse importiert wurde.";
				}else if (message.toLowerCase().contains("interface")) {
					intro += "Ein verwendetes Interface wurde nicht gefunden. Ueberpruefe, ob der Name des Interfaces richtig geschrieben wurde oder ob das Interface importiert wurde.";
					intro += "Beispiel:\n   import com.example.MyInterface;\n   public class MyClass implements MyInterface {\n       // Interface-Methoden implementieren\n   }";
				}
			}else if(message.contains("is already defined") || (message.contains("ist bereits") && message.contains("definiert"))) {
				intro += "Fehler: Ein Symbol (Attribut, Variable, Methode, Konstruktor, Klasse) ist bereits definiert. ";
				// For "variable x is already defined in class A", parts[0] is the kind
				// ("variable"), parts[1] the name, and the last one or two parts name the
				// enclosing class or method. The branches below test the second-to-last or
				// third-to-last word to tell attribute clashes from local ones.
				String [] parts = message.replaceAll("\\s+"," ").split(" ");
				if(parts[0].toLowerCase().contains("variable")) {
					if(parts.length >= 2 && parts[parts.length-2].equals("class")) {
						intro += "Es gibt bereits ein Attribut mit dem Namen " + parts[1] + " in der Klasse " + parts[parts.length-1] + ". Benenne eines der Attribute um, oder loesche eines der Attribute aus deiner Klasse.";
					}else if(parts.length >= 3 && parts[parts.length-3].equals("Klasse")){
						intro += "Es gibt bereits ein Attribut mit dem Namen " + parts[1] + " in der Klasse " + parts[parts.length-2] + ". Benenne eines der Attribute um, oder loesche eines der Attribute aus deiner Klasse.";
					}else {
						if(message.contains("defined")) {
							intro += "Es gibt bereits eine Variable oder einen Uebergabe-Parameter mit dem Namen " + parts[1] + " in deiner Methode " + parts[parts.length-1] + ". Benenne eine der Variablen um, oder loesche eine der Variablen aus deiner Methode.";
						}else {
							intro += "Es gibt bereits eine Variable oder einen Uebergabe-Parameter mit dem Namen " + parts[1] + " in deiner Methode " + parts[parts.length-2] + ". Benenne eine der Variablen um, oder loesche eine der Variablen aus deiner Methode.";
						}
					}
				}else if(parts[0].toLowerCase().contains("method")) {
					intro += "Es wurde bereits eine andere Methode mit gleichem Namen und gleichen Uebergabeparametern programmiert. Benenne die Methode um oder ändere die Parameterliste, um Überladung zu ermöglichen. Die Namen der Uebergabeparameter spielen keine Rolle, aber die Datentypen der Uebergabeparameter muessen sich bei den gleichnamigen Methoden unterscheiden!";
				}else if(parts[0].toLowerCase().contains("constructor") || parts[0].toLowerCase().contains("konstruktor")) {
					intro += "Es gibt bereits einen Konstruktor der die gleichen Uebergabeparameter enthaelt. ändere die Parameterliste, um Überladung zu ermöglichen. Die Namen der Uebergabeparameter spielen keine Rolle, aber die Datentypen der Uebergabeparameter muessen sich bei den gleichnamigen Methoden unterscheiden!";
				}else {
					intro += parts[0];
				}
				
			}else {
				intro+="Zu diesem Fehler gibt es leider keine weitere Hilfestellung."
						+ " Bitte frage andere Personen nach Hilfe oder versuche deinen Fehler selbst zu finden.";
				
			}
			
			
			String javaCode = "";
			
			try {
				// Java-Code aus der kompilierten Datei lesen
				if(diagnostic.getSource() != null) javaCode = new String(Files.readAllBytes(Paths.get(diagnostic.getSource().toUri())));

			} catch (IOException e) {
			    e.printStackTrace();
			}
			
			// Each imbalance appends its own hint to intro. The return values are ignored, so all
			// three bracket kinds are reported together. If the file could not be read, javaCode
			// stays empty and nothing is added.
			checkBracketBalance(javaCode, '{', '}');
			checkBracketBalance(javaCode, '(', ')');
			checkBracketBalance(javaCode, '[', ']');
			
			
			
			// The task text is replaced with a request to fix the code and restart, using the
			// window title.
			level_task = "Versuche die Fehler in deiner Klasse zu verbessern und starte dann ein neues \"" + g.title+ "\".";
			
			task_h = 250;
		}
		
		// checkCompilerError returns true on success, so the result is inverted: true means there
		// is an error.
		return !ret; // true wenn error, sonst false

	}
}
