/*
 * Tests the match on a running game through GameHost, with a fresh emulator per test and its frame
 * loop idled after. Most tests start the match at a 5 ms frame delay. They then either play it
 * with keys, or force its state by setting fields such as the score and clock and wait for the
 * game to react. Edits that must land between frames are made while holding the canvas lock that
 * frame() runs under.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.FIRE;
import static unnamed.GameHost.RIGHT;
import static unnamed.GameHost.get;
import static unnamed.GameHost.num;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The match (rank 0) against the next team not yet beaten: play, score, items, the result and
 * the debug keys.
 */
public class MatchTest {

    GameHost host;

    @Before
    public void start() throws Exception {
        host = new GameHost();
    }

    @After
    public void close() throws Exception {
        host.close();
    }

    /** Starts the match from the menu and passes (key 1) to begin play. */
    void startMatch() throws Exception {
        host.play(0, 5);
        // Waiting for state 1 first makes sure the press arrives when the match can take it.
        assertTrue(host.waitFor(5000, () -> host.num("Match", "matchState") == 1));
        host.press('1');
        assertTrue(host.waitFor(5000, () -> host.num("Match", "matchState") == 2));
    }

    Object controlled() throws Exception {
        return host.player(host.num("Match", "curRoleIndex"));
    }

    @Test
    public void ourShotGoesInAndScores() throws Exception {
        startMatch();
        boolean running = false;
        long end = System.currentTimeMillis() + 120000;
        // Runs until the left team scores or two minutes pass.
        while (host.num("Match", "scoreLeft") == 0 && System.currentTimeMillis() < end) {
            // the clock is kept from running out while we try
            if (host.num("Match", "matchTime") < 600) {
                host.set("Match", "matchTime", 2400);
            }
            Object p = controlled();
            boolean has = (Boolean) get(p, "isHasBall");
            // The controlled player runs right while it has the ball and is left of x 300.
            // Otherwise it stops, and it fires whenever it has the ball with curStatus 19.
            if (has && num(p, "x") < 300) {
                if (!running) {
                    // RIGHT is held rather than pressed, and sent only on changes, since a release
                    // stops the run.
                    host.display.keyPressed(RIGHT);
                    running = true;
                }
            } else {
                if (running) {
                    host.display.keyReleased(RIGHT);
                    running = false;
                }
                if (has && num(p, "curStatus") == 19) {
                    host.press(FIRE);
                }
            }
            Thread.sleep(5);
        }
        // At least 2 points and one counted two- or three-point basket show the shot went in.
        assertTrue(host.num("Match", "scoreLeft") >= 2);
        assertTrue(host.num("Match", "twoPointInLeft") + host.num("Match", "threePointInLeft") >= 1);
    }

    /** Players 2 and 3 are the first two roles of team n in team.dat. */
    void opponentIs(int n) throws Exception {
        // RightTeamNum is also the index into teams(), so team 1 is teams()[1].
        assertEquals(n, host.num("Match", "RightTeamNum"));
        byte[] roles = GameHost.teams()[n];
        assertEquals(roles[0], num(host.player(2), "id"));
        assertEquals(roles[1], num(host.player(3), "id"));
    }

    @Test
    public void winMarksTheTeamAndTheNextMatchMeetsTheNextOne() throws Exception {
        startMatch();
        opponentIs(1);
        // 10 to 0 with one tick left ends the match as a win.
        host.set("Match", "scoreLeft", 10);
        host.set("Match", "matchTime", 1);
        assertTrue(host.waitFor(20000, () -> host.num("Match", "matchState") == 4));
        int statsFrom = host.num("GameEngine", "gameTimes");
        assertTrue(host.waitFor(20000, () -> host.status() == 10));
        // the stats showed for their 50 frames before the talk
        assertTrue(host.num("GameEngine", "gameTimes") - statsFrom > 40);
        assertEquals(24, num(host.canvas(), "talkIndex"));
        byte[] teamData = (byte[]) get(host.canvas(), "teamData");
        assertEquals(1, teamData[0]);
        assertEquals(0, teamData[1]);
        // FIRE on the talk returns to the menu, from where the next match starts.
        host.press(FIRE);
        startMatch();
        opponentIs(2);
        // Only team 1 is marked; starting the second match leaves teamData as it was.
        assertEquals(1, teamData[0] + teamData[1]);
    }

    @Test
    public void lossShowsItsTalkAndFireReturnsToTheMenu() throws Exception {
        startMatch();
        host.set("Match", "scoreRight", 10);
        host.set("Match", "matchTime", 1);
        assertTrue(host.waitFor(20000, () -> host.status() == 10));
        assertEquals(23, num(host.canvas(), "talkIndex"));
        assertEquals(0, ((byte[]) get(host.canvas(), "teamData"))[0]);
        host.press(FIRE);
        assertTrue(host.waitFor(2000, host::menuShown));
    }

