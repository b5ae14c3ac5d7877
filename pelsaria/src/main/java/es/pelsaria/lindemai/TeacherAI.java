package es.pelsaria.lindemai;

import dev.langchain4j.data.message.AiMessage;
import dev.langchain4j.data.message.SystemMessage;
import dev.langchain4j.data.message.UserMessage;
import dev.langchain4j.memory.ChatMemory;
import dev.langchain4j.memory.chat.MessageWindowChatMemory;
import dev.langchain4j.model.StreamingResponseHandler;
import dev.langchain4j.model.chat.ChatLanguageModel;
import dev.langchain4j.model.chat.StreamingChatLanguageModel;
import dev.langchain4j.model.openai.OpenAiStreamingChatModel;
import dev.langchain4j.model.output.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

/**
 * Diese Klasse implementiert einen virtuellen Informatik-Lehrer, der Schüler bei der Fehlerbehebung 
 * in ihrem Java-Code hilft. Sie stellt Funktionen zum Kompilieren von Java-Dateien bereit und 
 * verwendet 
 * ein Sprachmodell (ChatLanguageModel oder StreamingChatLanguageModel), um Fehler zu analysieren 
 * und aussagekräftige Rückmeldungen zu geben.
 */
public class TeacherAI {

    private final ChatLanguageModel chatModel;
    private final StreamingChatLanguageModel streamingChatModel;
    private final ChatMemory memory;
    private final String teacherName;

    // Konstruktor für Standard-Chatmodelle
    public TeacherAI(ChatLanguageModel model) {
        this(model, null, "LindemAI", "deutsch");
    }

    // Konstruktor für Streaming-Modelle
    public TeacherAI(OpenAiStreamingChatModel model) {
        // chatModel is null here, so ask() always takes the streaming branch.
        this(null, model, "LindemAI", "deutsch");
    }

    public TeacherAI(ChatLanguageModel model, StreamingChatLanguageModel streamingModel, 
    String teacherName, String language) {
      this.teacherName = teacherName;
      this.chatModel = model;
      this.streamingChatModel = streamingModel;
  
      // The window holds at most 10 messages, counting the system prompt added below.
      memory = MessageWindowChatMemory.withMaxMessages(10);
  
      // Spracheinstellung in den Systemprompt einbauen
      String systemPrompt = "Du bist ein Informatik-Lehrer und sollst Fehler im Java-Klassen oder Methoden erkennen. "
        + "Antworte immer auf " + language + ", da dein Schüler nur diese Sprache spricht! "
        + "Antworte knapp und Präzise ohne auszuschweifen. "
        + "Wo ist der Fehler, wie kann der Fehler behoben werden? "
        + "Gib nicht die komplette korrigierte Klasse an, sondern nur die Stellen, die geändert werden müssen. "
        + "Falls du gefragt wirst, wie man etwas programmiert, erkläre die Aufgabe an einem eigenen Beispiel. "
        + "Du sollst keine direkten Programmieraufgaben für die Schüler lösen.";
  
      memory.add(SystemMessage.from(systemPrompt));
    }

    /**
     * A non-null chatModel takes precedence. That branch blocks the caller until the full reply
     * arrives.
     */
    public void ask(String userInput, AIHandler handler) {
        synchronized (memory) { memory.add(UserMessage.from(userInput)); }

        if (chatModel != null) {
            Response<AiMessage> response = chatModel.generate(memory.messages());
            synchronized (memory) { memory.add(response.content()); }
            // Output is posted to the Swing event thread, never appended from the calling thread.
            SwingUtilities.invokeLater(() -> handler.print(response.content().text()));
        } else {
            streamingChatModel.generate(memory.messages(), new StreamingResponseHandler<AiMessage>() {
                @Override
                public void onNext(String token) {
                    // invokeLater runs tasks in submission order, so tokens appear in the order
                    // they arrive.
                    SwingUtilities.invokeLater(() -> handler.print(token));
                }

                @Override
                public void onComplete(Response<AiMessage> response) {
                    // The reply enters memory only on completion. A question asked while streaming
                    // is still running is sent without it.
                    synchronized (memory) { memory.add(response.content()); }
                    SwingUtilities.invokeLater(() -> handler.print("\n"));
                }

                @Override
                public void onError(Throwable error) {
                    // On error no reply is stored, so the user message stays in memory without an
                    // answer. The user is told what went wrong.
                    error.printStackTrace();
                    SwingUtilities.invokeLater(() -> handler.print("Fehler: " + error.getMessage() + "\n"));
                }
            });
        }
    }
    
