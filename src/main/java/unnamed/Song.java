/*
 * An immutable value carrying one song's four text columns between callers and SongRepository, for
 * example new Song("bell", "2", "1", "Bell").
 */
package unnamed;

/**
 * One row of the "songs" table; every column is text.
 */
public class Song {

    private final String name;
    private final String category;
    /**
     * Text like every column; callers pass "1" or "0".
     */
    private final String favourite;
    private final String showName;

    public Song(String name, String category, String favourite, String showName) {
        this.name = name;
        this.category = category;
        this.favourite = favourite;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getShowName() {
        return showName;
    }
}
