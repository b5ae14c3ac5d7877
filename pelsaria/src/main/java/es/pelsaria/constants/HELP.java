/*
 * Topic constants are indexes into two parallel arrays, a display name and a help page address, so
 * one number selects both.
 */
package es.pelsaria.constants;

public class HELP {
	public static int CLASSES_IN_JAVA = 0;
	public static int OOP = 1;
	public static int ATTRIBUTES_AND_DATATYPES = 2;
	public static int CONSTRUCTOR = 3;
	public static int GETSET = 4;
	public static int CONTENT = 5;
	public static int METHOD = 6;
	public static int IF = 7;
	public static int LOOPS = 8;
	public static int EXTENDS = 9;
	public static int LEVEL5_HINT = 10;
	public static int ARRAYS = 11;
	public static int SQL = 12;
	private static String BASE_URL = "https://www.codequest.example/javashorts/";

	/**
	 * names[i] and url[i] must describe the same topic; for example LOOPS = 8 selects "for- und
	 * while-Schleifen" and loops.html.
	 */
	public static String[] names = { "Klassen in Java",
			"Grundbegriffe Programmierung", "Attribute und Datentypen",
			"Konstruktoren", "Setze- und Nenne-Methoden", "Hilfe Übersicht",
			"Deklaration von Methoden", "if Abfragen (Bedingte Anweisungen)",
			"for- und while-Schleifen", "Vererbung",
			"Lösungshinweise zur Aufgabe", "Arrays/Felder", "SQL Abfragen" };
	/**
	 * Each address is BASE_URL plus a page path, so changing BASE_URL moves all thirteen pages.
	 */
	public static String[] url = { BASE_URL+"class.html", BASE_URL+"oop.html",
			BASE_URL+"attribute.html", BASE_URL+"constructor.html", BASE_URL+"getset.html",
			BASE_URL+"index.html", BASE_URL+"method.html", BASE_URL+"if.html", BASE_URL+"loops.html",
			BASE_URL+"extends.html", BASE_URL+"fairytale/level5.html", BASE_URL+"array.html",
			BASE_URL+"sql.html" };
}
