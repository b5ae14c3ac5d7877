package es.pelsaria.lindemai;

import dev.langchain4j.model.openai.OpenAiStreamingChatModel;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Diese Klasse ist die Swing-basierte grafische Oberfläche (GUI) für den LindemAI-Lernhelfer.
 * Sie stellt das Hauptfenster der Anwendung dar und ermöglicht die Interaktion
 * mit einem KI-Lehrer zur Unterstützung von Schülern bei Informatik-Projekten.
 *
 * Bietet ein Fenster mit Ausgabebereich und Eingabefeld für Interaktion mit der KI.
 * Nutzt OpenAiStreamingChatModel für Streaming (tippende Ausgabe) und
 * implementiert AIHandler, um Callbacks vom TeacherAI zu empfangen.
 */
public class LindemAI extends JFrame implements AIHandler {

    private TeacherAI teacher;
    private JTextArea outputArea;
    private JTextField inputField;

    public LindemAI(String title, String apiUrl, String apiKey, String modelName) {
        setTitle(title);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(500, 300);
        setLocationRelativeTo(null); // Fenster zentrieren

        setLayout(new BorderLayout());

        // Ausgabebereich
        outputArea = new JTextArea();
        outputArea.setEditable(false);
        outputArea.setLineWrap(true);
        outputArea.setWrapStyleWord(true);
        add(new JScrollPane(outputArea), BorderLayout.CENTER);

        // Eingabebereich
        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BorderLayout());
        inputPanel.add(new JLabel("Eingabe: "), BorderLayout.WEST);
        inputField = new JTextField();
        inputPanel.add(inputField, BorderLayout.CENTER);
        add(inputPanel, BorderLayout.SOUTH);

        // Event-Listener für Enter-Taste
        inputField.addActionListener(e -> {
            String userInput = inputField.getText();
            // The input is echoed before the field is cleared, so the user sees the question above
            // the reply.
            print("Du: " + userInput + "\n");
            inputField.setText(""); // Eingabefeld leeren
            // teacher is assigned further down, before setVisible, so it is already set by the
            // time the user can press Enter.
            teacher.ask(userInput, LindemAI.this);
        });

        // OpenAI Streaming-Modell erstellen (Streaming = tippend ausgeben)
        var chatModel = OpenAiStreamingChatModel.builder().baseUrl(apiUrl).apiKey(apiKey).modelName(modelName).build();

        // LehrerInstanz erzeugen
        teacher = new TeacherAI(chatModel);

        // The window is shown before the scan, so the user sees the frame while files are compiled
        // and the model is asked.
        setVisible(true);

        // Initial: Java-Dateien im aktuellen Verzeichnis durchsuchen und Fehler finden
        List<String> javaFiles = null;
        
        // Paths.get("") is the working directory. Try-with-resources closes the directory stream
        // that Files.list opens.
        try (var pathStream = Files.list(Paths.get(""))) {
            javaFiles = pathStream
                .filter(path -> !Files.isDirectory(path)) // Nur Dateien, keine Verzeichnisse
                .map(Path::getFileName) // Nur Dateinamen
                .map(Path::toString)
                .filter(name -> name.endsWith(".java")) // Nur Java-Dateien
                .collect(Collectors.toList());
        } catch (IOException e) {
            System.err.println("Fehler beim Lesen des Verzeichnisses: " + e.getMessage());
        }
        
        // javaFiles stays null only when listing failed. An empty directory gives an empty list,
        // so the loop runs zero times and prints nothing.
        if (javaFiles == null) {
            print("Keine Java-Klassen gefunden...");
            return;
        }
  
        // Alle relevanten Java-Dateien durchlaufen
        for (String fileName : javaFiles) {
          // Files whose names start with "__SHELL" are never compiled.
          if (fileName.startsWith("__SHELL")) continue;
          // TeacherAI-Klasse selbst ignorieren
          if (fileName.equals("TeacherAI.java")) continue;
            
          // Wenn ein Compilerfehler gefunden wird, Schleife abbrechen
          if (teacher.findeFehler(fileName, this)) {
              break;
          }
        }
    }

    /**
     * Gibt einen String ohne Zeilenumbruch in der TextArea aus.
     */
    @Override
    public void print(String s) {
        // No line break is added; callers append "\n" themselves, since streamed tokens arrive as
        // fragments.
        outputArea.append(s);
    }

}
