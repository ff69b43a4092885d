/*
 * Process-wide handler for uncaught exceptions. init() saves the previous default handler and
 * installs this singleton in its place. For any non-null throwable it logs the error, waits three
 * seconds, kills its own process and exits with status 1. Only a null throwable with a saved
 * previous handler is handed on to that handler.
 */
package superman.express.crash;

import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private boolean handleException( Throwable ex ) {
        if ( ex == null ) {
            return false;
        } else {
            Log.e( "CrashHandler", "error : ", ex );
        }
        return true;
    }

    public void init() {
        // This read must come before the next line; otherwise the saved handler would be this
        // object itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( this );
    }

    @Override
    public void uncaughtException( Thread thread, Throwable ex ) {
        // handleException returns false only for null. A null throwable with no saved handler
        // therefore also reaches the kill branch.
        if ( !handleException( ex ) && defaultHandler != null ) {
            defaultHandler.uncaughtException( thread, ex );
        } else {
            try {
                Thread.sleep( 3000 );
            } catch ( InterruptedException e ) {
                Log.e( "CrashHandler", "error : ", e );
            }
            android.os.Process.killProcess( android.os.Process.myPid() );
            System.exit( 1 );
        }
    }
}
