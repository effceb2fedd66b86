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
 * The fight: both teams are chosen from team.dat, and the match plays them in their colours.
 */
public class FightTest {

    /** Role ids of each team, read from team.dat as Match.loadTeam reads it. */
    static byte[][] teams() throws Exception {
        DataInputStream in = new DataInputStream(new FileInputStream("src/main/resources/team.dat"));
        byte[][] teams = new byte[in.readShort()][3];
        for (byte[] team : teams) {
            in.readByte();
            in.skipBytes(in.readShort());
            in.readFully(team);
        }
        return teams;
    }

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
        assertEquals(11, ((javax.microedition.lcdui.List) host.display.getCurrent()).size());
        host.choose(3);
        host.choose(5);
        assertTrue(host.waitFor(10000, () -> host.status() == 7));
        assertTrue((Boolean) get(host.canvas(), "isFightChoose"));
        byte[][] teams = teams();
        for (int i = 0; i < 4; i++) {
            Object p = host.player(i);
            assertEquals(teams[i < 2 ? 3 : 5][i % 2], num(p, "id"));
            assertEquals(i < 2 ? 2 : 0, num(p, "teamID"));
        }
        // team 3 and team 5 colours replace the first swapped palette colour
        Object[] imgs = (Object[]) host.get("Tools", "imgs");
        assertEquals(4613095, colour(imgs[98]));
        assertEquals(16711890, colour(imgs[100]));
        host.close();
    }
}
