/**
 * Enthält viele wichtige Texte für das Text Adventure
 */
public class TEXTS extends es.pelsaria.constants.TEXTS{
    /**
     * Story text opening the adventure; the concatenated pieces form one string with a single line
     * break before its last sentence.
     */
    public static String intro = "Nach der erfolgreichen Domestizierung der Waldmonster durch die unerschrockene und immernoch unverheiratete "
    +"Prinzessin Feline, kehrte wieder Frieden ein in Lindeberg. Die Prinzessin beschloss die Regierungsgeschäfte selbst in die Hand zu nehmen "
    +"und enthob Bürgermeister Grimm seines Amtes. Vor Scham und Zorn verlies dieser zusammen mit seinem Bruder Lindeberg für immer. Gemeinsam beschlossen "
    +"sie, sich nun voll und ganz auf ihre Geschichten zu konzentrieren und die bereits erstellten noch einmal zu überarbeiten, um die Rolle und den Beitrag "
    +"von Prinzessinnen in den Geschichten noch einmal gründlich neu zu zeichnen.\n"
    +"Feline unterdessen bezog erneut ihr Schloss.";

    /**
     * Task one asks only for declarations: a princess reference, a String array of rooms and a
     * parallel int array of areas in whole square metres, none of them initialized yet.
     */
    public static String a1 = "Programmiere eine Klasse SCHLOSS, die ein Attribut prinzessin der Klasse PRINZESSIN und ein Attribut zimmer vom Datentyp String-Array enthält. "
        + "Zu jedem Zimmer soll die Fläche in ganzen Quadratmetern in einem int-Array flaeche als Attribut gespeichert werden. Deklariere die Attribute "
        + "in Schloss, sie müssen noch nicht initialisiert werden.";
    /**
     * Generic failure message in German, not tied to any single task.
     */
    public static String error = "Da hat wohl etwas nicht geklappt...";
    /**
     * Story continuation paired by name with task one; all eleven tasks follow this naming, each
     * aN prompt having a matching aNSol text.
     */
    public static String a1Sol = "Als Feline das Schloss zum ersten Mal betritt, kommt es ihr vor, als wäre es eine Ewigkeit her, dass sie zu letzt hier gewesen war. Sie beginnt damit die Zimmer zu inspizieren und sich Gedanken über die zukünftige Nutzung zu machen.";

    /**
     * Task two fixes the data that later tasks rely on: four rooms with areas 98, 80, 30 and 50,
     * index-aligned so that area i belongs to room i, and both constructors must set the same
     * values.
     */
    public static String a2 = "Initialisiere die Attribute der Klasse SCHLOSS. Erstelle dazu zwei Konstruktoren:\n - einen Standardkonstruktor, der ein neues Objekt der Klasse PRINZESSIN erzeugt und"
        + "\n - einen speziellen Konstruktor, der eine übergebene Prinzessin als Attribut speichert.\n"  
        + "Beide Konstruktoren sollen das zimmer-Array mit den Werten \"Thronsaal\", \"Speisesaal\", \"Prinzessinnengemach\" und \"Prinzengemach\" initialisieren und das "
        + "flaeche-Array mit den Werten 98, 80, 30, 50.";
    /**
     * Follow-up to task two, leading into the renaming of the last room.
     */
    public static String a2Sol = "Als Feline den letzten Raum des Schlosses betritt, wird ihr bewusst, dass die ursprünglich angedachte Verwendung dieses Raumes, wohl nicht mehr benötigt wird.";

    /**
     * Task three renames in place: index 3 becomes the princess chamber and index 2 the monster
     * room, so creating a new array would break the rule that only the last two entries change.
     */
    public static String a3 = "Programmiere eine Methode \"renovieren()\", die den letzten Raum im zimmer-Array umbenennt in Prinzessinnengemach und den vorletzten Raum in Monsterzimmer.\n"
        + "Es sollen nur die letzten beiden Räume geändert und kein neues Array erzeugt werden.";
    /**
     * Follow-up to task three, motivating the area shift in task four.
     */
    public static String a3Sol = "Nach den ersten Monaten voller erholsamen Schlaf, in ihren neuen Gemächern bemerkt Prinzessin Feline, dass den Haustiermonstern das ehemalige Prinzessinnenzimmer auf Dauer zu klein ist."
        +" Ohne zu zögern, beginnt sie mit den Umbaumaßnahmen...";

