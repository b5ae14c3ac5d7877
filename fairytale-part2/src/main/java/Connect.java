/*
 * Opens SQLite connections through JDBC and turns query results into console tables, Steuer or
 * SteuerKomplett arrays, or comma-separated text. Each query method opens its own connection by
 * file path, and most of them use steuern.db. It runs one caller-supplied SQL string and closes
 * the connection on both the success and the error path. Depending on the method, a SQLException
 * is printed and then either "SQLite Error" is returned or an IllegalArgumentException is thrown.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Connect {
	
	/**
     * Opens a connection to the SQLite database file at the given path.
	 * @return the connection, or null if it could not be opened
     */
    public static Connection connect(String path) {
        Connection conn = null;
        try {
        	// The path is appended to the jdbc:sqlite: prefix, so a relative name such as
        	// steuern.db resolves against the working directory.
        	conn = DriverManager.getConnection("jdbc:sqlite:"+path);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
       
		return conn;
    }
    
    /* This method closes a db-connection, expects a connection as parameter*/
    public static void closeConnection(Connection conn) {
	    try {
	    // The null check lets callers pass whatever connect returned, including null when opening
	    // failed.
	    if (conn != null) {
	        conn.close();
	    	}
	    } catch (SQLException e) {
	            System.out.println(e.getMessage());
	    } 
			
	}
    
    private static void printTableSchemas(Connection conn, String tab) throws SQLException{
    	String Abfrage = "PRAGMA table_info('"+tab+"')";
        try (Statement stmt  = conn.createStatement(); ResultSet rs = stmt.executeQuery(Abfrage)) {
	        System.out.print("Schema für Tabelle: "+tab+":\n\t"+tab+"( ");
	        // loop through the result set
	        while (rs.next()) {
	        	// isFirst is true only on the first row, so a separator precedes every column
	        	// except the first; columns a INTEGER and b TEXT of table T print as "T(
	        	// a:INTEGER, b:TEXT )".
	        	if(!rs.isFirst()) {
	        		System.out.print(", ");
	        	}
	        	System.out.print(rs.getString("name")+":"+rs.getString("type"));
	        }
	        System.out.println(" )\n");
        }
    }
    

    public static void printTabellenSchemas() {
        // The three tables are printed in a fixed order; a SQLException on one skips the remaining
        // ones, and the connection is closed afterwards in either case.
        Connection conn = connect("steuern.db");
        try {
        	printTableSchemas(conn, "Buerger");
        	printTableSchemas(conn, "Steuerart");
        	printTableSchemas(conn, "Steuern");
        } catch (SQLException e) {
        	System.out.println(e.getMessage());
        }
        Connect.closeConnection(conn);
    	
    	
    }
    
    public static String printSelectResult(String sql) {
    	// Delegates with a total line width of 120 characters.
    	return Connect.printSelectResult(sql, 120);
    }
    
    
     
    public static String printSelectResult(String sql, int breite) {
        Connection conn = connect("steuern.db");
        try{
		       Statement stmt  = conn.createStatement();
		       ResultSet rs = stmt.executeQuery(sql);
		       
		       ResultSetMetaData  metaData = rs.getMetaData();
		       int anzSpalten = metaData.getColumnCount();
		       
		       StringBuilder builder = new StringBuilder();
		      
		       // Each column gets an equal share of breite by integer division: 120 across 4
		       // columns gives 30 characters each, and 120 across 7 gives 17 each, leaving 1
		       // character unused.
		       int spaltenBreite = breite/anzSpalten;
		       
		       for(int i = 1; i <= anzSpalten; ++i) {
		    	   builder.append(metaData.getColumnName(i)).append(" ");
		    	   // Pads so that the name, one space and the filler add up to spaltenBreite: a
		    	   // 4-character name in a 30-wide column gets 1 + 25 spaces. A name of
		    	   // spaltenBreite characters or more gets only the single space, which pushes the
		    	   // later columns to the right.
		    	   for (int j = 0; j < spaltenBreite-metaData.getColumnName(i).length()-1; j++) {
		               builder.append(" ");
		           }
		       }
		       
		       while(rs.next()) {
		    	   builder.append("\n");
		    	   for(int i = 1; i <= anzSpalten; ++i) {
		    		   builder.append(rs.getString(i)).append(" ");
		    		   // getString returns null for SQL NULL; String.valueOf turns that into
		    		   // "null", the same four characters the append above writes, so the padding
		    		   // still matches.
		    		   for (int j = 0; j < spaltenBreite-String.valueOf(rs.getString(i)).length()-1; j++) {
		    	            builder.append(" ");
		    	        }
		    	   } 
		       }
		       
		       rs.close();
		       stmt.close();
		       Connect.closeConnection(conn);
		       System.out.println(builder.toString());
		       return builder.toString();
            } catch (SQLException e) {
            	System.out.println(e.getMessage());
            	Connect.closeConnection(conn);
  			   	// Failure is signalled only through this return text, not an exception, so callers
  			   	// must compare the string.
  			   	return "SQLite Error";
  	        }
    }
    
    public static Steuer[] getSteuerArray(String sql) {
    	
        ArrayList<Steuer> steuers = new ArrayList<Steuer>();
        Connection conn = connect("steuern.db");
        try{
		       Statement stmt  = conn.createStatement();
		       ResultSet rs = stmt.executeQuery(sql);
		       
		       while(rs.next()) {
		    	   // Columns are read by name, so the query must yield id, art_id, betrag, bezahlt
		    	   // and buerger_id; a missing one surfaces as a SQLException, which becomes the
		    	   // IllegalArgumentException below.
		    	   Steuer s = new Steuer(rs.getInt("id"), rs.getInt("art_id"), rs.getDouble("betrag"), rs.getBoolean("bezahlt"),rs.getInt("buerger_id"));
		    	   steuers.add(s);
		       }
		       
		       rs.close();
		       stmt.close();
		       Connect.closeConnection(conn);
            } catch (SQLException e) {
            	System.out.println(e.getMessage());
            	Connect.closeConnection(conn);
  			   	// Rethrows as an unchecked exception that carries the SQL text, so level checks
  			   	// calling this need no throws clause.
  			   	throw new IllegalArgumentException("SQL-Fehler: Der übergebene SQL-String\n\t"+sql+"\n enthielt nicht alle Informationen, um ein Steuer-Array erstellen zu können. Es müssen alle Steuer-Spalten in der Ergebnis-Tabelle enthalten sein und Spaltennamen dürfen nicht doppelt verwendet werden.");
  	        }
        
	       // The list is copied into an array of exactly its size; a query with no rows gives an
	       // empty array, not null.
	       Steuer[] rueckgabe = new Steuer[steuers.size()];
	       steuers.toArray(rueckgabe);
		   return rueckgabe;
    }
    
    public static SteuerKomplett[] getSteuerKomplettArray(String sql) {
    	ArrayList<SteuerKomplett> steuers = new ArrayList<SteuerKomplett>();
        Connection conn = connect("steuern.db");
        try{
		       Statement stmt  = conn.createStatement();
		       ResultSet rs = stmt.executeQuery(sql);
		       
		       while(rs.next()) {
		    	   SteuerKomplett s;
		    	   // These defaults remain for any field whose column the query does not select;
		    	   // e.g. a query over Steuern alone yields null name and address and an age of 0.
		    	   int id =0;
		    	   String art = null;
		    	   double betrag = 0.0;
		    	   boolean bezahlt = false;
		    	   int buerger_id =0;
		    	   String buerger_name = null;
		    	   int buerger_alterInJahren = 0;
		    	   String buerger_adresse = null;
		    	   
		    	   // The metadata is identical for every row of the same result.
		    	   ResultSetMetaData  metaData = rs.getMetaData();
			       int anzSpalten = metaData.getColumnCount();
				    	 
			       // assign each column by its source table, since column names repeat across the joined tables
			       for(int i = 1; i <= anzSpalten; ++i) {
			    	   // Columns are routed by the table name the driver reports for them, not by
			    	   // their position.
			    	   String tab = metaData.getTableName(i);
			    	   String col = metaData.getColumnName(i);
			    	   if(tab.equals("Steuern")) {
			    		   
			    			// Only these four Steuern columns are used; the tax type text comes
			    			// from the other table's name column instead of art_id.
			    			if(col.equals("id")) {
			    				id = rs.getInt(i);
			    			} else if(col.equals("betrag")) {
			    				betrag = rs.getDouble(i);
			    			} else if(col.equals("bezahlt")) {
			    				bezahlt = rs.getBoolean(i);
			    			} else if(col.equals("buerger_id")) {
			    				buerger_id = rs.getInt(i);
			    			}
			    		  
			    	   } else if(tab.equals("Buerger")){
			    		   if(col.equals("name")) {
			    				buerger_name = rs.getString(i);
			    			} else if(col.equals("alterInJahren")) {
			    				buerger_alterInJahren = rs.getInt(i);
			    			} else if(col.equals("adresse")) {
			    				buerger_adresse = rs.getString(i);
			    			}
			    		  
			    	   } else {
			    		   // Any table other than Steuern and Buerger is treated as the tax type
			    		   // table. With Steuern, Steuerart and Buerger joined, the Steuerart name
			    		   // becomes art, while the Buerger name becomes buerger_name.
			    		   if(col.equals("name")) {
				    				art = rs.getString(i);
				    			}
			    	   }
			       }
			       s = new SteuerKomplett(id, art, betrag, bezahlt, buerger_id, buerger_name, buerger_alterInJahren, buerger_adresse);
			    	  
		    	   steuers.add(s);
		       }
		       
		       rs.close();
		       stmt.close();
		       Connect.closeConnection(conn);
            } catch (SQLException e) {
            	System.out.println(e.getMessage());
            	Connect.closeConnection(conn);
  			   	throw new IllegalArgumentException("SQL-Fehler: Der übergebene SQL-String\n\t"+sql+"\n enthielt nicht alle Informationen, um ein Steuer-Array erstellen zu können. Es müssen alle Steuer-Spalten in der Ergebnis-Tabelle enthalten sein und Spaltennamen dürfen nicht doppelt verwendet werden.");
  	        }
        
	       SteuerKomplett[] rueckgabe = new SteuerKomplett[steuers.size()];
	       steuers.toArray(rueckgabe);
		   return rueckgabe;
    }
   
    
    

	/**
	 * Sendet eine sql-Abfrage an die angegebene DB und liefert das ergebnis.
	 * @param dateiname
	 * @param tabelle
	 * @param spalten
	 * @param sql
	 * @param anzahl
	 * @param offset
	 * @return
	 */
	public static String getDatenAusDB(String dateiname, String tabelle, String[] spalten, String sql, int anzahl,
			int offset) {
		
		// Opens the given file rather than steuern.db.
		Connection conn = connect(dateiname);
        try{
               
		       Statement stmt  = conn.createStatement();
		       ResultSet rs = stmt.executeQuery(sql);
		       
		       String rueckgabe = "";
		       
		       while(rs.next()) {
		    	   	  
		    	   for(String s: spalten) {
		    		   // Each listed column is read by name and followed by ", ", and each row
		    		   // ends with a newline. Columns a and b holding x and y give "x, y, \n"; an
		    		   // empty result gives "".
		    		   rueckgabe += rs.getString(s)+", ";
		    	   }
		    	   rueckgabe += "\n";
		       }
		       
		       rs.close();
		       stmt.close();
		       Connect.closeConnection(conn);
		       System.out.println(rueckgabe);
			   return rueckgabe;
            } catch (SQLException e) {
            	System.out.println(e.getMessage());
            	Connect.closeConnection(conn);
			   	return "SQLite Error";
	        }
		
	}

	public String sendeSQLAbfragePersonen(String sql) {
		// The query must select these six columns by name from a table in Personen500.db.
		String[] spalten = {"vorname", "name", "geschlecht", "haarfarbe", "groesse", "alterInJahren"};
		String rueckgabe = getDatenAusDB("Personen500.db", "PERSONEN", spalten, sql, 500, 0);
		System.out.println(rueckgabe);
		return rueckgabe;
	}

	public String sendeSQLAbfragePersonenFiltered(String sql) {
		// Same pattern, using PersonenFiltered.db and its own six column names.
		String[] spalten = {"vorname", "name", "region", "wohnort", "auto", "kleidungsstil"};
		String rueckgabe = getDatenAusDB("PersonenFiltered.db", "PERSONENFILTERED", spalten, sql, 500, 0);
		System.out.println(rueckgabe);
		return rueckgabe;
	}
    
}
