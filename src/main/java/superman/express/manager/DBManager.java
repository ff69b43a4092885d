package superman.express.manager;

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

public class DBManager {
    private static DBManager instance = null;
    
    /**
     * The directory is "/data" followed by the data directory's absolute path and the package
     * name.
     */
    public static final String DB_PATH = "/data"+Environment.getDataDirectory().getAbsolutePath()+"/"+FinalStaticValues.PACKAGE_NAME;
    public static final String DB_NAME = "superman_sqlit.db";
    private Context context;
    /**
     * Copy buffer of 400000 bytes, used only when the database file is first created.
     */
    private final int bufferSize = 400000;
    private SQLiteDatabase database;
    
    public DBManager(Context context){
        this.context = context;
    }
    
    private SQLiteDatabase copyAndOpenDatabase(String databasefileName){//拷贝数据库文件,打开数据库
        File dbFile = new File(databasefileName);
        //打印这个数据库文件的绝对路径
        System.out.println(dbFile.getAbsolutePath());
        // The raw resource is copied only when the file is missing; an existing file is opened.
        if (!dbFile.exists()){
            InputStream inputStream = context.getResources().openRawResource(R.raw.superman_sqlit);//在raw下面的文件，都是被转成id了的
            try{
                FileOutputStream fileOutputStream = new FileOutputStream(databasefileName);
                byte[] buffer = new byte[bufferSize];
                int length;
                while((length = inputStream.read(buffer)) > 0 ){
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.close();
                inputStream.close();
                // After a successful copy the opened database is returned but not stored here;
                // openDatabase stores it.
                return SQLiteDatabase.openOrCreateDatabase(databasefileName, null);
            }catch(FileNotFoundException  e){
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A half-written copy is removed, so the next open copies again.
                dbFile.delete();
            }
            // Reached after an IO exception, so callers may receive null.
            return database;
        }
        return SQLiteDatabase.openOrCreateDatabase(databasefileName, null);
    }
    
    /**
     * Lazy singleton without synchronization; the context from the first call is kept for later
     * calls.
     */
    public static DBManager getInstance(Context context){
        if (instance == null){
            instance = new DBManager(context);
        }
        return instance;
    }
    
    public void closeDatabase(){
        if (database != null && database.isOpen()){
            database.close();
        }
    }
    
    public void openDatabase(){
    	database = this.copyAndOpenDatabase(DB_PATH+"/"+DB_NAME);
    }
}