    /**
     * Task four moves 10 square metres per call from index 0 to the second-to-last room; starting
     * from 98 and 30, one call gives 88 and 40 and two calls give 78 and 50, while the throne room
     * must never drop below 0.
     */
    public static String a4 = "Programmiere eine Methode \"umbauen()\", die dem Thronsaal 10qm abzieht und dem neuen Monsterzimmer (d.h. dem vorletzten Zimmer) 10qm hinzufügt."
        +" Die Methode soll mehrmals hintereinander ausgeführt werden können und bei jedem Aufruf, der Thronsaal verkleinert und das Monsterzimmer vergrößert werden."
        +" Die Fläche des Thronsaals, darf dabei aber natürlich nicht kleiner als 0 werden.";
    /**
     * Follow-up to task four, introducing movable walls as the story reason for setting areas
     * freely.
     */
    public static String a4Sol = "Mehrere Wochen ist Prinzessin Feline glücklich und zufrieden mit der neu gestalteten Aufteilung der Zimmer. Allerdings bemerkt, sie, dass der Thronsaal für die anstehende Weihnachtsfeier etwas zu klein geworden ist."
    +" Nach kurzer Rücksprache mit dem berühmten Architekten Eiffelind ist klar, es muss eine flexiblere Lösung geschaffen werden. Der Ingenieurarchitekt Eiffelind entwickelt dazu eigens für Feline verschiebbare Wände. "
    +"Diese sollen aber in 20 Jahren wieder abgebaut werden, da Eiffelind die Wände auf einer Pariser Weltausstellung präsentieren möchte.";

    /**
     * Task five sets one area by its array position, with 0 addressing the throne room; the prompt
     * gives no rule for invalid positions or negative values.
     */
    public static String a5 = "Programmiere eine Methode \"setzeRaumFlaeche(raumNummer, neueFlaeche)\" mit der die Fläche des angegebenen Raum (durch seine Position im Array, also 0 für den Thronsaal)"
        + " auf einen neuen Wert gesetzt werden kann.";
    /**
     * Follow-up to task five, leading into the room plan of task six.
     */
    public static String a5Sol = "Mehrere Tage schiebt Feline glücklich und zufrieden Wände hin und her und genießt die neuen Möglichkeiten. Schnell wird jedoch klar, es ist nicht so einfach den Überblick zu behalten. Zum Glück erklärt sich der Maler und Bauzeichner Lindcent van Gogh bereit, Prinzessin Feline seine Treue auf sein linkes Ohr zu schwören und ihr königlicher Bauzeichner zu werden.";

    /**
     * Task six expects one loop over both parallel arrays, building "name area" pairs joined by
     * commas; the sample line begins with a literal tab character, and the escaped quotes show the
     * code sample to the player.
     */
    public static String a6 = "Programmiere eine Methode \"planErstellen\", die alle Zimmer und deren Größe in einem String zurückgibt, in folgender Form:\n"
        + "	Thronsaal 98,Speisesaal 80, usw...\n"
        + "Durchlaufe dazu beide Arrays auf einmal mit einer for-Schleife. Beginne mit einem leeren String in der Methode: String s = \"\"; "
        + "Strings können mit + verlängert werden: s = s + \"hallo \"+4; ergibt s = \"hallo 4\".";
    /**
     * Follow-up to task six, built as a dialogue with one \n per line; it moves the story from the
     * castle to collecting taxes, which tasks seven to eleven build on.
     */
    public static String a6Sol = "Gerade als Prinzessin Feline den Bau neuer verschiebbarer Möbelstücke beauftragen will, " +
    "betritt Joslind Ackermann, der Kämmerer von Lindeberg und Direktor der Lindebank, das Schloss mit schlechten Nachrichten.\n"+
    "Ackermann: Feline, du musst damit aufhören, dass Geld zum Fenster hinauszuwerfen! Du und Lindeberg sind pleite!\n" +
    "Feline: Aber wir haben doch Steuern?!\n"+
    "Ackermann: Theoretisch ja, aber seit Grimm weg ist, kümmert sich niemand mehr darum, dass sie auch wirklich bezahlt werden.\n"+
    "Feline: Oh, ähm. Herzlichen Glückwünsch, mein lieber Ackermann. Du bist nun der königliche Steuerbeauftragte.\n"+
    "Hilf Ackermann und Feline die Steuern einzutreiben!";

    /**
     * Task seven asks for a class whose fremdschluessel() returns every foreign key column name as
     * one comma-separated string, found by reading the schemas the connection class prints.
     */
    public static String a7 = "Rufe die printTabellenSchemas()-Mehtode der CONNECT-Klasse auf und sieh dir die Tabellen an.\n"
        +"Programmiere dann eine neue Klasse KASSENBUCH, die keine Attribute und keinen Konstruktor enthalten muss. "
        +"Füge der Klasse eine Methode fremdschluessel() hinzu, die alle in den Tabellen enthaltenen Fremdschlüssel als String zurück gibt "
        +"(z.B. \"name,id\" wenn die Spalten name und id in einer der Tabellen Fremdschlüssel wären).";
    /**
     * Follow-up to task seven, leading into the query for open taxes.
     */
    public static String a7Sol = "Ackermann: So, so, aha, aha, so ist das Kassenbuch also aufgebaut... Dann sehen wir doch mal, wie viel Geld wir noch eintreiben können.";

