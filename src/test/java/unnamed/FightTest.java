/*
 * Runs the fight end to end. It picks the fight, team 3 on the left and team 5 on the right, and
 * waits for play. Then it checks each player against its role record in property.dat and the team
 * images against the expected colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.get;
import static unnamed.GameHost.num;

import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The fight: both teams are chosen from team.dat, and the match plays their roles, as
 * property.dat gives them, in the teams' colours.
 */
public class FightTest {

    /**
     * Reads the top-left pixel and masks off the alpha byte, so only the RGB value is compared.
     */
    static int colour(Object image) {
        int[] pixel = new int[1];
        ((Image) image).getRGB(pixel, 0, 1, 0, 0, 1, 1);
        return pixel[0] & 0xffffff;
    }

    @Test
    public void bothChosenTeamsPlayInTheirColours() throws Exception {
        GameHost host = new GameHost();
        assertTrue(host.waitFor(10000, host::menuShown));
        host.set("GameMIDlet", "sleepTime", 5);
        host.choose(1);
        // The team list shows 11 teams.
        assertEquals(11, ((javax.microedition.lcdui.List) host.display.getCurrent()).size());
        host.choose(3);
        host.choose(5);
        assertTrue(host.waitFor(10000, () -> host.status() == 7));
        assertTrue((Boolean) get(host.canvas(), "isFightChoose"));
        byte[][] teams = GameHost.teams();
        // each player is the role property.dat describes, read as Match.loadProp reads it
        DataInputStream prop = new DataInputStream(new FileInputStream("src/main/resources/property.dat"));
        int roles = prop.readShort();
        int found = 0;
        for (int id = 0; id < roles; id++) {
            int face = prop.readShort();
            byte[] name = new byte[prop.readShort()];
            prop.readFully(name);
            byte[] stat = new byte[13];
            prop.readFully(stat);
            for (int i = 0; i < 4; i++) {
                // Players 0 and 1 come from team 3 and players 2 and 3 from team 5, each taking
                // that team's first two role ids.
                if (teams[i < 2 ? 3 : 5][i % 2] == id) {
                    Object p = host.player(i);
                    assertEquals(new String(name, "UTF-8"), get(p, "name"));
                    assertEquals(face, num(p, "id"));
                    assertEquals(stat[0], num(p, "twoPoint"));
                    assertEquals(stat[1], num(p, "upPoint"));
                    assertEquals(stat[2], num(p, "strength"));
                    assertEquals(stat[3], num(p, "speedX"));
                    // response and skillPoint are stored as offsets: a stat byte of 10 gives
                    // response 15 and skillPoint 50.
                    assertEquals(stat[4] + 5, num(p, "response"));
                    assertEquals(stat[5] + 40, num(p, "skillPoint"));
                    assertEquals(stat[12], num(p, "threePoint"));
                    assertEquals(i < 2 ? 2 : 0, num(p, "teamID"));
                    found++;
                }
            }
        }
        // Each player index can match only one id, so 4 means all four players were found.
        assertEquals(4, found);
        // team 3 and team 5 colours replace the first swapped palette colour
        Object[] imgs = (Object[]) host.get("Tools", "imgs");
        assertEquals(4613095, colour(imgs[98]));
        assertEquals(16711890, colour(imgs[100]));
        host.close();
    }
}
