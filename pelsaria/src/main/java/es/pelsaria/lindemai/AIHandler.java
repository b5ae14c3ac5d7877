package es.pelsaria.lindemai;

/**
 * Empfängt die Ausgaben des TeacherAI, Stück für Stück, ohne angehängten Zeilenumbruch.
 */
public interface AIHandler {

    void print(String s);

}
