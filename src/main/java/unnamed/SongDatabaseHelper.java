/*
 * Opens songs.db at schema version 1 and creates the songs table only when the file is new. Its id
 * column starts at 1 and counts up per insert, and the repository returns these ids from addSong.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the "songs" table with the columns in the order of SongRepository.columns.
 */
public class SongDatabaseHelper extends SQLiteOpenHelper {

    public SongDatabaseHelper(Context context) {
        super(context, "songs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
                + "category TEXT, favourite TEXT, showName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
