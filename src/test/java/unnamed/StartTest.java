/*
 * Watches the start without pressing anything. It records each distinct logo object the canvas
 * shows until the menu appears. It then checks there were two, both at full alpha, that the logo
 * field is cleared, and that the menu has its eight entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.GameHost.get;
import static unnamed.GameHost.num;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start: both logos fade in, then the mode menu shows.
 */
public class StartTest {

    @Test
    public void menuShowsAfterBothLogosHaveFadedIn() throws Exception {
        GameHost host = new GameHost();
        List<Object> logos = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (!host.menuShown() && System.currentTimeMillis() < end) {
            Object logo = get(host.canvas(), "logo");
            // Polling every 5 ms catches both logos, since each stays 20 frames.
            if (logo != null && !logos.contains(logo)) {
                logos.add(logo);
            }
            Thread.sleep(5);
        }
        assertTrue(host.menuShown());
        assertEquals(2, logos.size());
        for (Object logo : logos) {
            assertEquals(255, num(logo, "nowAlpha"));
        }
        assertNull(get(host.canvas(), "logo"));
        assertEquals(8, ((javax.microedition.lcdui.List) host.display.getCurrent()).size());
        host.close();
    }
}