    /**
     * Returns true only when compilation fails and the model was asked. Returns false on success
     * or on any exception.
     */
    public boolean findeFehler(String classToCheck, AIHandler handler) {
        // Bestimme das Verzeichnis mit den .java-Dateien (z.B. Projektverzeichnis)
        String userDir = System.getProperty("user.dir");
        File checkClassDir = new File(userDir);

        // --- 3. Java-Datei, die kompiliert werden soll, suchen ---
        
        // a) Dateiendung ergänzen, falls nicht vorhanden
        if (!classToCheck.endsWith(".java")) {
            // "Foo" becomes "Foo.java"; "Foo.java" is kept as is.
            classToCheck = classToCheck + ".java";
        }
        // classToCheck is reassigned above, so this separate variable lets the lambdas below
        // capture the name.
        String classFileName = classToCheck;

        // b) Die genaue Datei zum Kompilieren im .java-Dateien-Verzeichnis suchen
        File fileForCompile = new File(checkClassDir, classFileName);

        // c) Fallback, falls nicht gefunden: zwei Ebenen über dem Ort des ausgeführten Codes suchen
        if (!fileForCompile.exists()) {
            // The code source location's grandparent is tried, e.g. /p/target/classes gives /p.
            // Exceptions are swallowed, and compilation goes on with whatever file is set.
            try {
                // Versuche das Verzeichnis des ausgeführten Codes zu finden
                File sourcePath = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
                checkClassDir = sourcePath.getParentFile().getParentFile();
                fileForCompile = new File(checkClassDir, classFileName);
            } catch (Exception ignored) {}
        }

        // --- 4. Compiler und FileManager vorbereiten ---
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if (compiler == null) return false; // Laufzeitumgebung ohne Compiler
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
        StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, null);
        
        // --- 5. Classpath für die Compiler-Instanz setzen ---
        // Wir bauen eine Liste aller relevanten Pfade (Projektverzeichnis, mitgelieferte Libs und Systemklasspath).
        List<File> compileClasspathFiles = new ArrayList<>();
        
        // a) Das Verzeichnis des Projekts selbst (wo einkompilierte .class/.java-Dateien liegen)
        compileClasspathFiles.add(checkClassDir);
        
        // b) Der Ort des ausgeführten Codes
        try {
            // This lets the checked class refer to classes of the running program.
            File fileLocation = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            compileClasspathFiles.add(fileLocation);
        } catch (Exception ignored) {}

        // c) Abhängigkeits-Verzeichnis "+libs" prüfen
        File tmpLibs = new File(checkClassDir, "+libs");
        if (tmpLibs.exists() && tmpLibs.isDirectory()) {
            File[] jarFiles = tmpLibs.listFiles((d, name) -> name.endsWith(".jar"));
            if (jarFiles != null) {
                compileClasspathFiles.addAll(Arrays.asList(jarFiles));
            }
        }
        
        // d) Der Standard-Classpath der JVM, die dieses Programm ausführt
        String javaClassPath = System.getProperty("java.class.path");
        // File.pathSeparator is ':' or ';' depending on the platform.
        for (String entry : javaClassPath.split(File.pathSeparator)) {
            compileClasspathFiles.add(new File(entry));
        }
        
        try {
            // CLASS_PATH für die gesammelten Abhängigkeiten setzen
            fileManager.setLocation(StandardLocation.CLASS_PATH, compileClasspathFiles);
            // CLASS_OUTPUT diktiert, wo ggf. .class-Dateien nach der Kompilierung abgelegt werden (hier: checkClassDir)
            fileManager.setLocation(StandardLocation.CLASS_OUTPUT, Arrays.asList(checkClassDir));

            // --- 6. Kompilierung durchführen ---
            JavaCompiler.CompilationTask task = compiler.getTask(null, fileManager, diagnostics, null, null,
                    fileManager.getJavaFileObjectsFromFiles(Arrays.asList(fileForCompile)));

            boolean success = task.call(); 
            fileManager.close();

            // --- 7. Ergebnis auswerten ---
            if (success) {
                SwingUtilities.invokeLater(() -> handler.print("In der Klasse " + classFileName
                        + " wurden keine Fehler gefunden...\n"));
            } else {
                // Only the first error is reported and sent to the model; warnings before it are skipped.
                Diagnostic<? extends JavaFileObject> diagnostic = diagnostics.getDiagnostics().stream().filter(d -> d.getKind() == Diagnostic.Kind.ERROR).findFirst().get(); 
                SwingUtilities.invokeLater(() -> handler.print("CompilerError Found in: " + classFileName + "\n"));
                SwingUtilities.invokeLater(() -> handler.print("Message: " + diagnostic.getMessage(null) + "\n"));

                String fileContent = ""; 
                try {
                    // The compiled file is read. If reading fails, the prompt is sent without the
                    // source.
                    fileContent = new String(Files.readAllBytes(fileForCompile.toPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                    System.err.println("Open file " + classFileName + " not possible...");
                }

                SwingUtilities.invokeLater(() -> handler.print(teacherName + " analysiert die Klasse. Bitte warten...\n"));
                
                // getPosition is a character offset from the start of the file, or
                // Diagnostic.NOPOS (-1).
                String s = "Der Compiler meldet " + diagnostic.getMessage(null) + " an der Stelle "
                    + diagnostic.getPosition() + "\nDas ist meine Java-Klasse:\n" + fileContent;
                ask(s, handler);
                return true; // Fehler gefunden und KI gefragt
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false; // Keine Fehler gefunden oder Ausnahme aufgetreten
    }
    
}
