package unnamed;

import java.util.ArrayList;

/**
 * A row of the ringtone list: type 0 is an entry, type 1 a child shown under its entry.
 */
public class RingtoneItem {

    public final int type;
    public final String title;
    public final String fileName;
    public ArrayList<RingtoneItem> children;

    public RingtoneItem(int type, String title, String fileName) {
        this.type = type;
        this.title = title;
        this.fileName = fileName;
    }
}
