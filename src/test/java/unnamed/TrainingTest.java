/*
 * Drives the training mini-games through a GameHost and checks how each one ends: its final
 * status, the talk index shown, and the return to the menu on fire. The host reads and writes
 * engine fields by name through get, num and set. Each test first calls start, which builds a
 * fresh host and captures the miniGame object that every later mini(field) read uses. Game state
 * is polled in loops with time limits, so the results depend on those limits and on the waitFor
 * timeouts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.DOWN;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.LEFT;
import static unnamed.GameHost.RIGHT;
import static unnamed.GameHost.UP;
import static unnamed.GameHost.get;
import static unnamed.GameHost.num;

import org.junit.After;
import org.junit.Test;

/**
 * The six training games, ranks 1 to 6, each played from the menu to its pass or its failure,
 * its talk, and back to the menu.
 */
public class TrainingTest {

    /**
     * Values compared against miniGame's curStatus. PLAY is the state in which input is sent, and
     * END and PASS are the two finished outcomes that ended() accepts.
     */
    static final int PLAY = 2, END = 3, PASS = 4;

    GameHost host;
    /**
     * Set once in start and never refreshed, so every read in a test goes to the same object.
     */
    Object mini;

    @After
    public void close() throws Exception {
        // Runs after each test, so each test closes its own host before the next one creates
        // another.
        host.close();
    }

    void start(int entry) throws Exception {
        host = new GameHost();
        host.play(entry, 5);
        // The miniGame reference is taken right after play, and later reads use this reference.
        mini = get(host.engine(), "miniGame");
    }

    int mini(String field) throws Exception {
        return num(mini, field);
    }

    boolean ended() throws Exception {
        return mini("curStatus") == END || mini("curStatus") == PASS;
    }

    /** The game has ended with the given status, shows the talk n, and fire goes to the menu. */
    void endsWith(int status, int talk) throws Exception {
        // The order matters: the game must have finished before its status is compared, and the
        // talk must be showing before fire is expected to return to the menu.
        assertTrue(host.waitFor(20000, this::ended));
        assertEquals(status, mini("curStatus"));
        assertTrue(host.waitFor(2000, () -> num(host.canvas(), "talkIndex") == talk));
        host.press(FIRE);
        assertTrue(host.waitFor(2000, host::menuShown));
    }

    @Test
    public void danceRowsKeyedInTimePass() throws Exception {
        start(2);
        int[] keys = {UP, DOWN, LEFT, RIGHT};
        // Starting row at -1 means row 0 counts as a new row on the first poll.
        int row = -1, confirmed = 0;
        long end = System.currentTimeMillis() + 20000;
        while (!ended() && System.currentTimeMillis() < end) {
            int cur = mini("dancecurIndex");
            // A row is keyed only once, when the index first changes while the game is in PLAY.
            // Each danceData byte indexes keys, so a byte of 2 presses LEFT.
            if (cur != row && mini("curStatus") == PLAY) {
                for (byte d : ((byte[][]) get(mini, "danceData"))[cur]) {
                    host.press(keys[d]);
                }
                host.press(FIRE);
                row = cur;
                confirmed++;
            }
            Thread.sleep(2);
        }
        // every row is confirmed at speed, the last one too, and the dance still runs to its end
        assertEquals(48, confirmed);
        assertEquals(3, mini("life"));
        // the first pass of the dance is progress toward stage 1: talk 0 + 6
        endsWith(PASS, 6);
        assertEquals(1, ((byte[][]) get(mini, "levelData"))[1][0]);
    }

    @Test
    public void rotateBallLeftAloneDriftsOutAndFails() throws Exception {
        start(3);
        endsWith(END, 1);
        assertTrue(mini("x1") < 30);
    }

    @Test
    public void oneOnOneWonByAttackingPasses() throws Exception {
        start(4);
        Object enemy = host.player(2);
        long end = System.currentTimeMillis() + 20000;
        // Fire is pressed every 10 ms for as long as the status stays PLAY, for up to 20 seconds.
        while (mini("curStatus") == PLAY && System.currentTimeMillis() < end) {
            host.press(FIRE);
            Thread.sleep(10);
        }
        assertTrue(num(enemy, "HP") <= 0);
        endsWith(PASS, 8);
    }

