/*
 * Supplies a SQLite database that ships as an asset file and is copied into the app's data
 * directory, shared through a single static instance. On construction it tries to open the target
 * file read-only; if that fails it treats the file as missing and copies the asset there. Callers
 * then call openDatabase to put a read-write handle in the database field and run queries on it,
 * as ShowDetailsClickListener does.
 */
package app.tormevex.lesson;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TaseftitDatabase extends SQLiteOpenHelper{

    /**
     * Created on the first getInstance call; the context given then is kept, and contexts passed
     * later are ignored.
     */
    public static TaseftitDatabase instance;

    private static final int DB_VERSION = 8;

    public SQLiteDatabase database;
    public final Context context;
    final static String DB_NAME = "tormevex_db";
    public String databasePath = null;

    public TaseftitDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

        databasePath = context.getApplicationInfo().dataDir + "/";

        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDB != null) { checkDB.close(); }
        boolean checkDbExists = checkDB != null;
        if (!checkDbExists) {
            // On a missing file the helper's database is opened first, then the asset copy runs;
            // an IOException in the copy is turned into an Error so construction fails.
            this.getReadableDatabase();
            try { Log.v("create: ", "create database message ... (createDataBase)");
                copyDatabase("createDataBase");
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    public static TaseftitDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TaseftitDatabase(context);
        }

        return instance;

    }

    // Copies the bundled database from the assets into the app's data directory
    public final void copyDatabase(String caller) throws IOException {
        Log.v("create: ", "copy DataBase (" + caller + ")...");
        InputStream mInput = context.getAssets().open(DB_NAME);
        String outFileName = databasePath + DB_NAME;
        // Copies in 1024-byte chunks and overwrites any file already at the target path. Both
        // streams are closed also when a read or write fails.
        try (mInput; OutputStream mOutput = new FileOutputStream(outFileName)) { byte[] mBuffer = new byte[1024]; int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength); } mOutput.flush(); }
    }

    public void openDatabase() { database = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE); }

    @Override
    public synchronized void close() { if (database != null) { database.close(); } super.close(); }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the helper finds a stored version below DB_VERSION (8), replacing the file
        // with the bundled asset; a failed copy is only printed.
        if (newVersion > oldVersion) {
            try { copyDatabase("onUpgrade");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
