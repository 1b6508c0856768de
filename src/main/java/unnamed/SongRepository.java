/*
 * Stores songs in a SQLite table named songs and reads them back by category. addSong inserts one
 * row per call; insertDefaultSongs calls it 87 times with fixed values; the two readers query the
 * same column list and turn each matching row into either a display name or a two-level
 * RingtoneItem. Each method that touches the database takes its own handle from the shared
 * SongDatabaseHelper and closes it before returning, so no connection is held between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SongRepository {

    /**
     * Source of database handles; no handle is kept in a field.
     */
    SongDatabaseHelper dbHelper;
    Context context;

    /**
     * Column order is relied on by index: readers take position 1 as the name and position 4 as
     * the show name, so reordering or inserting columns here changes what they read.
     */
    String[] columns = new String[]{
            "id",
            "name",
            "category",
            "favourite",
            "showName"
    };

    public SongRepository(Context context) {
        this.context = context;
        dbHelper = new SongDatabaseHelper(context);
    }

    /**
     * Inserts one row from the song's getters and returns the new row ID, or -1 if
     * SQLiteDatabase.insert fails; the id column is not supplied here.
     */
    public long addSong(Song song) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", song.getName());
        values.put("category", song.getCategory());
        values.put("favourite", song.getFavourite());
        values.put("showName", song.getShowName());
        long id = db.insert("songs", null, values);
        // Closed after every insert, so seeding opens and closes the database once per row.
        db.close();
        return id;
    }


    /**
     * Index 4 is showName in the columns array above.
     */
    String readShowName(Cursor cursor) {
        return cursor.getString(4);
    }

    /**
     * Returns the show name of every row whose category equals the argument, in the order the
     * query yields them, with no explicit sort. The category is passed as a bound argument rather
     * than concatenated into the selection text.
     */
    public ArrayList<String> getShowNamesByCategory(String category) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "category= ?";
        String[] selectionArgs = new String[]{category};
        Cursor cursor = db.query("songs", columns, selection,
                selectionArgs, null, null, null);

        ArrayList<String> showNames = new ArrayList<>();
        // moveToFirst is false for an empty result, so no rows yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String showName = readShowName(cursor);
                showNames.add(showName);
            } while (cursor.moveToNext());
            // The database is closed in both branches; the cursor is closed afterwards.
            db.close();
        } else {
            db.close();
        }
        if (cursor != null) {
            cursor.close();
        }

        return showNames;
    }

    /**
     * Seeds 87 rows whose first argument is iringtone_N and last is iRingtone N for N from 1 to
     * 87, all with the same middle values "1" and "0". Each row goes through addSong separately,
     * with no transaction and no check for existing rows, and the returned IDs are discarded, so a
     * failed insert does not stop the rest.
     */
    public void insertDefaultSongs() {

        Song s;
        s = new Song("iringtone_1", "1", "0", "iRingtone 1");
        addSong(s);
        s = new Song("iringtone_2", "1", "0", "iRingtone 2");
        addSong(s);
        s = new Song("iringtone_3", "1", "0", "iRingtone 3");
        addSong(s);
        s = new Song("iringtone_4", "1", "0", "iRingtone 4");
        addSong(s);
        s = new Song("iringtone_5", "1", "0", "iRingtone 5");
        addSong(s);
        s = new Song("iringtone_6", "1", "0", "iRingtone 6");
        addSong(s);
        s = new Song("iringtone_7", "1", "0", "iRingtone 7");
        addSong(s);
        s = new Song("iringtone_8", "1", "0", "iRingtone 8");
        addSong(s);
        s = new Song("iringtone_9", "1", "0", "iRingtone 9");
        addSong(s);
        s = new Song("iringtone_10", "1", "0", "iRingtone 10");
        addSong(s);
        s = new Song("iringtone_11", "1", "0", "iRingtone 11");
        addSong(s);
        s = new Song("iringtone_12", "1", "0", "iRingtone 12");
        addSong(s);
        s = new Song("iringtone_13", "1", "0", "iRingtone 13");
        addSong(s);
        s = new Song("iringtone_14", "1", "0", "iRingtone 14");
        addSong(s);
        s = new Song("iringtone_15", "1", "0", "iRingtone 15");
        addSong(s);
        s = new Song("iringtone_16", "1", "0", "iRingtone 16");
        addSong(s);
        s = new Song("iringtone_17", "1", "0", "iRingtone 17");
        addSong(s);
        s = new Song("iringtone_18", "1", "0", "iRingtone 18");
        addSong(s);
        s = new Song("iringtone_19", "1", "0", "iRingtone 19");
        addSong(s);
        s = new Song("iringtone_20", "1", "0", "iRingtone 20");
        addSong(s);
        s = new Song("iringtone_21", "1", "0", "iRingtone 21");
        addSong(s);
        s = new Song("iringtone_22", "1", "0", "iRingtone 22");
        addSong(s);
        s = new Song("iringtone_23", "1", "0", "iRingtone 23");
        addSong(s);
        s = new Song("iringtone_24", "1", "0", "iRingtone 24");
        addSong(s);
        s = new Song("iringtone_25", "1", "0", "iRingtone 25");
        addSong(s);
        s = new Song("iringtone_26", "1", "0", "iRingtone 26");
        addSong(s);
        s = new Song("iringtone_27", "1", "0", "iRingtone 27");
        addSong(s);
        s = new Song("iringtone_28", "1", "0", "iRingtone 28");
        addSong(s);
        s = new Song("iringtone_29", "1", "0", "iRingtone 29");
        addSong(s);
        s = new Song("iringtone_30", "1", "0", "iRingtone 30");
        addSong(s);
        s = new Song("iringtone_31", "1", "0", "iRingtone 31");
        addSong(s);
        s = new Song("iringtone_32", "1", "0", "iRingtone 32");
        addSong(s);
        s = new Song("iringtone_33", "1", "0", "iRingtone 33");
        addSong(s);
        s = new Song("iringtone_34", "1", "0", "iRingtone 34");
        addSong(s);
        s = new Song("iringtone_35", "1", "0", "iRingtone 35");
        addSong(s);
        s = new Song("iringtone_36", "1", "0", "iRingtone 36");
        addSong(s);
        s = new Song("iringtone_37", "1", "0", "iRingtone 37");
        addSong(s);
        s = new Song("iringtone_38", "1", "0", "iRingtone 38");
        addSong(s);
        s = new Song("iringtone_39", "1", "0", "iRingtone 39");
        addSong(s);
        s = new Song("iringtone_40", "1", "0", "iRingtone 40");
        addSong(s);
        s = new Song("iringtone_41", "1", "0", "iRingtone 41");
        addSong(s);
        s = new Song("iringtone_42", "1", "0", "iRingtone 42");
        addSong(s);
        s = new Song("iringtone_43", "1", "0", "iRingtone 43");
        addSong(s);
        s = new Song("iringtone_44", "1", "0", "iRingtone 44");
        addSong(s);
        s = new Song("iringtone_45", "1", "0", "iRingtone 45");
        addSong(s);
        s = new Song("iringtone_46", "1", "0", "iRingtone 46");
        addSong(s);
        s = new Song("iringtone_47", "1", "0", "iRingtone 47");
        addSong(s);
        s = new Song("iringtone_48", "1", "0", "iRingtone 48");
        addSong(s);
        s = new Song("iringtone_49", "1", "0", "iRingtone 49");
        addSong(s);
        s = new Song("iringtone_50", "1", "0", "iRingtone 50");
        addSong(s);
        s = new Song("iringtone_51", "1", "0", "iRingtone 51");
        addSong(s);
        s = new Song("iringtone_52", "1", "0", "iRingtone 52");
        addSong(s);
        s = new Song("iringtone_53", "1", "0", "iRingtone 53");
        addSong(s);
        s = new Song("iringtone_54", "1", "0", "iRingtone 54");
        addSong(s);
        s = new Song("iringtone_55", "1", "0", "iRingtone 55");
        addSong(s);
        s = new Song("iringtone_56", "1", "0", "iRingtone 56");
        addSong(s);
        s = new Song("iringtone_57", "1", "0", "iRingtone 57");
        addSong(s);
        s = new Song("iringtone_58", "1", "0", "iRingtone 58");
        addSong(s);
        s = new Song("iringtone_59", "1", "0", "iRingtone 59");
        addSong(s);
        s = new Song("iringtone_60", "1", "0", "iRingtone 60");
        addSong(s);
        s = new Song("iringtone_61", "1", "0", "iRingtone 61");
        addSong(s);
        s = new Song("iringtone_62", "1", "0", "iRingtone 62");
        addSong(s);
        s = new Song("iringtone_63", "1", "0", "iRingtone 63");
        addSong(s);
        s = new Song("iringtone_64", "1", "0", "iRingtone 64");
        addSong(s);
        s = new Song("iringtone_65", "1", "0", "iRingtone 65");
        addSong(s);
        s = new Song("iringtone_66", "1", "0", "iRingtone 66");
        addSong(s);
        s = new Song("iringtone_67", "1", "0", "iRingtone 67");
        addSong(s);
        s = new Song("iringtone_68", "1", "0", "iRingtone 68");
        addSong(s);
        s = new Song("iringtone_69", "1", "0", "iRingtone 69");
        addSong(s);
        s = new Song("iringtone_70", "1", "0", "iRingtone 70");
        addSong(s);
        s = new Song("iringtone_71", "1", "0", "iRingtone 71");
        addSong(s);
        s = new Song("iringtone_72", "1", "0", "iRingtone 72");
        addSong(s);
        s = new Song("iringtone_73", "1", "0", "iRingtone 73");
        addSong(s);
        s = new Song("iringtone_74", "1", "0", "iRingtone 74");
        addSong(s);
        s = new Song("iringtone_75", "1", "0", "iRingtone 75");
        addSong(s);
        s = new Song("iringtone_76", "1", "0", "iRingtone 76");
        addSong(s);
        s = new Song("iringtone_77", "1", "0", "iRingtone 77");
        addSong(s);
        s = new Song("iringtone_78", "1", "0", "iRingtone 78");
        addSong(s);
        s = new Song("iringtone_79", "1", "0", "iRingtone 79");
        addSong(s);
        s = new Song("iringtone_80", "1", "0", "iRingtone 80");
        addSong(s);
        s = new Song("iringtone_81", "1", "0", "iRingtone 81");
        addSong(s);
        s = new Song("iringtone_82", "1", "0", "iRingtone 82");
        addSong(s);
        s = new Song("iringtone_83", "1", "0", "iRingtone 83");
        addSong(s);
        s = new Song("iringtone_84", "1", "0", "iRingtone 84");
        addSong(s);
        s = new Song("iringtone_85", "1", "0", "iRingtone 85");
        addSong(s);
        s = new Song("iringtone_86", "1", "0", "iRingtone 86");
        addSong(s);
        s = new Song("iringtone_87", "1", "0", "iRingtone 87");
        // After this call all 87 rows have been passed to addSong in ascending order of N.
        addSong(s);
    }

    /**
     * Builds one top-level RingtoneItem per matching row, each wrapping a single child built from
     * the same values. The file name is the name column plus ".mp3"; e.g. a row named iringtone_5
     * gives iringtone_5.mp3.
     */
    public ArrayList<RingtoneItem> getRingtonesByCategory(String category) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "category= ?";
        String[] selectionArgs = new String[]{category};
        Cursor cursor = db.query("songs", columns, selection,
                selectionArgs, null, null, null);

        ArrayList<RingtoneItem> ringtoneItems = new ArrayList<>();
        // An empty result or a null cursor yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String showName = cursor.getString(4);
                String fileName = cursor.getString(1) + ".mp3";
                // First argument 0 marks the parent item; the child below uses 1.
                RingtoneItem item = new RingtoneItem(0, showName, fileName);

                // each entry holds a single child with the same data
                ArrayList<RingtoneItem> childrenItems = new ArrayList<>();
                RingtoneItem childItem = new RingtoneItem(1, showName, fileName);
                childrenItems.add(childItem);
                // The children list is assigned directly on the parent's field.
                item.children = childrenItems;

                ringtoneItems.add(item);
            } while (cursor.moveToNext());
            // As in getShowNamesByCategory, both branches close the database before the cursor is
            // closed.
            db.close();
        } else {
            db.close();
        }
        if (cursor != null) {
            cursor.close();
        }

        return ringtoneItems;
    }
}