    @Test
    public void aimedThrowsScoreTwentyAndPass() throws Exception {
        start(5);
        long end = System.currentTimeMillis() + 30000;
        while (mini("curStatus") == PLAY && System.currentTimeMillis() < end) {
            boolean row = (Boolean) get(mini, "isRow");
            // Fire is pressed when y1 is within 4 of 17, so any value from 13 to 21 triggers it.
            // In row mode, throwTime must also be 0 and x1 must be in the same window.
            if (!row && Math.abs(mini("y1") - 17) <= 4
                    || row && mini("throwTime") == 0 && Math.abs(mini("x1") - 17) <= 4 && Math.abs(mini("y1") - 17) <= 4) {
                host.press(FIRE);
            }
            Thread.sleep(1);
        }
        assertTrue(host.num("Match", "scoreLeft") >= 20);
        endsWith(PASS, 9);
    }

    @Test
    public void quizAnsweredRightFiveTimesPassesAndGainsAStage() throws Exception {
        start(6);
        // one pass gathered already: this pass reaches stage 1 of the quiz row (role 4)
        byte[][] levelData = (byte[][]) get(mini, "levelData");
        // The levelData array is changed in place, so the checks after the pass see whatever the
        // game writes into this same array.
        levelData[1][4] = 1;
        // These baselines are read before play so the later checks can expect exactly +5 upPoint
        // and +1 gasSpeed.
        int upPoint = num(host.player(0), "upPoint");
        int gasSpeed = num(host.get("GameEngine", "match"), "gasSpeed");
        String[][] qs = (String[][]) get(mini, "QS");
        for (int q = 0; q < 5; q++) {
            // Column 5 of the current question holds the 1-based answer as text, so "3" gives two
            // DOWN presses before fire.
            int answer = Integer.parseInt(qs[mini("curAnswer")][5]) - 1;
            for (int i = 0; i < answer; i++) {
                host.press(DOWN);
            }
            host.press(FIRE);
            assertTrue(host.waitFor(2000, () -> mini("isRight") != 0));
            assertEquals(1, mini("isRight"));
            // The test waits for isRight to clear before the next question; answering earlier
            // could key the answer into the wrong question.
            assertTrue(host.waitFor(5000, () -> mini("isRight") == 0));
        }
        assertEquals(5, mini("rightNo"));
        endsWith(PASS, 16);
        assertEquals(1, levelData[0][4]);
        assertEquals(0, levelData[1][4]);
        assertEquals(upPoint + 5, num(host.player(0), "upPoint"));
        assertEquals(gasSpeed + 1, num(host.get("GameEngine", "match"), "gasSpeed"));
    }

    @Test
    public void fullMatchTrainingWonPaysAndEndsAtItsStats() throws Exception {
        start(7);
        host.press('1');
        // The score and the time are written directly instead of being played out.
        host.set("Match", "scoreLeft", 10);
        host.set("Match", "matchTime", 1);
        // The test waits for both matchState 4 and a match index of at least 5 before it presses
        // fire.
        assertTrue(host.waitFor(20000, () -> host.num("Match", "matchState") == 4 && num(host.get("GameEngine", "match"), "index") >= 5));
        // fire before the stats' 50 frames are over
        host.set("GameMIDlet", "sleepTime", 50);
        host.press(FIRE);
        assertTrue(host.waitFor(2000, this::ended));
        assertEquals(PASS, mini("curStatus"));
        assertTrue(host.waitFor(2000, () -> num(host.engine(), "money") == 150));
        assertEquals(1, ((byte[][]) get(mini, "levelData"))[1][5]);
        // the match's own result talk follows
        assertTrue(host.waitFor(5000, () -> host.status() == 10));
        assertEquals(24, num(host.canvas(), "talkIndex"));
        host.press(FIRE);
        assertTrue(host.waitFor(2000, host::menuShown));
    }
}
