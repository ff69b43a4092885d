/*
 * Opens a SQLite database file under DB_PATH. When the file is absent, it first copies a database
 * bundled as a raw resource to that path. open() builds the path and keeps the handle in the
 * database field, and close() closes that handle if it is open. getInstance lazily creates one
 * shared instance tied to the first Context it receives; later contexts passed in are ignored.
 */
package superman.express.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import superman.express.activity.R;
import superman.express.util.FinalStaticValues;

public class LocalDatabase {

    private final int bufferSize = 400000;

    /**
     * Environment.getDataDirectory() normally gives /data, so with the prefix the path reads
     * /data/data followed by the package name.
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + FinalStaticValues.PACKAGE_NAME;

    private static LocalDatabase instance = null;

    private SQLiteDatabase database;

    private Context context;

    public LocalDatabase( Context context ) {
        this.context = context;
    }

    /**
     * Copies the bundled database out on first use only; an existing file is opened.
     */
    private SQLiteDatabase openDatabase( String dbfile ) {
        File f = new File( dbfile );
        System.out.println( f.getAbsolutePath() );
        if ( !f.exists() ) {
            // copy the bundled database out of the raw resources
            InputStream pcsIs = context.getResources().openRawResource( R.raw.db_kuaidi_provin_tree_track_history );

            try {
                FileOutputStream fileOs = new FileOutputStream( dbfile );

                // The copy moves up to 400000 bytes per read.
                byte[] buffer = new byte[bufferSize];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop; a 0-byte read also stops
                // it.
                while ( ( count = pcsIs.read( buffer ) ) > 0 ) {
                    fileOs.write( buffer, 0, count );
                }

                fileOs.close();
                pcsIs.close();
                // Both streams are closed before the copied file is opened, so the file is
                // complete on disk when SQLite reads it.
                return SQLiteDatabase.openOrCreateDatabase( dbfile, null );
            } catch ( FileNotFoundException e ) {
                e.printStackTrace();
            } catch ( IOException e ) {
                e.printStackTrace();
                // A half-written copy is removed, so the next open copies again.
                f.delete();
            }
            // Reached after a failed copy, leaving the field unchanged.
            return database;
        }
        return SQLiteDatabase.openOrCreateDatabase( dbfile, null );
    }

    public static LocalDatabase getInstance( Context context ) {
        if ( null == instance ) {
            instance = new LocalDatabase( context );
        }
        return instance;
    }

    public void open() {
        // Whatever openDatabase returns replaces the field. After a failed copy, that is the
        // previous handle or null.
        database = openDatabase( DB_PATH + "/" + "superman_sqlit.db" );
    }

    public void close() {
        // A null handle is skipped here, as happens before open() or after a first copy fails.
        if ( null != database ) {
            if ( database.isOpen() ) {
                database.close();
            }
        }
    }
}
