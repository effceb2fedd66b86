/*
 * Checks that a loading saves progress and that a new start reads it back. One game gets
 * file-backed record stores, some money, beaten teams, training stages, an item count and player
 * stats, then goes through a loading. A second game in the same home must start with all of them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.get;
import static unnamed.GameHost.num;
import static unnamed.GameHost.set;

import java.io.File;

import org.junit.Test;

/**
 * Save and resume: a loading writes the record (step 15), and a new start reads it back.
 */
public class SaveTest {

    @Test
    public void loadingSavesAndANewStartResumes() throws Exception {
        // record stores in files under a home of this test's own
        File home = new File("target/rms-home-" + System.nanoTime());
        // nanoTime gives each run an empty home, so no record from an earlier run is read.
        System.setProperty("user.home", home.getAbsolutePath());
        GameHost first = new GameHost("--rms", "file");
        Object engine = first.engine();
        Object canvas = first.canvas();
        // no record yet: a fresh game
        assertEquals(100, num(engine, "money"));
        assertEquals(0, ((byte[]) get(canvas, "teamData"))[0]);

        set(engine, "money", 650);
        byte[] teamData = (byte[]) get(canvas, "teamData");
        teamData[0] = 1;
        teamData[1] = 1;
        byte[][] levelData = (byte[][]) get(get(engine, "miniGame"), "levelData");
        levelData[0][2] = 2;
        levelData[1][4] = 1;
        ((byte[]) first.get("MyGameCanvas", "roleItem"))[5] = 1;
        set(first.player(0), "speedX", (byte) 6);
        set(first.player(1), "threePoint", (byte) 50);
        set(first.player(1), "strength", (byte) 19);
        set(first.get("GameEngine", "match"), "gasSpeed", (byte) 5);
        // Entry 6 loads training rank 5, and that loading saves the record.
        first.play(6, 5);
        first.close();

        GameHost next = new GameHost("--rms", "file");
        engine = next.engine();
        assertEquals(650, num(engine, "money"));
        // teamData is the first game's array, with teams 0 and 1 marked.
        assertArrayEquals(teamData, (byte[]) get(next.canvas(), "teamData"));
        byte[][] levels = (byte[][]) get(get(engine, "miniGame"), "levelData");
        assertArrayEquals(levelData[0], levels[0]);
        assertArrayEquals(levelData[1], levels[1]);
        // Only item 5 changed; the other counts keep the default 3.
        assertArrayEquals(new byte[]{3, 3, 3, 3, 3, 1, 3, 3, 3}, (byte[]) next.get("MyGameCanvas", "roleItem"));
        assertEquals(6, num(next.player(0), "speedX"));
        assertEquals(50, num(next.player(1), "threePoint"));
        assertEquals(19, num(next.player(1), "strength"));
        assertEquals(5, num(next.get("GameEngine", "match"), "gasSpeed"));
        // The resumed game still reaches the menu.
        assertTrue(next.waitFor(10000, next::menuShown));
        next.close();
    }
}