    @Test
    public void chosenItemIsUsedAndCounted() throws Exception {
        startMatch();
        byte[] items = (byte[]) host.get("MyGameCanvas", "roleItem");
        assertTrue(host.waitFor(20000, () -> num(controlled(), "curStatus") == 19));
        // The slower delay leaves time for the '0' key to take effect before play moves on.
        host.set("GameMIDlet", "sleepTime", 100);
        host.press('0');
        assertTrue(host.waitFor(2000, () -> host.status() == 32));
        int ticks = host.num("GameEngine", "gameTimes");
        // Four steps right from item 0 land on item 4, the one checked below.
        for (int i = 0; i < 4; i++) {
            host.press(RIGHT);
        }
        host.press(FIRE);
        assertTrue(host.waitFor(2000, () -> host.status() == 7));
        // the game was held while the item was chosen
        assertTrue(host.num("GameEngine", "gameTimes") - ticks <= 1);
        assertEquals(4, num(host.canvas(), "itemIndex"));
        assertTrue(host.waitFor(5000, () -> num(controlled(), "curStatus") == 19));
        host.press('9');
        // TNT: one fewer, and a bomb (item type 1) lies on the court
        assertTrue(host.waitFor(2000, () -> items[4] == 2));
        java.util.Vector<?> placed = (java.util.Vector<?>) host.get("GameEngine", "item");
        assertFalse(placed.isEmpty());
        assertEquals(1, ((int[]) placed.elementAt(0))[2]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loserBodyTeamImageBananaHitBoxAndPictureX() throws Exception {
        startMatch();
        Object engine = host.engine();
        // loading step 8 puts the picture where initGirlPicture does
        assertEquals(335, ((int[]) get(engine, "girlData"))[2]);
        // The slower delay leaves time to catch the state right after one tick.
        host.set("GameMIDlet", "sleepTime", 200);
        Object enemy = host.player(2);
        int[] banana;
        int ticks;
        // Holding the canvas lock keeps frame() from running until the whole setup is in place.
        synchronized (host.canvas()) {
            // a resting opponent 13 px past the banana: inside the 17-wide row drawn on tick 3
            GameHost.set(enemy, "x", 300);
            GameHost.set(enemy, "y", 200);
            GameHost.set(enemy, "injureTime", (byte) 0);
            GameHost.set(enemy, "curStatus", (byte) 7);
            GameHost.set(enemy, "index", 0);
            GameHost.set(enemy, "strength", (byte) 100);
            GameHost.set(enemy, "isLeft", false);
            // The banana sits at x 285 (300 - 2 - 13), level with the opponent at y 200, with
            // index 5 starting at 0.
            banana = new int[]{300 - 2 - 13, 200, 2, 2, 2, 0, 0, 1};
            ((java.util.Vector<Object>) host.get("GameEngine", "item")).addElement(banana);
            // a lost body of team 2, on screen
            ((java.util.Vector<Object>) host.get("GameEngine", "hitEffectV")).addElement(new int[]{
                host.num("GameMap", "setOffX") + 100, host.num("GameMap", "setOffY") + 150, 0, 10, 0, 2});
            ticks = host.num("GameEngine", "gameTimes");
        }
        // Waits one tick past the setup, then checks under the lock so the next frame can't change
        // state mid-check.
        assertTrue(host.waitFor(2000, () -> host.num("GameEngine", "gameTimes") > ticks));
        synchronized (host.canvas()) {
            assertEquals(26, num(enemy, "curStatus"));
            assertEquals(1, banana[5]);
            short[][] clip = {(short[]) host.get("Tools", "clipX"), (short[]) host.get("Tools", "clipY"),
                (short[]) host.get("Tools", "clipW"), (short[]) host.get("Tools", "clipH")};
            short[] image = (short[]) host.get("Tools", "imgIndex");
            int bodies = 0;
            for (int i = 0; i < image.length; i++) {
                // A clip of 40, 25, 30 by 35 marks the lost body, and each queued one must use
                // image 98.
                if (clip[0][i] == 40 && clip[1][i] == 25 && clip[2][i] == 30 && clip[3][i] == 35) {
                    assertEquals(98, image[i]);
                    bodies++;
                }
            }
            assertTrue(bodies > 0);
        }
    }

    @Test
    public void debugKeysSwitchTheFrameDelay() throws Exception {
        host.play(0, 100);
        // isWait is set to true first, so the '#' key's change to false is visible.
        host.set("MyConnection", "isWait", true);
        host.press('*');
        assertTrue(host.waitFor(2000, () -> host.num("GameMIDlet", "sleepTime") == 1000));
        host.press('#');
        assertTrue(host.waitFor(3000, () -> !(Boolean) host.get("MyConnection", "isWait")));
        // With frames now 1000 ms apart, these checks wait up to 3 s.
        host.press('*');
        assertTrue(host.waitFor(3000, () -> host.num("GameMIDlet", "sleepTime") == 100));
    }
}
