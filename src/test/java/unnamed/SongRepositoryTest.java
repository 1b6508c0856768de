/*
 * Exercises SongRepository on a real SQLite database under Robolectric, with each test starting
 * from an empty table. Seeding yields 87 category "1" songs in insertion order. Each is read back
 * as an entry with one child row carrying the same title and file name. Added songs get
 * consecutive ids and are found only under their own category.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongRepositoryTest {

    /**
     * The field initialiser runs per test, so each test gets its own repository.
     */
    private final SongRepository repository = new SongRepository(RuntimeEnvironment.getApplication());

    @Test
    public void seedingAddsTheDefaultSongsAsEntriesWithOneChild() {
        repository.insertDefaultSongs();

        ArrayList<String> showNames = repository.getShowNamesByCategory("1");
        assertEquals(87, showNames.size());
        assertEquals("iRingtone 1", showNames.get(0));
        assertEquals("iRingtone 87", showNames.get(86));

        ArrayList<RingtoneItem> entries = repository.getRingtonesByCategory("1");
        assertEquals(87, entries.size());
        // Index 2 is the third seeded song.
        RingtoneItem entry = entries.get(2);
        assertEquals(0, entry.type);
        assertEquals("iRingtone 3", entry.title);
        assertEquals("iringtone_3.mp3", entry.fileName);
        assertEquals(1, entry.children.size());
        RingtoneItem child = entry.children.get(0);
        assertEquals(1, child.type);
        assertEquals("iRingtone 3", child.title);
        assertEquals("iringtone_3.mp3", child.fileName);
    }

    @Test
    public void addedSongsGetNewIdsAndAreFoundOnlyUnderTheirCategory() {
        // Ids start at 1 because the table is empty when the test starts.
        assertEquals(1, repository.addSong(new Song("bell", "2", "1", "Bell")));
        assertEquals(2, repository.addSong(new Song("horn", "3", "0", "Horn")));

        assertEquals(1, repository.getShowNamesByCategory("2").size());
        assertEquals("Bell", repository.getShowNamesByCategory("2").get(0));
        // The file name is the song's name with ".mp3" appended: "bell" gives "bell.mp3".
        assertEquals("bell.mp3", repository.getRingtonesByCategory("2").get(0).fileName);
        // Category "1" stays empty because this test does not seed.
        assertTrue(repository.getShowNamesByCategory("1").isEmpty());
        assertTrue(repository.getRingtonesByCategory("1").isEmpty());
    }
}
