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
        long end = System.currentTimeMillis() + 60000;
        while (host.num("Match", "scoreLeft") == 0 && System.currentTimeMillis() < end) {
            Object p = controlled();
            boolean has = (Boolean) get(p, "isHasBall");
            if (has && num(p, "x") < 330) {
                if (!running) {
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
        assertTrue(host.num("Match", "scoreLeft") >= 2);
        assertTrue(host.num("Match", "twoPointInLeft") + host.num("Match", "threePointInLeft") >= 1);
    }

    /** Players 2 and 3 are the first two roles of team n in team.dat. */
    void opponentIs(int n) throws Exception {
        assertEquals(n, host.num("Match", "RightTeamNum"));
        byte[] roles = GameHost.teams()[n];
        assertEquals(roles[0], num(host.player(2), "id"));
        assertEquals(roles[1], num(host.player(3), "id"));
    }

    @Test
    public void winMarksTheTeamAndTheNextMatchMeetsTheNextOne() throws Exception {
        startMatch();
        opponentIs(1);
        host.set("Match", "scoreLeft", 10);
        host.set("Match", "matchTime", 1);
        assertTrue(host.waitFor(20000, () -> host.status() == 10));
        assertEquals(24, num(host.canvas(), "talkIndex"));
        byte[] teamData = (byte[]) get(host.canvas(), "teamData");
        assertEquals(1, teamData[0]);
        assertEquals(0, teamData[1]);
        host.press(FIRE);
        startMatch();
        opponentIs(2);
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
        host.set("GameMIDlet", "sleepTime", 100);
        host.press('0');
        assertTrue(host.waitFor(2000, () -> host.status() == 32));
        int ticks = host.num("GameEngine", "gameTimes");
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
    public void debugKeysSwitchTheFrameDelay() throws Exception {
        host.play(0, 100);
        host.set("MyConnection", "isWait", true);
        host.press('*');
        assertTrue(host.waitFor(2000, () -> host.num("GameMIDlet", "sleepTime") == 1000));
        host.press('#');
        assertTrue(host.waitFor(3000, () -> !(Boolean) host.get("MyConnection", "isWait")));
        host.press('*');
        assertTrue(host.waitFor(3000, () -> host.num("GameMIDlet", "sleepTime") == 100));
    }
}