    /**
     * Task eight needs an SQL query on the tax table that returns unpaid rows; because booleans
     * are stored as integers, the condition has to compare with 0 instead of false.
     */
    public static String a8 = "Programmiere eine \"nenneOffeneSteuern()\" in der Klasse KASSENBUCH, die ein Steuer-Array zurückgibt, die alle noch offenen Steuern enthält. "
        +"Nutze dazu die getSteuerArray(String sql)-Methode in der CONNECT-Klasse. Der Übergabe-Parameter sql muss dabei auf die Steuern-Tabelle zugreifen "
        +"und alle Datensätze ausgeben, die noch nicht bezahlt sind. Boolean Werte werden in der Datenbank als ganze Zahlen gespeichert "
        +"true=1, false=0!";
    /**
     * Follow-up to task eight, pointing to the largest amounts first.
     */
    public static String a8Sol = "Ackermann: Puh, seit wann wurde denn hier nichts mehr eingetrieben? Vermutlich sollte ich mit den größten Positionen beginnen...";

    /**
     * Task nine works on an array passed in rather than on the database, and must skip paid
     * entries even when the array contains them.
     */
    public static String a9 = "Programmiere eine \"nenneGroessteSteuer(Steuer[] steuern)\"-Methode in der Klasse KASSENBUCH, die den größten offenen Steuerbetrag "
        +"aus dem übergebenen Array heraussucht. Es sollen nur unbezahlte Steuern berücksichtigt werden.";
    /**
     * Follow-up to task nine, asking for the total still open.
     */
    public static String a9Sol = "Ackermann: Nun ja, damit alleine werden wir Felines Schulden wohl nicht begleichen können. Wie viel ist denn insgesamt noch offen?";

    /**
     * Task ten sums only unpaid amounts; given open amounts 100 and 50 and a paid 30 in the array,
     * the expected result is 150.
     */
    public static String a10 = "Programmiere eine \"summeOffenerSteuern(Steuer[] steuern)\"-Methode in der Klasse KASSENBUCH, die die Summe aller offenen (sprich unbezahlten) "
        +"Steuern in dem übergebenen Array steuern berechnet.";
    /**
     * Follow-up to task ten, asking for the names of the debtors.
     */
    public static String a10Sol = "Ackermann: Aha, das ist schon besser. Nun müssen wir nur noch die Namen der steuerschuldigen Bürger ermitteln, und schon können wir die Eintreiber losschicken...";

    /**
     * Task eleven joins all three tables over their foreign keys and sorts in SQL by amount
     * descending, then tax id ascending, so equal amounts keep a fixed order; the doubled
     * backslash puts a literal backslash-n into the text rather than a line break.
     */
    public static String a11 = "Programmiere eine \"nenneSteuerSchuldner()\"-Methode, die zunächst alle drei Tabellen der Datenbank sinnvoll miteinander verknüpft (Join! Fremdschlüssel beachten!) "
        +"und ein SteuerKomplett-Array mit Hilfe der Connect-Klasse erstellt, das alle offenen Steuerdaten enthält. Die Steuerdaten müssen per SQL sortiert werden: "
        +"betrag absteigend,  steuer.id aufsteigend."
        +" Im Anschluss soll ein String erstellt werden, der zu jedem Steuer-Datensatz, den Namen des Bürgers, seine Adresse, die Steuerart (als Text) und den zu zahlenden Betrag enthält."
        +" Die Werte jedes Datensatzes können durch Komma getrennt werden. Strings können durch + verbunden werden. Jeder Datensatz soll in einer eigenen Zeile stehen."
        +" Eine neue Zeile kann mit Backslash+n im String erzeugt werden (\"\\n\" Backslash wird im Spielfenster falsch dargestellt. Konsole beachten!). String s = \"a\"+\"b\" "
        +"ergibt den String \"ab\".\n"
        +"Die Methode soll den String mit allen Datensätzen zurückgeben.";
    /**
     * Story ending paired by name with task eleven, the last task.
     */
    public static String a11Sol = "Und so kam es, dass Lindeberg mal wieder gerettet wurde, diesmal nicht durch Mut und Forschergeist, "
        +"sondern durch Bürokratie, den findigen Ackermann, furchteinflößende Geldeintreiber und zahlende Bürger. "
        +"Und wenn sie nicht gestorben sind, so zahlen sie noch heute...";

    /**
     * Closing moral; tab characters indent both lines, the second one more deeply.
     */
    public static String ende = "	Und die Moral von der Geschicht, Steuerverschwendung gibt es nicht...\n"
        +"			- ENDE -";
}
